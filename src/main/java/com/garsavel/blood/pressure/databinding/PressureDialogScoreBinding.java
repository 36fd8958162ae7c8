/*
 * Gives callers the score dialog's close and score ImageViews, its RatingBar and its commit,
 * score-tip and tip TextViews as public fields. It adds static factories that inflate
 * pressure_dialog_score or bind an existing root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, and only those
 * deprecated overloads name the layout id. A subclass supplies the six views through the protected
 * constructor.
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
import com.garsavel.blood.pressure.customview.RatingBar;

public abstract class PressureDialogScoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvScoreTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Only a subclass can call this. It must pass the views in this order: close, score image,
   * rating bar, commit, score tips, tips.
   */
  protected PressureDialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivScore, RatingBar ratingBar, TextView tvCommit,
      TextView tvScoreTips, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivScore = ivScore;
    this.ratingBar = ratingBar;
    this.tvCommit = tvCommit;
    this.tvScoreTips = tvScoreTips;
    this.tvTips = tvTips;
  }

  @NonNull
  public static PressureDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view joins root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureDialogScoreBinding>inflateInternal(inflater, R.layout.pressure_dialog_score, root, attachToRoot, component);
  }

  @NonNull
  public static PressureDialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so getRoot() is free for the caller to
    // place.
    return ViewDataBinding.<PressureDialogScoreBinding>inflateInternal(inflater, R.layout.pressure_dialog_score, null, false, component);
  }

  public static PressureDialogScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureDialogScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a pressure_dialog_score root through the library and casts it to
    // this type.
    return (PressureDialogScoreBinding)bind(component, view, R.layout.pressure_dialog_score);
  }
}
