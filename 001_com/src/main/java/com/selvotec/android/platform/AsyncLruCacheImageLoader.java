/*
 * Loads list thumbnails off the UI thread and keeps the decoded bitmaps keyed by item position.
 * loadBitmapByThumbnailUrl returns a cached bitmap, or queues a Task carrying a Handler created by
 * the caller. A single TaskThread takes tasks from taskArray in order and reads a file cache named
 * by the URL's MD5, or downloads and decodes the image. It then stores the bitmap with put and
 * posts it to the Handler, which calls ImageCallback. As a scroll listener the loader pauses the
 * thread while scrolling, and when scrolling goes idle it drops queued tasks and recycles bitmaps
 * outside the visible range; taskArray and lruCache are shared between threads under this object's
 * lock.
 */
package com.selvotec.android.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.GridView;

import com.android.comm.utils.ImageUtils;
import com.selvotec.android.utils.Md5;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ＠Fun : 异步加载图片 按可见范围缓存bitmap <br>
 * 实现思路 <br>
 * 1、lruCache 按position保存已加载的bitmap <br>
 * 2、taskArray 保存待下载的任务 由TaskThread依次处理 <br>
 * 3、下载的时候检测lruCache中没有那么就加入下载列表 <br>
 * 　　如果有的话就直接返回 下载完成后通过ImageCallback回调 <br>
 * 4、停止滑动时 不在可见范围内的item连同tasklist中该item的任务一起移除 并回收bitmap <br>
 * 5、release的时候释放全部Bitmap并退出线程 <br>
 */
public class AsyncLruCacheImageLoader implements AbsListView.OnScrollListener
{
	protected Activity mContext;
	private static final boolean Debug = false;
	/**
	 * Flag for releaseCacheBitmapForVisible: any value other than INVISIBLE releases every
	 * position, and release passes this one.
	 */
	private static final int VISIBLE = 254;
	/**
	 * Shared counter that gives each new TaskThread its id; release resets it to 1.
	 */
	private static int THREAD_ID = 1;
	/**
	 * Decode options shared by every download: inSampleSize 1 keeps the full size, and RGB_565
	 * stores 2 bytes per pixel instead of 4.
	 */
	private static BitmapFactory.Options options = new BitmapFactory.Options();
	static
	{
		options.inSampleSize = 1; // width，hight设为原来的1/N
		options.inPreferredConfig = Bitmap.Config.RGB_565; // 降低图片从RGB
		options.inPurgeable = true;// 同时设置才会有效
		options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
		options.inJustDecodeBounds = false;
	}
	private int imageWidth;
	private static final int INVISIBLE = 255;
	private TaskThread taskThread;
	/**
	 * 全局变量同步List
	 */
	private List<Task> taskArray = new ArrayList<Task>();
	/**
	 * 列表条目总数
	 */
	private int totalItemCount;

	/**
	 * 全局变量hashmap仅仅存储可见范围bitmap
	 */
	private Map<Object, Bitmap> lruCache = new HashMap<Object, Bitmap>();
	/**
	 * 第一个item索引位
	 */
	private int firstVisibleItem;
	/**
	 * 可见条目个数
	 */
	private int visibleItemCount;
	/**
	 * Written by the scroll callback and polled by TaskThread, which sleeps 500 ms per check while
	 * it is true.
	 */
	private boolean scrolling = false;
	/**
	 * Set by release so that a download finishing afterwards is still cached but is not posted to
	 * its Handler.
	 */
	private boolean isExit;

	public interface ImageCallback
	{
		void imageLoaded(Bitmap bitmap, Object position);
	}

	private ImageCallback imageCallback;


	/**
	 * @param imgVessel 展示图片的gridview 可为null
	 * @param imgWidth 图片宽度 为0时使用150
	 */
	public AsyncLruCacheImageLoader(Activity c, ImageCallback ic, GridView imgVessel, int imgWidth)
	{
		mContext = c;
		imageCallback = ic;
		// A width of 0 falls back to 150; the width only sizes the square copy saved to disk.
		imageWidth = imgWidth == 0 ? 150 : imgWidth;
		if (imgVessel != null)
		{
			imgVessel.setOnScrollListener(this);
		}
	}

	/**
	 * 加入图片缓存 已存在则不覆盖
	 * 
	 * @param position
	 * @param bitmap
	 */
	private synchronized void put(int position, Bitmap bitmap)
	{
		if (lruCache == null)
		{
			lruCache = new HashMap<Object, Bitmap>();
		}
		// Keeps the first bitmap stored for a position; a later bitmap for the same position is
		// not stored.
		if (lruCache.get(position) == null)
		{
			lruCache.put(position, bitmap);
		}
	}

	/**
	 * 按position获取缓存的Bitmap 未找到返回null
	 * 
	 * @param position
	 * @return
	 */
	private synchronized Bitmap get(int position)
	{
		return (lruCache == null ? null : lruCache.get(position));
	}
	
	/**
	 * 先从缓存获取 有就直接返回 没有就加入下载任务 下载完成后通过imageCallback回调
	 * 
	 * @param thumbUrlkey
	 * @param position
	 * @return
	 */
	public Bitmap loadBitmapByThumbnailUrl(final String thumbUrlkey, final int position)
	{

		Bitmap bitmap = null;
		// Null URLs and negative positions are neither looked up nor queued.
		if (thumbUrlkey == null)
		{
			return null;
		}
		if (position < 0)
		{
			return null;
		}
		// 寻找缓存内存
		bitmap = get(position);

		if (bitmap == null)
		{
			// Built with the no-argument constructor, so it binds to the calling thread's Looper,
			// and handleMessage, and with it the callback, runs on that thread; a non-Bitmap obj
			// reaches the callback as null.
			final Handler handler = new Handler()
			{
				@Override
				public void handleMessage(Message message)
				{
					Bitmap localBitmap = null;
					if (message.obj instanceof Bitmap)
					{
						localBitmap = (Bitmap) message.obj;
					}
					imageCallback.imageLoaded(localBitmap, position);

				}
			};

			// 缓存中没有 放到任务队列中
			putTask(position, new Task(thumbUrlkey, handler, position));
			// The thread starts on the first cache miss and is reused until release sets it back
			// to null.
			if (taskThread == null)
			{
				taskThread = new TaskThread();
				taskThread.start();
			}
		}
		return bitmap;
	}
	
	/**
	 * 加载图片
	 * 
	 * @Function : 先读本地缓存文件 没有则从网络下载并保存 <br>
	 * @param path
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	private Bitmap loadBitmapFromUrl(String path) throws MalformedURLException, IOException
	{

		Bitmap bitmap = null;
		if (path == null || path.length() == 0)
		{
			return null;
		}
		// Hashing the URL gives a stable file name, so the same URL maps to the same .png each
		// time.
		String key = Md5.getMD5Str(path);
		bitmap = ImageUtils.file2Bitmap(key + ".png");
		// 检查缓存 在直接返回
		if (bitmap != null)
		{
			return bitmap;
		}
		// 缓存中暂时没有头像
		URL url = new URL(path);

		URLConnection connection = NBSInstrumentation.openConnection(url.openConnection());

		connection.connect();

		InputStream is = connection.getInputStream();

		try
		{
			// Decodes the full downloaded image; the stream is closed even if decoding throws.
			bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
		// 裁剪缩放后存指定路径
		ImageUtils.bitmap2File(ImageUtils.resizeToFitSquare(
				ImageUtils.clipToSquare(bitmap),
				imageWidth), "attachment", key
				+ ".png");
		// A square crop resized to imageWidth is what goes to disk, while the caller gets the
		// uncropped decoded bitmap.
		return bitmap;
	}
	

	/* 任务队列 加入任务并唤醒下载线程 */
	private synchronized void putTask(Integer position,
			Task task)
	{
		if (task == null)
		{
			taskArray = new ArrayList<Task>();
		}
		taskArray.add(task);
		if (taskArray.size() > 0)
		{ // 队列已经有元素
			// Wakes a TaskThread blocked in removeTask's wait.
			notifyAll();
		}
	}

	/**
	 * Waits while the queue is empty, then takes the oldest task; if woken with the queue still
	 * empty, as exitThread does, it returns null so the caller can recheck isRunning.
	 */
	private synchronized Task removeTask() throws InterruptedException
	{
		if (taskArray.size() == 0)
		{
			wait();
		}
		if (taskArray.size() > 0)
		{
			Object object = taskArray.remove(0);
			if (object != null && object instanceof Task)
			{
				return (Task) object;
			}
		}
		return null;
	}

	/**
	 * 清除全部task
	 */
	private synchronized void clearAllTask()
	{
		taskArray.clear();
	}

	/**
	 * 退出thread
	 */
	private synchronized void exitThread()
	{
		// Clears isRunning first, then wakes the thread so a wait in removeTask returns and the
		// loop can end.
		if (taskThread != null)
		{
			taskThread.exit();
		}
		if (taskArray != null)
		{
			notifyAll();
		}
	}

	/* 内部类 下载任务线程 */
	public class TaskThread extends Thread implements Runnable
	{
		String TAG = "Thread  ";

		private boolean isRunning = true;

		private int runCount = 1;

		/**
		 * Taken from the static counter at construction and then incremented.
		 */
		private int threadId = THREAD_ID++;

		public void exit()
		{
			isRunning = false;
		}
		public void run()
		{

			Task task = null;
			String url = null;
			while (isRunning)
			{
				// Downloads pause during scrolling, so only tasks still queued once scrolling
				// stops are fetched.
				if (scrolling)
				{
					try
					{
						sleep(500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					continue;
				}
				try
				{
					task = removeTask();
					// A null task, from a wakeup with an empty queue, leads to a 1 s sleep before
					// the next check.
					if (task != null && task.getThumbnailUrl() != null)
					{
						url = task.getThumbnailUrl();

						Bitmap bitmap = loadBitmapFromUrl(url);

						if (bitmap != null)
						{
							// Stored before posting, so a lookup made from the callback finds it
							// in the cache.
							put(task.getPosition(), bitmap);

							if (task.getHandler() != null && !isExit)
							{
								// 进行bitmap　意味着显示内存操作只在某一特定handler中
								Message message = task.getHandler()
										.obtainMessage(0, bitmap);
								task.getHandler().sendMessage(message);
							}
						}

					}
					else
					{
						sleep(1000);
					}
				}
				catch (MalformedURLException e)
				{
					// A failed download is logged and its task is dropped; the loop goes on to the
					// next task.
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/* 内部类 gettask 定义需要获得任务 */
	public static class Task
	{
		private String thumbnailUrl;
		private Handler handler;
		private int position;

		public Task(String filename, Handler handler, int position)
		{
			this.handler = handler;
			this.thumbnailUrl = filename;
			this.position = position;
		}

		public int getPosition()
		{
			return position;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}

		public String getThumbnailUrl()
		{
			return thumbnailUrl;
		}

		public void setThumbnailUrl(String thumbnailUrl)
		{
			this.thumbnailUrl = thumbnailUrl;
		}

		public Handler getHandler()
		{
			return handler;
		}

		public void setHandler(Handler handler)
		{
			this.handler = handler;
		}

		/**
		 * Tasks are equal by position alone, so two URLs queued for the same position compare
		 * equal.
		 */
		@Override
		public boolean equals(Object o)
		{

			if (o == null || !(o instanceof Task))
				return false;

			Task task = (Task) o;
			return (position == task.position);
		}

		@Override
		public int hashCode()
		{
			return position;
		}
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			sb.append("position:").append(position).append(" ");
			sb.append("thumbnailUrl:").append(thumbnailUrl);
			sb.append("]");
			return sb.toString();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Any state other than idle, such as touch scroll or fling, counts as scrolling.
		scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
		// Cleanup runs only on reaching idle, and only once onScroll has recorded a non-empty
		// range.
		if (!scrolling && firstVisibleItem >= 0 && visibleItemCount > 0)
		{
			releaseCacheBitmapForVisible(INVISIBLE);
		}
	}


	/**
	 * Only records the latest range; the cleanup itself runs in onScrollStateChanged.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		this.totalItemCount = totalItemCount;
		this.visibleItemCount = visibleItemCount;
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 释放Bitmap和任务 INVISIBLE只释放可见范围外的 其他全部释放
	 * 
	 * @param visibleKind
	 */
	private void releaseCacheBitmapForVisible(int visibleKind)
	{
		// With firstVisibleItem 10 and visibleItemCount 5 in INVISIBLE mode, positions 10 through
		// 15 are kept, and every other position below totalItemCount loses its queued task and its
		// cached bitmap.
		for (int i = 0; i < totalItemCount; i++)
		{
			// 范围释放
			if (visibleKind == INVISIBLE && i >= firstVisibleItem && i <= firstVisibleItem + visibleItemCount)
			{
				continue;// 在定范围内则不释放
			}
			// 首先移除列表任务
			removeTask(i);
			// The cache is modified here under the same lock that put and get take, since
			// the task thread may be inserting.
			Object tempCache;
			synchronized (this)
			{
				tempCache = lruCache.remove(i);// 该条目bitmap 如果已经被加载 >>>remove缓存中对象
			}
			// Recycled outside the lock, after the bitmap has left the map, so no later get
			// returns it.
			if (tempCache != null && tempCache instanceof Bitmap)// 未被下载的条目为null
			{
				((Bitmap) tempCache).recycle();
			}
		}
	}

	private synchronized void removeTask(int position)
	{
		if (taskArray.size() != 0)
		{
			Iterator<Task> it = taskArray.iterator();
			while (it.hasNext())
			{
				Task task = it.next();
				if (task.position == position)
				{
					// Only the first queued task for the position is removed, and the break stops
					// iteration right after the list changes.
					taskArray.remove(task);
					break;
				}
			}
		}
	}

	public void release()
	{
		// Bitmaps and their tasks go first, then the rest of the queue is cleared before the
		// thread is woken to exit.
		releaseCacheBitmapForVisible(VISIBLE);
		clearAllTask();
		exitThread();
		isExit = true;
		taskThread = null;
		THREAD_ID = 1;
	}

	/**
	 * 清除缓存中的图片和任务
	 */
	public void clearCache()
	{
		synchronized (this)
		{
			// Bitmaps are dropped here without being recycled, unlike in release.
			lruCache.clear();
			taskArray.clear();
		}

	}
}
