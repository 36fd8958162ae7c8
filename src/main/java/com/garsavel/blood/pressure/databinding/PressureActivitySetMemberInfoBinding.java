/*
 * Typed binding for the set-member-info layout. It exposes ten views as final fields: a commit
 * TextView, a birth row ConstraintLayout with its TextView, name and email EditTexts, an email
 * error TextView, two ImageViews, a GenderView and a toolbar View. A subclass supplies all of them
 * once through the constructor. The inflate overloads without a component fetch the default
 * DataBindingComponent and forward to deprecated twins, which call inflateInternal with the layout
 * id. bind works the same way on an already inflated root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.gender_view.GenderView;

public abstract class PressureActivitySetMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ConstraintLayout constraintBirth;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  /**
   * Typed as a plain View, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Uses a custom GenderView type, so the subclass casts its slot to this class and not to a
   * framework widget.
   */
  @NonNull
  public final GenderView ivGender;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEmailError;

  /**
   * Parameters run in alphabetical order of field names; a subclass that passes views in layout
   * order would fill the wrong fields or fail on a cast.
   */
  protected PressureActivitySetMemberInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, ConstraintLayout constraintBirth, EditText edtEmail,
      EditText edtName, View inToolbar, ImageView ivEdit, GenderView ivGender, ImageView ivUpload,
      TextView tvBirth, TextView tvEmailError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.constraintBirth = constraintBirth;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.inToolbar = inToolbar;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivUpload = ivUpload;
    this.tvBirth = tvBirth;
    this.tvEmailError = tvEmailError;
  }

  @NonNull
  public static PressureActivitySetMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySetMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters, and the caller adds the view
    // later.
    return ViewDataBinding.<PressureActivitySetMemberInfoBinding>inflateInternal(inflater, R.layout.pressure_activity_set_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySetMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySetMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<PressureActivitySetMemberInfoBinding>inflateInternal(inflater, R.layout.pressure_activity_set_member_info, null, false, component);
  }

  public static PressureActivitySetMemberInfoBinding bind(@NonNull View view) {
    // Supplies the default component, then defers to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySetMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result; the view must be the root of the set-member-info
    // layout.
    return (PressureActivitySetMemberInfoBinding)bind(component, view, R.layout.pressure_activity_set_member_info);
  }
}
