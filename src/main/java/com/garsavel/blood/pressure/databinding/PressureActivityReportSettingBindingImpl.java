/*
 * Concrete holder for the report setting layout. A static table assigns twenty-nine view ids to
 * array slots 1 to 29, and mapBindings fills a thirty-slot array from the inflated tree with the
 * root in slot 0. The private constructor casts each slot to its field type and forwards it to the
 * parent. A single dirty flag then drives the rebind cycle, which only clears the flag because the
 * class has no variables or observed fields.
 */
package com.garsavel.blood.pressure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsavel.blood.pressure.R;

public class PressureActivityReportSettingBindingImpl extends PressureActivityReportSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the layout's view order and differ from the alphabetical field order
        // of the parent constructor; the casts below bridge the two.
        sViewsWithIds = new android.util.SparseIntArray();
        // The table is built once per class load and shared by all instances; it only maps ids to
        // slots and holds no views.
        sViewsWithIds.put(R.id.in_toolbar, 1);
        sViewsWithIds.put(R.id.cl_select_user, 2);
        sViewsWithIds.put(R.id.tv_user_1, 3);
        sViewsWithIds.put(R.id.tv_user_2, 4);
        sViewsWithIds.put(R.id.constraint_name, 5);
        sViewsWithIds.put(R.id.edt_name, 6);
        sViewsWithIds.put(R.id.tv_name_key, 7);
        sViewsWithIds.put(R.id.constraint_birth, 8);
        sViewsWithIds.put(R.id.iv_right_birth_arrow, 9);
        sViewsWithIds.put(R.id.tv_birth, 10);
        sViewsWithIds.put(R.id.tv_birth_key, 11);
        sViewsWithIds.put(R.id.constraint_gender, 12);
        sViewsWithIds.put(R.id.gv_gender, 13);
        sViewsWithIds.put(R.id.tv_gender_key, 14);
        sViewsWithIds.put(R.id.choose_export_data, 15);
        sViewsWithIds.put(R.id.tv_tag_choose_export_data, 16);
        sViewsWithIds.put(R.id.tv_blood_oxygen, 17);
        sViewsWithIds.put(R.id.tv_minimum_heart_rate, 18);
        sViewsWithIds.put(R.id.tv_maximum_heart_rate, 19);
        sViewsWithIds.put(R.id.tv_average_heart_rate, 20);
        sViewsWithIds.put(R.id.space, 21);
        sViewsWithIds.put(R.id.choose_export_date, 22);
        sViewsWithIds.put(R.id.tv_tag_choose_export_date, 23);
        sViewsWithIds.put(R.id.tv_tag_from_date, 24);
        sViewsWithIds.put(R.id.tv_tag_end_date, 25);
        sViewsWithIds.put(R.id.tv_from_date, 26);
        sViewsWithIds.put(R.id.tv_end_date, 27);
        sViewsWithIds.put(R.id.tv_tips, 28);
        sViewsWithIds.put(R.id.btn_generate_report, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PressureActivityReportSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 equals the 29 mapped ids plus the root in slot 0; a smaller size would leave no slot
        // for the highest index, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private PressureActivityReportSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btn_generate_report sits in slot 29 and is passed first, as btnGenerateReport;
        // tv_user_2 sits in slot 4 and is passed last, as tvUser2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.garsavel.blood.pressure.customview.gender_view.GenderView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a ConstraintLayout, or this cast fails. Its tag is cleared before
        // setRootTag records this binding on the root view, so later lookups from that view find
        // this holder.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the holder with a pending rebind from the moment it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because bit 0 is the only flag ever used here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matters because invalidateAll and executeBindings may write the flag from
            // another call path while this one reads it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are dropped and every call returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, in line with the zero local field count passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
