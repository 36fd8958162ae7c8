/*
 * Wraps the single tvValue TextView of pressure_layout_question in a binding. It provides static
 * inflate and bind entry points that forward to the component-taking overloads with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PressureLayoutQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvValue;

  /**
   * The one view is stored once, and the subclass supplies its local field count.
   */
  protected PressureLayoutQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static PressureLayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureLayoutQuestionBinding>inflateInternal(inflater, R.layout.pressure_layout_question, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached.
    return ViewDataBinding.<PressureLayoutQuestionBinding>inflateInternal(inflater, R.layout.pressure_layout_question, null, false, component);
  }

  public static PressureLayoutQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // This looks up or creates the binding for a view from pressure_layout_question and casts it
    // to this type.
    return (PressureLayoutQuestionBinding)bind(component, view, R.layout.pressure_layout_question);
  }
}
