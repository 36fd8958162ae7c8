/*
 * Holds a typed reference to the single ImageView of R.layout.pressure_banner_item_layout. Callers
 * obtain it by inflating that layout through one of the inflate overloads or by wrapping an
 * already inflated root with bind. The overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated ones. Those hand the layout id to
 * ViewDataBinding to build the concrete binding. ivPicture is final and set once during
 * construction.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureBannerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  /**
   * _localFieldCount counts observable fields; the concrete subclass passes 0.
   */
  protected PressureBannerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static PressureBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated tree becomes a child of root,
    // otherwise root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureBannerItemLayoutBinding>inflateInternal(inflater, R.layout.pressure_banner_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PressureBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<PressureBannerItemLayoutBinding>inflateInternal(inflater, R.layout.pressure_banner_item_layout, null, false, component);
  }

  public static PressureBannerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureBannerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, so view must be the root of pressure_banner_item_layout
    // or the cast does not hold.
    return (PressureBannerItemLayoutBinding)bind(component, view, R.layout.pressure_banner_item_layout);
  }
}
