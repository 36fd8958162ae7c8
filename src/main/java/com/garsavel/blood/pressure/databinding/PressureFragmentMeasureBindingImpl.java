/*
 * Locates the views of pressure_fragment_measure in an inflated tree and hands thirty-one of them
 * to the MeasureBinding fields, keeping the root ConstraintLayout in mboundView0. mapBindings
 * fills a 32-slot array, with slot 0 for the root and slots 1 to 31 from the id table in the
 * static block. The private constructor then casts each slot into its superclass parameter
 * position. With no variables or observed fields, the rebind cycle only moves mDirtyFlags between
 * pending and clear: invalidateAll sets it and requests a rebind, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.garsavel.blood.pressure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.blood.pressure.R;

public class PressureFragmentMeasureBindingImpl extends PressureFragmentMeasureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 31 with no gaps; any new id needs the next free slot, a
        // larger array size in mapBindings and a cast in the right constructor position.
        sViewsWithIds.put(R.id.constraint_connect_info, 1);
        sViewsWithIds.put(R.id.tv_connect_status, 2);
        sViewsWithIds.put(R.id.iv_ble_status, 3);
        sViewsWithIds.put(R.id.iv_bluetooth, 4);
        sViewsWithIds.put(R.id.constraint_measure_bg, 5);
        sViewsWithIds.put(R.id.rpv_data, 6);
        sViewsWithIds.put(R.id.constraint_measure, 7);
        sViewsWithIds.put(R.id.messure_result, 8);
        sViewsWithIds.put(R.id.constraint_pressure_value, 9);
        sViewsWithIds.put(R.id.center_line, 10);
        sViewsWithIds.put(R.id.tv_sys_value, 11);
        sViewsWithIds.put(R.id.tv_dia_value, 12);
        sViewsWithIds.put(R.id.tv_sys_tag, 13);
        sViewsWithIds.put(R.id.tv_dia_tag, 14);
        sViewsWithIds.put(R.id.tv_heart_rate_value, 15);
        sViewsWithIds.put(R.id.bv_steps, 16);
        sViewsWithIds.put(R.id.constraint_connect_status, 17);
        sViewsWithIds.put(R.id.iv_connect_success, 18);
        sViewsWithIds.put(R.id.messureing, 19);
        sViewsWithIds.put(R.id.lottie, 20);
        sViewsWithIds.put(R.id.tv_tag, 21);
        sViewsWithIds.put(R.id.constraint_connect, 22);
        sViewsWithIds.put(R.id.ll_connect_error, 23);
        sViewsWithIds.put(R.id.tv_open, 24);
        sViewsWithIds.put(R.id.constraint_location, 25);
        sViewsWithIds.put(R.id.tv_location_tips, 26);
        sViewsWithIds.put(R.id.tv_location_open, 27);
        sViewsWithIds.put(R.id.constraint_location_service, 28);
        sViewsWithIds.put(R.id.tv_location_service_tips, 29);
        sViewsWithIds.put(R.id.tv_location_service_open, 30);
        sViewsWithIds.put(R.id.tv_how_to_measure, 31);
    }
    /**
     * The root ConstraintLayout from slot 0; the superclass has no field for it, so only this
     * subclass keeps a reference.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PressureFragmentMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 is the array length: 31 id slots plus the root at slot 0. A smaller value would
        // leave the higher slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PressureFragmentMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slots to superclass parameters: the first argument, bvSteps, takes slot
        // 16 (bv_steps), and the last, tvTag, takes slot 21 (tv_tag). A wrong slot throws
        // ClassCastException if the types differ, or binds the wrong view if they match.
        super(bindingComponent, root, 0
            , (com.garsavel.blood.pressure.customview.banner_view.BannerView) bindings[16]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.garsavel.blood.pressure.customview.RoundProgressView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 rather than clearing keeps a rebind pending until executeBindings
                // runs.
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
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any observed field, so field events never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views get values here; resetting the flags to zero makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
