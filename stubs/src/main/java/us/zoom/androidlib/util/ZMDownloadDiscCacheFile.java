// Stand-in for the Zoom SDK's cached download: fetches a URL into the disk cache under that URL
// as its key, in the background, and reports progress and the outcome (with the URL as file
// name) on the main thread.
package us.zoom.androidlib.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import us.zoom.androidlib.cache.impl.LimitedAgeDiskCache;

public class ZMDownloadDiscCacheFile extends AsyncTask<Void, Integer, Boolean> {
	public interface IDownloadFileListener {
		void onDownloadProgress(ZMDownloadDiscCacheFile task, int totalSize, int downloadedSize);

		void onDownloadFailed(ZMDownloadDiscCacheFile task, String filename);

		void onDownloadCompleted(ZMDownloadDiscCacheFile task, String filename, LimitedAgeDiskCache output);

		void onDownloadCanceled(ZMDownloadDiscCacheFile task, String filename);
	}

	private final IDownloadFileListener listener;
	private final String url;
	private final LimitedAgeDiskCache cache;

	public ZMDownloadDiscCacheFile(IDownloadFileListener listener, String url, LimitedAgeDiskCache cache) {
		this.listener = listener;
		this.url = url;
		this.cache = cache;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File target = cache.get(url);
		File partial = new File(target.getPath() + ".part");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(partial);
			try {
				byte[] buffer = new byte[8192];
				int done = 0;
				for (int n; (n = in.read(buffer)) != -1; ) {
					if (isCancelled()) {
						return false;
					}
					out.write(buffer, 0, n);
					done += n;
					publishProgress(total, done);
				}
			} finally {
				out.close();
				in.close();
			}
			return partial.renameTo(target);
		} catch (Exception e) {
			return false;
		} finally {
			partial.delete();
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (listener != null) {
			listener.onDownloadProgress(this, values[0], values[1]);
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (listener == null) {
			return;
		}
		if (done) {
			listener.onDownloadCompleted(this, url, cache);
		} else {
			listener.onDownloadFailed(this, url);
		}
	}

	@Override
	protected void onCancelled(Boolean result) {
		if (listener != null) {
			listener.onDownloadCanceled(this, url);
		}
	}
}
