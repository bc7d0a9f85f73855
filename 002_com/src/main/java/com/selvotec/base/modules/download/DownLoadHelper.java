/*
 * Enqueues a client APK download with the system DownloadManager through one shared instance. Each
 * call to exe first cancels the download recorded in DOWNLOAD_ID, then enqueues a new one and
 * records its id.
 */
package com.selvotec.base.modules.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.selvotec.base.R;
import com.selvotec.android.utils.UtilLog;

public class DownLoadHelper implements IDownLoad {
	private static DownLoadHelper instance = null;
	/**
	 * 0 means nothing has been enqueued yet; otherwise it holds the id returned by the last
	 * enqueue.
	 */
	public static long DOWNLOAD_ID = 0;
	private Context context;

	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new DownLoadHelper();
		}
	}

	public static DownLoadHelper getInstance(Context context) {
		if (instance == null) {
			syncInit();
		}
		// Replaced on every call, so exe uses the context from the most recent getInstance.
		instance.context = context;
		return instance;
	}

	@Override
	@TargetApi(9)
	public void exe(String version, String url) {
		DownloadManager downloadManager;
		DownloadManager.Request request;
		downloadManager = (DownloadManager) context // 运用DM下载APK
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// Cancels the previous download so that repeated calls leave only the newest one queued.
		if (DOWNLOAD_ID != 0) {
			downloadManager.remove(DOWNLOAD_ID);// 先消除下载
		}
		UtilLog.i(getClass().getSimpleName(), "url==" + url);
		request = new DownloadManager.Request(Uri.parse(url));// 后去下载链接
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setShowRunningNotification(true);// 是否显示下载界面
		request.setVisibleInDownloadsUi(true);// 下载UI显示
		// getExternalFilesDir returns null when external storage is unavailable; then the default
		// destination and notification visibility apply.
		if (context.getExternalFilesDir(null) != null) {
			request.setDestinationInExternalFilesDir(context, null,
					Constants.downFileName);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//下载完成后显示
		}
		request.setMimeType("application/vnd.android.package-archive");//表示为APK类型
		request.setTitle(context.getResources().getString(R.string.app_name) + "-" + version);
		DOWNLOAD_ID = downloadManager.enqueue(request);//开始下载

	}
}
