/*
 * Concrete binding for the blood-tag dialog layout, rooted in a LinearLayout. The public
 * constructor runs mapBindings once to fill an eleven-slot array, with the root at 0 and the ten
 * id-mapped views at 1 to 10. The private constructor casts those slots into the parent's fields
 * in the parent's parameter order. With no variables or observed fields, the only state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings tests it and
 * executeBindings resets it to 0.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureDialogBloodTagBindingImpl extends PressureDialogBloodTagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_expand, 1);
    sViewsWithIds.put(R.id.tv_measure_time, 2);
    sViewsWithIds.put(R.id.tv_save, 3);
    sViewsWithIds.put(R.id.tv_measure_num, 4);
    sViewsWithIds.put(R.id.tv_heart_rate_value, 5);
    sViewsWithIds.put(R.id.tv_measure_status, 6);
    sViewsWithIds.put(R.id.bpl_status, 7);
    sViewsWithIds.put(R.id.tv_delete, 8);
    sViewsWithIds.put(R.id.rv_tag, 9);
    // Each number is an array slot. The constructor reads them out of order, for example
    // bindings[7] becomes bplStatus, bindings[10] edtNote and bindings[1] ivExpand, so any change
    // here must be mirrored in the casts.
    sViewsWithIds.put(R.id.edt_note, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureDialogBloodTagBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 11 is the root plus the ten id-mapped views; it must exceed the largest slot, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PressureDialogBloodTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.garsavel.blood.pressure.customview.BloodPressureLineView) bindings[7]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's inflation tag so setRootTag can record this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so one empty pass is scheduled after construction.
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
        // True for a new instance, because mDirtyFlags begins as all ones.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are declared; any id is accepted, its value dropped and true returned.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no notification triggers work.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so zeroing the flag is the entire pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
