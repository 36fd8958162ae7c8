/*
 * Gives typed access to the feedback layout's views, including its three EditTexts, the submit
 * TextView and the image RecyclerView. Static inflate overloads inflate
 * R.layout.pressure_activity_feedback via ViewDataBinding.inflateInternal, while bind overloads
 * wrap a view already inflated from that layout. Overloads lacking a component argument pass
 * DataBindingUtil's default component. The concrete subclass collects the views from the tree and
 * hands them to the constructor, which stores each in a public final field.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final EditText edtOrder;

  /**
   * Typed as plain View, so code that needs the toolbar's inner views must look them up on it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrderError;

  /**
   * The subclass passes views in this exact order; edtEmail, edtFeedback and edtOrder are all
   * EditText, so a misordered argument would compile and bind the wrong field.
   */
  protected PressureActivityFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, EditText edtEmail, EditText edtFeedback,
      EditText edtOrder, View inToolbar, RecyclerView rvImg, TextView tvEmailError,
      TextView tvNumber, TextView tvOrderError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.edtEmail = edtEmail;
    this.edtFeedback = edtFeedback;
    this.edtOrder = edtOrder;
    this.inToolbar = inToolbar;
    this.rvImg = rvImg;
    this.tvEmailError = tvEmailError;
    this.tvNumber = tvNumber;
    this.tvOrderError = tvOrderError;
  }

  @NonNull
  public static PressureActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null if none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<PressureActivityFeedbackBinding>inflateInternal(inflater, R.layout.pressure_activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is inflated without parent layout params.
    return ViewDataBinding.<PressureActivityFeedbackBinding>inflateInternal(inflater, R.layout.pressure_activity_feedback, null, false, component);
  }

  public static PressureActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from pressure_activity_feedback, as the cast assumes that
    // layout.
    return (PressureActivityFeedbackBinding)bind(component, view, R.layout.pressure_activity_feedback);
  }
}
