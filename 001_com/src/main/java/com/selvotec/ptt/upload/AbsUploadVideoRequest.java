/*
 * Contract for one video upload: the subclass fills a map keyed by the constants below and
 * receives progress, the parsed result or a failure.
 */
package com.selvotec.ptt.upload;

import java.util.Map;

/**
 * UploadVideoHelper reads the map only through these four keys and skips the upload entirely when
 * the map is empty.
 */
public abstract class AbsUploadVideoRequest {

    //caseID
    public static final String CASE_ID = "caseId";
    //待上传视频地址
    public static final String FILE_PATH = "filePath";
    //视频封面图
    public static final String PIC = "pic";
    //待上传视频旋转角度
    public static final String ROTATION = "rotation";
    /**
     * @hide 视频上传params
     */
    public abstract Map<String, String> getList();// 需要上传的视频

    /**
     * @hide 上传成功
     *
     */
    public abstract void uploadSuccess(UploadVideoResult model);

    /**
     * @hide 上传失败
     *
     */
    public abstract void uploadFail(int errorId,String errMessage);
    /**
     * @hide 上传进度
     *
     */
    public abstract void onProgress(float progress);
}
