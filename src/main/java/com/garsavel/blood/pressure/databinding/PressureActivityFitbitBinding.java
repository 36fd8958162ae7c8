/*
 * Gives typed access to the Fitbit screen's toolbar view and arrow ImageView. Static inflate
 * overloads inflate R.layout.pressure_activity_fitbit through ViewDataBinding.inflateInternal, and
 * bind overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default one. The subclass supplies both views to the constructor, which keeps
 * them in public final fields.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityFitbitBinding extends ViewDataBinding {
  /**
   * A plain View, so the toolbar's own children must be found on it separately.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivFitbitArrow;

  /**
   * Argument order must match the subclass's super call: toolbar first, then arrow.
   */
  protected PressureActivityFitbitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, ImageView ivFitbitArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.ivFitbitArrow = ivFitbitArrow;
  }

  @NonNull
  public static PressureActivityFitbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityFitbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<PressureActivityFitbitBinding>inflateInternal(inflater, R.layout.pressure_activity_fitbit, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityFitbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityFitbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the view is inflated detached.
    return ViewDataBinding.<PressureActivityFitbitBinding>inflateInternal(inflater, R.layout.pressure_activity_fitbit, null, false, component);
  }

  public static PressureActivityFitbitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityFitbitBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from pressure_activity_fitbit; the cast depends on that.
    return (PressureActivityFitbitBinding)bind(component, view, R.layout.pressure_activity_fitbit);
  }
}
