/*
 * Single callback with no arguments, through which a sound error is reported.
 */
package com.selvotec.android.base.IFlyTek;

/**
 * @description: 声音出错的监听
 */
public interface OnSoundErrorListener {
    void onSoundError();
}
