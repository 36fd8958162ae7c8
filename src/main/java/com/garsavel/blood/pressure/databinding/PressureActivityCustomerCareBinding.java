/*
 * Holds typed references to the four views of the customer-care layout: chat input, toolbar,
 * swipe-refresh container and chat list. Static factories reach ViewDataBinding with
 * R.layout.pressure_activity_customer_care, either inflating the layout or wrapping an existing
 * root. The concrete subclass finds the views and passes them to the protected constructor, and
 * callers read the final fields from the returned object.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.chat.ChatInput;

public abstract class PressureActivityCustomerCareBinding extends ViewDataBinding {
  @NonNull
  public final ChatInput chatInput;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Takes the views found by the subclass in a fixed order, and the parent stores the root and the
   * count of observable fields to track.
   */
  protected PressureActivityCustomerCareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChatInput chatInput, View inToolbar, SwipeRefreshLayout refreshLayout,
      RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.inToolbar = inToolbar;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
  }

  @NonNull
  public static PressureActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end up here or in the twin below, so this layout id has to stay
    // in step with the bind path.
    return ViewDataBinding.<PressureActivityCustomerCareBinding>inflateInternal(inflater, R.layout.pressure_activity_customer_care, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, with no container
    // layout params applied.
    return ViewDataBinding.<PressureActivityCustomerCareBinding>inflateInternal(inflater, R.layout.pressure_activity_customer_care, null, false, component);
  }

  public static PressureActivityCustomerCareBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, for example by setContentView; it
    // must be that layout's root for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityCustomerCareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it to this type.
    return (PressureActivityCustomerCareBinding)bind(component, view, R.layout.pressure_activity_customer_care);
  }
}
