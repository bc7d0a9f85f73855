/*
 * Defines the upload-queue operations and hands out one shared instance, which is always an
 * UploaderManagerImpl.
 */
package com.selvotec.android.utils.uploader;

import java.util.HashMap;

/**
 * 附件上传引擎
 * <p>
 * 多任务的附件上传接口
 */
public abstract class UploaderManager {
    protected UploaderManager() {
    }

    public static UploaderManager getInsance() {
        return Inner.instance;
    }

    /**
     * 启动引擎
     */
    public abstract void start(final UploaderStatusListener listener);

    public abstract void release();

    public abstract void addPhoto(String filePath);

    public abstract void addPhoto(String filePath, HashMap<String, String> params, String url);

    public abstract void addAudio(String filePath, String formatedTime);

    /**
     * Holder class: the instance is created on the first getInsance call, and the JVM's class
     * initialization makes that creation happen once, even across threads.
     */
    private static class Inner {
        private static final UploaderManager instance = new UploaderManagerImpl();
    }
}
