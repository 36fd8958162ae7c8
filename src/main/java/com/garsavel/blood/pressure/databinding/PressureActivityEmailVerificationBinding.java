/*
 * Declares typed handles to the email-verification layout's views and the static ways to get a
 * binding for it. Each inflate overload inflates R.layout.pressure_activity_email_verification
 * through ViewDataBinding.inflateInternal, and each bind overload wraps a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass supplies the views to the constructor, which stores them in public final
 * fields that do not change afterwards.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.blood.pressure.R;

public abstract class PressureActivityEmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKeepLoginExit;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvFeeback;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvText1;

  /**
   * Parameter order must match the casts in the subclass's super call; the four TextViews share a
   * type, so a drift in order would swap them without any error.
   */
  protected PressureActivityEmailVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivKeepLoginExit, LottieAnimationView lottie,
      TextView tvFeeback, TextView tvMail, TextView tvResend, TextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKeepLoginExit = ivKeepLoginExit;
    this.lottie = lottie;
    this.tvFeeback = tvFeeback;
    this.tvMail = tvMail;
    this.tvResend = tvResend;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static PressureActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PressureActivityEmailVerificationBinding>inflateInternal(inflater, R.layout.pressure_activity_email_verification, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no parent layout params.
    return ViewDataBinding.<PressureActivityEmailVerificationBinding>inflateInternal(inflater, R.layout.pressure_activity_email_verification, null, false, component);
  }

  public static PressureActivityEmailVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityEmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (PressureActivityEmailVerificationBinding)bind(component, view, R.layout.pressure_activity_email_verification);
  }
}
