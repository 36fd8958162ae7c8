/*
 * Concrete binding for the select-area layout; its LinearLayout root holds eight views found by
 * id. The static table maps each id to a slot in the array that mapBindings fills. The private
 * constructor hands those slots, cast to their widget types, to the base constructor, then tags
 * the root and calls invalidateAll to schedule a rebind. The flag methods only track whether a
 * rebind is pending, and executeBindings clears the flag without touching any view.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureActivitySelectAreaBindingImpl extends PressureActivitySelectAreaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because mapBindings keeps index 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_header, 1);
    sViewsWithIds.put(R.id.tv_back, 2);
    sViewsWithIds.put(R.id.tv_tag, 3);
    sViewsWithIds.put(R.id.tv_ok, 4);
    sViewsWithIds.put(R.id.ll_search, 5);
    sViewsWithIds.put(R.id.iv_search, 6);
    sViewsWithIds.put(R.id.edt_search, 7);
    sViewsWithIds.put(R.id.lv_area, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureActivitySelectAreaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the root slot plus the eight ids in sViewsWithIds; a smaller size would leave no room
    // for lv_area at slot 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PressureActivitySelectAreaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the id names in alphabetical order, not slot order. For example, cl_header
    // comes from slot 1 but edt_search comes from slot 7. Adding a view means changing the table,
    // the array size and this list together. Slot 2, tv_back, is cast to ImageView.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ListView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's marker tag was only needed by mapBindings to locate it, so it is reset to null.
    this.mboundView0.setTag(null);
    // Storing this binding on the root lets a later bind on the same view find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 under the lock marks a rebind as pending; the lock keeps the long write
        // whole across threads.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now, so several invalidations collapse into
    // one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones start value, which is set
      // before the constructor runs invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any id and value are accepted and ignored, with true returned.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor got 0 observed fields, so no change event is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag reset happens in a pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
