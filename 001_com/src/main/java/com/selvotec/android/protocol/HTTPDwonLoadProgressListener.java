/*
 * Callback for a file download: it reports the total length, then progress updates, then the
 * finished file, or an error code.
 */
package com.selvotec.android.protocol;

import java.io.File;

/**
 * 回调的主要用途是用于文件下载及其progress更新
 */
public interface HTTPDwonLoadProgressListener extends HTTResponseCallBack {

    /*响应文件长度*/
    void onHttpDownloadFileLength(int length);

    /*响应下载进度*/
    void onHttpDownloadProgress(int progress);

    /*文件下载完成之后返回的文件*/
    void onHttpDownloadFile(File file);

    void onHttpDownloadError(int code);
}
