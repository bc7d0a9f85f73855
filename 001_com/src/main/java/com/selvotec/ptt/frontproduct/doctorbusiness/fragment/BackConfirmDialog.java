/*
 * Two-button confirm dialog whose title, button labels and shared click listener the caller sets
 * before show. onCreateDialog inflates the layout, applies those values, and builds a styled
 * Dialog that closes on an outside touch. The caller tells the buttons apart by view id:
 * think_again on the left, back on the right.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class BackConfirmDialog  extends DialogFragment {
    LinearLayout mParentLayout;
    TextView tvThinkAgain;
    TextView tvback;
    TextView title;
    /**
     * Built in onCreateDialog and returned by getDialog, so it stays null until the dialog has
     * been created.
     */
    Dialog dialog;
    String titleContent;
    String right;
    String left;

    /**
     * One listener serves both buttons, so it has to switch on the clicked view's id.
     */
    View.OnClickListener onClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.ptt_commit_order_back_comfirm_dialog, null);
        mParentLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_parent);
        tvThinkAgain =  (TextView) view.findViewById(R.id.think_again);
        tvback =  (TextView) view.findViewById(R.id.back);
        tvThinkAgain.setOnClickListener(onClickListener);
        title = (TextView) view.findViewById(R.id.title);
        title.setText(getTitleContent());
        tvback.setOnClickListener(onClickListener);
        tvThinkAgain.setText(getLeft());
        tvback.setText(getRight());
        dialog = new Dialog(getActivity(),R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Acts on the dialog made in onCreateDialog, so it needs that method to have run first.
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    public void setTitle(String str) {
        this.titleContent = str;
    }

    public String getTitleContent(){
        return titleContent;
    }

    public void setRight(String right){
        this.right = right;
    }

    public void setLeft(String left){
        this.left = left;
    }

    public void setOnclickListener(View.OnClickListener onclickListener){
        this.onClickListener = onclickListener;
    }


    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    /**
     * Returns the Dialog built in onCreateDialog, which the caller dismisses from its button
     * handler.
     */
    @Override
    public Dialog getDialog(){
        return dialog;
    }

}
