/*
 * Holds typed references to the image view and text view of the pressure_item_area layout, and
 * creates instances by inflating that layout or by binding to an existing view. Each overload
 * without a component argument forwards DataBindingUtil's default component to the overload that
 * takes one. Only those component overloads reach ViewDataBinding with the layout id.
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

public abstract class PressureItemAreaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  /**
   * The two views are assigned once here, so the public fields stay fixed and non-null for the
   * binding's life.
   */
  protected PressureItemAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @NonNull
  public static PressureItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // yet added to it.
    return ViewDataBinding.<PressureItemAreaBinding>inflateInternal(inflater, R.layout.pressure_item_area, root, attachToRoot, component);
  }

  @NonNull
  public static PressureItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must place the returned root view in a
    // hierarchy.
    return ViewDataBinding.<PressureItemAreaBinding>inflateInternal(inflater, R.layout.pressure_item_area, null, false, component);
  }

  public static PressureItemAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureItemAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from pressure_item_area, so the binding built for it is
    // this type.
    return (PressureItemAreaBinding)bind(component, view, R.layout.pressure_item_area);
  }
}
