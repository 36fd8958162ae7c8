/*
 * Six-box verification code input: each piece of text typed into etCode is moved into the codes
 * list, the field is cleared again, and showCode repaints the six text views from that list. The
 * delete key removes the last entry. After every repaint the optional listener hears onInput, or
 * onSucess with the joined code once six entries exist, and the soft keyboard is hidden when the
 * sixth arrives. codes is the only state that matters; the text views only mirror it.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressurePhoneCodeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneCodeView extends RelativeLayout {

    private PressurePhoneCodeBinding mBinding;
    /**
     * Entries in typing order, never more than six; each is the text of one change to etCode.
     */
    private List<String> codes = new ArrayList<>();
    /**
     * Replaced in init by the six boxes in display order, so box i shows codes.get(i).
     */
    private List<TextView> textViews = new ArrayList<>();
    private Context context;
    private OnInputListener onInputListener;
    private InputMethodManager imm;

    public PhoneCodeView(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    /**
     * This constructor paints the empty boxes immediately; a listener set afterwards is not called
     * for that paint, because callBack returns while it is null.
     */
    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        loadView();
        showCode();
    }


    /**
     * The error background lasts only until the next showCode, which resets all six boxes on the
     * next typed or deleted character.
     */
    public void codeError(){
        for (TextView textView : textViews) {
            textView.setBackgroundResource(R.drawable.pressure_phone_code_input_error_bg);
        }
    }


    private void loadView(){
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Attaches the inflated layout to this view; init and initEvent read mBinding, so they
        // must run after this line.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_phone_code,this,true);
        init();
        initEvent();
    }

    private void init(){
        textViews = Arrays.asList(
                mBinding.tvCode1,
                 mBinding.tvCode2,
                 mBinding.tvCode3,
                 mBinding.tvCode4,
                 mBinding.tvCode5,
                 mBinding.tvCode6);
    }


    private void initEvent(){
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field on the next line fires this watcher again with empty text,
                // and the length check makes that nested call do nothing.
                if (s != null && s.length() > 0) {
                    mBinding.etCode.setText("");
                    // Once six entries exist, further text is cleared and discarded; for example,
                    // with five entries, typing "7" makes six, showCode reports onSucess, then the
                    // keyboard is hidden.
                    if (codes.size() < 6) {
                        codes.add(s.toString());
                        showCode();
                    }

                    if (codes.size() == 6) {
                        hideSoftInput();
                    }
                }
            }
        });
        mBinding.etCode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is consumed, and only while entries remain; with
                // none, false lets default handling proceed.
                if (keyCode== KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                    codes.remove(codes.size()-1);
                    showCode();
                    return true;
                }
                return false;
            }
        });
    }

    private void showCode(){
        Drawable bg = ResourcesCompat.getDrawable(getResources(),R.drawable.pressure_phone_code_input_white_bg,null);
        int type = getContext().getColor(R.color.pressure_tab_text_selected);
        // LightingColorFilter(color, 0) multiplies each channel of the drawable by the
        // selected-tab color and adds nothing, tinting this fresh drawable for the cursor box.
        bg.setColorFilter(new LightingColorFilter(type,0));

        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if(i < codes.size()) {
                textView.setText(codes.get(i));
            }else {
                textView.setText("");
            }
            // The box at index codes.size() marks the next slot: with 2 entries the third box is
            // tinted, and with 6 entries no index matches, so no box is highlighted.
            if(i == codes.size()){
                textView.setBackground(bg);
            }else {
                textView.setBackgroundResource(R.drawable.pressure_phone_code_input_bg);
            }
        }
        // Runs after deletions too, so the listener hears onInput when the code drops below six.
        callBack();
    }

    private void callBack(){
        if(onInputListener == null){
            return;
        }
        if(codes.size() == 6){
            onInputListener.onSucess(getPhoneCode());
        }else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput(){
        if(imm == null || mBinding.etCode == null){
            return;
        }
        // Both keyboard calls run 200 ms later through etCode's message queue; the hide uses the
        // window token read at that moment.
        mBinding.etCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(mBinding.etCode, 0);
            }
        }, 200);
    }

    public void hideSoftInput(){
        if(imm == null || mBinding.etCode == null){
            return;
        }

        mBinding.etCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.hideSoftInputFromWindow(mBinding.etCode.getWindowToken(), 0);
            }
        }, 200);
    }

    /**
     * Joins the entries in order, giving the partial code when fewer than six exist and an empty
     * string when none do.
     */
    public String getPhoneCode(){
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
        }
        return builder.toString();
    }

    public interface OnInputListener{
        void onInput();
        void onSucess(String phoneCode);
    }
}
