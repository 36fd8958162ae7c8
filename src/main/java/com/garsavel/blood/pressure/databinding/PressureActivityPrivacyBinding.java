/*
 * Exposes five views of the pressure_activity_privacy layout: a CheckBox, a ConstraintLayout, a
 * plain View and two TextViews. It also provides factories that create the binding. The inflate
 * overloads inflate that layout, and the bind overloads wrap a view already built from it. The
 * shorter forms add DataBindingUtil.getDefaultComponent() before calling the deprecated forms,
 * which reach ViewDataBinding with the fixed layout id. PressureActivityPrivacyBindingImpl finds
 * each view by id and passes it to the constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout constraintBottom;

  /**
   * A plain View. No included-layout binding is created for it, because the subclass passes null
   * includes.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * The subclass passes cbAgree from slot 4 and tvPrivacy from slot 2. The parameters are in
   * alphabetical order.
   */
  protected PressureActivityPrivacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAgree, ConstraintLayout constraintBottom, View inToolbar,
      TextView tvCommit, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.constraintBottom = constraintBottom;
    this.inToolbar = inToolbar;
    this.tvCommit = tvCommit;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static PressureActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureActivityPrivacyBinding>inflateInternal(inflater, R.layout.pressure_activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root is detached.
    return ViewDataBinding.<PressureActivityPrivacyBinding>inflateInternal(inflater, R.layout.pressure_activity_privacy, null, false, component);
  }

  public static PressureActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this layout's type.
    return (PressureActivityPrivacyBinding)bind(component, view, R.layout.pressure_activity_privacy);
  }
}
