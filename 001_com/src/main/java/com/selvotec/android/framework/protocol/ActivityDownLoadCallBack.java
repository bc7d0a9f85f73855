/*
 * Callback taking an int download state and an int progress value.
 */
package com.selvotec.android.framework.protocol;

public interface ActivityDownLoadCallBack {
	public void downLoadStat(int state);

	public void downProgress(int result);
}
