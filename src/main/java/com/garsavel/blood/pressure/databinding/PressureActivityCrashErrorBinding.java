/*
 * Offers typed access to the crash screen's error message and restart text views, with static
 * factories to inflate that layout or bind an inflated view. The short overloads add the default
 * component and forward to the deprecated ones.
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

public abstract class PressureActivityCrashErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRestart;

  /**
   * Only two views are passed, error message then restart, in field order; this layout has no
   * toolbar field.
   */
  protected PressureActivityCrashErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvErrorMessage, TextView tvRestart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorMessage = tvErrorMessage;
    this.tvRestart = tvRestart;
  }

  @NonNull
  public static PressureActivityCrashErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityCrashErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the crash layout by id and returns its binding; root is joined only when
    // attachToRoot is true.
    return ViewDataBinding.<PressureActivityCrashErrorBinding>inflateInternal(inflater, R.layout.pressure_activity_crash_error, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityCrashErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityCrashErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view.
    return ViewDataBinding.<PressureActivityCrashErrorBinding>inflateInternal(inflater, R.layout.pressure_activity_crash_error, null, false, component);
  }

  public static PressureActivityCrashErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityCrashErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from the crash layout and casts it to this
    // type.
    return (PressureActivityCrashErrorBinding)bind(component, view, R.layout.pressure_activity_crash_error);
  }
}
