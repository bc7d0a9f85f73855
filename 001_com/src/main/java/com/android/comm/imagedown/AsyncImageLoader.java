/*
 * Loads list images on a thread pool, only for rows in the visible range and only while the list
 * is idle. Callers register one DownTask per position with loadBitMapByUrl or loadBitMapByName.
 * onScroll records the visible range, and onScrollStateChanged submits those tasks when scrolling
 * stops and cancels them when it starts. Each task takes its image from the local cache directory
 * or downloads it, then posts itself to the handler, which hands the result to ImageCallBack and
 * marks the position as done.
 */
package com.android.comm.imagedown;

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

/**
 * 异步加载图片
 */
public class AsyncImageLoader  implements AbsListView.OnScrollListener {
	/**图片呈现接口，强制检测接口继承*/
	public interface ImageCallBack {
		void imageCallBack(Bitmap bmp, int postion, String targetFile);
	}

	/**
	 * Pool size equals the number of available processors, so that many tasks run at once.
	 */
	public ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
	/**
	 * key=postion,value=DownTask
	 */
	private SparseArray<DownTask> allTaskList = new SparseArray<DownTask>();
	/**
	 * Futures of submitted tasks that have not reported back yet; an entry blocks resubmission of
	 * its position until the handler removes it or clearDoTaskList empties the array.
	 */
	private SparseArray<Future<?>>  doTaskList = new SparseArray<Future<?>>();
	
	private ImageCallBack mImageCallBack;
	/**已经完成任务的集合，Key=Postion*/
	private SparseArray<DownTask>  cachTaskList = new SparseArray<AsyncImageLoader.DownTask>();
	/**
	 * Item count from the last onScroll; a change clears the finished set so the visible rows load
	 * again.
	 */
	int mTotalItemCount;
	private  AbsListView mListView;
	/**当前可见区域的起止位置*/
	int beginPosition,endPosition;

	/**
	 * setOnScrollListener replaces any listener the list had before.
	 */
	public AsyncImageLoader(AbsListView mListView,ImageCallBack callBack) {
		this.mImageCallBack = callBack;
		this.mListView = mListView;
		mListView.setOnScrollListener(this);
	}

	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	
	
	/**
	 * 初始化文档任务列表
	 * 
	 * @param beginPosition开始任务
	 * @param endPosition结束任务
	 */
	public void initDoTaskList(int beginPosition, int endPosition) {
		UtilLog.i("", "initDoTaskList->"+beginPosition+","+endPosition);
		if (doTaskList == null) {
			doTaskList = new SparseArray<Future<?>> ();
		}

		DownTask task = null;
		// The loop includes endPosition, which onScroll sets one past the last visible row, so one
		// extra row is loaded; positions with no registered task are skipped.
		for (int startPostion = beginPosition; startPostion <= endPosition; startPostion++) {
			task = allTaskList.get(startPostion);
			// 已完成的任务不再重复提交
			if (task != null &&cachTaskList.indexOfKey(startPostion)<0
					&& doTaskList.indexOfKey(startPostion)<0) {
				doTaskList.put(startPostion, service.submit(task));
				UtilLog.i("", "image download task size:" + doTaskList.size());
			}
		}
		// 清理可见区域以外的已完成记录
		initCachTaskList(beginPosition, endPosition);
	}

	/**
	 * 删除可见区域以外的已完成记录
	 */
	private void initCachTaskList(int beginPosition, int endPosition) {
		if(cachTaskList!=null){
			// size() and keyAt compact the SparseArray after a remove, so the next entry shifts
			// into index i; the i-- makes the loop read that index again.
			for(int i =0;i<cachTaskList.size();i++){
				int key = cachTaskList.keyAt(i);
				if(key<beginPosition||key>endPosition){
					cachTaskList.remove(key);
					i--;
				}
			}
		}
	}

	/**
	 * A task cancelled before it starts never posts, so its position stays out of the finished set
	 * and is submitted again on the next idle state.
	 */
	public void clearDoTaskList() {
		if (doTaskList != null) {
			int size = doTaskList.size();
			for(int i =0;i<size;i++){
				Future<?> mFuture = doTaskList.get(doTaskList.keyAt(i));
				if(mFuture!=null){
					mFuture.cancel(true);
				}
			}
			doTaskList.clear();
			UtilLog.i("", "after clearDoTaskList() image download task size:"
					+ doTaskList.size());
		}
	}

	public void delteDoTask(int postion) {
		if (doTaskList != null) {
			doTaskList.delete(postion);
		}
	}

	/**
	 * 添加备用任务，所有需要加载图片的可以调用此方法。在方法内部判断显示
	 */
	public void addTask(DownTask downTask) {
		if (allTaskList == null) {
			allTaskList = new SparseArray<AsyncImageLoader.DownTask>();
		}

		// A later task for the same position replaces the earlier one.
		allTaskList.put(downTask.getPosition(), downTask);
		UtilLog.i("", "all image download task size:" + allTaskList.size());
	}

	/**
	 * Built with no looper argument, so it binds to the looper of the thread that constructs the
	 * loader; the callback therefore runs there, not on the pool.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			DownTask downTask = (DownTask) msg.obj;
			delteDoTask(downTask.getPosition());
			if (mImageCallBack != null) {

				mImageCallBack.imageCallBack(downTask.getmBitMap(),
						downTask.getPosition(), downTask.getTargetFilePath());
				if (cachTaskList != null) {
					// The value stays null because only presence of the key is checked. Positions
					// are marked finished only when a callback is set.
					cachTaskList.put(downTask.getPosition(), null);
				}
				UtilLog.e("imageCallBack", ""+downTask.getPosition());
			}
		}
	};

	private class DownTask implements Runnable {
		private String targetUrl = "";
		private String targetName = "";
		private String targetFilePath = "";
		private Bitmap mBitMap;
		/**是否需要生成BitMap，默认不需要，避免OOM*/
		private boolean isReturnBitMap;
		/**任务对应的ListView的位置*/
		private int postion;

		public DownTask(String targetUrl, int postion) {
			this.targetUrl = targetUrl;
			this.targetFilePath = FileTools.getImageCacheDir()
					+ FileTools.generateFileName(targetUrl);
			this.postion = postion;
		}

		/**
		 * nullUrl is ignored and targetUrl stays empty, which sends run() down the local-name
		 * branch.
		 */
		public DownTask(String targetName, String nullUrl, int postion) {
			this.targetName = targetName;
			this.targetFilePath = FileTools.getImageCacheDir() + targetName;
			this.postion = postion; 
		}

		public String getTargetUrl() {
			return targetUrl;
		}

		public String getTargeName() {
			return targetName;
		}

		public Bitmap getmBitMap() {
			return mBitMap;
		}

		public String getTargetFilePath() {
			return targetFilePath;
		}
		public void setIsReturnBitMap(boolean isReturnBitMap){
			this.isReturnBitMap = isReturnBitMap;
		}
		
		public boolean getIsReturnBitMap(){
			return isReturnBitMap;
		}
		public int getPosition(){
			return postion;
		}
		@Override
		public void run() {
			// Every branch sends the message, so the callback fires once per run even when no
			// bitmap was decoded; mBitMap stays null when isReturnBitMap is false.
			Message msg = new Message();
			msg.obj = this;
			// 从本地中取， 文件名/本地文件名
			if (targetUrl.length() == 0) {
				if(getIsReturnBitMap()){
					mBitMap = getLocalImageByName(targetName);
				}
				handler.sendMessage(msg);
			} else {
				// 从内存中取
				if(getIsReturnBitMap()){
					mBitMap = getSoftReferenceImage(targetUrl);
				}
				if (mBitMap != null) {
					handler.sendMessage(msg);
				} else {
					// 从本地图片
					if(getIsReturnBitMap()){
						mBitMap = getLocalImage(targetUrl);
					}
					if(mBitMap!=null){
						handler.sendMessage(msg);
					}else {
						//当其目标不需要返回BitMap时，可以直接判断文件是否存在
						if(!getIsReturnBitMap()&&isLocalHasImage(targetUrl)){
							handler.sendMessage(msg);
						}else{
							// 网络获取
							String targetUrl = getTargetUrl();
							writeFile(targetUrl);
							if(getIsReturnBitMap()){
								mBitMap = getLocalImage(targetUrl);
							}
							handler.sendMessage(msg);
						}
					}
				}
			}
		}
	}

	// 从网络下载图片
	private void writeFile(String url) {
		InputStream is = HttpUtil.downLoad(url);
		// Stores the download under the same generated name that getLocalImage and isLocalHasImage
		// look up, so later runs find it locally.
		FileTools.writeFile(FileTools.generateFileName(url), is);
	}

	/**
	 * 从引用缓存中取
	 */
	private Bitmap getSoftReferenceImage(String url) {
		
		return null;
	}

	/**
	 * 本地是否已经存在
	 */
	private boolean isLocalHasImage(String url) {
		String fileName = FileTools.generateFileName(url);
		File file = new File(FileTools.getImageCacheDir());
		if (file.exists()) {
			File[] list = file.listFiles();
			for (File mFile : list) {
				// Matches by suffix, so any file whose name ends with the generated name counts as
				// present.
				if (mFile.getName().endsWith(fileName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 本地缓存中取
	 */
	private Bitmap getLocalImage(String url) {
		String fileName = FileTools.generateFileName(url);
		return NBSBitmapFactoryInstrumentation.decodeFile(FileTools.getImageCacheDir() + fileName);
	}

	/**
	 * 本地缓存中取
	 */
	private Bitmap getLocalImageByName(String targetName) {
		return NBSBitmapFactoryInstrumentation.decodeFile(FileTools.getImageCacheDir()
				+ targetName);
	}

	/**
	 * 获取图片文件或图片 前拼FilePath+FIleName
	 * 
	 * @param url
	 *            链接地址
	 * @param isReturnObject
	 *            是否返回图片文件Bitmap 否，则只返回路径
	 * @param position
	 *            位置
	 */
	public void loadBitMapByUrl(String url, boolean isReturnObject,
			final int position) {
		DownTask des = new DownTask(url, position);
		des.setIsReturnBitMap(isReturnObject);
		addTask(des);
	}

	public void loadBitMapByName(final String localName,
			boolean isReturnBitMap, final int position) {
		DownTask des = new DownTask(localName, null, position);
		des.setIsReturnBitMap(isReturnBitMap);
		addTask(des);
	}

	 @Override
	 public void onScrollStateChanged(AbsListView view, int scrollState) {
	 UtilLog.e("", "scrollState-->"+scrollState);
	 if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
	 initDoTaskList(beginPosition, endPosition);
	 }else{
	 clearDoTaskList();
	 }
	 }
	
	 @Override
	 public void onScroll(AbsListView view, int firstVisibleItem,
	 int visibleItemCount, int totalItemCount) {
		 beginPosition = firstVisibleItem;
		 // Example: firstVisibleItem 5 and visibleItemCount 4 give the range 5 to 9, where 9 is
		 // one row past the last visible one.
		 endPosition = firstVisibleItem+visibleItemCount;
		 UtilLog.e("", "firstVisibleItem=>"+firstVisibleItem+",visibleItemCount=>"+visibleItemCount);
		 if((cachTaskList!=null&&cachTaskList.size()==0)||mTotalItemCount!=totalItemCount){
			 // 首次加载或列表条目数变化时重新提交任务
			 if(mTotalItemCount!=totalItemCount){
				 cachTaskList.clear();
			 }
			 mTotalItemCount = totalItemCount;
			 initDoTaskList(beginPosition, endPosition);
		 }
	 }
	 
	 /**
	  * 释放加载资源
	  */
	 public void onRelase()
	 {
		 UtilLog.e("AsyncImageLoad-->", "onRease()");
		 // Futures are cancelled before the arrays are nulled. A task that still finishes reaches
		 // the handler, which copes with that: delteDoTask checks for null, and a null callback
		 // skips the rest.
		 clearDoTaskList();
		 doTaskList = null;
		 allTaskList = null;
		 if(cachTaskList!=null){
			 cachTaskList.clear();
		 }
		 cachTaskList=null;
		 // shutdownNow interrupts running downloads. The other fields are nulled, and the loader
		 // is detached from the list, so no later scroll event reaches it.
		 service.shutdownNow();
		 service = null;
		 mImageCallBack = null;
		 mListView.setOnScrollListener(null);
		 mListView = null;
	 }
}
