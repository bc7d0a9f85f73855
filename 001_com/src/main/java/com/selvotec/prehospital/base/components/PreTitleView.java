package com.selvotec.prehospital.base.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * The pre-hospital pages' title bar: a left icon, the title, and a right text and/or icon.
 */
public class PreTitleView extends RelativeLayout {

    private final ImageView mLeft;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRight;

    public PreTitleView(Context context) {
        this(context, null);
    }

    public PreTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pre_title_view, this, true);
        setBackgroundResource(R.color.blue_title);
        mLeft = (ImageView) findViewById(R.id.pre_title_left);
        mTitle = (TextView) findViewById(R.id.pre_title_content);
        mRightText = (TextView) findViewById(R.id.pre_title_right_text);
        mRight = (ImageView) findViewById(R.id.pre_title_right);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 0 hides the left icon.
     */
    public void setLeftRes(int resId) {
        if (resId == 0) {
            mLeft.setVisibility(GONE);
        } else {
            mLeft.setImageResource(resId);
            mLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * 0 hides the right icon.
     */
    public void setRightRes(int resId) {
        if (resId == 0) {
            mRight.setVisibility(GONE);
        } else {
            mRight.setImageResource(resId);
            mRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Empty hides the right text.
     */
    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        mRight.setOnClickListener(listener);
    }
}
