/*
 * Event that carries a recorded file's path as its data, so an upload can start once recording
 * ends.
 */
package com.selvotec.ptt.video;

import com.selvotec.android.base.event.IBaseEvent;

/**
 * 录制完成，开始上传
 */
public class UploadEvent implements IBaseEvent<String> {
    private String filePath;
    /**
     * Set only by the two-argument constructor; otherwise it stays 0.
     */
    public int duation;

    public UploadEvent(String filePath) {
        this.filePath = filePath;
    }

    public UploadEvent(String filePath, int duation) {
        this.filePath = filePath;
        this.duation = duation;
    }

    @Override
    public String getData() {
        return this.filePath;
    }
}
