/*
 * Base type for the selector item layout, exposing its text view as tvText. Each static factory
 * ends in inflateInternal or bind with R.layout.pressure_layout_selector_item, the overloads
 * without a component adding the default one, and the result is cast to this type with tvText
 * already set.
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

public abstract class PressureLayoutSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  protected PressureLayoutSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the view the subclass looked up and never reassigned, since the field is
    // final.
    this.tvText = tvText;
  }

  @NonNull
  public static PressureLayoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need only the inflater and parent; with
    // attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureLayoutSelectorItemBinding>inflateInternal(inflater, R.layout.pressure_layout_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the view comes back detached and without layout
    // params from a parent.
    return ViewDataBinding.<PressureLayoutSelectorItemBinding>inflateInternal(inflater, R.layout.pressure_layout_selector_item, null, false, component);
  }

  public static PressureLayoutSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a pressure_layout_selector_item inflation, since the result is
    // cast to this type.
    return (PressureLayoutSelectorItemBinding)bind(component, view, R.layout.pressure_layout_selector_item);
  }
}
