/*
 * Builds a two-button confirmation dialog from a custom layout, using the title, button texts and
 * click listener that the caller stores through the setters before showing it. onCreateDialog
 * reads those fields when the fragment creates its dialog, so changing them afterwards does not
 * update a dialog already on screen. One shared listener is attached to both buttons, so the
 * caller tells them apart by view id. Start and stop are reported to the NetworkBench state
 * monitor under the class's simple name.
 */
package com.selvotec.reservation.vip.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BackConfirmDialog extends DialogFragment implements TraceFieldInterface {
    String titleContent;
    String right;
    String left;
    TextView tvback;
    TextView tvThinkAgain;
    Dialog dialog;
    TextView title;

    View.OnClickListener onClickListener;

    /**
     * Left text goes to the think_again view and right text to the back view, and a null field
     * leaves its view empty. Tapping outside the dialog does not cancel it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_commit_order_back_comfirm_dialog, null);
        tvThinkAgain = (TextView) view.findViewById(R.id.think_again);
        tvback = (TextView) view.findViewById(R.id.back);
        tvThinkAgain.setOnClickListener(onClickListener);
        title = (TextView) view.findViewById(R.id.title);
        title.setText(getTitleContent());
        tvback.setOnClickListener(onClickListener);
        tvThinkAgain.setText(getLeft());
        tvback.setText(getRight());
        dialog = new Dialog(getActivity(), R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    public void setTitle(String title) {
        this.titleContent = title;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setLift(String left) {
        this.left = left;
    }

    public void setOnclickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    /**
     * Returns the dialog built in onCreateDialog rather than the superclass's, so it is null until
     * the fragment has created its dialog.
     */
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    }
}
