package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog shown while a page refreshes after a payment or choice, with an optional
 * text under the spinner (setLoadingContent).
 */
public class RefreshDialog extends Dialog {

    private CharSequence mLoadingContent;
    private TextView mTvLoadingContent;

    public RefreshDialog(Context context) {
        super(context);
    }

    public RefreshDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog() {
        show();
    }

    public void setLoadingContent(String loadingContent) {
        mLoadingContent = loadingContent;
        if (mTvLoadingContent != null) {
            mTvLoadingContent.setText(loadingContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(getContext()));
        mTvLoadingContent = new TextView(getContext());
        mTvLoadingContent.setText(mLoadingContent);
        content.addView(mTvLoadingContent);
        setContentView(content);
    }
}
