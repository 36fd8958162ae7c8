/*
 * Wires the views of the Bluetooth result layout into the nine fields of its abstract binding and
 * keeps a single dirty flag. With no variables or observed fields, each rebind only clears that
 * flag.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureActivityBluetoothResultBindingImpl extends PressureActivityBluetoothResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of the puts, from in_toolbar at 1 to tv_feedback at 9; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.in_toolbar, 1);
    sViewsWithIds.put(R.id.constraint_error, 2);
    sViewsWithIds.put(R.id.tv_error_code, 3);
    sViewsWithIds.put(R.id.tv_abnormal_cause, 4);
    sViewsWithIds.put(R.id.tv_solution, 5);
    sViewsWithIds.put(R.id.constraint_success, 6);
    sViewsWithIds.put(R.id.tv_turn, 7);
    sViewsWithIds.put(R.id.tv_again, 8);
    sViewsWithIds.put(R.id.tv_feedback, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureActivityBluetoothResultBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PressureActivityBluetoothResultBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots go to the constructor in field order, not slot order. For example, tv_error_code sits
    // in slot 3 but is the sixth view argument, right after tvAgain from slot 8.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
      // No variable is stored; every id is reported as set.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is pushed to any view; resetting the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
