/*
 * Switches a search bar's clear icon and search label as the EditText's text goes between empty
 * and non-empty. The constructor only registers the object as the field's focus listener, whose
 * callback has an empty body. The text callbacks run only if the caller also adds the object to
 * the field as a TextWatcher.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 我的预约
 */
public class MyBookingTextWatcherListener implements TextWatcher, View.OnFocusChangeListener {
    private ImageView mClear;
    private Activity mActivity;
    private TextView mSearch;
    private EditText mEditText;

    public MyBookingTextWatcherListener(Activity activity, EditText editText, ImageView cancelSearch, TextView search) {
        this.mClear = cancelSearch;
        this.mSearch = search;
        this.mActivity = activity;
        mEditText = editText;
        init();
    }

    private void init() {
        mEditText.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the clear icon, gives the search label the pre_color_CECECE colour and
        // makes it unclickable. Any other text reverses all three and keeps the cursor visible.
        if (TextUtils.isEmpty(s.toString())) {
            mClear.setVisibility(View.GONE);
            mSearch.setTextColor(mActivity.getResources().getColor(R.color.pre_color_CECECE));
            mSearch.setClickable(false);
        } else {
            mSearch.setClickable(true);
            mEditText.setCursorVisible(true);
            mSearch.setTextColor(mActivity.getResources().getColor(R.color.pre_color_1182ff));
            mEditText.setCursorVisible(true);
            mClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
