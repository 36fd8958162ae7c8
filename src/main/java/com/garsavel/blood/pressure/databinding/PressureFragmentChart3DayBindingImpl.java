/*
 * Fills the chart screen's binding from its inflated view tree and passes rebind work on to the
 * included chart-data binding. The static tables tell mapBindings which array slot each view lands
 * in. The constructor casts those slots into the superclass fields, links layoutData as a child
 * binding and calls invalidateAll. executeBindings binds no variables of its own: it only clears
 * the dirty bits and runs the child's pending bindings, so mDirtyFlags, guarded by the instance
 * lock, is the only state shared between the methods.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.BR;
import com.garsavel.blood.pressure.R;

public class PressureFragmentChart3DayBindingImpl extends PressureFragmentChart3DayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots are used: 0 for the root, 1 for the include at root index 0 using
    // pressure_layout_chart_data, and 2 to 7 for the ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"pressure_layout_chart_data"},
        new int[] {1},
        new int[] {R.layout.pressure_layout_chart_data});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_history, 2);
    sViewsWithIds.put(R.id.tv_tags, 3);
    sViewsWithIds.put(R.id.constraint_chart, 4);
    sViewsWithIds.put(R.id.line_chart, 5);
    sViewsWithIds.put(R.id.constraint_empty, 6);
    sViewsWithIds.put(R.id.tv_start, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PressureFragmentChart3DayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and returns an 8-element array indexed by those slots; for
    // example, the view with R.id.line_chart ends up in bindings[5].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PressureFragmentChart3DayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing 1 reserves observable slot 0 for layoutData, which onFieldChange matches as case 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.garsavel.blood.pressure.databinding.PressureLayoutChartDataBinding) bindings[1]
        , (com.github.mikephil.charting.charts.LineChart) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // Makes layoutData a child of this binding, so its changes are reported here and it is rebound
    // together with this binding.
    setContainedBinding(this.layoutData);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then ties this binding to
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only flag 1 still marks the binding dirty; the child is invalidated as well, so
        // both rebind on the next scheduled pass.
        mDirtyFlags = 0x2L;
    }
    layoutData.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutData.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Nothing is stored: every id reports true and the value is dropped.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutData.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutData((PressureLayoutChartDataBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutData(PressureLayoutChartDataBinding LayoutData, int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0; any other field id leaves the flags
    // unchanged and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the child runs, so an invalidation that arrives during
      // executeBindingsOn sets fresh bits instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutData);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutData
      flag 1 (0x2L): null
  flag mapping end*/
}
