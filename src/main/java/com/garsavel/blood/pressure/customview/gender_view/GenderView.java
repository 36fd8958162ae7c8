/*
 * A two-option male/female selector that inflates a data-bound layout into itself and holds the
 * choice in an int field that starts at Gender.MALE. A tap anywhere on the inflated root flips the
 * value and repaints both halves through setGenderView. It then reports the new value to the
 * registered callback, if there is one. setGender also updates and repaints, but it never invokes
 * the callback, so changes made in code stay silent.
 */
package com.garsavel.blood.pressure.customview.gender_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureLayoutGenderViewBinding;

public class GenderView extends LinearLayout {

    public interface CalcBack {

        void OnChange(int gender);
    }


    private CalcBack calcBack;

    public void setCalcBack(CalcBack calcBack) {
        this.calcBack = calcBack;
    }

    public GenderView(Context context) {
        this(context, null);
    }

    public GenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with no parent and then added, so the layout root becomes the single child of
        // this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_layout_gender_view, null, false);
        addView(binding.getRoot());

        // Must come after inflation because it touches the bound views; here it paints the default
        // MALE state.
        setGenderView();

        initEvent();
    }

    private PressureLayoutGenderViewBinding binding;
    private int gender = Gender.MALE;


    private void initEvent() {

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than MALE, including one outside Gender, flips to MALE.
                if(gender == Gender.MALE) {
                    gender = Gender.FEMALE;
                } else {
                    gender = Gender.MALE;
                }
                setGenderView();
                // The listener is optional; without it the tap still changes and repaints the
                // state.
                if(calcBack != null) {
                    calcBack.OnChange(gender);
                }
            }
        });
    }


    /**
     * Only MALE selects the male half; any other value, e.g. 3, shows the female half as selected.
     */
    private void setGenderView() {
        if(gender == Gender.MALE) {
            binding.layoutMale.setSelected(true);
            binding.ivMale.setSelected(true);
            binding.tvMale.setTextColor(Color.WHITE);

            binding.layoutFemale.setSelected(false);
            binding.ivFemale.setSelected(false);
            binding.tvFemale.setTextColor(getContext().getResources().getColor(R.color.pressure_color_797979));

        } else {

            binding.layoutMale.setSelected(false);
            binding.ivMale.setSelected(false);
            binding.tvMale.setTextColor(getContext().getResources().getColor(R.color.pressure_color_797979));

            binding.layoutFemale.setSelected(true);
            binding.ivFemale.setSelected(true);
            binding.tvFemale.setTextColor(Color.WHITE);

        }
    }

    /**
     * The annotation is not checked, so a value outside Gender is stored as given and renders as
     * female.
     */
    public void setGender(@GenderAnnotation int gender) {
        this.gender = gender;
        setGenderView();
    }


    public int getGender() {
        return gender;
    }
}
