/*
 * Holds typed references to the ten id-bearing views of the pressure_activity_reminder layout,
 * plus static factories that produce a holder. Callers either inflate the layout through an
 * inflate overload or attach to an already inflated tree through bind. Both paths go through
 * ViewDataBinding, which creates the concrete subclass. That subclass looks the views up and hands
 * them to the protected constructor, where each final field is set once.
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

import com.garsavel.blood.pressure.R;

/**
 * Abstract because only the subclass knows how to locate each view in the inflated tree; callers
 * use this type and never see the subclass.
 */
public abstract class PressureActivityReminderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRemind;

  @NonNull
  public final ConstraintLayout constraintTime;

  /**
   * Typed only as View, so no toolbar-specific members are reachable through this field.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * A subclass must pass the views in exactly this parameter order. Several neighbours share the
   * TextView or ImageView type, so a swapped argument would still compile and silently bind the
   * wrong view.
   */
  protected PressureActivityReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRemind, ConstraintLayout constraintTime, View inToolbar,
      ImageView ivClock, ImageView ivRemind, TextView tvAm, TextView tvBoost, TextView tvRecommend,
      TextView tvTime, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRemind = constraintRemind;
    this.constraintTime = constraintTime;
    this.inToolbar = inToolbar;
    this.ivClock = ivClock;
    this.ivRemind = ivRemind;
    this.tvAm = tvAm;
    this.tvBoost = tvBoost;
    this.tvRecommend = tvRecommend;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @NonNull
  public static PressureActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload, so
    // both entry points inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<PressureActivityReminderBinding>inflateInternal(inflater, R.layout.pressure_activity_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<PressureActivityReminderBinding>inflateInternal(inflater, R.layout.pressure_activity_reminder, null, false, component);
  }

  public static PressureActivityReminderBinding bind(@NonNull View view) {
    // Expects a view inflated from pressure_activity_reminder; the cast in the two-argument
    // overload yields this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureActivityReminderBinding)bind(component, view, R.layout.pressure_activity_reminder);
  }
}
