/*
 * Holds typed references to the location-service tips screen's toolbar view and its tvTurn
 * TextView. Static inflate overloads inflate R.layout.pressure_activity_location_service_tips
 * through ViewDataBinding.inflateInternal, and bind overloads wrap a view already inflated from
 * that layout. Overloads without a component argument pass DataBindingUtil's default component.
 * The concrete subclass supplies both views to the constructor, which keeps them in public final
 * fields.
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

public abstract class PressureActivityLocationServiceTipsBinding extends ViewDataBinding {
  /**
   * Typed as View, so the toolbar's children need separate lookups on it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvTurn;

  /**
   * The subclass passes the toolbar then tvTurn; both sides must keep this order.
   */
  protected PressureActivityLocationServiceTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, TextView tvTurn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.tvTurn = tvTurn;
  }

  @NonNull
  public static PressureActivityLocationServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLocationServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the view stays detached.
    return ViewDataBinding.<PressureActivityLocationServiceTipsBinding>inflateInternal(inflater, R.layout.pressure_activity_location_service_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityLocationServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityLocationServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching.
    return ViewDataBinding.<PressureActivityLocationServiceTipsBinding>inflateInternal(inflater, R.layout.pressure_activity_location_service_tips, null, false, component);
  }

  public static PressureActivityLocationServiceTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityLocationServiceTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from pressure_activity_location_service_tips.
    return (PressureActivityLocationServiceTipsBinding)bind(component, view, R.layout.pressure_activity_location_service_tips);
  }
}
