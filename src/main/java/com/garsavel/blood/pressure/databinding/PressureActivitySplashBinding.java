/*
 * Typed binding for the pressure_activity_splash layout; it exposes no child views, only the root.
 * The overloads without a component look up DataBindingUtil.getDefaultComponent() and forward to
 * deprecated twins. Those twins call inflateInternal with the layout id, and bind does the same
 * for an inflated view.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivitySplashBinding extends ViewDataBinding {
  /**
   * The local field count is how many observable fields are watched; the subclass passes 0.
   */
  protected PressureActivitySplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PressureActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false makes root only a source of layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the splash XML, and the result is cast to this type.
    return ViewDataBinding.<PressureActivitySplashBinding>inflateInternal(inflater, R.layout.pressure_activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached.
    return ViewDataBinding.<PressureActivitySplashBinding>inflateInternal(inflater, R.layout.pressure_activity_splash, null, false, component);
  }

  public static PressureActivitySplashBinding bind(@NonNull View view) {
    // Supplies the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the splash layout for the cast to succeed.
    return (PressureActivitySplashBinding)bind(component, view, R.layout.pressure_activity_splash);
  }
}
