/*
 * Binding type for the anke_dialog_confirm layout, holding its title, cancel and OK text views as
 * fields. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and
 * bind attaches to a view that is already inflated. The concrete object is
 * AnkeDialogConfirmBindingImpl, which the module's mapper builds when the root tag matches.
 * Overloads without a component use DataBindingUtil's default component.
 */
package cn.oblenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.oblenix.common.R;

public abstract class AnkeDialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected AnkeDialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static AnkeDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnkeDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnkeDialogConfirmBinding>inflateInternal(inflater, R.layout.anke_dialog_confirm, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static AnkeDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnkeDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnkeDialogConfirmBinding>inflateInternal(inflater, R.layout.anke_dialog_confirm, null, false, component);
  }

  public static AnkeDialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnkeDialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding by layout id through the data-binding mappers; this
    // module's mapper throws when the root's tag is missing or differs.
    return (AnkeDialogConfirmBinding)bind(component, view, R.layout.anke_dialog_confirm);
  }
}
