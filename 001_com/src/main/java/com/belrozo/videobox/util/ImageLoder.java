/*
 * Loads images and GIFs by URL and shows them in views, backed by an age-limited disk cache in an
 * "imgcache" folder under the app temp path. Each display call tries the cached file first. On a
 * miss it tags the view with the URL and starts a download task that writes into the same cache.
 * The completion callback updates the view only while its tag still equals that URL, so a view
 * rebound to another URL in the meantime is left alone. Download failures and cancels do nothing,
 * and the view keeps whatever it showed.
 */
package com.belrozo.videobox.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;

import us.zoom.androidlib.cache.impl.LimitedAgeDiskCache;
import us.zoom.androidlib.util.ZMDownloadDiscCacheFile;

public class ImageLoder {

	private static ImageLoder imageLoder;
	private LimitedAgeDiskCache diskCache;
	private File cacheDir;
	
	private ImageLoder(){
		String tempPath = AppUtil.getTempPath();
		String strCacheDir = tempPath + "/imgcache";
		cacheDir = new File(strCacheDir);
		// The one cache object is used both for lookups and by every download task, so a finished
		// download is found by later get(url) calls.
		diskCache = new LimitedAgeDiskCache(cacheDir, 604800L);
	}
	
	public synchronized static ImageLoder getInstance() {
		if (imageLoder == null) {
			imageLoder = new ImageLoder();
		}
		return imageLoder;
	}
	
	/**
	 * Returns null for an empty URL. The display methods below still test exists() on whatever the
	 * cache returns before using it.
	 */
	public File getCacheFile(String url) {
		if (TextUtils.isEmpty(url))
			return null;
		
		return diskCache.get(url);
	}
	
	public void displayGif(final ZMGifView gifView, final View progress, String url) {
		if (gifView == null) {
			return;
		}
		if (TextUtils.isEmpty(url))
			return;
		
		File cacheFile = diskCache.get(url);
		if (cacheFile == null || !cacheFile.exists()) {
			// The tag is set before the download starts so the callback can tell whether this view
			// still wants this URL.
			gifView.setTag(url);
			downloadImage(url, new ZMDownloadDiscCacheFile.IDownloadFileListener(){
				
				@Override
				public void onDownloadProgress(ZMDownloadDiscCacheFile task,
						int totalSize, int downloadedSize) {
					
				}
				
				@Override
				public void onDownloadFailed(ZMDownloadDiscCacheFile task,
						String filename) {

				}
				
				@Override
				public void onDownloadCompleted(ZMDownloadDiscCacheFile task,
						String filename, LimitedAgeDiskCache output) {
					// The callback's filename is the URL key, since it is passed to output.get.
					// Example: a view bound to A, then rebound to B before A finishes, has tag B,
					// so A's result is dropped.
					if (filename != null && filename.equals(gifView.getTag())) {
						File _cacheFile = output.get(filename);
						if (_cacheFile != null) {
							// The progress view is hidden only on success; on failure or cancel it
							// stays as it was.
							if(progress != null) {
								progress.setVisibility(View.GONE);
							}
							if (gifView.getVisibility() != View.VISIBLE) {
								gifView.setVisibility(View.VISIBLE);
							}
							gifView.setGifResourse(_cacheFile.getAbsolutePath());
						}
					}
				}
				
				@Override
				public void onDownloadCanceled(ZMDownloadDiscCacheFile task,
						String filename) {

				}
			});
		} else {
			gifView.setTag(url);
			if(progress != null) {
				progress.setVisibility(View.GONE);
			}
			if (gifView.getVisibility() != View.VISIBLE) {
				gifView.setVisibility(View.VISIBLE);
			}
			gifView.setGifResourse(cacheFile.getAbsolutePath());
		}
	}
	
	public void displayImage(final ImageView imageView, String url) {
		displayImage(imageView, url, -1);
	}

	public void displayImage(final ImageView imageView, String url, final int maxArea) {
		if (imageView == null) {
			return;
		}
		if (TextUtils.isEmpty(url))
			return;
		
		File cacheFile = diskCache.get(url);
		imageView.setTag(url);
		//maybe we don't have the sdcard or thumbnail has been clean, so check again
		if (cacheFile != null && cacheFile.exists()) {
			Bitmap srcBitmap = null;
			// The first decode passes true and ignores maxArea. Only if that returns null does a
			// second decode limited by maxArea run, which is -1 when called through the
			// two-argument overload.
			srcBitmap = ZMBitmapFactory.decodeFile(cacheFile.getAbsolutePath(), true);
			if (srcBitmap != null) {
				imageView.setImageBitmap(srcBitmap);
				return;
			} else {
				srcBitmap = ZMBitmapFactory.decodeFile(cacheFile.getAbsolutePath(), maxArea);
				if (srcBitmap != null) {
					imageView.setImageBitmap(srcBitmap);
					return;
				}
			}
			
		}
				
		// Reached on a cache miss and also when a cached file exists but both decodes returned
		// null, so such an entry is downloaded again.
		imageView.setTag(url);
		downloadImage(url, new ZMDownloadDiscCacheFile.IDownloadFileListener(){
			@Override
			public void onDownloadProgress(ZMDownloadDiscCacheFile task,
					int totalSize, int downloadedSize) {
			}
			
			@Override
			public void onDownloadFailed(ZMDownloadDiscCacheFile task,
					String filename) {

			}
			
			@Override
			public void onDownloadCompleted(ZMDownloadDiscCacheFile task,
					String filename, LimitedAgeDiskCache output) {
				if (filename != null && filename.equals(imageView.getTag())) {
					File _cacheFile = output.get(filename);
					if (_cacheFile != null) {
						Bitmap srcBitmap = null;
						// The fresh file gets only the maxArea-limited decode, not the first
						// variant used for cached files.
						srcBitmap = ZMBitmapFactory.decodeFile(_cacheFile.getAbsolutePath(), maxArea);
						if (srcBitmap != null) {
							imageView.setImageBitmap(srcBitmap);
						}
					}
				}
			}
			
			@Override
			public void onDownloadCanceled(ZMDownloadDiscCacheFile task,
					String filename) {
			}
		});
	}
	
	/**
	 * An empty URL starts no task, so the listener is never called. Every other call starts a new
	 * task, even when one for the same URL is still running.
	 */
	public void downloadImage(String url, ZMDownloadDiscCacheFile.IDownloadFileListener listener) {
		if (TextUtils.isEmpty(url))
			return;
		new ZMDownloadDiscCacheFile(listener, url, diskCache).execute();
	}
}
