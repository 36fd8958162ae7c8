/*
 * Exposes six views of the pressure_activity_phone_verification layout, including the app's
 * PhoneCodeView, and provides static factories for the binding. The inflate overloads build the
 * view tree from that layout, and the bind overloads wrap a tree that already exists. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated longer ones, which call
 * ViewDataBinding with the fixed layout id. PressureActivityPhoneVerificationBindingImpl finds the
 * views by id and hands them to the constructor.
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
import com.garsavel.blood.pressure.customview.PhoneCodeView;

public abstract class PressureActivityPhoneVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKeepLoginExit;

  /**
   * Typed as the app's PhoneCodeView; the subclass casts slot 4 to this class.
   */
  @NonNull
  public final PhoneCodeView pcvCode;

  @NonNull
  public final TextView tvFeeback;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvText1;

  /**
   * Parameter order is alphabetical by field name, which differs from the id slot order, so the
   * subclass maps each slot to its position explicitly.
   */
  protected PressureActivityPhoneVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivKeepLoginExit, PhoneCodeView pcvCode, TextView tvFeeback,
      TextView tvPhone, TextView tvResend, TextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKeepLoginExit = ivKeepLoginExit;
    this.pcvCode = pcvCode;
    this.tvFeeback = tvFeeback;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static PressureActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a newly inflated tree. Whether the root is added to root depends on
    // attachToRoot.
    return ViewDataBinding.<PressureActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.pressure_activity_phone_verification, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.pressure_activity_phone_verification, null, false, component);
  }

  public static PressureActivityPhoneVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityPhoneVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureActivityPhoneVerificationBinding)bind(component, view, R.layout.pressure_activity_phone_verification);
  }
}
