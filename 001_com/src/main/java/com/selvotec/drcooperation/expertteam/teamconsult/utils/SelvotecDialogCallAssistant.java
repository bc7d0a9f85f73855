/*
 * Shows a confirm/cancel dialog that displays a customer-service phone number. onCreateDialog
 * inflates the layout, binds the buttons through ButterKnife and labels the number, and setPhone
 * can supply the number before or after creation. Button clicks and the back key are forwarded to
 * the IDialog set by setDOnClick. That IDialog must be set before the dialog receives input, since
 * both paths dereference it.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.IDialog;

import java.util.ArrayList;
import java.util.List;

public class SelvotecDialogCallAssistant extends DialogFragment implements View.OnClickListener {
    IDialog iDialog;

    @InjectView(R.id.tv_call_confirm) public TextView mTv_call;
    @InjectView(R.id.tv_call_cancel) public TextView mTv_cancel;
    private TextView mTvPhone;
    private String mPhone;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_index_dialog_doc_assisant, null);
        // Binding must come before the listener calls, because the two button fields are filled
        // only by inject.
        ButterKnife.inject(this, view);
        mTv_call.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        mTvPhone = (TextView) view.findViewById(R.id.tv_call_showtip);
        // Default number shown unless setPhone has supplied one.
        mTvPhone.setText("客服电话\n"+(mPhone != null ? mPhone : "4001234567"));

        // 监听返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is forwarded, so one back press reaches onKeyBack once rather
                // than again on key up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyBack();
                }
                return false;
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Done in onStart, after the dialog and its window exist. Width spans the screen and
            // height wraps the content.
            android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Returns this so the call can be chained with setPhone.
     */
    public SelvotecDialogCallAssistant setDOnClick(IDialog iDialog) {
        this.iDialog = iDialog;
        return this;
    }

    public SelvotecDialogCallAssistant setPhone(String phone) {
        // Before onCreateDialog mTvPhone is null; the number is kept and shown once the dialog is
        // created.
        mPhone = phone;
        if (mTvPhone != null) {
            mTvPhone.setText("客服电话\n"+phone);
        }
        return this;
    }

    protected boolean onKeyBack() {
        return iDialog.onKeyBack();
    }

    @Override
    public void onClick(final View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // The clicked view is wrapped in a list and passed, together with this class and method
        // signature, to a monitoring hook before the click reaches iDialog.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/drcooperation/expertteam/teamconsult/utils/SelvotecDialogCallAssistant", "onClick",
                "onClick(Landroid/view/View;)V");
        iDialog.onClickButton(v);
    }
}
