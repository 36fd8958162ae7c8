/*
 * Exposes typed references to the two named views of the banner view layout: a LinearLayout dot
 * group and a DirectionViewPager container. Callers get one by inflating
 * R.layout.pressure_banner_view with an inflate overload or by wrapping an existing root with
 * bind. Overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those give the layout id to ViewDataBinding to pick the concrete binding.
 * Both fields are final and assigned once in the constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.banner.DirectionViewPager;

public abstract class PressureBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDotGroup;

  @NonNull
  public final DirectionViewPager vpContainer;

  /**
   * The argument order is fixed by this signature, not by the order of views in the layout; the
   * concrete subclass must pass llDotGroup first.
   */
  protected PressureBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDotGroup, DirectionViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDotGroup = llDotGroup;
    this.vpContainer = vpContainer;
  }

  @NonNull
  public static PressureBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root, which may be null, only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureBannerViewBinding>inflateInternal(inflater, R.layout.pressure_banner_view, root, attachToRoot, component);
  }

  @NonNull
  public static PressureBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no parent layout parameters.
    return ViewDataBinding.<PressureBannerViewBinding>inflateInternal(inflater, R.layout.pressure_banner_view, null, false, component);
  }

  public static PressureBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of pressure_banner_view, since that layout id decides which binding
    // the cast receives.
    return (PressureBannerViewBinding)bind(component, view, R.layout.pressure_banner_view);
  }
}
