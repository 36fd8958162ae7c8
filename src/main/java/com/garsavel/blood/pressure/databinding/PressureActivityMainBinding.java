/*
 * Gives typed access to the floating action button, tab layout and NoScrollViewPager of the
 * pressure_activity_main layout. It also offers factories that either inflate that layout or bind
 * to an already inflated view. All four inflate overloads and both bind overloads end in a
 * ViewDataBinding call with the pressure_activity_main layout id. The shorter ones first add
 * DataBindingUtil.getDefaultComponent().
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.feature.mainpage.NoScrollViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class PressureActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the app's own NoScrollViewPager. The subclass casts slot 1 to this class, so the
   * layout must use it for this view.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Filled by PressureActivityMainBindingImpl from its mapped views. The fields are final and set
   * once.
   */
  protected PressureActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TabLayout tabLayout, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PressureActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pressure_activity_main into the given parent when attachToRoot is true; otherwise
    // it only uses the parent for layout params.
    return ViewDataBinding.<PressureActivityMainBinding>inflateInternal(inflater, R.layout.pressure_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureActivityMainBinding>inflateInternal(inflater, R.layout.pressure_activity_main, null, false, component);
  }

  public static PressureActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureActivityMainBinding)bind(component, view, R.layout.pressure_activity_main);
  }
}
