/*
 * Gives typed access to the text field, picture icon and send label of pressure_layout_chat_input.
 * The static inflate and bind methods all end in inflateInternal or in the superclass bind with
 * that layout id. The overloads without a component argument insert the default component, and the
 * subclass provides the three views in its constructor.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public abstract class PressureLayoutChatInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvSend;

  /**
   * The three views are assigned once and stay fixed for the life of the binding.
   */
  protected PressureLayoutChatInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtContent, ImageView ivPicture, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContent = edtContent;
    this.ivPicture = ivPicture;
    this.tvSend = tvSend;
  }

  @NonNull
  public static PressureLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload adds the default component; attachToRoot decides whether the new tree is added
    // to root or root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PressureLayoutChatInputBinding>inflateInternal(inflater, R.layout.pressure_layout_chat_input, root, attachToRoot, component);
  }

  @NonNull
  public static PressureLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PressureLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view.
    return ViewDataBinding.<PressureLayoutChatInputBinding>inflateInternal(inflater, R.layout.pressure_layout_chat_input, null, false, component);
  }

  public static PressureLayoutChatInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PressureLayoutChatInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Converts an existing view from pressure_layout_chat_input into this binding type.
    return (PressureLayoutChatInputBinding)bind(component, view, R.layout.pressure_layout_chat_input);
  }
}
