/*
 * Sets and reads one flag for whether the record button is pressed.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

/**
 * onTouch 监听事件状态
 */
public interface OnTouchStatus {
    void set(boolean isMove);

    boolean get();
}
