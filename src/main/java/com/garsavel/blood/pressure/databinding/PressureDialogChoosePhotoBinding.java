/*
 * Gives typed access to the three named views of the choose-photo dialog layout: two TextViews,
 * btnCancel and btnOk, and a RecyclerView, rvPhoto. An instance is created by inflating
 * R.layout.pressure_dialog_choose_photo with one of the inflate overloads or by wrapping an
 * existing root with bind. Overloads that lack a component supply DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass the layout id to ViewDataBinding
 * to select the concrete binding. The fields are final and set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;

public abstract class PressureDialogChoosePhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Parameter order is btnCancel, btnOk, rvPhoto, while the concrete subclass numbers rvPhoto
   * first, so arguments are matched by name, not by slot.
   */
  protected PressureDialogChoosePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnOk, RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rvPhoto = rvPhoto;
  }

  @NonNull
  public static PressureDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the tree to it, while false uses it only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogChoosePhotoBinding>inflateInternal(inflater, R.layout.pressure_dialog_choose_photo, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent and no layout parameters from a container.
    return ViewDataBinding.<PressureDialogChoosePhotoBinding>inflateInternal(inflater, R.layout.pressure_dialog_choose_photo, null, false, component);
  }

  public static PressureDialogChoosePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogChoosePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of pressure_dialog_choose_photo, since that layout id determines the
    // binding behind the cast.
    return (PressureDialogChoosePhotoBinding)bind(component, view, R.layout.pressure_dialog_choose_photo);
  }
}
