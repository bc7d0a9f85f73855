package com.support.v7a.appcompat.utils.http.callback;

/**
 * Description: update progress
 */
public interface RequestCallBackHandler {

	/**
	 * update the progress info
	 * @param total   total size
	 * @param current current size
	 * @param forceUpdateUI force update UI
	 * @return if you want to continue transfer
	 */
	boolean updateProgress(long total, long current, boolean forceUpdateUI);

}
