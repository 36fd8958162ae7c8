/*
 * Provides typed handles for the guide screen: a ViewPager, three indicator views and a next
 * button. Static inflate overloads inflate R.layout.pressure_activity_guide through
 * ViewDataBinding.inflateInternal, and bind overloads wrap a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil's default component. The subclass
 * gathers the views and hands them to the constructor, which stores each in a public final field.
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
import androidx.viewpager.widget.ViewPager;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  /**
   * point1 to point3 are plain Views, so any indicator styling is applied directly to them.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Order must match the subclass's super call; point1, point2 and point3 share a type, so
   * swapping them compiles but binds the wrong dot.
   */
  protected PressureActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, View point1, View point2, View point3, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PressureActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<PressureActivityGuideBinding>inflateInternal(inflater, R.layout.pressure_activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the inflated view stands alone.
    return ViewDataBinding.<PressureActivityGuideBinding>inflateInternal(inflater, R.layout.pressure_activity_guide, null, false, component);
  }

  public static PressureActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from pressure_activity_guide, which the cast assumes.
    return (PressureActivityGuideBinding)bind(component, view, R.layout.pressure_activity_guide);
  }
}
