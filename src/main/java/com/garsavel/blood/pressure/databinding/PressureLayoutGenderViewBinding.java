/*
 * Exposes two icon-and-label pairs plus their LinearLayout containers from
 * pressure_layout_gender_view as final fields. The static factories inflate that layout or bind an
 * existing view. The versions without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the full versions. The concrete subclass fills all six fields from its slot array.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureLayoutGenderViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  /**
   * The six views are set once here; a local field count of 0 from the subclass means nothing is
   * observed.
   */
  protected PressureLayoutGenderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFemale, ImageView ivMale, LinearLayout layoutFemale,
      LinearLayout layoutMale, TextView tvFemale, TextView tvMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @NonNull
  public static PressureLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root serves as the parent only when attachToRoot is
    // true, otherwise it just provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureLayoutGenderViewBinding>inflateInternal(inflater, R.layout.pressure_layout_gender_view, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutGenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach it.
    return ViewDataBinding.<PressureLayoutGenderViewBinding>inflateInternal(inflater, R.layout.pressure_layout_gender_view, null, false, component);
  }

  public static PressureLayoutGenderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutGenderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from pressure_layout_gender_view yields this binding type through this
    // cast.
    return (PressureLayoutGenderViewBinding)bind(component, view, R.layout.pressure_layout_gender_view);
  }
}
