/*
 * Holds typed references to the chat screen's input view, toolbar, pull-to-refresh container and
 * message list. It also provides static factories to inflate the chat layout or bind an inflated
 * view. The plain overloads supply the default component and call the deprecated ones, which go
 * through ViewDataBinding.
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

public abstract class PressureActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatInput chatInput;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Arguments follow the field order, so chatInput comes first even though it sits in the last
   * slot of the layout.
   */
  protected PressureActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatInput chatInput, View inToolbar, SwipeRefreshLayout refreshLayout, RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.inToolbar = inToolbar;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
  }

  @NonNull
  public static PressureActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot decide parenting as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the chat layout by its id and returns the binding for the new root, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<PressureActivityChatBinding>inflateInternal(inflater, R.layout.pressure_activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static PressureActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root view.
    return ViewDataBinding.<PressureActivityChatBinding>inflateInternal(inflater, R.layout.pressure_activity_chat, null, false, component);
  }

  public static PressureActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding of a view already inflated from the chat layout and casts it to
    // this type.
    return (PressureActivityChatBinding)bind(component, view, R.layout.pressure_activity_chat);
  }
}
