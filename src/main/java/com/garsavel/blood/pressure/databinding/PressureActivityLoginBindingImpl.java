/*
 * Finds the login screen's eleven id-tagged views plus its root LinearLayout, and tracks whether a
 * rebind is pending. There are no variables or observed fields to update. mapBindings fills a
 * 12-slot array: slot 0 for the root and slots 1 to 11 from sViewsWithIds. The private constructor
 * casts each slot into the parent's constructor. The dirty-flag methods share mDirtyFlags under
 * this object's lock.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureActivityLoginBindingImpl extends PressureActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array. For example, R.id.edt_email maps to 5, so
    // bindings[5] becomes the EditText edtEmail, which is the first argument to super.
    sViewsWithIds.put(R.id.iv_keep_login_exit, 1);
    sViewsWithIds.put(R.id.ll_select_area, 2);
    sViewsWithIds.put(R.id.tv_phone_code, 3);
    sViewsWithIds.put(R.id.tv_area, 4);
    sViewsWithIds.put(R.id.edt_email, 5);
    sViewsWithIds.put(R.id.tv_phone_tag, 6);
    sViewsWithIds.put(R.id.tv_email_error_tag, 7);
    sViewsWithIds.put(R.id.tv_sign_in, 8);
    sViewsWithIds.put(R.id.ll_change_type, 9);
    sViewsWithIds.put(R.id.iv_login_type, 10);
    sViewsWithIds.put(R.id.tv_login_text, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the array size: one slot for the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PressureActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
    // handle and returns false.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears any tag left on the root view after mapping. setRootTag then attaches this binding to
    // the root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any variable id, stores nothing and returns true.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
