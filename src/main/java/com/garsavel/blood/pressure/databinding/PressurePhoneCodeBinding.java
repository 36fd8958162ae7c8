/*
 * Base type for the phone code layout: six TextViews, tvCode1 to tvCode6, and one EditText,
 * etCode, are exposed as final fields set once by the constructor. Every static factory ends in
 * inflateInternal or bind with R.layout.pressure_phone_code, and the overloads without a component
 * fill in the default one.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressurePhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  /**
   * Argument order matters: the subclass passes etCode first, then the six code views in order,
   * and they are assigned by position to these parameters.
   */
  protected PressurePhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4,
      TextView tvCode5, TextView tvCode6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @NonNull
  public static PressurePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressurePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressurePhoneCodeBinding>inflateInternal(inflater, R.layout.pressure_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static PressurePhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressurePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching gives a detached view for the caller to place.
    return ViewDataBinding.<PressurePhoneCodeBinding>inflateInternal(inflater, R.layout.pressure_phone_code, null, false, component);
  }

  public static PressurePhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressurePhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view, so view should come from the phone code layout.
    return (PressurePhoneCodeBinding)bind(component, view, R.layout.pressure_phone_code);
  }
}
