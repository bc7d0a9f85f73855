package com.selvotec.android.utils.uploader;

/**
 * 任务的生命周期接口
 */
public interface UploaderStatusListener {
    /**
     * 启动
     */
    void onStart(int taskCount);

    /**
     * 成功结束
     */
    void onSuccess(String filePath, String attachId,String thumbnail,String url);

    /**
     * 上传失败
     */
    void onFailed(String filePath);

    /**
     * 结束
     */
    void onEnd();
}
