/*
 * Requests and releases full audio focus for media playback, using AudioFocusRequest on API 26 and
 * later and the older stream-based calls below that. requestFocus stores the listener; on newer
 * versions it builds a single request with media attributes the first time and reuses it
 * afterwards. releaseAudioFocus abandons that stored request or listener, so it relies on
 * requestFocus having run first.
 */
package com.selvotec.menzhen.voip;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public class AudioFocusUtil {
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioFocusRequest mFocusRequest;
    private AudioAttributes mAudioAttributes;

    public AudioFocusUtil(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 请求音频焦点，用AudioFocus控制音乐的播放
     */
    public int requestFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        this.mAudioFocusChangeListener = audioFocusChangeListener;
        // Holds AudioManager's answer, such as AUDIOFOCUS_REQUEST_GRANTED or
        // AUDIOFOCUS_REQUEST_FAILED, which is returned to the caller as is.
        int result;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Built once and cached, so releaseAudioFocus can abandon this same request object.
            if (mFocusRequest == null) {
                if (mAudioAttributes == null) {
                    mAudioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)//媒体类型
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)//音乐类型
                            .build();
                }
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)//为音频设置属性、音频焦点行为
                        .setWillPauseWhenDucked(true)//在“Ducked”（通话不紧张）状态下暂停audio焦点，否则不会暂停
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)//音频焦点状态变化的回调
                        .build();
            }
            result = mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            result = mAudioManager.requestAudioFocus(
                    audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,//播放类型：音乐。如需获取闹铃系统则写AudioManager.STREAM_ALARM
                    AudioManager.AUDIOFOCUS_GAIN);//此处介绍使用AudioManager.AUDIOFOCUS_GAIN
        }
        return result;

    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        // Mirrors the branch in requestFocus: the newer API abandons focus by request object, the
        // older one by listener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        } else {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

}
