/*
 * Builds and shows a bottom-anchored dialog with three add-medicine choices and a cancel button,
 * forwarding each choice to an IAddMedicinesClick callback. The dialog is held in one static
 * field, so each showDialog call replaces the previous reference and dismiss acts only on the
 * latest one.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

/**
 * 功能描述： 点击添加药品按钮后弹出来的dialog</p>
 */
public class AddMedicinesDialog {
    public static BaseDialog dialog;

    /**
     * The three choice buttons do not close the dialog themselves; the callback must call dismiss
     * if it wants that. A null callback leaves those buttons inert, while cancel still works.
     */
    public static BaseDialog showDialog(Context context, final IAddMedicinesClick addMedicinesClick) {
        dialog = new BaseDialog(R.style.dialog_down);
        //这是你展示dialog要用到的
        View view = View.inflate(context, R.layout.a_view_add_medicines_dialog, null);
        dialog.setContentView(view);
        TextView addBox = (TextView) view.findViewById(R.id.btn_add_box);
        TextView addPrescription = (TextView)view.findViewById(R.id.btn_add_prescription);
        TextView addHand = (TextView)view.findViewById(R.id.btn_add_hand);
        TextView cancle = (TextView)view.findViewById(R.id.btn_add_cancel);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        addBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addMedicinesClick!=null){
                    addMedicinesClick.onBox();
                }
            }
        });
        addPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addMedicinesClick!=null){
                    addMedicinesClick.onPrescription();
                }
            }
        });
        addHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addMedicinesClick!=null){
                    addMedicinesClick.onHand();
                }
            }
        });
        // Outside touches do not close the dialog; closing relies on cancel or an explicit
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.showAllFill();
        return dialog;
    }

    /**
     * Requires showDialog to have run at least once, because the static field is read without a
     * null check.
     */
    public static void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface IAddMedicinesClick{
        void onBox();
        void onPrescription();
        void onHand();

    }
}
