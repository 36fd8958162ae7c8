/*
 * Base type for the system item layout, exposing its title and size text views as tvItemTitle and
 * tvSize. Each factory routes to inflateInternal or bind with R.layout.pressure_system_item, and
 * the overloads without a component pass the default one.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureSystemItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSize;

  /**
   * Receives the views looked up by the subclass; the final fields keep them for the binding's
   * lifetime.
   */
  protected PressureSystemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemTitle, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemTitle = tvItemTitle;
    this.tvSize = tvSize;
  }

  @NonNull
  public static PressureSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureSystemItemBinding>inflateInternal(inflater, R.layout.pressure_system_item, root, attachToRoot, component);
  }

  @NonNull
  public static PressureSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given and nothing is attached.
    return ViewDataBinding.<PressureSystemItemBinding>inflateInternal(inflater, R.layout.pressure_system_item, null, false, component);
  }

  public static PressureSystemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureSystemItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a pressure_system_item inflation, since the result is cast to
    // this type.
    return (PressureSystemItemBinding)bind(component, view, R.layout.pressure_system_item);
  }
}
