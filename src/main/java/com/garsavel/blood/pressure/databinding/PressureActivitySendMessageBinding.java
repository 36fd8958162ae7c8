/*
 * Typed binding for the send-message layout. It exposes a message EditText, a toolbar View and two
 * TextViews as final fields, filled once by the constructor. The inflate overloads without a
 * component look up the default DataBindingComponent and forward to the deprecated overloads,
 * which call inflateInternal with the layout id. bind does the same for a view that is already
 * inflated.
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

import com.garsavel.blood.pressure.R;

public abstract class PressureActivitySendMessageBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMessage;

  /**
   * Held only as a plain View, so the toolbar's children must be looked up from it.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvUser;

  /**
   * Views must arrive in this parameter order, which is alphabetical by field name; each field is
   * final, so it is set here once.
   */
  protected PressureActivitySendMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtMessage, View inToolbar, TextView tvSend, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMessage = edtMessage;
    this.inToolbar = inToolbar;
    this.tvSend = tvSend;
    this.tvUser = tvUser;
  }

  @NonNull
  public static PressureActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root at once; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; inflateInternal returns the binding for that
    // layout, cast to this type.
    return ViewDataBinding.<PressureActivitySendMessageBinding>inflateInternal(inflater, R.layout.pressure_activity_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when the app never set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<PressureActivitySendMessageBinding>inflateInternal(inflater, R.layout.pressure_activity_send_message, null, false, component);
  }

  public static PressureActivitySendMessageBinding bind(@NonNull View view) {
    // Looks up the default component and hands the view to the component-taking overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivitySendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result; the view must be the root of the send-message layout.
    return (PressureActivitySendMessageBinding)bind(component, view, R.layout.pressure_activity_send_message);
  }
}
