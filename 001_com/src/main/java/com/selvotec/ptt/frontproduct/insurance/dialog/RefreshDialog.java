package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A small waiting dialog shown while a page refreshes after a payment or choice.
 */
public class RefreshDialog extends Dialog {

    public RefreshDialog(Context context) {
        super(context);
    }

    public RefreshDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(getContext()));
    }
}
