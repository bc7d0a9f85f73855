/*
 * A dialog offering four choices for photo upload, built in onCreateDialog with its own theme and
 * layout. All four text views share one click listener, which reports the click to
 * MobileDispatcher and then forwards it to the IDialog callback. The dialog never dismisses itself
 * on a click. onStart stretches the window to full width, and the back key is passed to the
 * callback.
 */
package com.selvotec.android.base.components.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传照片方式
 */
public class DialogSelectUploadPhotosMode extends DialogFragment implements View.OnClickListener {
    IDialog iDialog;

    @InjectView(R.id.tv_dialog_take_photos)
    public TextView mTv_take_photos;

    @InjectView(R.id.tv_dialog_select_phone_photos)
    public TextView mTv_phone_photos;

    @InjectView(R.id.tv_dialog_select_previous_upload_photos)
    public TextView mTv_previous_photos;

    @InjectView(R.id.tv_dialog_upload_photos_cancel)
    public TextView mTv_cancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the Dialog directly with the health_confirm_dialog style and an inflated layout
        // instead of using onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.a_dialog_select_upload_photos_mode, null);

        // Must run before the listeners are set, since it is what fills the four fields.
        ButterKnife.inject(this, dialogView);

        mTv_take_photos.setOnClickListener(this);
        mTv_phone_photos.setOnClickListener(this);
        mTv_previous_photos.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);

        dialog.setContentView(dialogView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press of the back key calls onKeyBack once
                // instead of once for down and once for up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyBack();
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        if (getDialog() == null)
            return;

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The window attributes are changed on the object read from the window and then set back,
        // because the change only takes effect through setAttributes.
        final WindowManager.LayoutParams my = getDialog().getWindow().getAttributes();
        my.width = dialogWidth;
        my.height = dialogHeight;
        getDialog().getWindow().setAttributes(my);
    }

    public DialogSelectUploadPhotosMode setDOnClick(IDialog iDialog) {
        this.iDialog = iDialog;
        return this;
    }

    protected boolean onKeyBack() {
        if (iDialog != null) {
            return iDialog.onKeyBack();
        }
        // Returning false leaves the back key unhandled here, so the dialog's default handling
        // still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/base/components/dialog/DialogSelectUploadPhotosMode",
                "onClick", "onClick(Landroid/view/View;)V");
        // Without a callback, a click is only reported to the monitor and has no other effect.
        if (iDialog != null) {
            iDialog.onClickButton(v);
        }
    }
}
