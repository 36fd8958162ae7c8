/*
 * Holds typed references to the toolbar, chat-list RecyclerView and SwipeRefreshLayout of the
 * customer-service layout. Static factories create the binding either by inflating
 * R.layout.pressure_activity_customer_service or by wrapping a root view inflated from it. The
 * concrete subclass locates the three views and passes them to the protected constructor, after
 * which they are fixed for the binding's life.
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

public abstract class PressureActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Order matters: toolbar, then list, then refresh container, matching the call in the concrete
   * subclass.
   */
  protected PressureActivityCustomerServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inToolbar, RecyclerView rvChatList,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.rvChatList = rvChatList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static PressureActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, and root and attachToRoot keep their
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared by the parent-aware overload above, so the layout id here must match the one used by
    // bind.
    return ViewDataBinding.<PressureActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.pressure_activity_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PressureActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the root with no parent, so it is not attached and gets no container layout params.
    return ViewDataBinding.<PressureActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.pressure_activity_customer_service, null, false, component);
  }

  public static PressureActivityCustomerServiceBinding bind(@NonNull View view) {
    // Wraps an existing view, which must be the root of this layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityCustomerServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view and layout id through the base class, then narrows its
    // type.
    return (PressureActivityCustomerServiceBinding)bind(component, view, R.layout.pressure_activity_customer_service);
  }
}
