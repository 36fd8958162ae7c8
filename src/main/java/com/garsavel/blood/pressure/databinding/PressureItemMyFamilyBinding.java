/*
 * Holds typed references to the user image and the name, blood pressure and date text views of the
 * pressure_item_my_family layout. Its static factories inflate that layout or bind an existing
 * view of it. Each overload without a component argument forwards DataBindingUtil's default
 * component to the overload that takes one. That overload passes the layout id to ViewDataBinding.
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

public abstract class PressureItemMyFamilyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * The four views are assigned once from arguments the subclass resolves, so the public fields
   * never change after construction.
   */
  protected PressureItemMyFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUser, TextView tvBloodPressure, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUser = ivUser;
    this.tvBloodPressure = tvBloodPressure;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static PressureItemMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters only and the caller adds the
    // returned view.
    return ViewDataBinding.<PressureItemMyFamilyBinding>inflateInternal(inflater, R.layout.pressure_item_my_family, root, attachToRoot, component);
  }

  @NonNull
  public static PressureItemMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the returned root is
    // unattached.
    return ViewDataBinding.<PressureItemMyFamilyBinding>inflateInternal(inflater, R.layout.pressure_item_my_family, null, false, component);
  }

  public static PressureItemMyFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureItemMyFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for view from this layout id is this type, which holds
    // when view is the root of pressure_item_my_family.
    return (PressureItemMyFamilyBinding)bind(component, view, R.layout.pressure_item_my_family);
  }
}
