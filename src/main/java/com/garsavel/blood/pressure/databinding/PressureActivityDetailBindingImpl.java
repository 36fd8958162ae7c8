/*
 * Connects the detail screen's inflated view tree to the fields declared in
 * PressureActivityDetailBinding. The public constructor has mapBindings walk the tree into a
 * 16-slot array using the static id-to-slot table. The private constructor then casts each slot to
 * its view type and passes them to the parent constructor in that constructor's parameter order.
 * No variables or expressions are bound, so the dirty-flag methods only mark, report and clear one
 * pending rebind.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureActivityDetailBindingImpl extends PressureActivityDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to the slot mapBindings fills for it; slot 0 is left for the root layout,
    // which is why the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.in_toolbar, 1);
    sViewsWithIds.put(R.id.cl_detail_info, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_use_time, 4);
    sViewsWithIds.put(R.id.tv_measure_value, 5);
    sViewsWithIds.put(R.id.tv_detail_unit, 6);
    sViewsWithIds.put(R.id.iv_detail_icon, 7);
    sViewsWithIds.put(R.id.tv_detail_value, 8);
    sViewsWithIds.put(R.id.tv_heart_rate, 9);
    sViewsWithIds.put(R.id.tv_chart_tips, 10);
    sViewsWithIds.put(R.id.bpv_chart, 11);
    sViewsWithIds.put(R.id.tv_tag_tips, 12);
    sViewsWithIds.put(R.id.rv_image_tags, 13);
    sViewsWithIds.put(R.id.tv_note_tips, 14);
    sViewsWithIds.put(R.id.tv_note, 15);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PressureActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 16 is the array size: slot 0 for the root plus the 15 ids above, so a new id needs both
    // the table entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PressureActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's real class in the layout or construction throws
    // ClassCastException; for example R.id.bpv_chart is slot 11, so bindings[11] becomes the
    // BloodPressureView argument.
    super(bindingComponent, root, 0
        , (com.garsavel.blood.pressure.customview.BloodPressureView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root ConstraintLayout; its tag is cleared and setRootTag then records this
    // binding on root so the binding can be looked up from that view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with a single pending bit and schedules
    // the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it here, so the flag stays set
    // until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so any id is accepted and ignored while still reporting
      // success.
      return true;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views; clearing the flags is the whole rebind and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
