package com.selvotec.libs.txcloud.superplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The player of the short-video list: a SuperVideoPlayer under a cover picture that shows until
 * the video starts; a double tap on it is a like.
 */
public class KnowledgeVideoPlayer extends SuperVideoPlayer {

    public interface VideoPlayCallbackImpl {
        void onStartVideo();

        void onLoadVideoInfo(VodRspData data);

        void onLikeClick();

        void onPlayFinish();

        void onBack();
    }

    private final ImageView mFengMian;
    private final GestureDetector mGestureDetector;
    private VideoPlayCallbackImpl mVideoPlayCallback;

    public KnowledgeVideoPlayer(Context context) {
        this(context, null);
    }

    public KnowledgeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFengMian = new ImageView(context);
        mFengMian.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mFengMian, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onLikeClick();
                }
                return true;
            }
        });
    }

    public void setVideoPlayCallback(final VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
        setVideoPlayCallback(new SuperVideoPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
            }

            @Override
            public void onSwitchPageType() {
            }

            @Override
            public void onPlayFinish() {
                videoPlayCallback.onPlayFinish();
            }

            @Override
            public void onBack() {
                videoPlayCallback.onBack();
            }

            @Override
            public void onLoadVideoInfo(VodRspData data) {
                videoPlayCallback.onLoadVideoInfo(data);
            }
        });
    }

    public void setFengMianVisible() {
        mFengMian.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the cover picture from url.
     */
    public void setFengMian(String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).into(mFengMian);
        }
    }

    @Override
    public void loadAndPlay(String url, int seekTime) {
        mFengMian.setVisibility(View.GONE);
        super.loadAndPlay(url, seekTime);
        if (mVideoPlayCallback != null) {
            mVideoPlayCallback.onStartVideo();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return mGestureDetector.onTouchEvent(ev) || handled;
    }
}
