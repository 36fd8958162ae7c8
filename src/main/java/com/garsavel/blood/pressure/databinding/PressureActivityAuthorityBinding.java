/*
 * Binding for the pressure_activity_authority layout, exposing its tv_continue view as tvContinue.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContinue;

  protected PressureActivityAuthorityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static PressureActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<PressureActivityAuthorityBinding>inflateInternal(inflater, R.layout.pressure_activity_authority, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches to nothing, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<PressureActivityAuthorityBinding>inflateInternal(inflater, R.layout.pressure_activity_authority, null, false, component);
  }

  public static PressureActivityAuthorityBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityAuthorityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated pressure_activity_authority layout; the result is cast
    // to this type.
    return (PressureActivityAuthorityBinding)bind(component, view, R.layout.pressure_activity_authority);
  }
}
