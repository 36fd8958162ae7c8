/*
 * Exposes the views of the pressure_fragment_home layout as final public fields and provides
 * static ways to obtain an instance. The inflate variants create a new view tree from that layout
 * id. bind wraps a view that was already inflated from it. Each variant without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and then delegates, so every path ends
 * in inflateInternal or in the superclass bind with R.layout.pressure_fragment_home. The concrete
 * subclass supplies every field value in one constructor call.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.blood.pressure.R;

public abstract class PressureFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintFragment;

  @NonNull
  public final ConstraintLayout constraintSelector;

  @NonNull
  public final ImageView ivMemberHead;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabChart;

  @NonNull
  public final TextView tabDetail;

  @NonNull
  public final TextView tvAreas;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTags;

  /**
   * All eleven fields are assigned exactly once here. The subclass passes 0 for the local field
   * count because it observes no fields.
   */
  protected PressureFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintFragment, ConstraintLayout constraintSelector,
      ImageView ivMemberHead, RecyclerView rvDetail, SwipeRefreshLayout swipeRefresh,
      TextView tabChart, TextView tabDetail, TextView tvAreas, TextView tvMemberName,
      TextView tvReport, TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintFragment = constraintFragment;
    this.constraintSelector = constraintSelector;
    this.ivMemberHead = ivMemberHead;
    this.rvDetail = rvDetail;
    this.swipeRefresh = swipeRefresh;
    this.tabChart = tabChart;
    this.tabDetail = tabDetail;
    this.tvAreas = tvAreas;
    this.tvMemberName = tvMemberName;
    this.tvReport = tvReport;
    this.tvTags = tvTags;
  }

  @NonNull
  public static PressureFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentHomeBinding>inflateInternal(inflater, R.layout.pressure_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static PressureFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to the one below with the default component, a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<PressureFragmentHomeBinding>inflateInternal(inflater, R.layout.pressure_fragment_home, null, false, component);
  }

  public static PressureFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from pressure_fragment_home, because the layout id
    // selects which binding class is built.
    return (PressureFragmentHomeBinding)bind(component, view, R.layout.pressure_fragment_home);
  }
}
