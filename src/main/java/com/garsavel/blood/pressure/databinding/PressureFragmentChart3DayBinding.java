/*
 * Holds typed, final references to the views of the pressure_fragment_chart_3_day layout and
 * offers static factories that produce them. The inflate overloads build a new view tree from that
 * layout through ViewDataBinding.inflateInternal, while bind attaches to a tree that already
 * exists. Both return the concrete subclass, which fills these fields from its bindings array. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the overloads that
 * take a component.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class PressureFragmentChart3DayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintChart;

  @NonNull
  public final ConstraintLayout constraintEmpty;

  @NonNull
  public final PressureLayoutChartDataBinding layoutData;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTags;

  protected PressureFragmentChart3DayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintChart, ConstraintLayout constraintEmpty,
      PressureLayoutChartDataBinding layoutData, LineChart lineChart, TextView tvHistory,
      TextView tvStart, TextView tvTags) {
    // The local field count sizes the observable slots the superclass tracks; the subclass passes
    // 1 so that it can watch layoutData as field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintChart = constraintChart;
    this.constraintEmpty = constraintEmpty;
    this.layoutData = layoutData;
    this.lineChart = lineChart;
    this.tvHistory = tvHistory;
    this.tvStart = tvStart;
    this.tvTags = tvTags;
  }

  @NonNull
  public static PressureFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout params and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentChart3DayBinding>inflateInternal(inflater, R.layout.pressure_fragment_chart_3_day, root, attachToRoot, component);
  }

  @NonNull
  public static PressureFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentChart3DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<PressureFragmentChart3DayBinding>inflateInternal(inflater, R.layout.pressure_fragment_chart_3_day, null, false, component);
  }

  public static PressureFragmentChart3DayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentChart3DayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from
    // pressure_fragment_chart_3_day, then casts it to this type.
    return (PressureFragmentChart3DayBinding)bind(component, view, R.layout.pressure_fragment_chart_3_day);
  }
}
