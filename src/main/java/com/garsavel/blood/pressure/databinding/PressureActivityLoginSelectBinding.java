/*
 * Holds the four views of the pressure_activity_login_select layout and provides factories that
 * produce the binding. The views are two TextViews named as buttons, a close ImageView and a
 * policy TextView. The inflate overloads create the view tree from that layout, while the bind
 * overloads wrap an existing tree. The short forms add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated long forms, which call into ViewDataBinding. The concrete views come
 * from PressureActivityLoginSelectBindingImpl, which looks them up by id.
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

public abstract class PressureActivityLoginSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  /**
   * Stores the views exactly as passed. The subclass supplies them in this parameter order, with
   * btnEmail first.
   */
  protected PressureActivityLoginSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnEmail, TextView btnPhone, ImageView ivClose,
      TextView tvUserPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnPhone = btnPhone;
    this.ivClose = ivClose;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @NonNull
  public static PressureActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory always inflates the login select layout,
    // whatever component is given.
    return ViewDataBinding.<PressureActivityLoginSelectBinding>inflateInternal(inflater, R.layout.pressure_activity_login_select, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureActivityLoginSelectBinding>inflateInternal(inflater, R.layout.pressure_activity_login_select, null, false, component);
  }

  public static PressureActivityLoginSelectBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityLoginSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureActivityLoginSelectBinding)bind(component, view, R.layout.pressure_activity_login_select);
  }
}
