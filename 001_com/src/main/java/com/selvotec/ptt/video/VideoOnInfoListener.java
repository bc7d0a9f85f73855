/*
 * Handles MediaRecorder info events during capture by stopping the recorder in
 * VideoCaptureFragment. An unknown event and reaching the file size limit each show a toast before
 * stopping, while reaching the duration limit stops without a message. Other info codes are
 * ignored.
 */
package com.selvotec.ptt.video;

import android.media.MediaRecorder;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

/**
 * 视频录制监听，主要完成对可能发生的错误进行处理
 */
public class VideoOnInfoListener implements MediaRecorder.OnInfoListener{
  /**
   * The fragment whose recorder is stopped; set once in the constructor.
   */
  VideoCaptureFragment mCaptureFragment;

    public VideoOnInfoListener(VideoCaptureFragment fragment) {
        mCaptureFragment = fragment;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                ToastUtil.longShow(R.string.ptt_video_unknown);
                mCaptureFragment.stopRecorder();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                mCaptureFragment.stopRecorder();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                ToastUtil.longShow(R.string.ptt_video_noFree);
                mCaptureFragment.stopRecorder();
                break;
            default:
                break;
        }
    }
}
