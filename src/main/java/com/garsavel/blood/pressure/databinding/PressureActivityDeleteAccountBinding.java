/*
 * Holds typed references to the toolbar, a warning ImageView and three TextViews of the
 * delete-account layout. Static factories reach ViewDataBinding with
 * R.layout.pressure_activity_delete_account to inflate the layout or to wrap a root already
 * inflated from it. The concrete subclass finds the views and hands them to the protected
 * constructor. The fields are final and set once there.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivCaveat;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTips;

  /**
   * Three arguments are TextViews, so a mix-up among tvDelete, tvTip and tvTips would compile but
   * swap the widgets.
   */
  protected PressureActivityDeleteAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, ImageView ivCaveat, TextView tvDelete, TextView tvTip,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.ivCaveat = ivCaveat;
    this.tvDelete = tvDelete;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
  }

  @NonNull
  public static PressureActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, and the parent and attach flag pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware overloads end here, and this layout id must match the one in bind.
    return ViewDataBinding.<PressureActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.pressure_activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that have no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root with no container layout params.
    return ViewDataBinding.<PressureActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.pressure_activity_delete_account, null, false, component);
  }

  public static PressureActivityDeleteAccountBinding bind(@NonNull View view) {
    // The view must be this layout's root, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id and view, and the result is narrowed
    // to this type.
    return (PressureActivityDeleteAccountBinding)bind(component, view, R.layout.pressure_activity_delete_account);
  }
}
