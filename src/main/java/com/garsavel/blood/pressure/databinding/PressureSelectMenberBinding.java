/*
 * Base type for the member row layout, exposing its image view as ivUser and its name text as
 * tvName; MenberAdapter keeps one per row and reuses it through the row view's tag. The static
 * factories all reach inflateInternal or bind with R.layout.pressure_select_menber, and the short
 * overloads add the default component.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureSelectMenberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvName;

  protected PressureSelectMenberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUser, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUser = ivUser;
    // Both views are final and fixed here, so callers may hold them as long as the binding lives.
    this.tvName = tvName;
  }

  @NonNull
  public static PressureSelectMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the row is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureSelectMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureSelectMenberBinding>inflateInternal(inflater, R.layout.pressure_select_menber, root, attachToRoot, component);
  }

  @NonNull
  public static PressureSelectMenberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureSelectMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row view is returned detached and lacks parent layout params.
    return ViewDataBinding.<PressureSelectMenberBinding>inflateInternal(inflater, R.layout.pressure_select_menber, null, false, component);
  }

  public static PressureSelectMenberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureSelectMenberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a pressure_select_menber inflation.
    return (PressureSelectMenberBinding)bind(component, view, R.layout.pressure_select_menber);
  }
}
