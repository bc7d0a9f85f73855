/*
 * Downloads a PDF from a URL into an app cache file named after the URL-encoded address, and
 * reports start, progress, end and cancel to a listener on the main thread. The static download
 * entry point checks the URL and maps it to a cache file. If a non-empty copy is already cached it
 * reports success at once; otherwise it checks connectivity and runs the instance download on a
 * new thread. That thread streams the response into a temporary file in the same folder and
 * renames it onto the target, deleting both files on failure or cancel. Every listener call is
 * posted through a main-looper Handler, with listener exceptions swallowed.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

public class PdfLoader {
	private File mFile;
	private String mUrl;
	private long mTotalSize;
	/**
	 * Bound to the main looper, so callbacks reach the listener on the UI thread whichever thread
	 * posts them.
	 */
	private Handler mUiHandler = new Handler(Looper.getMainLooper());
	private PdfDownloadListener mListener;
	/**
	 * Set by cancel from any thread and polled by checkCancel on the worker; once set it is never
	 * cleared.
	 */
	private boolean mCancel;

	public interface PdfDownloadListener {
		void onPdfDownloadStart(String url);

		void onPdfDownloadProgress(String url, long progress, long max);

		void onPdfDownloadEnd(String url, File file, boolean success, String msg);

		void onPdfDownloadCancel(String url);
	}

	/**
	 * mFile is not set here; download fills it in after mapping the URL.
	 */
	private PdfLoader(String url, long totalSize, PdfDownloadListener l) {
		this.mUrl = url;
		this.mTotalSize = totalSize;
		this.mListener = l;
	}

	/**
	 * The loader is returned even after an early failure, so the caller can still cancel it. Each
	 * early exit posts a start event and then one end event; for example, a blank URL gives
	 * onPdfDownloadStart followed by onPdfDownloadEnd with false.
	 */
	public static PdfLoader download(final Context c,
			String url,
			long totalSize,
			final PdfDownloadListener l) {
		final PdfLoader pl = new PdfLoader(url, totalSize, l);
		pl.notifyPdfDownloadStart();
		if (StringUtils.isBlank(url)) {
			UtilLog.d("下载Pdf文件：下载地址为空");
			pl.notifyPdfDownloadCompleted(false, "下载地址错误");
			return pl;
		}
		UtilLog.d("下载Pdf文件：url=" + url);
		pl.mFile = PdfLoader.convertToFileName(c, url);
		if (pl.mFile == null) {
			UtilLog.d("下载Pdf文件：url转换失败");
			pl.notifyPdfDownloadCompleted(false, "下载地址错误");
			return pl;
		}
		// Only 0, a non-empty cached file, skips the network; a negative code comes only from a
		// null file. The positive codes (directory, missing, empty) fall through to a fresh
		// download.
		int r = checkFile(pl.mFile);
		if (r == 0) {
			UtilLog.d("下载Pdf文件：成功，本地文件已经存在, filePath=" + pl.mFile.getAbsolutePath());
			pl.notifyPdfDownloadCompleted(true, "下载成功");
			return pl;
		} else if (r < 0) {
			UtilLog.d("下载Pdf文件：失败，本地文件异常");
			pl.notifyPdfDownloadCompleted(false, "下载地址错误");
			return pl;
		}
		if (!NetWorkUtils.isNetworkConnected()) {
			UtilLog.d("下载Pdf文件：网络不可用");
			pl.notifyPdfDownloadCompleted(false, "网络暂时无法连接，请稍后重试");
			return pl;
		}
		// The blocking HTTP work runs on this thread, while every listener event is still posted
		// back to the main looper.
		new Thread() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				pl.download();
				MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
			}

			@Override
			public synchronized void start() {
				MobileDispatcher.IxnodorThreadStart(this);
				super.start();
			}
		}.start();
		return pl;
	}

	/**
	 * Runs on the worker thread; a cancel made before it starts ends it before any file is
	 * touched.
	 */
	private void download() {
		if (checkCancel()) {
			return;
		}
		boolean success = false;
		File tmpFile = null;
		InputStream input = null;
		FileOutputStream output = null;
		HttpURLConnection conn = null;
		// deleteFile returns true when the file is absent, so only an existing file that cannot be
		// deleted stops the download here.
		try {
			// 先删除已存在的文件
			if (mFile == null || !deleteFile(mFile)) {
				UtilLog.d("下载Pdf文件：异常，本地文件无法创建");
				notifyPdfDownloadCompleted(false, "无法删除缓存文件");
				return;
			}
			UtilLog.d("下载Pdf文件：开始下载...");
			conn = (HttpURLConnection) HttpInjector.openConnection(new URL(mUrl));
			UtilLog.d("下载Pdf文件：totalSize=" + mTotalSize);
			notifyPdfDownloadProgress(0);
			// Creating the temp file next to the target keeps the later renameTo inside one
			// directory.
			tmpFile = File.createTempFile("pdf_tmp_", ".pdf", mFile.getParentFile());
			input = conn.getInputStream();
			output = new FileOutputStream(tmpFile);
			byte[] buf = new byte[1024];
			int len;
			long total = 0;
			long lastTime = 0;
			long time;
			// Reads 1024-byte chunks and checks for cancel before each write. A return here goes
			// through finally with success still false, so the partial files are removed.
			while ((len = input.read(buf)) != -1) {
				if (checkCancel()) {
					return;
				}
				output.write(buf, 0, len);
				total += len;
				time = System.currentTimeMillis();
				// Allows at most one progress post per 200 ms. Because lastTime starts at 0, the
				// first chunk always reports; chunks at t, t+50 and t+250 report at t and t+250.
				if (time - lastTime > 200) {
					lastTime = time;
					notifyPdfDownloadProgress(total);
				}
			}
			output.flush();
			// Forcing the final report to mTotalSize fills the bar even when the last chunk fell
			// inside the throttle window.
			notifyPdfDownloadProgress(mTotalSize);
			UtilLog.d("下载Pdf文件：下载完成, 总大小=" + total);
			if (checkCancel()) {
				return;
			}
			if (tmpFile.renameTo(mFile)) {
				success = true;
				UtilLog.d("下载Pdf文件：成功, filePath=" + mFile.getAbsolutePath());
				notifyPdfDownloadCompleted(true, "下载成功");
			} else {
				UtilLog.d("下载Pdf文件：失败, 重命名下载文件失败");
				notifyPdfDownloadCompleted(false, "无法重命名缓存文件");
			}
		} catch (IOException e) {
			// This also covers a malformed URL, since MalformedURLException extends IOException,
			// as well as temp-file and write errors.
			UtilLog.d("下载Pdf文件：失败，网络连接异常=" + e.getMessage());
			e.printStackTrace();
			notifyPdfDownloadCompleted(false, "手机网络连接异常");
		} catch (Exception e) {
			UtilLog.d("下载Pdf文件：失败，异常=" + e.getMessage());
			e.printStackTrace();
			notifyPdfDownloadCompleted(false, "下载失败，请稍后重试");
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
				}
			}
			// On failure or cancel both the temp file and the target are deleted, so a later
			// checkFile finds no partial file.
			if (!success) {
				deleteFile(tmpFile);
				deleteFile(mFile);
			}
		}
	}

	/**
	 * UTF-8 URL encoding turns slashes and colons into escapes, so the whole URL becomes one file
	 * name. The external cache is used when present and the internal cache when it is null.
	 * Returns null for a blank URL or when encoding fails.
	 */
	public static File convertToFileName(Context c, String url) {
		if (!StringUtils.isBlank(url)) {
			try {
				String s = URLEncoder.encode(url, "utf-8");
				File dir = c.getExternalCacheDir();
				if (dir != null) {
					return new File(dir, s);
				}
				return new File(c.getCacheDir(), s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The thumbnail path is the PDF cache path plus ".jpg"; it is returned only when that file
	 * exists and is non-empty.
	 */
	public static File getThumbImageFile(Context c, String url) {
		File f = convertToFileName(c, url);
		if (f == null) {
			return null;
		}
		try {
			f = new File(f.getAbsolutePath().concat(".jpg"));
			if (f.exists() && f.length() > 0) {
				return f;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int checkFile(File file) {
		if (file == null) {
			UtilLog.d("检查缓存文件：参数为null");
			return -1;
		}
		UtilLog.d("检查缓存文件：" + file.getAbsolutePath());
		if (file.isDirectory()) {
			UtilLog.d("检查缓存文件：异常，不应是文件夹");
			return 1;
		}
		if (!file.exists()) {
			UtilLog.d("检查缓存文件：文件不存在");
			return 2;
		}
		if (file.length() == 0) {
			UtilLog.d("检查缓存文件：文件大小为0");
			return 3;
		}
		UtilLog.d("检查缓存文件：文件已经存在");
		return 0;
	}

	/**
	 * A null or missing file counts as deleted; false comes only from a failed or throwing delete.
	 */
	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		try {
			return file.delete();
		} catch (Exception e) {
			return false;
		}
	}

	public void cancel() {
		cancel(false);
	}

	/**
	 * Dropping the listener also silences events already posted, because each runnable reads
	 * mListener when it runs.
	 */
	public void cancel(boolean listenerAsNull) {
		this.mCancel = true;
		if (listenerAsNull) {
			this.mListener = null;
		}
	}

	public String getUrl() {
		return this.mUrl;
	}

	private void notifyPdfDownloadStart() {
		this.mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				try {
					if (PdfLoader.this.mListener != null) {
						PdfLoader.this.mListener.onPdfDownloadStart(PdfLoader.this.mUrl);
					}
				} catch (Exception ignored) {
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	private void notifyPdfDownloadCompleted(final boolean ok, final String msg) {
		this.mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				try {
					if (PdfLoader.this.mListener != null) {
						PdfLoader.this.mListener.onPdfDownloadEnd(PdfLoader.this.mUrl, PdfLoader.this.mFile, ok, msg);
					}
				} catch (Exception ignored) {
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	private void notifyPdfDownloadProgress(final long progress) {
		this.mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				try {
					if (PdfLoader.this.mListener != null) {
						// Clamps progress to the range 0 to mTotalSize. For example, 5000 bytes
						// against a total of 4000 shows 4000, and with a total of 0 every report
						// shows 0.
						long p = progress < 0 ? 0 : progress;
						if (p > PdfLoader.this.mTotalSize) {
							p = PdfLoader.this.mTotalSize;
						}
						PdfLoader.this.mListener.onPdfDownloadProgress(PdfLoader.this.mUrl, p, PdfLoader.this.mTotalSize);
					}
				} catch (Exception ignored) {
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	private boolean checkCancel() {
		if (this.mCancel) {
			UtilLog.d("下载Pdf文件：检查中断，下载取消");
		}
		// A runnable is posted on every check, but it calls onPdfDownloadCancel only if the flag
		// is set when it runs.
		this.mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				try {
					if (PdfLoader.this.mCancel && PdfLoader.this.mListener != null) {
						PdfLoader.this.mListener.onPdfDownloadCancel(PdfLoader.this.mUrl);
					}
				} catch (Exception ignored) {
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
		return this.mCancel;
	}

}
