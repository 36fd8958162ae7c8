/*
 * Wraps the watch-video screen layout and gives typed access to its toolbar view and its
 * VideoView. An instance comes either from inflating R.layout.pressure_activity_watch_video with
 * one of the inflate overloads or from bind on a root that is already inflated. The short
 * overloads add DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * the layout id to ViewDataBinding so it can build the matching concrete binding. Both view fields
 * are final and filled once in the constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureActivityWatchVideoBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0 because this layout observes nothing.
   */
  protected PressureActivityWatchVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.videoView = videoView;
  }

  @NonNull
  public static PressureActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureActivityWatchVideoBinding>inflateInternal(inflater, R.layout.pressure_activity_watch_video, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root is detached and gets no
    // layout parameters from a container.
    return ViewDataBinding.<PressureActivityWatchVideoBinding>inflateInternal(inflater, R.layout.pressure_activity_watch_video, null, false, component);
  }

  public static PressureActivityWatchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityWatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, so view must be the root of
    // pressure_activity_watch_video for the cast to hold.
    return (PressureActivityWatchVideoBinding)bind(component, view, R.layout.pressure_activity_watch_video);
  }
}
