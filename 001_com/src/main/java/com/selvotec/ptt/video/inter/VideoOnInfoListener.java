/*
 * Recorder info listener that stops the capture fragment's recording when the recorder reports an
 * unknown event, the duration limit or the file-size limit. The unknown and file-size cases show a
 * long toast before stopping.
 */
package com.selvotec.ptt.video.inter;

import android.media.MediaRecorder;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.video.VideoCaptureFragment;

public class VideoOnInfoListener implements MediaRecorder.OnInfoListener {

    VideoCaptureFragment mCaptureFragment;

    public VideoOnInfoListener(VideoCaptureFragment fragment) {
        mCaptureFragment = fragment;
    }
    
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // stop recorder
        switch( what ){
            case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                ToastUtil.longShow(R.string.ptt_video_unknown);
                mCaptureFragment.stopRecorder();
                break;
            // Reaching the duration limit stops recording with no toast.
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                mCaptureFragment.stopRecorder();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                ToastUtil.longShow(R.string.ptt_video_noFree);
                mCaptureFragment.stopRecorder();
                break;
        }

    }

}
