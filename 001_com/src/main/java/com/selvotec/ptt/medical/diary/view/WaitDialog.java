/*
 * Wraps a BaseDialog as a modal wait indicator. The constructor creates the dialog once, and
 * showDialog inflates a fresh loading layout into it each time it is shown.
 */
package com.selvotec.ptt.medical.diary.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

import org.apache.commons.lang.StringUtils;

public class WaitDialog {

    private BaseDialog dialog;

    public WaitDialog(Context context) {
        if (dialog == null) {
            dialog = new BaseDialog(context);
        }
    }

    /**
     * Null or blank text hides the label instead of leaving an empty line. The dialog can't be
     * cancelled by the back key or by touching outside, so callers must call dismiss or install a
     * key listener to close it.
     */
    public BaseDialog showDialog(Context context, String Text) {
        View view = View.inflate(context, R.layout.a_view_wait_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvLoad);
        if (Text != null && StringUtils.isNotBlank(Text)) {
            tvTitle.setText(Text);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        dialog.setPauseClose(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener l) {
        dialog.setOnKeyListener(l);
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
