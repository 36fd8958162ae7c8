/*
 * Holds typed references to the views of the pressure_fragment_tab_layout layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to the overload
 * that takes one. Those overloads hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete subclass fills the final view fields once, through the
 * protected constructor, so they keep pointing at the same views for the binding's life.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.feature.mainpage.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class PressureFragmentTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final CommonTabLayout inToolbar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy. _localFieldCount goes
   * straight to ViewDataBinding; the subclass passes 0 because it observes no fields.
   */
  protected PressureFragmentTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerRoot, View horizontalLine,
      CommonTabLayout inToolbar, ImageView ivMenu, TextView tvMenu, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRoot = containerRoot;
    this.horizontalLine = horizontalLine;
    this.inToolbar = inToolbar;
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PressureFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot true, the inflated views are added to root. With attachToRoot
    // false, root only supplies layout parameters and the caller attaches the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentTabLayoutBinding>inflateInternal(inflater, R.layout.pressure_fragment_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PressureFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<PressureFragmentTabLayoutBinding>inflateInternal(inflater, R.layout.pressure_fragment_tab_layout, null, false, component);
  }

  public static PressureFragmentTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentTabLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data-binding library which binding to build for view, and the cast
    // assumes that binding is this type.
    return (PressureFragmentTabLayoutBinding)bind(component, view, R.layout.pressure_fragment_tab_layout);
  }
}
