package com.selvotec.android.base.frameworks.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * A button of the title bar: an icon and/or a text. Its view is made when a TitleBar adds it;
 * what is set before that is applied then.
 */
public class TitleBarItem {

    private LinearLayout mContentView;
    private ImageView mIconView;
    private TextView mTextView;

    private String mText;
    private int mIcon;
    private View.OnClickListener mListener;
    private int mVisibility = View.VISIBLE;
    private boolean mSelected;

    View createView(Context context) {
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mContentView = new LinearLayout(context);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(padding, 0, padding, 0);
        mIconView = new ImageView(context);
        mContentView.addView(mIconView);
        mTextView = new TextView(context);
        mTextView.setTextColor(context.getResources().getColor(R.color.white));
        mTextView.setTextSize(15);
        mContentView.addView(mTextView);
        setText(mText);
        setIcon(mIcon);
        setOnClickListener(mListener);
        setVisibility(mVisibility);
        setSelected(mSelected);
        return mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        if (mTextView != null) {
            mTextView.setText(text);
            mTextView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setIcon(int resId) {
        mIcon = resId;
        if (mIconView != null) {
            if (resId != 0) {
                mIconView.setImageResource(resId);
            }
            mIconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        if (mContentView != null) {
            mContentView.setOnClickListener(listener);
        }
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (mContentView != null) {
            mContentView.setVisibility(visibility);
        }
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        if (mContentView != null) {
            mContentView.setSelected(selected);
        }
    }

    public boolean isSelected() {
        return mSelected;
    }
}
