/*
 * Loads list images on a thread pool for the visible range once scrolling stops, and reports each
 * result on the thread that built the loader. Callers register one DownTask per position. onScroll
 * records the visible range, the idle state submits registered tasks in it, and touch or fling
 * cancels all tasks in flight. Each task uses the local cache directory, downloading into it when
 * needed and optionally decoding a bitmap. It then posts itself to handler, which drops it from
 * the active set, calls ImageCallBack and marks the position done.
 */
package com.selvotec.android.base.imagedown;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.widget.AbsListView;

import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncImageLoader implements AbsListView.OnScrollListener {
	/**
	 * 线程池
	 */
	public ExecutorService service = Executors.newFixedThreadPool(Runtime
			.getRuntime().availableProcessors());

	/**
	 * Every registered task, keyed by list position. A later task for the same position replaces
	 * the earlier one.
	 */
	private SparseArray<DownTask> allTaskList = new SparseArray<DownTask>();

	private SparseArray<Future<?>> doTaskList = new SparseArray<Future<?>>();

	/**
	 * Positions already delivered in the current window. Only the keys matter, since handler
	 * stores null values, and initDoTaskList skips these positions.
	 */
	private SparseArray<DownTask> cachTaskList = new SparseArray<DownTask>();

	/**
	 * bitmap 缓存
	 */
	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	/**
	 * 回调接口
	 * 
	 */
	public interface ImageCallBack {
		/**
		 * bitMap is null when the task was not asked to return one or no bitmap was decoded. image
		 * is the cache file path.
		 */
		public void imageCallBack(Bitmap bitMap, int position, String image);
	}

	private ImageCallBack mImageCallBack;
	private AbsListView mListView;
	int beginPosition;
	int endPosition;

	public AsyncImageLoader(AbsListView ListView,
			ImageCallBack mImageCallBack) {
		this.mImageCallBack = mImageCallBack;
		this.mListView = ListView;
		// The loader replaces any scroll listener already set on the list.
		this.mListView.setOnScrollListener(this);
	}

	public void initDoTaskList(int beginPosition, int endPosition) {

		UtilLog.i("", "initDoTaskList->" + beginPosition + "," + endPosition);
		if (doTaskList == null) {
			doTaskList = new SparseArray<Future<?>>();
		}

		Future<?> subTask;
		// The range is inclusive at both ends. With the bounds from onScroll, first 3 and count 5
		// give positions 3 through 8.
		for (int i = beginPosition; i <= endPosition; i++) {

			DownTask task = allTaskList.get(i);
			if (task != null) {

				// Positions already delivered or already running are not submitted again.
				if (cachTaskList.indexOfKey(i) >= 0 || doTaskList.indexOfKey(i) >= 0) {
					continue;
				}
				subTask = service.submit(task);// waiting for thread pool
												// dispatch.
				doTaskList.put(i, subTask);// save active task in doTaskList.
				UtilLog.i("", "image download task size:" + doTaskList.size());
			}
		}
		// add cache task;
		initCachTaskList(beginPosition, endPosition);
	}

	/**
	 * initialize a cache task list. they will finish first;
	 * 
	 * @param beginPosition
	 * @param endPosition
	 */
	private void initCachTaskList(int beginPosition, int endPosition) {
		if (cachTaskList != null) {

			// Removing an entry shifts later ones down, so j is stepped back to read the next key
			// at the same index.
			for (int j = 0; j < cachTaskList.size(); j++) {
				int key = cachTaskList.keyAt(j);
				if (key < beginPosition || key > endPosition) {
					cachTaskList.remove(key);
					j--;
				}
			}
		}

	}

	/**
	 * 清空当前活动队列,取消所有任务
	 */
	public void clearDoTaskList() {
		if (doTaskList != null) {

			for (int i = 0; i < doTaskList.size(); i++) {
				int position = doTaskList.keyAt(i);
				Future<?> fu = doTaskList.get(position);
				if (fu != null) {
					// cancel(true) keeps queued tasks from starting and interrupts running ones.
					// clear then forgets them all, so a later idle state can submit them anew.
					fu.cancel(true);
				}
			}
			doTaskList.clear();
			UtilLog.i("", "after clearDoTaskList() image download task size:"
					+ doTaskList.size());
		}
	}

	/**
	 * 从doTaskList中删除指定任务
	 * 
	 * @param postion
	 */
	public void delteDoTask(int postion) {
		if (doTaskList != null) {
			doTaskList.delete(postion);
		}
	}

	/**
	 * 放入新的任务
	 * 
	 * @param task
	 *            保持所有请求图片任务。
	 */
	public void addTask(DownTask task) {
		if (allTaskList == null) {
			allTaskList = new SparseArray<DownTask>();
		}
		// Registering only stores the task; nothing runs until a scroll event calls
		// initDoTaskList.
		allTaskList.put(task.getPosition(), task);
		UtilLog.i("", "all image download task size:" + allTaskList.size());
	}

	/**
	 * 写文件到本地
	 * 
	 * @param imgUrlPath
	 *            图片地址
	 */
	private void writeFile(String imgUrlPath) {
		// Index 1 of the array from HttpUtil.downLoad is used as the image stream and saved under
		// the generated cache name.
		InputStream inStream = (InputStream) HttpUtil.downLoad(imgUrlPath)[1];
		FileTools.writeFile(FileTools.generateFileName(imgUrlPath), inStream);
	}

	/**
	 * 从软引用中获取bitMap，当前未启用，总是返回 null
	 * 
	 * @param imgUrl
	 * @return
	 */
	private Bitmap getSoftReferenceImage(String imgUrl) {
		return null;

	}

	/**
	 * 判断本地是否有图片
	 * 
	 * @param imgUrl
	 * @return
	 */
	private boolean isLocalHasImage(String imgUrl) {
		String fileName = FileTools.generateFileName(imgUrl);
		File dir = new File(FileTools.getImageCacheDir());
		if (dir.exists()) {
			File[] listFile = dir.listFiles();
			for (File file : listFile) {
				boolean isHas = file.getName().endsWith(fileName);
				if (isHas)
					return true;
			}
		}
		return false;
	}

	private Bitmap getLocalImage(String imgUrl) {
		String fileName = FileTools.generateFileName(imgUrl);
		return NBSBitmapFactoryInstrumentation.decodeFile(FileTools
				.getImageCacheDir() + fileName);
	}

	private Bitmap getLocalImageByName(String fileName) {
		return NBSBitmapFactoryInstrumentation.decodeFile(FileTools
				.getImageCacheDir() + fileName);
	}

	/**
	 * 定义图片下载任务
	 * 
	 */
	private class DownTask implements Runnable {

		private String targetUrl = "";
		private String targetName = "";
		private String targetFilePath = "";
		private Bitmap mBitMap;
		private int postion;

		private boolean isReturnBitMap;// 默认不返回bitmap;

		public DownTask(String targetUrl, int postion) {
			this.targetUrl = targetUrl;
			this.targetFilePath = FileTools.getImageCacheDir()
					+ FileTools.generateFileName(targetUrl);
			this.postion = postion;
		}

		/**
		 * Builds a task for a file already in the cache directory. The second argument is not
		 * read.
		 */
		public DownTask(String targetName, String useless, int postion) {
			this.targetName = targetName;
			this.targetFilePath = FileTools.getImageCacheDir() + targetName;
			this.postion = postion;
		}

		public String getTargetUrl() {
			return this.targetUrl;
		}

		public String getTargeName() {
			return this.targetName;
		}

		public Bitmap getmBitMap() {
			return mBitMap;
		}

		public String getTargetFilePath() {
			return targetFilePath;
		}

		public void setIsReturnBitMap(boolean isReturnBimap) {
			this.isReturnBitMap = isReturnBimap;
		}

		public boolean getIsReturnBitMap() {
			return this.isReturnBitMap;
		}

		public int getPosition() {
			return postion;
		}

		@Override
		public void run() {

			Message msg = new Message();
			msg.obj = this;

			// 从本地获取bitmap
			if (targetUrl.length() == 0) {// name
				if (getIsReturnBitMap()) {
					mBitMap = getLocalImageByName(targetName);
				}
				handler.sendMessage(msg);
				return;
			}

			// url
			if (getIsReturnBitMap()) {
				mBitMap = getSoftReferenceImage(targetUrl);
			}
			if (mBitMap != null) {// get bitmap from softreference;
				handler.sendMessage(msg);
				return;
			}

			if (getIsReturnBitMap()) {
				mBitMap = getLocalImage(targetUrl);
			}
			if (mBitMap != null) {// get bitmap from local file;
				handler.sendMessage(msg);
				return;
			}

			// write to local
			String urlPath = getTargetUrl();
			// When a bitmap is wanted, reaching here means decoding the cached file gave nothing,
			// so the image is downloaded again. Otherwise it is downloaded only if no cached file
			// exists.
			if (getIsReturnBitMap() || !isLocalHasImage(targetUrl)) {// write image
																// file;
				writeFile(urlPath);

			}

			// 获取bitmap并通知主线程
			if (getIsReturnBitMap()) {
				mBitMap = getLocalImage(urlPath);
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created with no looper argument, so it runs on the constructing thread's looper. The loader
	 * must therefore be built on a looper thread, normally the main one.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			DownTask refeshTask = (DownTask) msg.obj;
			int postion = refeshTask.getPosition();
			delteDoTask(postion);
			if (mImageCallBack != null) {
				mImageCallBack.imageCallBack(refeshTask.getmBitMap(), postion,
						refeshTask.getTargetFilePath());
				// ignore the duplicate task
				if (cachTaskList != null) {
					// Storing a null value still creates the key, which is all initDoTaskList
					// checks.
					cachTaskList.put(postion, null);
				}
				UtilLog.e("imageCallBack", postion + "");
			}
		}
	};

	/**
	 * 上次记录的列表总条数
	 */
	int mTotalItemCount;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		UtilLog.e("", "scrollState-->" + scrollState);

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 停止滚动
			initDoTaskList(beginPosition, endPosition);
			break;
		// FLING falls through to TOUCH_SCROLL, so any scrolling cancels active downloads.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// 手指离开屏幕后惯性滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 手指触摸屏幕滚动
			clearDoTaskList();
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		beginPosition = firstVisibleItem;
		endPosition = firstVisibleItem + visibleItemCount;
		UtilLog.e("", "firstVisibleItem=>" + firstVisibleItem
				+ ",visibleItemCount=>" + visibleItemCount);
		// Tasks are started from onScroll only when nothing has been delivered yet, such as on the
		// first layout, or when the item count changed. In that second case the delivered set is
		// reset first.
		if (cachTaskList != null && cachTaskList.size() == 0
				|| mTotalItemCount != totalItemCount) {

			if (mTotalItemCount != totalItemCount) {
				cachTaskList.clear();
			}

			mTotalItemCount = totalItemCount;
			initDoTaskList(beginPosition, endPosition);
		}
	}

	/**
	 * release all resource;
	 */
	public void onRelase() {
		UtilLog.e("AsyncImageLoad-->", "onRease()");

		// Downloads are cancelled while doTaskList still exists, before it is set to null and
		// shutdownNow stops any remaining workers.
		this.clearDoTaskList(); // cancel all running download tasks.
		// After release, the loader is detached from the list, so no later scroll event reaches
		// it.
		this.mListView.setOnScrollListener(null);
		this.doTaskList = null;
		this.allTaskList = null;
		if (cachTaskList != null) {
			cachTaskList.clear();
		}
		this.cachTaskList = null;
		this.service.shutdownNow();
		this.service = null;
		this.mImageCallBack = null;
		this.mListView = null;
	}

	/**
	 * 根据路径从本地或者网络加载bitmap;
	 * 
	 * @param urlPath
	 */
	public void loadBitMapByUrl(String urlPath, boolean isReturnBitMap,
			int postion) {
		// 创建并加入排队
		DownTask downTask = new DownTask(urlPath, postion);// 创建
		// Without this flag the task only makes sure the file is cached and reports a null bitmap.
		downTask.setIsReturnBitMap(isReturnBitMap);
		this.addTask(downTask);
	}

	public void loadBitMapByName(String fileName, boolean isReturnBitMap,
			int postion) {
		// 创建并加入排队
		DownTask downTask = new DownTask(fileName, null, postion);// 创建
		downTask.setIsReturnBitMap(isReturnBitMap);
		this.addTask(downTask);
	}
}
