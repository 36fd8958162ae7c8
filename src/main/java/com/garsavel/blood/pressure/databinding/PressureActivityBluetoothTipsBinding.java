/*
 * Gives typed access to the toolbar, Lottie animation view and text view of the Bluetooth tips
 * layout, plus static factories that inflate the layout or bind an existing view. Each convenience
 * overload fills in the default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.blood.pressure.R;

public abstract class PressureActivityBluetoothTipsBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final LottieAnimationView lottieBluetooth;

  @NonNull
  public final TextView tvTurn;

  /**
   * Views are passed in field order, sorted by name: toolbar, animation view, then text view.
   */
  protected PressureActivityBluetoothTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, LottieAnimationView lottieBluetooth, TextView tvTurn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.lottieBluetooth = lottieBluetooth;
    this.tvTurn = tvTurn;
  }

  @NonNull
  public static PressureActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the caller still decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tips layout by id and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<PressureActivityBluetoothTipsBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment, so the root view comes back detached.
    return ViewDataBinding.<PressureActivityBluetoothTipsBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_tips, null, false, component);
  }

  public static PressureActivityBluetoothTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityBluetoothTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id for a view that was inflated from the tips layout, then
    // casts it to this type.
    return (PressureActivityBluetoothTipsBinding)bind(component, view, R.layout.pressure_activity_bluetooth_tips);
  }
}
