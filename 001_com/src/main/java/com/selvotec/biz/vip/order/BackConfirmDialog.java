/*
 * Shows a two-button confirmation dialog whose title and button texts come from the setters.
 * onCreateDialog applies the stored texts and listener, so the setters must be called before the
 * dialog is created. Tapping outside does not cancel it.
 */
package com.selvotec.biz.vip.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

public class BackConfirmDialog extends DialogFragment {
    String titleContent;
    String right;
    String left;

    TextView tvback;
    TextView tvThinkAgain;

    View.OnClickListener onClickListener;
    Dialog dialog;
    TextView title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_commit_order_back_comfirm_dialog, null);
        dialog = new Dialog(getActivity(), R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // A single listener is attached to both buttons, so it must tell them apart by view id.
        // The left text goes to the think_again view and the right text to the back view.
        tvThinkAgain = (TextView) view.findViewById(R.id.think_again);
        tvback = (TextView) view.findViewById(com.fenratia.zhumu.R.id.back);
        tvThinkAgain.setOnClickListener(onClickListener);
        title = (TextView) view.findViewById(com.fenratia.zhumu.R.id.title);
        title.setText(getTitleContent());
        tvback.setOnClickListener(onClickListener);
        tvThinkAgain.setText(getLeft());
        tvback.setText(getRight());
        return dialog;
    }

    public void setTitle(String title) {
        this.titleContent = title;
    }

    public String getTitleContent() {
        return this.titleContent;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setLift(String left) {
        this.left = left;
    }

    public void setOnclickListener(View.OnClickListener onclickListener) {
        this.onClickListener = onclickListener;
    }

    public String getRight() {
        return this.right;
    }

    public String getLeft() {
        return this.left;
    }

    /**
     * Returns the Dialog built in onCreateDialog, which is null until that method has run.
     */
    @Override
    public Dialog getDialog() {
        return this.dialog;
    }
}
