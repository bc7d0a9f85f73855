/*
 * Callbacks HttpRequest.downLoadFile uses for total length and percent progress, or -1.
 */
package com.selvotec.android.framework.protocol;

public interface ProgressListener {
	/** 下载进度回调 */
	public void transferred(int num);
	/** 下载文件大小CallBack */
	public void onCallBackDownLoadFileLength(int fileLength);
}
