/*
 * Downloads a file over HTTP on a background thread into a chosen directory and reports length,
 * percent progress, errors and the finished file through an AsyncDownLoaderProgress. The worker
 * thread never calls the listener directly: downLoad and createDownFile post Messages to the
 * handler, and handleMessage turns the message code into the matching listener call. The default
 * listener shows a "downloading" notification once the length is known and swaps it for an install
 * notification when the file is done. Set the URL, directory and file name (constructor or
 * setters) before asyncDownload; onRelease drops the handler and listener so later messages are
 * not delivered.
 */
package com.selvotec.android.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.NotificationCompat;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 队友下载异步文件工具类，可以指定下载目录，和保存文件名字
 * 
 */
public class AsyncDownLoader implements Relase {
	/**
	 * 下载地址
	 */
	private String downUrl;

	/**
	 * 下载文件存放的文件夹
	 */
	private File diretory;
	/**
	 * 文件名字
	 */
	private String fileName;
	/**
	 * Default listener. Both notifications use id 0, so the finish notification replaces the
	 * loading one instead of adding a second entry. Progress updates are ignored and errors are
	 * only logged.
	 */
	private AsyncDownLoaderProgress progress = new AsyncDownLoaderProgress() {

		@Override
		public void transferred(int number) {

		}

		@Override
		public void onFileLength(int length) {
			UtilLog.i("length", "" + length);
			// The manager is fetched lazily from the application context and then reused by both
			// callbacks.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notificationManager.notify(0, getLoadingNotification());
		}

		@Override
		public void onError(int error) {

			UtilLog.i("errror", "" + error);
		}

		@Override
		public void onDownedFile(File downFile) {

			UtilLog.i("downFile", "" + downFile);
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notificationManager.notify(0, getFinishNotification(downFile));

		}

	};

	public interface AsyncDownLoaderProgress {

		public static final int ERROR_MEDIA = 1;

		public static final int ERROR_NET = 2;

		public static final int ERROR_OTHER = 3;

		public static final int ERROR_FILE = 4;

		/**
		 * 下载进度
		 *
		 * @param number 已下载的百分比
		 */
		public void transferred(int number);

		/**
		 * 文件长度
		 *
		 * @param length
		 */
		public void onFileLength(int length);

		/**
		 * 错误
		 *
		 * @param error
		 */
		public void onError(int error);

		/**
		 * 下载完成
		 *
		 * @param downFile
		 */
		public void onDownedFile(File downFile);
	}

	/**
	 * 回调异步更新进度的接口
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (progress != null) {
				switch (msg.what) {
					/**
					 * 通知进度条开始下载 设置副要下载文件大小
					 */
					case 1:
						// Each case checks the payload type, so a message with a wrong or null obj
						// is dropped silently.
						if (msg.obj != null && msg.obj instanceof Integer) {
							progress.onFileLength((Integer) msg.obj);
						}

						break;
					/**
					 * 网络错误
					 */
					case 2:
						if (msg.obj != null && msg.obj instanceof Integer) {
							progress.onError((Integer) msg.obj);
						}
						break;
					/**
					 * 下载进度
					 */
					case 3:
						if (msg.obj != null && msg.obj instanceof Integer) {
							progress.transferred((Integer) msg.obj);
						}
						break;
					case 4:

						if (msg.obj != null && msg.obj instanceof File) {
							progress.onDownedFile((File) msg.obj);
						}

						break;
					default:
						break;

				}
			} else {
				UtilLog.i("callBackDownloader", " null ..........");
			}
		}
	};
	private NotificationManager notificationManager;
	private Context context = SelvotecApplication.getAppContext();

	/**
	 * Leaves the URL, directory and file name null. The setters must fill them in before
	 * asyncDownload.
	 */
	public AsyncDownLoader() {
	}

	/**
	 * @param downUrl
	 * @param diretory
	 * @param fileName
	 */
	public AsyncDownLoader(String downUrl, File diretory, String fileName) {
		this();
		this.downUrl = downUrl;
		this.diretory = diretory;
		this.fileName = fileName;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDiretory(File diretory) {
		this.diretory = diretory;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @param progress the progress to set
	 */
	public void setProgress(AsyncDownLoaderProgress progress) {
		this.progress = progress;
	}

	/**
	 * 初始化网络连接
	 *
	 * @param params
	 * @return
	 */
	private HttpClient getHttpClient(HttpParams params) {
		// 20 s connect and read timeouts and an 8 KB socket buffer. Redirects are followed, so a
		// moved URL still returns 200.
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		// 设置userAgent
		String userAgent = "selvotec_app/1.0";
		HttpProtocolParams.setUserAgent(params, userAgent);
		return new DefaultHttpClient(params);
	}

	/**
	 * 异步下载文件
	 */
	public void asyncDownload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				com.ixnodor.agent.app.mobile.events.MobileDispatcher.IxnodorThreadStart();
				// If onRelease ran first, progress is null and no request is made at all.
				if (progress != null) {
					downLoad();
				}
				com.ixnodor.agent.app.mobile.events.MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		}).start();
	}

	/**
	 * 下载文件的主要方法
	 */
	private void downLoad() {// 开始下载
		// A float, so that readLength / length below is not integer division.
		float readLength = 0;
		HttpGet httpget = new HttpGet(downUrl);
		HttpResponse response;
		HttpClient httpclient;
		HttpEntity entity = null;

		try {
			httpclient = getHttpClient(new BasicHttpParams());
			response = com.ixnodor.agent.app.mobile.g2.HttpInjector.execute(httpclient, httpget);// 执行GET方法
			// Any status other than 200 posts code 2 with payload 2 (ERROR_NET), so the listener
			// gets onError(2).
			if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {// 为200示成功
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_NET, AsyncDownLoaderProgress.ERROR_NET));
				}
				return;// 出错返回
			}
			entity = response.getEntity();
			/**
			 * entity不等于空太重要了
			 */
			if (entity != null) {
				try {
					UtilLog.i("download", response + " " + entity + " " + response.getLastHeader("Content-Length"));
					// getContentLength is -1 when the server sends no length. Then no length
					// message is posted and no percentages are sent, but the body is still saved.
					int length = (int) entity.getContentLength();
					/**
					 * 设置进度条开始下载了
					 */
					if (length > 0 && handler != null) {
						handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_MEDIA, length));
					}

					// A null result means external storage is not mounted. createDownFile has
					// already posted onError(ERROR_MEDIA) in that case.
					File file = createDownFile(diretory, fileName);
					if (file == null) {
						if (handler != null) {
							handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_NET, AsyncDownLoaderProgress.ERROR_MEDIA));
							return;
						}
					}

					FileOutputStream fos = new FileOutputStream(file);
					InputStream input = entity.getContent();
					byte[] temp = new byte[1024];

					// download the file
					for (int n; (n = input.read(temp)) != -1; ) {
						fos.write(temp, 0, n);
						if (handler != null && length > 0) {
							readLength = readLength + n;
							// The percent is taken from the running total. For example, with
							// length 2048 the first 1024-byte read gives 1024 / 2048 * 100 = 50.
							handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_OTHER, (int) (readLength / length * 100)));
						}
					}
					fos.flush();
					fos.close();
					if (handler != null) {
						// Sent only after the stream is flushed and closed, so the listener
						// receives a complete file.
						handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_FILE, file));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Releases the response body after the try/catch, so it runs whether the copy
				// succeeded or threw.
				entity.consumeContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在指定目录下创建下载文件，目录不存在时使用SD卡根目录
	 *
	 * @param diretory
	 * @param fileName
	 * @return 未装载SD卡时返回null
	 */
	private File createDownFile(File diretory, String fileName) {
		File file = null;
		// 判断是否装载上了SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Falls back to the external storage root when no directory is given or the given one
			// does not exist.
			File parentFile = (diretory == null || !diretory.exists()) ? Environment.getExternalStorageDirectory() : diretory;
			file = new File(parentFile, fileName);
			// An existing file of the same name is deleted, so each download replaces the previous
			// copy.
			if (file.exists()) {
				// 删除文件
				file.delete();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			if (handler != null) {
				// Sends what=2 with payload ERROR_MEDIA, which becomes onError(1). The method then
				// returns null.
				handler.sendMessage(handler.obtainMessage(AsyncDownLoaderProgress.ERROR_NET, AsyncDownLoaderProgress.ERROR_MEDIA));
			}
		}
		return file;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selvotec.android.protocol.Relase#onRelease()
	 */
	@Override
	public void onRelease() {
		// After this, downLoad skips all handler messages, and any message already queued reaches
		// handleMessage with a null listener and is only logged.
		downUrl = null;
		fileName = null;
		handler = null;
		progress = null;
	}

	/**
	 * @param downFile 下载完成的安装包
	 * @return 下载完成的通知，点击后安装
	 */
	private Notification getFinishNotification(File downFile) {
		Notification mNotification;
		// 声明intent意图
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 声明URI 接受路径，用于定位要在下条中那个文件
		Uri uri = Uri.fromFile(downFile);
		// 设置intent显示的数据
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		mNotification = new NotificationCompat.Builder(context) //
				.setSmallIcon(android.R.drawable.stat_sys_download_done) // 设置状态栏的小图标
				.setDefaults(Notification.DEFAULT_SOUND)
				.setContentTitle("好大夫在线")
				.setContentText("新版本下载完成")
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
				.build();
		return mNotification;
	}

	/**
	 * @return 下载中的通知
	 */
	private Notification getLoadingNotification() {
		Notification mNotification;

		// 声明intent意图
		Intent intent = new Intent();

		mNotification = new NotificationCompat.Builder(context) //
				.setSmallIcon(android.R.drawable.stat_sys_download) //设置状态栏的小图标
				.setTicker("好大夫在线 新版本下载中...") //设置状态栏的tickerText显示内容
				.setContentTitle("好大夫在线")
				.setContentText("新版本下载中...")
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
				.setAutoCancel(true) // 点击后取消
				.build();
		return mNotification;
	}

}
