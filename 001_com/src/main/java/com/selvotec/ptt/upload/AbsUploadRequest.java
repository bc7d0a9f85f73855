/*
 * Contract for a file-upload job: subclasses supply the files and receive the final JSON or an
 * error, while progress is optional.
 */
package com.selvotec.ptt.upload;

import com.selvotec.android.base.entity.BaseEntity;

import java.util.List;

/**
 * @hide 文件上传任务请求，该请求需要有附件集合和回调函数
 */
public abstract class AbsUploadRequest {


    /**
     * 将需要上传的文件集合放到该方法的集合中
     * @return 文件集合
     */
    public abstract List<BaseEntity> getResList();

    /**
     * 最终完成之后的回调
     */
    public abstract void onResponse(StringBuilder json);

    /**
     * 错误回调
     */
    public abstract void onError(int errorCode, String msg);

    /**
     * 上传过程中的进度回调
     */
    public void onProgress(long percent, long currentFileTotalSize, long currentFileHasUploadSize, boolean isUploading) {

    }

    /**
     * Empty by default, so only subclasses that need each item's returned attachment id override
     * it.
     */
    public void onItemUploadSuccess(int position, String attachmentId) {

    }




}
