/*
 * Holds direct references to the Bluetooth result screen's views and offers static factories that
 * inflate that layout or attach to an already inflated view. The overloads without a component
 * pass the default binding component to their deprecated counterparts, which do the work through
 * ViewDataBinding. Subclasses supply the nine views through the protected constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityBluetoothResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintError;

  @NonNull
  public final ConstraintLayout constraintSuccess;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvAbnormalCause;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTurn;

  /**
   * View parameters come in the order of the fields, sorted by name, not in the order of their
   * slots in the layout. A subclass must keep this order, or same-typed views such as the text
   * views end up in the wrong fields.
   */
  protected PressureActivityBluetoothResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintError, ConstraintLayout constraintSuccess,
      View inToolbar, TextView tvAbnormalCause, TextView tvAgain, TextView tvErrorCode,
      TextView tvFeedback, TextView tvSolution, TextView tvTurn) {
    // _localFieldCount is the number of observable fields the binding watches; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintError = constraintError;
    this.constraintSuccess = constraintSuccess;
    this.inToolbar = inToolbar;
    this.tvAbnormalCause = tvAbnormalCause;
    this.tvAgain = tvAgain;
    this.tvErrorCode = tvErrorCode;
    this.tvFeedback = tvFeedback;
    this.tvSolution = tvSolution;
    this.tvTurn = tvTurn;
  }

  @NonNull
  public static PressureActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component from DataBindingUtil and leaves the attach decision to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached. With true, it is added to root. The binding is returned either way.
    return ViewDataBinding.<PressureActivityBluetoothResultBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_result, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<PressureActivityBluetoothResultBinding>inflateInternal(inflater, R.layout.pressure_activity_bluetooth_result, null, false, component);
  }

  public static PressureActivityBluetoothResultBinding bind(@NonNull View view) {
    // Shortcut for binding a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityBluetoothResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from the result layout, looked up
    // by that layout id, and narrows it to this type.
    return (PressureActivityBluetoothResultBinding)bind(component, view, R.layout.pressure_activity_bluetooth_result);
  }
}
