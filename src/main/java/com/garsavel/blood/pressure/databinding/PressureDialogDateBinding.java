/*
 * Exposes the date dialog's CalendarView, two ImageViews, date text and title as public fields,
 * and offers static factories that inflate pressure_dialog_date or bind to an already inflated
 * root. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated versions. Only those deprecated versions name the layout id when calling
 * ViewDataBinding's helpers. A subclass supplies the views it found through the protected
 * constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.haibin.calendarview.CalendarView;

public abstract class PressureDialogDateBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * After ViewDataBinding records the component, root and observed-field count, this stores the
   * views exactly as given, in parameter order.
   */
  protected PressureDialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView ivLeft, ImageView ivRight, TextView tvDate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PressureDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. If root is non-null but attachToRoot is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogDateBinding>inflateInternal(inflater, R.layout.pressure_dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<PressureDialogDateBinding>inflateInternal(inflater, R.layout.pressure_dialog_date, null, false, component);
  }

  public static PressureDialogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a root view of pressure_dialog_date through the library and casts it
    // to this type.
    return (PressureDialogDateBinding)bind(component, view, R.layout.pressure_dialog_date);
  }
}
