/*
 * Resolves the views of the chart-data layout into the superclass fields and keeps minimal dirty
 * state for the rebind cycle. The static id table drives mapBindings, which fills a 16-slot array.
 * The constructor casts that array, tags the root and invalidates itself. The chart screen's
 * binding drives this one through setContainedBinding, invalidateAll and executeBindingsOn. This
 * binding has no variables of its own, so executeBindings only clears mDirtyFlags.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureLayoutChartDataBindingImpl extends PressureLayoutChartDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No nested include exists here, so only the root and the fifteen ids below are mapped.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_user_information, 1);
    sViewsWithIds.put(R.id.tv_data_time_tip, 2);
    sViewsWithIds.put(R.id.tv_data_time, 3);
    sViewsWithIds.put(R.id.constraint_sys, 4);
    sViewsWithIds.put(R.id.tv_sys, 5);
    sViewsWithIds.put(R.id.tv_sys_unit, 6);
    sViewsWithIds.put(R.id.tv_sys_avg, 7);
    sViewsWithIds.put(R.id.constraint_dia, 8);
    sViewsWithIds.put(R.id.tv_dia, 9);
    sViewsWithIds.put(R.id.tv_dia_tips, 10);
    sViewsWithIds.put(R.id.tv_dia_avg, 11);
    sViewsWithIds.put(R.id.constraint_bpm, 12);
    sViewsWithIds.put(R.id.tv_bpm, 13);
    sViewsWithIds.put(R.id.tv_bpm_tips, 14);
    sViewsWithIds.put(R.id.tv_bpm_avg, 15);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PressureLayoutChartDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 16 slots are the root at 0 plus ids at 1 through 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PressureLayoutChartDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order is not the slot order: the CardView comes first from bindings[1], then
    // the ConstraintLayouts from slots 12, 8 and 4, and the TextViews follow, e.g. R.id.tv_bpm
    // from slot 13.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // Unlike the other layouts, this one has a FrameLayout as its root.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // When invalidated by the parent's invalidateAll, this sets the single flag and schedules
        // a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The parent's hasPendingBindings also consults this check, so a set flag here keeps the
      // whole screen pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any id as handled without storing the value.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole rebind, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
