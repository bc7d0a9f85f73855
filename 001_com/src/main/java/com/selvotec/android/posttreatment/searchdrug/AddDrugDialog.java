/*
 * Builds and shows a dialog in which the user types a drug name, and passes the dialog's button,
 * editor-action and click events to an IAddMedicinesClick callback. showDialog inflates the
 * layout, prefills the field with msg, wires the listeners, shows the dialog and stores it in the
 * static dialog field, which dismiss later reads. dismiss therefore expects showDialog to have run
 * first. The caller decides what add, cancel and edit do.
 */
package com.selvotec.android.posttreatment.searchdrug;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.base.log.L;
import com.selvotec.common.utils.KeyboardUtils;

public class AddDrugDialog {
    /**
     * Holds the most recently shown dialog; each showDialog call replaces it.
     */
    public static BaseDialog dialog;

    public static BaseDialog showDialog(final Context context, final IAddMedicinesClick addMedicinesClick, String msg) {
        dialog = new BaseDialog();
        View view = View.inflate(context, R.layout.ppt_add_drug_dialog, null);
        TextView btn_add = (TextView) view.findViewById(R.id.dialog_btn_add);
        TextView btn_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancle);
        final EditText dialog_addname = (EditText) view.findViewById(R.id.dialog_addname);
        dialog_addname.requestFocus();
        dialog_addname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                L.v("---->点击软键盘上的搜索键或回车键");
                // actionId 0 is EditorInfo.IME_NULL, the value an enter key reports; any other
                // action is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0){
                    String name = dialog_addname.getText().toString();
                    addMedicinesClick.onAdd(name);
                    // The callback gets the text either way, but the activity is finished and the
                    // keyboard hidden only for non-empty text.
                    if (!name.isEmpty()) {
                        ((AddyaoActivity) context).finish();
                        KeyboardUtils.hideSoftInput((AddyaoActivity) context);
                    }
                }
                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });
        // A null or empty msg leaves the field blank; otherwise the cursor goes after the last
        // character, e.g. msg "abc" puts it at 3.
        if (msg != null && !msg.equals("")) {
            dialog_addname.setText(msg);
            dialog_addname.setSelection(msg.length());
        }
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addMedicinesClick != null)
                    addMedicinesClick.onAdd(dialog_addname.getText().toString());
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addMedicinesClick != null)
                    addMedicinesClick.onCancle();
            }
        });
        dialog_addname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addMedicinesClick != null)
                    addMedicinesClick.onEdit(dialog_addname.getText().toString());
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // Only an AddyaoActivity host gets the delayed soft keyboard; any other host gets a hint
        // text instead.
        if(context instanceof AddyaoActivity){
            KeyboardUtils.showSoftInputDelay((AddyaoActivity)context,dialog_addname);
        }else {
            dialog_addname.setHint("填写其他药物");
        }


        return dialog;
    }

    /**
     * Expects showDialog to have run, since dialog is read without a null check.
     */
    public static void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each callback gets the field's text as it is at the moment of the event.
     */
    public interface IAddMedicinesClick {
        void onAdd(String text);

        void onCancle();

        void onEdit(String text);
    }
}
