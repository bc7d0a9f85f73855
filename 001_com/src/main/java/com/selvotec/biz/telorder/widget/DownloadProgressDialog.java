/*
 * Shows a modal dialog with a progress bar from 0 to 100, a percent label and a message line,
 * which can be closed only with its cancel button. Callers push values through setProgress and
 * setMessageText. A tap on the cancel button cancels the dialog, so any cancel listener set on it
 * runs.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音文件下载进度展示
 */
public class DownloadProgressDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private ProgressBar mProgressBar;
    private TextView mTvPercent;
    private TextView mTvMessage;
    private ImageButton mBtnCancel;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.BaseDialog);
        initDialog(context);
    }

    private void initDialog(Context context) {
        mContentView = View.inflate(context,R.layout.biz_tel_recording_download_progress,null);
        mProgressBar = (ProgressBar) mContentView.findViewById(com.fenratia.zhumu.R.id.progressBar);
        // A max of 100 makes setProgress take a percentage: 45 fills the bar to 45 percent and
        // shows "45%".
        mProgressBar.setMax(100);

        mTvPercent = (TextView) mContentView.findViewById(R.id.tv_progress);
        mTvMessage = (TextView) mContentView.findViewById(R.id.tv_message);

        // The progress bar and cancel button ids come from another module's R class, the text view
        // ids from the app's R.
        mBtnCancel = (ImageButton) mContentView.findViewById(com.fenratia.zhumu.R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        setContentView(mContentView);
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key do not close it, so the cancel button is the only way
        // out.
        setCancelable(false);
    }

    public void setMessageText(String message) {
        mTvMessage.setText(message);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The label uses the raw value, so 120 shows "120%" while the bar itself cannot go past
        // its max of 100.
        mTvPercent.setText(progress+"%");
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/DownloadProgressDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        int vId = v.getId();
        // Only the cancel button id is matched; clicks on other views do nothing further.
        switch (vId){
            case com.fenratia.zhumu.R.id.btn_cancel:
                cancel();
                break;
        }
    }
}
