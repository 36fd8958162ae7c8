/*
 * Holds typed references to the eight id-bearing views of the pressure_activity_select_area
 * layout: a header, a search row with text entry and icon, an area list and two action views. It
 * also supplies the static factories that produce a holder. A caller inflates the layout through
 * an inflate overload or binds a tree already built from it, and ViewDataBinding supplies the
 * concrete subclass, which passes the found views to the protected constructor. Each final field
 * is set once there.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivitySelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A ListView, so it shows nothing until the caller gives it an adapter.
   */
  @NonNull
  public final ListView lvArea;

  /**
   * Despite its prefix this field is an ImageView, so TextView members such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTag;

  /**
   * Two ImageView parameters, ivSearch and tvBack, are separated by others of different type, but
   * any two same-typed arguments swapped by a subclass would still compile, so the order must
   * match exactly.
   */
  protected PressureActivitySelectAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHeader, EditText edtSearch, ImageView ivSearch,
      LinearLayout llSearch, ListView lvArea, ImageView tvBack, TextView tvOk, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.edtSearch = edtSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.lvArea = lvArea;
    this.tvBack = tvBack;
    this.tvOk = tvOk;
    this.tvTag = tvTag;
  }

  @NonNull
  public static PressureActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<PressureActivitySelectAreaBinding>inflateInternal(inflater, R.layout.pressure_activity_select_area, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree without parent layout
    // parameters.
    return ViewDataBinding.<PressureActivitySelectAreaBinding>inflateInternal(inflater, R.layout.pressure_activity_select_area, null, false, component);
  }

  public static PressureActivitySelectAreaBinding bind(@NonNull View view) {
    // Expects a view inflated from pressure_activity_select_area; the default component is passed
    // through.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySelectAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the base bind to this holder type.
    return (PressureActivitySelectAreaBinding)bind(component, view, R.layout.pressure_activity_select_area);
  }
}
