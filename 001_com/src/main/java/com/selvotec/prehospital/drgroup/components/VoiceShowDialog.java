/*
 * Dialog that previews a recorded voice file and lets the user play, send or discard it.
 * showAllFill stores the path and listener, and it opens the dialog only for a non-empty path.
 * Play hands the path and the three frame drawables to the shared audio player. Cancel stops
 * playback, dismisses, and deletes the file on a background thread, which then posts a message so
 * MyHandler calls the listener's onColse. Send stops playback, dismisses and passes the path to
 * onSend. Every button relies on filePath having been set by showAllFill.
 */
package com.selvotec.prehospital.drgroup.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.base.utils.PreAudioPlayUtil;

import java.io.File;

public class VoiceShowDialog extends BaseDialog {
    @InjectView(R.id.pre_dialog_voice_play)
    LinearLayout pre_dialog_voice_play;
    @InjectView(R.id.pre_dialog_voice_play_iv)
    ImageView pre_dialog_voice_play_iv;
    @InjectView(R.id.pre_dialog_voice_cancel)
    TextView pre_dialog_voice_cancel;
    @InjectView(R.id.pre_dialog_voice_send)
    TextView pre_dialog_voice_send;
    private Context mContext;
    private String filePath;

    private IOnVoiceListener listener;
    private MyHandler myHandler;

    public VoiceShowDialog(Context mContext) {
        super(mContext, android.R.style.Animation_Toast);
        this.mContext = mContext;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.pre_dialog_voice, null);
        ButterKnife.inject(this, view);
        setContentView(view);
        // Frame drawables handed to the player in onPlay; the field itself is declared further
        // down.
        imagds = new int[]{R.drawable.icon_voice_play_left_1, R.drawable.icon_voice_play_left_2, R.drawable.icon_voice_play_left_3};
        setOnDismissListener(new MyDialogDismiss(this));
    }

    /**
     * A null listener keeps the previous one. A null or empty path leaves the dialog closed and
     * filePath unchanged.
     */
    public void showAllFill(String filePath, IOnVoiceListener voiceListener) {
        if (voiceListener != null) {
            this.listener = voiceListener;
        }
        if (filePath != null && !filePath.equals("")) {
            this.filePath = filePath;
            super.showAllFill();
        }
    }


    @OnClick(R.id.pre_dialog_voice_play)
    public void onPlay(View v) {
        PreAudioPlayUtil.getInstance().playAudio(pre_dialog_voice_play_iv, filePath, imagds, R.drawable.icon_play, 0);
    }

    @OnClick(R.id.pre_dialog_voice_cancel)
    public void onCance(View v) {
        AudioPlayUtil.getInstance().stopPlay();
        dismiss();
        // Created once on the click thread and reused by later cancels, so the delete result is
        // handled on that thread.
        if (myHandler == null) {
            myHandler = new MyHandler(VoiceShowDialog.class, this);
        }
        // DeleteFileTask reads filePath when it runs, not when it is created.
        new Thread(new DeleteFileTask(myHandler)).start();
    }

    @OnClick(R.id.pre_dialog_voice_send)
    public void onSend(View v) {
        AudioPlayUtil.getInstance().stopPlay();
        dismiss();
        if (listener != null) {
            listener.onSend(filePath);
        }
    }

    /**
     * A file is renamed to its path plus the current millisecond time and the renamed copy is
     * deleted, for example v.amr becomes v.amr123 before deletion. A directory first recurses into
     * each child, then gets the same rename-and-delete.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
                file.renameTo(to);
                to.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
        //删除已清空的目录；文件已删除时此处无效果
        File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(to);
        to.delete();
    }

    /**
     * onSend receives the path when the user sends. onColse is called after a cancel has finished
     * deleting the file.
     */
    public interface IOnVoiceListener {
        void onSend(String filePath);

        void onColse();
    }

    private class DeleteFileTask implements Runnable {
        Handler mHandler;

        public DeleteFileTask(Handler mHandler) {
            this.mHandler = mHandler;
        }

        @Override
        public void run() {
            File file = new File(filePath);
            deleteFile(file);
            if (mHandler != null) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Static, with an explicit reference to the dialog. handleMessage ignores the message contents
     * and only notifies the listener.
     */
    private static class MyHandler extends BaseHandler {
        VoiceShowDialog voiceShowDialog;

        public MyHandler(Object targetObj, VoiceShowDialog voiceShowDialog) {
            super(targetObj);
            this.voiceShowDialog = voiceShowDialog;
        }

        @Override
        protected void handleMessage(Object targetObj, Message msg) {
            if (voiceShowDialog.listener != null) {
                voiceShowDialog.listener.onColse();
            }
        }
    }

    int[] imagds;

    /**
     * When the base dialog reports a dismiss, this also cancels the dialog.
     */
    private static class MyDialogDismiss extends BaseDialog.MyOnDismissListener {

        private VoiceShowDialog mVoiceShowDialog;

        MyDialogDismiss(VoiceShowDialog voiceShowDialog) {
            this.mVoiceShowDialog = voiceShowDialog;
        }

        @Override
        public void onDismiss() {
            mVoiceShowDialog.cancel();
        }
    }
}
