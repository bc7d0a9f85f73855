/*
 * Event carrying an upload result code as an int; getData returns the event itself, so receivers
 * read success directly.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import com.selvotec.android.base.event.IBaseEvent;

/**
 * 功能描述：执行监听是否上传成功
 */
public class AddMedicineDiaryCallBack implements IBaseEvent {
    public int success;

    public AddMedicineDiaryCallBack(int success) {
        this.success = success;
    }

    @Override
    public Object getData() {
        return this;
    }
}
