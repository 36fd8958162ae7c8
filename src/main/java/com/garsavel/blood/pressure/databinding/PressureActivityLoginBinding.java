/*
 * Exposes the eleven views of the pressure_activity_login layout as public final fields and offers
 * static ways to create the binding. The inflate overloads inflate that layout, with or without a
 * parent, and the bind overloads wrap a view that is already inflated. Each shorter overload fills
 * in DataBindingUtil.getDefaultComponent() and calls its longer partner.
 * PressureActivityLoginBindingImpl finds the views by id and passes them to this class in the
 * constructor's parameter order.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView ivKeepLoginExit;

  @NonNull
  public final ImageView ivLoginType;

  @NonNull
  public final LinearLayout llChangeType;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEmailErrorTag;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneTag;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must pass each
   * view in exactly this position. Swapping two views of the same type, such as two TextViews,
   * would still compile.
   */
  protected PressureActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtEmail, ImageView ivKeepLoginExit, ImageView ivLoginType,
      LinearLayout llChangeType, LinearLayout llSelectArea, TextView tvArea,
      TextView tvEmailErrorTag, TextView tvLoginText, TextView tvPhoneCode, TextView tvPhoneTag,
      TextView tvSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtEmail = edtEmail;
    this.ivKeepLoginExit = ivKeepLoginExit;
    this.ivLoginType = ivLoginType;
    this.llChangeType = llChangeType;
    this.llSelectArea = llSelectArea;
    this.tvArea = tvArea;
    this.tvEmailErrorTag = tvEmailErrorTag;
    this.tvLoginText = tvLoginText;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneTag = tvPhoneTag;
    this.tvSignIn = tvSignIn;
  }

  @NonNull
  public static PressureActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The parent, if given, supplies layout params, and it
    // receives the root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureActivityLoginBinding>inflateInternal(inflater, R.layout.pressure_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and the caller has to add it to
    // a hierarchy.
    return ViewDataBinding.<PressureActivityLoginBinding>inflateInternal(inflater, R.layout.pressure_activity_login, null, false, component);
  }

  public static PressureActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding; the cast narrows it to this layout's type.
    return (PressureActivityLoginBinding)bind(component, view, R.layout.pressure_activity_login);
  }
}
