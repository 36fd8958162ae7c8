/*
 * Holds typed references to the Google Fit screen's toolbar view and arrow ImageView. Static
 * inflate overloads inflate R.layout.pressure_activity_google_fit via
 * ViewDataBinding.inflateInternal, while bind overloads wrap a view that already came from that
 * layout. Overloads without a component argument use DataBindingUtil's default component. The
 * concrete subclass passes both views to the constructor, which stores them in public final
 * fields.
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

public abstract class PressureActivityGoogleFitBinding extends ViewDataBinding {
  /**
   * Typed as View, so toolbar children are reached through separate lookups on it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivGoogleFitArrow;

  /**
   * The subclass passes the toolbar first and the arrow second; changing the order here needs the
   * same change there.
   */
  protected PressureActivityGoogleFitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, ImageView ivGoogleFitArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.ivGoogleFitArrow = ivGoogleFitArrow;
  }

  @NonNull
  public static PressureActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view is not added.
    return ViewDataBinding.<PressureActivityGoogleFitBinding>inflateInternal(inflater, R.layout.pressure_activity_google_fit, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params apply.
    return ViewDataBinding.<PressureActivityGoogleFitBinding>inflateInternal(inflater, R.layout.pressure_activity_google_fit, null, false, component);
  }

  public static PressureActivityGoogleFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityGoogleFitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from pressure_activity_google_fit.
    return (PressureActivityGoogleFitBinding)bind(component, view, R.layout.pressure_activity_google_fit);
  }
}
