/*
 * Gives typed access to the four named views of the add-tag dialog layout: an EditText, edtTag,
 * and three TextViews, tvAdd, tvCancel and tvNumber. An instance comes from inflating
 * R.layout.pressure_dialog_add_tag through an inflate overload or from bind on an existing root.
 * Overloads without a component add DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass the layout id to ViewDataBinding to select the concrete binding. All
 * four fields are final and set once in the constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureDialogAddTagBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtTag;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNumber;

  /**
   * Parameters run edtTag, tvAdd, tvCancel, tvNumber, which is not the order the concrete subclass
   * numbers the views in, so callers must match by name.
   */
  protected PressureDialogAddTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtTag, TextView tvAdd, TextView tvCancel, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTag = edtTag;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static PressureDialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root, which may be null, only supplies layout parameters; with true
    // the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogAddTagBinding>inflateInternal(inflater, R.layout.pressure_dialog_add_tag, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is a null parent and no attachment, so the caller must place the returned root in a
    // container itself.
    return ViewDataBinding.<PressureDialogAddTagBinding>inflateInternal(inflater, R.layout.pressure_dialog_add_tag, null, false, component);
  }

  public static PressureDialogAddTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogAddTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding type, so view must be the root of pressure_dialog_add_tag
    // for the cast to succeed.
    return (PressureDialogAddTagBinding)bind(component, view, R.layout.pressure_dialog_add_tag);
  }
}
