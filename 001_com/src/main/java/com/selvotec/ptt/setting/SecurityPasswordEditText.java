package com.selvotec.ptt.setting;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The privacy password box: a hidden-digit field that reports the number once all its digits are
 * typed.
 */
public class SecurityPasswordEditText extends LinearLayout {

    private static final int PASSWORD_LENGTH = 4;

    private final EditText mEdit;
    private SecurityEditCompleListener mListener;

    public interface SecurityEditCompleListener {
        void onNumCompleted(String num);
    }

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdit = new EditText(context);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mEdit.setGravity(Gravity.CENTER);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.onNumCompleted(s.toString());
                }
            }
        });
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mListener = listener;
    }

    public void clearSecurityEdit() {
        mEdit.setText("");
    }

    public EditText getSecurityEdit() {
        return mEdit;
    }
}
