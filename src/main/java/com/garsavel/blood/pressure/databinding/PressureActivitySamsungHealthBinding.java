/*
 * Holds typed references to the five id-bearing views of its connection screen layout, plus the
 * static factories that produce a holder. A caller either inflates the layout through an inflate
 * overload or binds a tree already inflated from it. ViewDataBinding then builds the concrete
 * subclass, which finds the views and passes them into the protected constructor. Each field is
 * final and set once there.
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

public abstract class PressureActivitySamsungHealthBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintSamsungHealth;

  /**
   * Plain View, so only generic View members are available through it.
   */
  @NonNull
  public final View inToolbar;

  /**
   * Held as ImageView; the identifier is kept as given and the field is unrelated to any other
   * holder's fields.
   */
  @NonNull
  public final ImageView ivGoogleBitArrow;

  @NonNull
  public final ImageView ivSamsungHealth;

  @NonNull
  public final TextView tvConnectTips;

  /**
   * Views must arrive in this parameter order. The two ImageView parameters are adjacent, so
   * swapping them would compile and bind each field to the other's view.
   */
  protected PressureActivitySamsungHealthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintSamsungHealth, View inToolbar,
      ImageView ivGoogleBitArrow, ImageView ivSamsungHealth, TextView tvConnectTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintSamsungHealth = constraintSamsungHealth;
    this.inToolbar = inToolbar;
    this.ivGoogleBitArrow = ivGoogleBitArrow;
    this.ivSamsungHealth = ivSamsungHealth;
    this.tvConnectTips = tvConnectTips;
  }

  @NonNull
  public static PressureActivitySamsungHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySamsungHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<PressureActivitySamsungHealthBinding>inflateInternal(inflater, R.layout.pressure_activity_samsung_health, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySamsungHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySamsungHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree without parent layout parameters.
    return ViewDataBinding.<PressureActivitySamsungHealthBinding>inflateInternal(inflater, R.layout.pressure_activity_samsung_health, null, false, component);
  }

  public static PressureActivitySamsungHealthBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout; the two-argument overload does the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySamsungHealthBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PressureActivitySamsungHealthBinding)bind(component, view, R.layout.pressure_activity_samsung_health);
  }
}
