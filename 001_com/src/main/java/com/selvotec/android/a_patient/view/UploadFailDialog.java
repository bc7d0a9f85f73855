/*
 * Builds and shows a two-button failure dialog whose message is the given text. The left button
 * only dismisses it. The right button calls the optional callback's onRight and leaves the dialog
 * open, so the caller must dismiss the returned BaseDialog itself if needed. Each click is
 * reported to MobileDispatcher.monitorListener before it is handled.
 */
package com.selvotec.android.a_patient.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class UploadFailDialog {

    /**
     * Callback for the right button only; the left button has no hook.
     */
    public interface IOnYanDialogCilck {
        void onRight();
    }

    public static BaseDialog showDialog(Context context, String content,
                                        final IOnYanDialogCilck onYanCilck) {
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setPauseClose(false);
        View view = View.inflate(context, R.layout.a_dialog_upload_fail, null);
        TextView dialog_yan_content = (TextView) view.findViewById(R.id.dialog_yan_content);
        TextView dialog_yan_left = (TextView) view.findViewById(R.id.dialog_yan_left);
        TextView dialog_yan_right = (TextView) view.findViewById(R.id.dialog_yan_right);
        dialog_yan_content.setText(content);

        dialog_yan_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/UploadFailDialog$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        dialog_yan_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/UploadFailDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A null callback is allowed; the click is then only reported.
                if (onYanCilck != null)
                    onYanCilck.onRight();
            }
        });

        dialog.setContentView(view);
        dialog.show();
        // The dialog is returned already shown, so the caller can keep it and dismiss it from its
        // onRight handler.
        return dialog;
    }
}
