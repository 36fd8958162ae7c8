/*
 * Gives typed access to the toolbar and two text views of the contact layout, one for customer
 * service and one for feedback. It also provides static factories to inflate that layout or bind
 * an inflated view. Overloads without a component use the default one and forward to the
 * deprecated versions.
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

public abstract class PressureActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Views arrive in field order, sorted by name: toolbar, customer service text, feedback text.
   */
  protected PressureActivityContactUsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, TextView tvCustomerService, TextView tvFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.tvCustomerService = tvCustomerService;
    this.tvFeedback = tvFeedback;
  }

  @NonNull
  public static PressureActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot still control parenting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the contact layout by id; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<PressureActivityContactUsBinding>inflateInternal(inflater, R.layout.pressure_activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<PressureActivityContactUsBinding>inflateInternal(inflater, R.layout.pressure_activity_contact_us, null, false, component);
  }

  public static PressureActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from the contact layout and narrows it to
    // this type.
    return (PressureActivityContactUsBinding)bind(component, view, R.layout.pressure_activity_contact_us);
  }
}
