package com.selvotec.ptt.video;

/**
 *@description: 上传视屏监听
 */
public interface UploadVideoListener {

    /**
     * 上传视频
     *
     * @param filePath 视频文件路径
     * @param beginLdt 病历开始时间
     * @param endLtd   病历结束时间
     */
    void uploadVideo(String filePath, String beginLdt, String endLtd);

    /**
     * 取消视频
     */
    void cancelVideo();
}
