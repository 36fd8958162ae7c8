/*
 * Holds typed references to the two image views and the text view of the pressure_item_mine
 * layout. Its static factories inflate that layout or attach to a view already built from it. Each
 * overload without a component argument forwards DataBindingUtil's default component to the
 * overload that takes one, which then calls ViewDataBinding with the layout id.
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

public abstract class PressureItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final TextView tvMine;

  /**
   * The three views are assigned once from arguments resolved by the subclass, so later code can
   * use the final fields without lookups.
   */
  protected PressureItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivMine, TextView tvMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivMine = ivMine;
    this.tvMine = tvMine;
  }

  @NonNull
  public static PressureItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views join root; otherwise root only informs layout
    // parameters.
    return ViewDataBinding.<PressureItemMineBinding>inflateInternal(inflater, R.layout.pressure_item_mine, root, attachToRoot, component);
  }

  @NonNull
  public static PressureItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so layout parameters from a parent are not applied and
    // the caller attaches the result.
    return ViewDataBinding.<PressureItemMineBinding>inflateInternal(inflater, R.layout.pressure_item_mine, null, false, component);
  }

  public static PressureItemMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureItemMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a pressure_item_mine hierarchy.
    return (PressureItemMineBinding)bind(component, view, R.layout.pressure_item_mine);
  }
}
