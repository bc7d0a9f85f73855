package com.selvotec.drcooperation.expertteam.teamconsult.upload;

/**
 * Callbacks a caller gives the upload queue; success values follow the onResponse codes 0, 1 and
 * 2.
 */
public interface UploadAttachmentForTeamRequest {

    /**上传服务器
     * @param success 0失败，1成功，2取消
     * @param num  当前上传index
     * @param size         总上传图片
     * @param isLast 是否最后一个上传
     * @param failNum 已经失败数量
     */
    void onResponse(int success, int num, int size, boolean isLast, int failNum);

    /**
     * Not read by the upload code in this package.
     */
    String getPatientId();

    /**
     * 取消任务
     */
    void onCancel();

    /**
     * 失败回调
     * @param errorStatus
     * @param errorMsg
     */
    void onError(int errorStatus, String errorMsg);

    /**
     * 上传进度回调
     */
    void onProgress(long total, long current);

    TeamReceptionPhotoEntity getTeamReceptionEntity();

}
