/*
 * Holds typed references to the ten named views of the blood-tag dialog layout: a
 * BloodPressureLineView, an EditText, an ImageView, a RecyclerView and six TextViews. It is
 * obtained by inflating R.layout.pressure_dialog_blood_tag through one of the inflate overloads or
 * by wrapping an already inflated root with bind. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those give the layout id to
 * ViewDataBinding so it builds the matching concrete binding. Every field is final and assigned
 * once in the constructor, so callers can read the views but never replace them.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.BloodPressureLineView;

public abstract class PressureDialogBloodTagBinding extends ViewDataBinding {
  @NonNull
  public final BloodPressureLineView bplStatus;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvMeasureNum;

  @NonNull
  public final TextView tvMeasureStatus;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final TextView tvSave;

  /**
   * The ten view parameters are in alphabetical order by field name. The concrete subclass maps
   * each one from a differently numbered slot, so adding a view means changing this signature, its
   * field and that mapping together.
   */
  protected PressureDialogBloodTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BloodPressureLineView bplStatus, EditText edtNote, ImageView ivExpand,
      RecyclerView rvTag, TextView tvDelete, TextView tvHeartRateValue, TextView tvMeasureNum,
      TextView tvMeasureStatus, TextView tvMeasureTime, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bplStatus = bplStatus;
    this.edtNote = edtNote;
    this.ivExpand = ivExpand;
    this.rvTag = rvTag;
    this.tvDelete = tvDelete;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvMeasureNum = tvMeasureNum;
    this.tvMeasureStatus = tvMeasureStatus;
    this.tvMeasureTime = tvMeasureTime;
    this.tvSave = tvSave;
  }

  @NonNull
  public static PressureDialogBloodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached and uses root, possibly
    // null, only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogBloodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogBloodTagBinding>inflateInternal(inflater, R.layout.pressure_dialog_blood_tag, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogBloodTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogBloodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the returned root carries no layout parameters from
    // a container.
    return ViewDataBinding.<PressureDialogBloodTagBinding>inflateInternal(inflater, R.layout.pressure_dialog_blood_tag, null, false, component);
  }

  public static PressureDialogBloodTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogBloodTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of pressure_dialog_blood_tag, because that layout
    // id chooses the binding.
    return (PressureDialogBloodTagBinding)bind(component, view, R.layout.pressure_dialog_blood_tag);
  }
}
