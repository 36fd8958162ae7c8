/*
 * Typed binding for the system-setting layout. It exposes a toolbar View, a RecyclerView and a
 * log-out TextView as final fields, set once by the constructor. The overloads without a component
 * look up the default DataBindingComponent and forward to deprecated twins. Those twins call
 * inflateInternal with the layout id, and bind does the same for an inflated root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivitySystemSettingBinding extends ViewDataBinding {
  /**
   * A plain View, so toolbar children must be found inside it.
   */
  @NonNull
  public final View inToolbar;

  /**
   * The binding holds only the RecyclerView; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvSystemSetting;

  @NonNull
  public final TextView tvLogOut;

  /**
   * Views arrive in alphabetical field order, each stored once in a final field.
   */
  protected PressureActivitySystemSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, RecyclerView rvSystemSetting, TextView tvLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.rvSystemSetting = rvSystemSetting;
    this.tvLogOut = tvLogOut;
  }

  @NonNull
  public static PressureActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for this layout id, cast to this type.
    return ViewDataBinding.<PressureActivitySystemSettingBinding>inflateInternal(inflater, R.layout.pressure_activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root comes back unattached.
    return ViewDataBinding.<PressureActivitySystemSettingBinding>inflateInternal(inflater, R.layout.pressure_activity_system_setting, null, false, component);
  }

  public static PressureActivitySystemSettingBinding bind(@NonNull View view) {
    // Looks up the default component, then binds through the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; the view must be this layout's root.
    return (PressureActivitySystemSettingBinding)bind(component, view, R.layout.pressure_activity_system_setting);
  }
}
