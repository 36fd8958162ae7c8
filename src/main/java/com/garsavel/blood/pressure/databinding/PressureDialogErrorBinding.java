/*
 * Gives callers the error dialog's close ImageView, commit TextView and two message TextViews as
 * public fields, plus static factories that inflate pressure_dialog_error or bind to an existing
 * root. Each non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and delegates
 * to the deprecated one that takes a component. As a result, the layout id appears only in the
 * deprecated overloads.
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

public abstract class PressureDialogErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMeasureError;

  @NonNull
  public final TextView tvMeasureErrorTips;

  /**
   * Protected, so only a subclass can build one. It must pass the views in this order: close,
   * commit, error, tips.
   */
  protected PressureDialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvCommit, TextView tvMeasureError, TextView tvMeasureErrorTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCommit = tvCommit;
    this.tvMeasureError = tvMeasureError;
    this.tvMeasureErrorTips = tvMeasureErrorTips;
  }

  @NonNull
  public static PressureDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogErrorBinding>inflateInternal(inflater, R.layout.pressure_dialog_error, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<PressureDialogErrorBinding>inflateInternal(inflater, R.layout.pressure_dialog_error, null, false, component);
  }

  public static PressureDialogErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the library's lookup keyed by pressure_dialog_error and casts
    // the result.
    return (PressureDialogErrorBinding)bind(component, view, R.layout.pressure_dialog_error);
  }
}
