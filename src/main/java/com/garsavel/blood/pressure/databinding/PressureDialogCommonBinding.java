/*
 * Gives typed access to the four TextViews of the common dialog layout: tvCancel, tvConfirm,
 * tvContent and tvTitle. An instance comes from inflating R.layout.pressure_dialog_common through
 * an inflate overload or from bind on a root inflated elsewhere. Overloads without a component
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those hand
 * the layout id to ViewDataBinding so it can build the matching concrete binding. The four fields
 * are final and fixed once the constructor runs.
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

public abstract class PressureDialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the four views arrive
   * in alphabetical order by field name.
   */
  protected PressureDialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PressureDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, which may be null, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogCommonBinding>inflateInternal(inflater, R.layout.pressure_dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<PressureDialogCommonBinding>inflateInternal(inflater, R.layout.pressure_dialog_common, null, false, component);
  }

  public static PressureDialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of pressure_dialog_common, since that layout id
    // picks the binding.
    return (PressureDialogCommonBinding)bind(component, view, R.layout.pressure_dialog_common);
  }
}
