/*
 * Binds the icon and text of one detail-tag item from pressure_layout_item_detail_tag. The static
 * factories either inflate the layout or wrap a view that has already been inflated. The
 * component-free overloads add the default component and delegate, so every route passes this
 * layout id to inflateInternal or to the superclass bind.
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

public abstract class PressureLayoutItemDetailTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTag;

  /**
   * Both views are assigned once from the subclass constructor.
   */
  protected PressureLayoutItemDetailTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTag, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  @NonNull
  public static PressureLayoutItemDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true, the tag view is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutItemDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureLayoutItemDetailTagBinding>inflateInternal(inflater, R.layout.pressure_layout_item_detail_tag, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutItemDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutItemDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent and is left detached.
    return ViewDataBinding.<PressureLayoutItemDetailTagBinding>inflateInternal(inflater, R.layout.pressure_layout_item_detail_tag, null, false, component);
  }

  public static PressureLayoutItemDetailTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutItemDetailTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from this item layout.
    return (PressureLayoutItemDetailTagBinding)bind(component, view, R.layout.pressure_layout_item_detail_tag);
  }
}
