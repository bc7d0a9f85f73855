/*
 * Wraps a dialog that shows download progress text for an Activity. The constructor builds it
 * once, and show and dismiss act only when the showing state would change. updateProgress replaces
 * the text with whatever string the caller has formatted.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

public class DownloadDialog {
    private TextView mTvProgress;
    private Dialog mDialog;
    private Activity mContext;

    public DownloadDialog(Activity activity) {
        mContext = activity;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.BaseDialog);
        View view = View.inflate(mContext, R.layout.layout_progress, null);
        view.setVisibility(View.VISIBLE);
        mDialog.setContentView(view);
        mTvProgress = (TextView) view.findViewById(R.id.tv_screen_loading);
        mTvProgress.setText("下载中 0%");
        // Outside touches and the default cancel are turned off, so during a download the only way
        // out is the back key handled below.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back closes the dialog and finishes the owning activity, returning true so the
                // key is consumed. Other keys return false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mDialog.dismiss();
                    mContext.finish();
                    handled = true;
                }
                return handled;
            }
        });
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void updateProgress(String progressStr) {
        mTvProgress.setText(progressStr);
    }

}
