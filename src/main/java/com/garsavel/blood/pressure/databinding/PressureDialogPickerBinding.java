/*
 * Exposes the picker dialog's hour, minute and second NumberPickers and its cancel and confirm
 * TextViews as public fields. It also offers static factories that inflate pressure_dialog_picker
 * or bind an existing root. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which hand the layout
 * id to ViewDataBinding. A concrete subclass looks the views up and passes them through the
 * protected constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureDialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker npvPickerHour;

  @NonNull
  public final NumberPicker npvPickerMinute;

  @NonNull
  public final NumberPicker npvPickerSecond;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stores the five views in parameter order after ViewDataBinding takes the component, root and
   * observed-field count; a subclass must keep this order.
   */
  protected PressureDialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker npvPickerHour, NumberPicker npvPickerMinute, NumberPicker npvPickerSecond,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.npvPickerHour = npvPickerHour;
    this.npvPickerMinute = npvPickerMinute;
    this.npvPickerSecond = npvPickerSecond;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PressureDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogPickerBinding>inflateInternal(inflater, R.layout.pressure_dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, not attached; the caller decides where the picker view goes.
    return ViewDataBinding.<PressureDialogPickerBinding>inflateInternal(inflater, R.layout.pressure_dialog_picker, null, false, component);
  }

  public static PressureDialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view by the pressure_dialog_picker layout id and casts it, so the
    // view must be that layout's root.
    return (PressureDialogPickerBinding)bind(component, view, R.layout.pressure_dialog_picker);
  }
}
