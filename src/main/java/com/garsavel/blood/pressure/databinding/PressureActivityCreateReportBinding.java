/*
 * Holds typed references to the seven views of the report-creation layout, plus static factories
 * that either inflate that layout or wrap a view already inflated from it. Each factory ends in a
 * ViewDataBinding call keyed by R.layout.pressure_activity_create_report. That call builds the
 * concrete subclass, which finds the views and hands them to the protected constructor. The fields
 * are final and set once there, so callers can read them as soon as inflate or bind returns.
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
import com.garsavel.blood.pressure.feature.mainpage.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class PressureActivityCreateReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSaveCsv;

  @NonNull
  public final TextView btnSavePdf;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final CommonTabLayout tabReport;

  @NonNull
  public final TextView tvReportTimeSpace;

  @NonNull
  public final TextView tvReportTimeTag;

  @NonNull
  public final NoScrollViewPager vpReport;

  /**
   * Receives views the subclass has already located, and _localFieldCount tells the base class how
   * many observable fields to track. Four of the arguments share the TextView type, so passing
   * them in the wrong order would still compile but would wire the wrong widgets.
   */
  protected PressureActivityCreateReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSaveCsv, TextView btnSavePdf, View inToolbar,
      CommonTabLayout tabReport, TextView tvReportTimeSpace, TextView tvReportTimeTag,
      NoScrollViewPager vpReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveCsv = btnSaveCsv;
    this.btnSavePdf = btnSavePdf;
    this.inToolbar = inToolbar;
    this.tabReport = tabReport;
    this.tvReportTimeSpace = tvReportTimeSpace;
    this.tvReportTimeTag = tvReportTimeTag;
    this.vpReport = vpReport;
  }

  @NonNull
  public static PressureActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so callers can omit it; root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through the component-taking path that the other inflate overloads also reach, so the
    // layout id only has to be right in two places.
    return ViewDataBinding.<PressureActivityCreateReportBinding>inflateInternal(inflater, R.layout.pressure_activity_create_report, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the root detached, with no layout params taken
    // from a container.
    return ViewDataBinding.<PressureActivityCreateReportBinding>inflateInternal(inflater, R.layout.pressure_activity_create_report, null, false, component);
  }

  public static PressureActivityCreateReportBinding bind(@NonNull View view) {
    // The view must be the root of this same layout for the cast in the overload below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityCreateReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view, and the result is narrowed
    // to this type.
    return (PressureActivityCreateReportBinding)bind(component, view, R.layout.pressure_activity_create_report);
  }
}
