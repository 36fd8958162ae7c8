/*
 * Holds typed references to the fifteen views of the measurement-detail layout, among them a
 * BloodPressureView chart, a ConstraintLayout info block, a RecyclerView of tags and many
 * TextViews. Static factories call ViewDataBinding with R.layout.pressure_activity_detail, either
 * inflating the layout or wrapping an existing root from it. The concrete subclass locates the
 * views and passes them to the protected constructor, where each final field is assigned once.
 * Callers read those fields after inflate or bind returns and fill them from their own data.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.BloodPressureView;

public abstract class PressureActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final BloodPressureView bpvChart;

  @NonNull
  public final ConstraintLayout clDetailInfo;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivDetailIcon;

  @NonNull
  public final RecyclerView rvImageTags;

  @NonNull
  public final TextView tvChartTips;

  @NonNull
  public final TextView tvDetailUnit;

  @NonNull
  public final TextView tvDetailValue;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvMeasureValue;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTips;

  @NonNull
  public final TextView tvTagTips;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Eleven arguments are TextViews, so the compiler cannot catch a reordering among them. The
   * order must match the subclass call exactly, or text would land in the wrong widget.
   */
  protected PressureActivityDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BloodPressureView bpvChart, ConstraintLayout clDetailInfo, View inToolbar,
      ImageView ivDetailIcon, RecyclerView rvImageTags, TextView tvChartTips,
      TextView tvDetailUnit, TextView tvDetailValue, TextView tvHeartRate,
      TextView tvMeasureValue, TextView tvNote, TextView tvNoteTips, TextView tvTagTips,
      TextView tvUseTime, TextView tvUserName) {
    // The parent keeps the binding component, the root view and how many observable fields to
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.bpvChart = bpvChart;
    this.clDetailInfo = clDetailInfo;
    this.inToolbar = inToolbar;
    this.ivDetailIcon = ivDetailIcon;
    this.rvImageTags = rvImageTags;
    this.tvChartTips = tvChartTips;
    this.tvDetailUnit = tvDetailUnit;
    this.tvDetailValue = tvDetailValue;
    this.tvHeartRate = tvHeartRate;
    this.tvMeasureValue = tvMeasureValue;
    this.tvNote = tvNote;
    this.tvNoteTips = tvNoteTips;
    this.tvTagTips = tvTagTips;
    this.tvUseTime = tvUseTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static PressureActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, and root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent-aware overload delegates here, so this layout id must match the one bind uses
    // below.
    return ViewDataBinding.<PressureActivityDetailBinding>inflateInternal(inflater, R.layout.pressure_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path for callers without a parent, such as an activity that sets the root as its
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is created detached, with no container
    // layout params.
    return ViewDataBinding.<PressureActivityDetailBinding>inflateInternal(inflater, R.layout.pressure_activity_detail, null, false, component);
  }

  public static PressureActivityDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, which must be its root for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id, and the cast narrows it to
    // this type.
    return (PressureActivityDetailBinding)bind(component, view, R.layout.pressure_activity_detail);
  }
}
