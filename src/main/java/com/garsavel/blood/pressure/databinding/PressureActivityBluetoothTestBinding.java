/*
 * Exposes the toolbar view and the Lottie animation view of the Bluetooth test layout, and offers
 * static factories that inflate the layout or bind an inflated view. Overloads without a component
 * fall back to the default component from DataBindingUtil before reaching ViewDataBinding.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.blood.pressure.R;

public abstract class PressureActivityBluetoothTestBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final LottieAnimationView lottieFinger;

  /**
   * Arguments follow the field order, toolbar view first and then the animation view, and
   * subclasses must pass them that way.
   */
  protected PressureActivityBluetoothTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, LottieAnimationView lottieFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.lottieFinger = lottieFinger;
  }

  @NonNull
  public static PressureActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root; otherwise root only lends layout
    // parameters. The binding is returned in both cases.
    return ViewDataBinding.<PressureActivityBluetoothTestBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_test, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<PressureActivityBluetoothTestBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_test, null, false, component);
  }

  public static PressureActivityBluetoothTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityBluetoothTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from the test layout, by layout id,
    // and narrows it to this type.
    return (PressureActivityBluetoothTestBinding)bind(component, view, R.layout.pressure_activity_bluetooth_test);
  }
}
