/*
 * Holds typed references to the twenty-nine id-bearing views of the
 * pressure_activity_report_setting layout, together with static factories that build a holder. A
 * holder comes either from inflating the layout through an inflate overload or from bind on a tree
 * already inflated from it. In both cases ViewDataBinding creates the concrete subclass, which
 * finds each view and passes it into the protected constructor. Every field is final and assigned
 * there once, so references never change for the holder's lifetime.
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

/**
 * Abstract so that callers depend only on these fields and factories, while the subclass decides
 * how the views are found.
 */
public abstract class PressureActivityReportSettingBinding extends ViewDataBinding {
  /**
   * Held as TextView, so any TextView subclass in the layout fits here, but only TextView members
   * are exposed.
   */
  @NonNull
  public final TextView btnGenerateReport;

  @NonNull
  public final ConstraintLayout chooseExportData;

  @NonNull
  public final ConstraintLayout chooseExportDate;

  @NonNull
  public final ConstraintLayout clSelectUser;

  @NonNull
  public final ConstraintLayout constraintBirth;

  @NonNull
  public final ConstraintLayout constraintGender;

  @NonNull
  public final ConstraintLayout constraintName;

  /**
   * The only field typed as an editable text view; its content is whatever the user typed,
   * possibly empty.
   */
  @NonNull
  public final EditText edtName;

  /**
   * Typed with the project's own GenderView, tying this holder to that custom view's class and
   * package.
   */
  @NonNull
  public final GenderView gvGender;

  /**
   * Plain View, so nothing specific to the toolbar is reachable through it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivRightBirthArrow;

  /**
   * Plain View with no extra members exposed.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAverageHeartRate;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthKey;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvGenderKey;

  @NonNull
  public final TextView tvMaximumHeartRate;

  @NonNull
  public final TextView tvMinimumHeartRate;

  @NonNull
  public final TextView tvNameKey;

  @NonNull
  public final TextView tvTagChooseExportData;

  @NonNull
  public final TextView tvTagChooseExportDate;

  @NonNull
  public final TextView tvTagEndDate;

  @NonNull
  public final TextView tvTagFromDate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUser1;

  @NonNull
  public final TextView tvUser2;

  /**
   * Takes twenty-nine views in field order, not layout order. A subclass must match this order
   * exactly: most neighbours share the TextView or ConstraintLayout type, so a swapped argument
   * would compile and bind the wrong view.
   */
  protected PressureActivityReportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGenerateReport, ConstraintLayout chooseExportData,
      ConstraintLayout chooseExportDate, ConstraintLayout clSelectUser,
      ConstraintLayout constraintBirth, ConstraintLayout constraintGender,
      ConstraintLayout constraintName, EditText edtName, GenderView gvGender, View inToolbar,
      ImageView ivRightBirthArrow, View space, TextView tvAverageHeartRate, TextView tvBirth,
      TextView tvBirthKey, TextView tvBloodOxygen, TextView tvEndDate, TextView tvFromDate,
      TextView tvGenderKey, TextView tvMaximumHeartRate, TextView tvMinimumHeartRate,
      TextView tvNameKey, TextView tvTagChooseExportData, TextView tvTagChooseExportDate,
      TextView tvTagEndDate, TextView tvTagFromDate, TextView tvTips, TextView tvUser1,
      TextView tvUser2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerateReport = btnGenerateReport;
    this.chooseExportData = chooseExportData;
    this.chooseExportDate = chooseExportDate;
    this.clSelectUser = clSelectUser;
    this.constraintBirth = constraintBirth;
    this.constraintGender = constraintGender;
    this.constraintName = constraintName;
    this.edtName = edtName;
    this.gvGender = gvGender;
    this.inToolbar = inToolbar;
    this.ivRightBirthArrow = ivRightBirthArrow;
    this.space = space;
    this.tvAverageHeartRate = tvAverageHeartRate;
    this.tvBirth = tvBirth;
    this.tvBirthKey = tvBirthKey;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvEndDate = tvEndDate;
    this.tvFromDate = tvFromDate;
    this.tvGenderKey = tvGenderKey;
    this.tvMaximumHeartRate = tvMaximumHeartRate;
    this.tvMinimumHeartRate = tvMinimumHeartRate;
    this.tvNameKey = tvNameKey;
    this.tvTagChooseExportData = tvTagChooseExportData;
    this.tvTagChooseExportDate = tvTagChooseExportDate;
    this.tvTagEndDate = tvTagEndDate;
    this.tvTagFromDate = tvTagFromDate;
    this.tvTips = tvTips;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
  }

  @NonNull
  public static PressureActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload, so
    // both entry points behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<PressureActivityReportSettingBinding>inflateInternal(inflater, R.layout.pressure_activity_report_setting, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; see the next overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree without parent layout parameters,
    // for callers that attach it themselves, such as an activity setting its content view.
    return ViewDataBinding.<PressureActivityReportSettingBinding>inflateInternal(inflater, R.layout.pressure_activity_report_setting, null, false, component);
  }

  public static PressureActivityReportSettingBinding bind(@NonNull View view) {
    // Expects a view inflated from pressure_activity_report_setting; the default component is
    // passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityReportSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so this cast narrows it to this holder.
    return (PressureActivityReportSettingBinding)bind(component, view, R.layout.pressure_activity_report_setting);
  }
}
