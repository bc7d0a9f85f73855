package com.selvotec.android.base.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotec.android.base.async.HelperFactory;

/**
 * A spinner with a short text (setContent) over the top activity while something is being sent;
 * it cannot be cancelled by the user.
 */
public class DialogWaiting extends DialogFragment {

    private static final String TAG = "DialogWaiting";
    private String mContent;

    public DialogWaiting setContent(String content) {
        mContent = content;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText(mContent);
        content.addView(text);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    /**
     * Shows the dialog over the top activity.
     */
    public void showD() {
        FragmentActivity activity = HelperFactory.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing() && !isAdded()) {
            show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }
}
