/*
 * Binding for the pressure_activity_bluetooth_diagnosis layout, exposing inToolbar as a plain View
 * and tvStart as a TextView. The inflate and bind overloads all go to
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), and those that take one are marked
 * deprecated.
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

public abstract class PressureActivityBluetoothDiagnosisBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvStart;

  protected PressureActivityBluetoothDiagnosisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.tvStart = tvStart;
  }

  @NonNull
  public static PressureActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<PressureActivityBluetoothDiagnosisBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_diagnosis, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached and the caller must add it to a
    // container.
    return ViewDataBinding.<PressureActivityBluetoothDiagnosisBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_diagnosis, null, false, component);
  }

  public static PressureActivityBluetoothDiagnosisBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityBluetoothDiagnosisBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated pressure_activity_bluetooth_diagnosis layout; the
    // result is cast to this type.
    return (PressureActivityBluetoothDiagnosisBinding)bind(component, view, R.layout.pressure_activity_bluetooth_diagnosis);
  }
}
