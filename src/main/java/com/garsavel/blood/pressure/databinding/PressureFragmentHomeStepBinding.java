/*
 * Holds typed references to the four views of the pressure_fragment_home_step layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component on to the
 * component-taking overloads. Those overloads give R.layout.pressure_fragment_home_step to the
 * ViewDataBinding base, which builds and returns the concrete subclass. Fields are final and set
 * once in the protected constructor, so instances come only through these factories.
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

public abstract class PressureFragmentHomeStepBinding extends ViewDataBinding {
  /**
   * In the implementing subclass, constraintMonitor is filled from slot 0, the layout's root view,
   * while the other three fields come from views found by id.
   */
  @NonNull
  public final ConstraintLayout constraintMonitor;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final TextView tvMonitor;

  /**
   * Each argument is stored unchanged; the parameter order must match the order of the casts in
   * the subclass's super call.
   */
  protected PressureFragmentHomeStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMonitor, ConstraintLayout constraintTop, ImageView ivStep,
      TextView tvMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMonitor = constraintMonitor;
    this.constraintTop = constraintTop;
    this.ivStep = ivStep;
    this.tvMonitor = tvMonitor;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with it false, root only supplies
   * layout params, and root may be null.
   */
  @NonNull
  public static PressureFragmentHomeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentHomeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentHomeStepBinding>inflateInternal(inflater, R.layout.pressure_fragment_home_step, root, attachToRoot, component);
  }

  @NonNull
  public static PressureFragmentHomeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentHomeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentHomeStepBinding>inflateInternal(inflater, R.layout.pressure_fragment_home_step, null, false, component);
  }

  /**
   * For a view already inflated from pressure_fragment_home_step; the cast assumes the base
   * returns the binding class registered for that layout id.
   */
  public static PressureFragmentHomeStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentHomeStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureFragmentHomeStepBinding)bind(component, view, R.layout.pressure_fragment_home_step);
  }
}
