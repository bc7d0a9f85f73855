/*
 * A modal dialog whose seek bar follows and controls a MediaPlayer supplied by the caller, and
 * which closes only through its close view. show starts a loop on the dialog's Handler that copies
 * the player's position into the seek bar every 100 ms, and user drags on the bar seek the player.
 * Cancelling stops playback through RecordingCacheHelper only while this player is still the
 * current one, then clears mPlayer, which ends the update loop on its next run.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayRecordingDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener, SeekBar.OnSeekBarChangeListener {

    private View mBtnColse;
    private View contentView;
    private SeekBar mSeekBar;
    private MediaPlayer mPlayer;
    private RecordingCacheHelper.RecordingPlayCallback mPlayCallback;

    public PlayRecordingDialog(Context context, MediaPlayer player, RecordingCacheHelper.RecordingPlayCallback callback) {
        super(context, R.style.BaseDialog);
        mPlayCallback = callback;
        mPlayer = player;
        setContentView(R.layout.biz_play_recording_dialog);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        // The bar's range is the player's duration in milliseconds, so it uses the same unit as
        // getCurrentPosition; a 30 s recording gives a max of 30000.
        mSeekBar.setMax(player.getDuration());
        mSeekBar.setOnSeekBarChangeListener(this);

        mBtnColse = findViewById(R.id.tv_clolse);
        mBtnColse.setOnClickListener(this);
        // The back key and outside touches do not cancel; the close view calls cancel(), which
        // reaches onCancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    /**
     * The update loop overwrites this value within 100 ms while a player is set.
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
        // The position loop starts only once the dialog is shown.
        handler.post(updateThread);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/PlayRecordingDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        int vId = v.getId();
        switch (vId) {
            case R.id.tv_clolse:
                cancel();
                break;

        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A player that was already stopped (and may have been replaced by a newer one) is left
        // alone; the cancel arrives after the stop that posted it.
        if (RecordingCacheHelper.isCurrentPlayer(mPlayer)) {
            RecordingCacheHelper.stopPlaying(mPlayCallback);
        }
        // Clearing the player stops the update loop and turns later seek-bar drags into no-ops.
        mPlayer = null;
    }


    /**
     * Created with the dialog, so it posts to the looper of the thread that built the dialog.
     */
    Handler handler = new Handler();

    Runnable updateThread = new Runnable() {

        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            //获得录音现在播放位置并设置成播放进度条的值
            if (mPlayer != null && mSeekBar != null) {

                // The loop posts itself again only while both mPlayer and mSeekBar are set, so it
                // ends after onCancel.
                mSeekBar.setProgress(mPlayer.getCurrentPosition());
                //每100毫秒更新一次位置
                handler.postDelayed(updateThread, 100);
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Filtering on fromUser keeps the loop's own progress updates from being sent back to the
        // player as seeks every 100 ms.
        if (fromUser && mPlayer != null) {
            mPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
