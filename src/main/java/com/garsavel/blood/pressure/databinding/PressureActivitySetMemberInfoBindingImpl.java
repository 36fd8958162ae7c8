/*
 * Concrete set-member-info binding. A static table gives each of ten ids a slot from 1 to 10, and
 * mapBindings fills an eleven-slot array with slot 0 as the LinearLayout root. The private
 * constructor casts ten slots into the base fields, clears the root marker tag, records the
 * binding on the root and calls invalidateAll. invalidateAll sets the dirty flag and schedules a
 * pass, and executeBindings then resets the flag without changing any view.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureActivitySetMemberInfoBindingImpl extends PressureActivitySetMemberInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow layout order and must match the indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.in_toolbar, 1);
    sViewsWithIds.put(R.id.iv_upload, 2);
    sViewsWithIds.put(R.id.iv_edit, 3);
    sViewsWithIds.put(R.id.edt_name, 4);
    sViewsWithIds.put(R.id.constraint_birth, 5);
    sViewsWithIds.put(R.id.tv_birth, 6);
    sViewsWithIds.put(R.id.iv_gender, 7);
    sViewsWithIds.put(R.id.edt_email, 8);
    sViewsWithIds.put(R.id.tv_email_error, 9);
    sViewsWithIds.put(R.id.btn_commit, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureActivitySetMemberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root slot plus ten mapped ids; the highest index read below is 10, btn_commit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PressureActivitySetMemberInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order is alphabetical by field name, not by slot. btnCommit takes slot 10 and
    // constraintBirth slot 5, so each cast must match the view type at that slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[4]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.garsavel.blood.pressure.customview.gender_view.GenderView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The marker tag was only needed by mapBindings, so it is cleared.
    this.mboundView0.setTag(null);
    // Lets a later bind on this root return the existing binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0 under the lock; a long write is not atomic across threads without it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The all-ones start value also reads as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist; every call returns true and changes nothing.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 observed fields, change events never lead to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
