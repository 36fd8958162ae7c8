/*
 * Holds typed references to twelve views of the pressure_fragment_mine layout, including two
 * RecyclerViews, a CardView and a ConstraintLayout, and gives static factories that inflate that
 * layout or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on. The component overloads give
 * R.layout.pressure_fragment_mine to the ViewDataBinding base, which returns the concrete
 * subclass. Fields are final and set once in the protected constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;

public abstract class PressureFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerDevice;

  @NonNull
  public final CardView cvMyDevice;

  /**
   * Typed as a TextView, not an ImageView, so the view with id iv_sign must be a TextView for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final TextView ivSign;

  @NonNull
  public final ImageView ivUserHeadImage;

  /**
   * Nothing in this binding sets an adapter or layout manager on rvMine or rvMyFamily; a caller
   * must set them before either list shows items.
   */
  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final RecyclerView rvMyFamily;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserName;

  /**
   * viewLine and viewTop are plain Views, filled from slots 9 and 1.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Parameters follow field-name order, and each is stored unchanged; the subclass's casts must
   * follow the same order, since several share the TextView, RecyclerView or View type.
   */
  protected PressureFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerDevice, CardView cvMyDevice, TextView ivSign,
      ImageView ivUserHeadImage, RecyclerView rvMine, RecyclerView rvMyFamily, TextView tvCode,
      TextView tvNoDevice, TextView tvTip, TextView tvUserName, View viewLine, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDevice = containerDevice;
    this.cvMyDevice = cvMyDevice;
    this.ivSign = ivSign;
    this.ivUserHeadImage = ivUserHeadImage;
    this.rvMine = rvMine;
    this.rvMyFamily = rvMyFamily;
    this.tvCode = tvCode;
    this.tvNoDevice = tvNoDevice;
    this.tvTip = tvTip;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with it false, root only supplies
   * layout params.
   */
  @NonNull
  public static PressureFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentMineBinding>inflateInternal(inflater, R.layout.pressure_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static PressureFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentMineBinding>inflateInternal(inflater, R.layout.pressure_fragment_mine, null, false, component);
  }

  /**
   * For a view already inflated from pressure_fragment_mine; the cast assumes the base returns the
   * binding class registered for that layout id.
   */
  public static PressureFragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureFragmentMineBinding)bind(component, view, R.layout.pressure_fragment_mine);
  }
}
