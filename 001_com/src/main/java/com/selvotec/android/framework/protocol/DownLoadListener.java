package com.selvotec.android.framework.protocol;

public interface DownLoadListener {
	/**
	 * 
	 * @param like
	 *            0 if succsess 1 ... protocolException 2... ioException
	 * */
	public void onLoadStat(int like);

	/**
	 * @param transferedBytes 下载进度
	 * */
	public void onProgress(int transferedBytes);
}
