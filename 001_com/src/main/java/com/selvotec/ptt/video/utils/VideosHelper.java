/*
 * Finds playable MP4 and AVI videos in the device's shared media store on a background thread and
 * hands the list to a listener on the main thread. The caller builds the task with a context and
 * an IVideoQueryListener and then executes it. doInBackground runs the MediaStore query through
 * getAllVideosWithSelvotec, and onPostExecute passes that return value straight to onSuccess. Each
 * kept row becomes a VideoInfo holding id, duration, size, path and pixel size, plus a checked
 * flag that the query never sets. Results arrive with the most recently modified first.
 */
package com.selvotec.ptt.video.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideosHelper extends AsyncTask
{
	public static String MP4_MIME = "video/mp4";
	private Context mContext;
	private IVideoQueryListener mListener ;
	/**
	 * Row holder for one video. duration is in milliseconds, as MediaStore reports it, and width
	 * and height are public fields set directly by the query.
	 */
	public static class VideoInfo {

		/**
		 * 视频 id
		 */
		private long videoId;
		/**
		 * 视频时长
		 */
		public long duration;
		/**
		 * 文件大小
		 */
		private long size;
		/**
		 * 是否被选中
		 */
		private boolean isChecked;

		private String filePath;

		/**
		 * 视频宽高
		 */
		public int width;
		public int height;
		
		public long getVideoId() {
			return videoId;
		}
		public void setVideoId(long videoId) {
			this.videoId = videoId;
		}
		/**
		 * Hours appear only when non-zero. Example: 3725000 ms gives 3725 s, so 1 h, 2 min and 5
		 * s, printed as "01:02:05". 125000 ms prints as "02:05".
		 */
		public String getFormatDuration() {
			long seconds = duration / 1000;
			long sencond = seconds % 60;
			long minute = seconds / 60 % 60;
			long hour = seconds / 3600;
			return hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, sencond) : String.format("%02d:%02d", minute,
					sencond);
		}
		public void setDuration(long duration) {
			this.duration = duration;
		}
		public String getSize() {
			return FileUtils.convertFileLengthToMB(size);

		}
		public void setSize(long size) {
			this.size = size;
		}

		public boolean isChecked() {
			return isChecked;
		}
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
		public String getFilePath() {
			return filePath;
		}
		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		@Override
		public String toString() {
			return "VideoInfo{" +
					"videoId=" + videoId +
					", duration=" + duration +
					", size=" + size +
					", isChecked=" + isChecked +
					", filePath='" + filePath + '\'' +
					", width=" + width +
					", height=" + height +
					'}';
		}
	}

	/**
	 * The listener is called in onPostExecute without a null check, so it must be non-null.
	 */
	public VideosHelper (Context context, IVideoQueryListener listener){
		mContext = context;
		mListener = listener ;
	}

	public interface IVideoQueryListener {
		void onSuccess(List<VideoInfo> videoInfos);
	}

	/**
	 * Returns an empty list when storage read permission is denied on API 23 or later, after a
	 * toast. Returns null when the cursor is null or has no rows. Otherwise it returns a list that
	 * may still be empty after filtering.
	 */
	private List<VideoInfo> getAllVideosWithSelvotec(Context context) {
		List<VideoInfo> mVideoInfos = null;
		if (Build.VERSION.SDK_INT >= 23) {
			int permissionCheck_W = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
			// -1 is the value of PackageManager.PERMISSION_DENIED.
			if (permissionCheck_W == -1) {
				ToastUtil.longShow("需要外部存储读写权限才能正常使用，请去设置页打开");
				return Collections.emptyList();
			}
		}

		//添加文件的扩展名过滤
		ContentResolver mContentResolver = context.getContentResolver();
		// No selection is passed, so every indexed video is read. Sorting by DATE_MODIFIED
		// descending sets the order of the returned list.
		Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media._ID
						, MediaStore.Video.Media.DURATION
						, MediaStore.Video.Media.SIZE
						, MediaStore.Video.Media.DATA
				, MediaStore.Video.Media.WIDTH
				, MediaStore.Video.Media.HEIGHT}, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");

		// The cursor is closed before the early return, because nothing else would release it.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		mVideoInfos = new ArrayList<>();
		do {
			String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
			if (!TextUtils.isEmpty(videoPath)) {
				// The suffix is the text after the last dot, compared case-insensitively. For
				// example, "/sdcard/a.MP4" gives "MP4", which matches "mp4". A path with no dot
				// compares the whole path.
				String fileSuffix = videoPath.substring(videoPath.lastIndexOf(".") + 1);
				if (!TextUtils.isEmpty(fileSuffix) && (fileSuffix.toLowerCase().equals("mp4")
						|| fileSuffix.toLowerCase().equals("avi"))) {

					File videoFile = new File(videoPath);
					// Skips index rows whose file is no longer present on disk.
					if (videoFile.isFile() && videoFile.exists()) {
						VideoInfo videoInfo = new VideoInfo();
						long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
						videoInfo.setDuration(duration);
						videoInfo.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
						videoInfo.setVideoId(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
						// The dimensions are read as long and narrowed to int.
						videoInfo.width = (int)cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
						videoInfo.height =(int) cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
						videoInfo.setFilePath(videoPath);
						// Rows with a zero or negative duration are logged and dropped, so only
						// rows with a positive duration reach the listener.
						if (duration > 0) {
							mVideoInfos.add(videoInfo);
							UtilLog.e("VideosHelper","有效信息 videoInfo ="+videoInfo.toString());
						} else {
							UtilLog.e("VideosHelper","duration == 0 文件损坏,videoInfo = "+videoInfo.toString());
						}
					}
				}
			}
		} while (cursor.moveToNext());
		cursor.close();
		return mVideoInfos;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// The query runs between the dispatcher's start and end calls, so those calls bracket
		// exactly the background work.
		MobileDispatcher.IxnodorThreadStart();
		List userList = null ;
		userList = getAllVideosWithSelvotec(mContext);
		MobileDispatcher.IxnodorThreadEnd("android.os.AsyncTask", "doInBackground");
		return userList;
	}

	@Override
	protected void onPostExecute(Object o) {
		// The result is cast unchecked and may be null or empty, as getAllVideosWithSelvotec
		// describes.
		mListener.onSuccess((List<VideoInfo>) o);
	}
}
