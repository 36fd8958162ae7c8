/*
 * Holds the delete-confirmation dialog's cancel and OK TextViews and provides static factories
 * that inflate pressure_dialog_measure_delete or bind to a root already holding that layout. The
 * two-argument and single-argument inflate overloads, and the one-argument bind, add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts. Those
 * counterparts call ViewDataBinding with the layout id.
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

public abstract class PressureDialogMeasureDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * A subclass passes the two views it found, cancel first, and the observed-field count for
   * ViewDataBinding.
   */
  protected PressureDialogMeasureDeleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PressureDialogMeasureDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogMeasureDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only shapes layout
    // parameters.
    return ViewDataBinding.<PressureDialogMeasureDeleteBinding>inflateInternal(inflater, R.layout.pressure_dialog_measure_delete, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogMeasureDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogMeasureDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller attaches getRoot() wherever the dialog needs it.
    return ViewDataBinding.<PressureDialogMeasureDeleteBinding>inflateInternal(inflater, R.layout.pressure_dialog_measure_delete, null, false, component);
  }

  public static PressureDialogMeasureDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogMeasureDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pressure_dialog_measure_delete layout, because the lookup is
    // keyed by that layout id.
    return (PressureDialogMeasureDeleteBinding)bind(component, view, R.layout.pressure_dialog_measure_delete);
  }
}
