/*
 * Holds typed references to the views of the pressure_layout_chart_data layout. These are a card,
 * three ConstraintLayout groups, and text views for the values, averages and tips shown in the
 * groups named bpm, dia and sys, plus time text and a unit label. The static factories inflate
 * that layout or attach to an existing view built from it. Each overload without a component
 * argument forwards DataBindingUtil's default component to the overload that takes one, which
 * calls ViewDataBinding with the layout id.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureLayoutChartDataBinding extends ViewDataBinding {
  /**
   * The card view of the layout, exposed so callers can reach it directly.
   */
  @NonNull
  public final CardView bgUserInformation;

  @NonNull
  public final ConstraintLayout constraintBpm;

  @NonNull
  public final ConstraintLayout constraintDia;

  @NonNull
  public final ConstraintLayout constraintSys;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvBpmAvg;

  @NonNull
  public final TextView tvBpmTips;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvDataTimeTip;

  @NonNull
  public final TextView tvDia;

  @NonNull
  public final TextView tvDiaAvg;

  @NonNull
  public final TextView tvDiaTips;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final TextView tvSysAvg;

  @NonNull
  public final TextView tvSysUnit;

  /**
   * All fifteen views are assigned once here. Argument order must match the parameter list
   * exactly, because several parameters share the TextView type and a swap would still compile.
   */
  protected PressureLayoutChartDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView bgUserInformation, ConstraintLayout constraintBpm,
      ConstraintLayout constraintDia, ConstraintLayout constraintSys, TextView tvBpm,
      TextView tvBpmAvg, TextView tvBpmTips, TextView tvDataTime, TextView tvDataTimeTip,
      TextView tvDia, TextView tvDiaAvg, TextView tvDiaTips, TextView tvSys, TextView tvSysAvg,
      TextView tvSysUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgUserInformation = bgUserInformation;
    this.constraintBpm = constraintBpm;
    this.constraintDia = constraintDia;
    this.constraintSys = constraintSys;
    this.tvBpm = tvBpm;
    this.tvBpmAvg = tvBpmAvg;
    this.tvBpmTips = tvBpmTips;
    this.tvDataTime = tvDataTime;
    this.tvDataTimeTip = tvDataTimeTip;
    this.tvDia = tvDia;
    this.tvDiaAvg = tvDiaAvg;
    this.tvDiaTips = tvDiaTips;
    this.tvSys = tvSys;
    this.tvSysAvg = tvSysAvg;
    this.tvSysUnit = tvSysUnit;
  }

  @NonNull
  public static PressureLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views join root. Otherwise root only supplies layout
    // parameters and the caller attaches the result.
    return ViewDataBinding.<PressureLayoutChartDataBinding>inflateInternal(inflater, R.layout.pressure_layout_chart_data, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<PressureLayoutChartDataBinding>inflateInternal(inflater, R.layout.pressure_layout_chart_data, null, false, component);
  }

  public static PressureLayoutChartDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutChartDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from pressure_layout_chart_data, so the binding built for
    // this layout id is this type.
    return (PressureLayoutChartDataBinding)bind(component, view, R.layout.pressure_layout_chart_data);
  }
}
