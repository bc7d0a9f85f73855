package com.selvotec.libs.txcloud.superplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays one video from its URL (Tencent's cloud player is not here; Android's VideoView plays it),
 * with the system's play/pause controls, and tells its VideoPlayCallbackImpl when the video ends.
 */
public class SuperVideoPlayer extends FrameLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onBack();

        void onLoadVideoInfo(VodRspData data);
    }

    private final VideoView mVideoView;
    private final android.widget.MediaController mController;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private MediaController.PageType mPageType = MediaController.PageType.SHRINK;
    private boolean mAutoHideController = true;
    private boolean mShowController = true;
    private int mPosition;

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mController = new android.widget.MediaController(context);
        mVideoView.setMediaController(mController);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onPlayFinish();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
    }

    public void setShowController(boolean show) {
        mShowController = show;
        mVideoView.setMediaController(show ? mController : null);
        if (!show) {
            mController.hide();
        }
    }

    public void setPageType(MediaController.PageType pageType) {
        mPageType = pageType;
    }

    public MediaController.PageType getPageType() {
        return mPageType;
    }

    /**
     * Plays url from seekTime (milliseconds).
     */
    public void loadAndPlay(String url, int seekTime) {
        mVideoView.setVideoURI(Uri.parse(url));
        if (seekTime > 0) {
            mVideoView.seekTo(seekTime);
        }
        mVideoView.start();
        showController();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void goOnPlay() {
        mVideoView.start();
    }

    /**
     * Pauses; isShowController shows the controls over the paused video.
     */
    public void pausePlay(boolean isShowController) {
        mVideoView.pause();
        if (isShowController) {
            showController();
        }
    }

    public void onResume() {
        if (mPosition > 0) {
            mVideoView.seekTo(mPosition);
        }
    }

    public void onPause() {
        mPosition = mVideoView.getCurrentPosition();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }

    private void showController() {
        if (mShowController) {
            mController.show(mAutoHideController ? 3000 : 0);
        }
    }
}
