package com.selvotec.libs.downloader;

import java.io.File;

/**
 * 文件下载监听器
 */
public interface DownloadListener
{
    /**
     * 错误代码 没有挂载sd卡
     */
    public static final int ERROR_CODE_NOT_MOUNTED = 0x0001;
    /**
     * 错误代码 http连接失败
     */
    public static final int ERROR_CODE_HTTP_FAILED = 0x0002;
    /**
     * 错误代码 http响应失败
     */
    public static final int ERROR_CODE_HTTP_RESPONSE_FAILED = 0x0003;
    /**
     * 错误代码 md5校验
     */
    public static final int ERROR_CODE_MD5 = 0x0004;
    /**
     * 错误代码 取消
     */
    public static final int ERROR_CODE_CANCELED = 0x0006;

    /**
     * 开始下载
     *
     * @param url
     * @param file
     */
    public void onStart(String url, File file);
    /**
     * 下载进度
     *
     * @param url
     * @param file
     * @param total
     * @param current
     */
    public void onProgress(String url, File file, long total, long current);
    /**
     * 下载失败
     *
     * @param url
     * @param file
     * @param errorCode
     */
    public void onFailed(String url, File file, int errorCode);
    /**
     * 下载完成
     *
     * @param url
     * @param file
     */
    public void onCompleted(String url, File file);
}
