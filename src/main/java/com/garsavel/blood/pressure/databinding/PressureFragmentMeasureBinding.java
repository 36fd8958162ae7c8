/*
 * Holds typed references to thirty-one views of the pressure_fragment_measure layout. They mix
 * platform widgets and ConstraintLayouts with a LottieAnimationView and two app views,
 * RoundProgressView and BannerView. Instances come only from the static inflate and bind
 * factories. The overloads without a component pass DataBindingUtil's default component on, and
 * the component overloads give R.layout.pressure_fragment_measure to the ViewDataBinding base,
 * which builds the concrete subclass. The layout's root view has no field here.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.RoundProgressView;
import com.garsavel.blood.pressure.customview.banner_view.BannerView;

public abstract class PressureFragmentMeasureBinding extends ViewDataBinding {
  /**
   * Typed as the app's BannerView; the subclass fills it from the view with id bv_steps, array
   * slot 16.
   */
  @NonNull
  public final BannerView bvSteps;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View centerLine;

  /**
   * This and the eight ConstraintLayout fields that follow by name are ViewGroups found by id; the
   * root ConstraintLayout is not among them.
   */
  @NonNull
  public final ConstraintLayout constraintConnect;

  @NonNull
  public final ConstraintLayout constraintConnectInfo;

  @NonNull
  public final ConstraintLayout constraintConnectStatus;

  @NonNull
  public final ConstraintLayout constraintLocation;

  @NonNull
  public final ConstraintLayout constraintLocationService;

  @NonNull
  public final ConstraintLayout constraintMeasure;

  @NonNull
  public final ConstraintLayout constraintMeasureBg;

  @NonNull
  public final ConstraintLayout constraintPressureValue;

  /**
   * Three ImageView fields, ivBleStatus, ivBluetooth and ivConnectSuccess, are filled from slots
   * 3, 4 and 18.
   */
  @NonNull
  public final ImageView ivBleStatus;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivConnectSuccess;

  /**
   * The only LinearLayout field.
   */
  @NonNull
  public final LinearLayout llConnectError;

  /**
   * A LottieAnimationView from the Lottie library, filled from slot 20.
   */
  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Despite its place among the TextViews by name order, messureResult is a ConstraintLayout,
   * while messureing below is a TextView.
   */
  @NonNull
  public final ConstraintLayout messureResult;

  @NonNull
  public final TextView messureing;

  /**
   * Typed as the app's RoundProgressView, filled from slot 6.
   */
  @NonNull
  public final RoundProgressView rpvData;

  /**
   * Every field from here to the end is a TextView, thirteen in all, so a slot mix-up among them
   * would compile and run while binding the wrong view.
   */
  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDiaTag;

  @NonNull
  public final TextView tvDiaValue;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvHowToMeasure;

  @NonNull
  public final TextView tvLocationOpen;

  @NonNull
  public final TextView tvLocationServiceOpen;

  @NonNull
  public final TextView tvLocationServiceTips;

  @NonNull
  public final TextView tvLocationTips;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSysTag;

  @NonNull
  public final TextView tvSysValue;

  @NonNull
  public final TextView tvTag;

  /**
   * Parameters follow field-name order, not slot order; each one is stored unchanged, and the
   * subclass must pass its casts in exactly this order because many share a type.
   */
  protected PressureFragmentMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bvSteps, View centerLine, ConstraintLayout constraintConnect,
      ConstraintLayout constraintConnectInfo, ConstraintLayout constraintConnectStatus,
      ConstraintLayout constraintLocation, ConstraintLayout constraintLocationService,
      ConstraintLayout constraintMeasure, ConstraintLayout constraintMeasureBg,
      ConstraintLayout constraintPressureValue, ImageView ivBleStatus, ImageView ivBluetooth,
      ImageView ivConnectSuccess, LinearLayout llConnectError, LottieAnimationView lottie,
      ConstraintLayout messureResult, TextView messureing, RoundProgressView rpvData,
      TextView tvConnectStatus, TextView tvDiaTag, TextView tvDiaValue, TextView tvHeartRateValue,
      TextView tvHowToMeasure, TextView tvLocationOpen, TextView tvLocationServiceOpen,
      TextView tvLocationServiceTips, TextView tvLocationTips, TextView tvOpen, TextView tvSysTag,
      TextView tvSysValue, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvSteps = bvSteps;
    this.centerLine = centerLine;
    this.constraintConnect = constraintConnect;
    this.constraintConnectInfo = constraintConnectInfo;
    this.constraintConnectStatus = constraintConnectStatus;
    this.constraintLocation = constraintLocation;
    this.constraintLocationService = constraintLocationService;
    this.constraintMeasure = constraintMeasure;
    this.constraintMeasureBg = constraintMeasureBg;
    this.constraintPressureValue = constraintPressureValue;
    this.ivBleStatus = ivBleStatus;
    this.ivBluetooth = ivBluetooth;
    this.ivConnectSuccess = ivConnectSuccess;
    this.llConnectError = llConnectError;
    this.lottie = lottie;
    this.messureResult = messureResult;
    this.messureing = messureing;
    this.rpvData = rpvData;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDiaTag = tvDiaTag;
    this.tvDiaValue = tvDiaValue;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvHowToMeasure = tvHowToMeasure;
    this.tvLocationOpen = tvLocationOpen;
    this.tvLocationServiceOpen = tvLocationServiceOpen;
    this.tvLocationServiceTips = tvLocationServiceTips;
    this.tvLocationTips = tvLocationTips;
    this.tvOpen = tvOpen;
    this.tvSysTag = tvSysTag;
    this.tvSysValue = tvSysValue;
    this.tvTag = tvTag;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with it false, root only supplies
   * layout params.
   */
  @NonNull
  public static PressureFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentMeasureBinding>inflateInternal(inflater, R.layout.pressure_fragment_measure, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container until it
   * is added to one.
   */
  @NonNull
  public static PressureFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureFragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PressureFragmentMeasureBinding>inflateInternal(inflater, R.layout.pressure_fragment_measure, null, false, component);
  }

  /**
   * For a view already inflated from pressure_fragment_measure; the cast assumes the base returns
   * the binding class registered for that layout id.
   */
  public static PressureFragmentMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureFragmentMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    return (PressureFragmentMeasureBinding)bind(component, view, R.layout.pressure_fragment_measure);
  }
}
