/*
 * Loads thumbnail bitmaps for list or grid positions in the background and keeps them in a
 * per-instance map keyed by position. On a cache miss, loadBitmapByThumbnailUrl queues a Task on a
 * static queue shared by all instances and starts a singleton pool of TaskThread workers. Each
 * worker takes a task, reads the image from a disk file named by the MD5 of its URL or downloads
 * it, stores it in the map and posts it to the task's Handler, which calls ImageCallback. As the
 * grid's scroll listener, the loader stops workers from taking tasks while scrolling, and when
 * scrolling stops it drops and recycles entries outside the visible window. release clears the
 * map, stops the pool and empties the shared queue.
 */
package com.selvotec.android.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.GridView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AsyncCacheImageLoaderPool implements AbsListView.OnScrollListener {

	/**
	 * Set by onScroll when the first visible index grows; clearOverCache then evicts positions
	 * before the first visible item.
	 */
	private static final int SCROLL_DIRECTION_UP = 0x01;

	/**
	 * Set when the first visible index shrinks; clearOverCache then evicts positions after the
	 * visible window.
	 */
	private static final int SCROLL_DIRECTION_DWON = 0x02;

	/**
	 * Shared decode settings for downloaded streams: no subsampling and RGB_565, two bytes per
	 * pixel.
	 */
	private static BitmapFactory.Options options = new BitmapFactory.Options();
	
	/**
	 * Static counter that hands each new TaskThread its id; release resets it to 1.
	 */
	public static int THREAD_ID = 1;

	static {

		options.inSampleSize = 1;

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inPurgeable = true;

		options.inInputShareable = true;

		options.inJustDecodeBounds = false;

	}

	protected Activity mContext;

	private ImageCallback imageCallback;

	private int imageWidth;

	/**
	 * Static, so every loader instance shares one queue, and every instance locks on the queue
	 * itself when it adds to or takes from it.
	 */
	private static List<Task> taskArray = new ArrayList<Task>();


	/**
	 * Despite the name, a plain HashMap with no size limit, keyed by autoboxed positions; entries
	 * leave only through clearCacheFor or release.
	 */
	private Map<Object, Bitmap> lruCache = new HashMap<Object, Bitmap>();

	private int firstVisibleItem;

	private int totalItemCount;

	private int visibleItemCount;

	/**
	 * True while the list is not idle; workers check it before taking a task.
	 */
	private boolean scroll;

	private int scrollDirection;

	private static final boolean Debug = true;
	
	
	public AsyncCacheImageLoaderPool(Activity context,
			ImageCallback imageCallback,GridView griView,int width) {

		this.mContext = context;

		this.imageCallback = imageCallback;

		// A width of 0 falls back to 150 pixels, the largest side of the square saved to disk.
		this.imageWidth = width == 0 ? 150 : width;
		
		// With no grid, no scroll events arrive, so scroll stays false and clearOverCache never
		// runs.
		if(griView!=null){
			griView.setOnScrollListener(this);
		}
	}

	/**
	 * Keeps the first bitmap stored for a position; a later one for the same key is neither stored
	 * nor recycled. Shares the instance lock with get and clearCacheFor.
	 */
	private synchronized void put(int key, Bitmap bitmap) {
		if (lruCache == null) {
			lruCache = new HashMap<Object, Bitmap>();
		}

		Bitmap valBitmap = lruCache.get(key);
		if (valBitmap == null) {
			lruCache.put(key, bitmap);
		}
	}

	private synchronized Bitmap get(int key) {
		if (lruCache == null) {
			return null;
		}
		return lruCache.get(key);
	}

	/**
	 * Returns the cached bitmap at once, or null on a miss, in which case the bitmap arrives later
	 * through ImageCallback. Repeated misses for one position each queue another task, since
	 * putTask does not check for duplicates.
	 */
	public Bitmap loadBitmapByThumbnailUrl(final String thumbnailUrl, final int position) {

		if (thumbnailUrl == null)
			return null;

		if(position<0)
			return null;

		Bitmap cacheBitmap = get(position);

		if (cacheBitmap == null) {

			// The no-argument Handler binds to the calling thread's Looper, so this must be called
			// on a Looper thread, and imageLoaded runs on that thread.
			Handler handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {

					Object result = msg.obj;

					Bitmap thumbnailBitmap = result instanceof Bitmap ? (Bitmap) result
							: null;

					imageCallback.imageLoaded(thumbnailBitmap, position);
				}
			};
			
			putTask(new Task(thumbnailUrl, handler,position));
			// Calling this on every miss is cheap: startThreadPool does nothing while the pool is
			// running.
			ThreadPool.getThreadPool(AsyncCacheImageLoaderPool.this)
				.startThreadPool();
		}

		return cacheBitmap;
	}

	/**
	 * Disk key is the MD5 hex of the URL plus ".png" in the ImageDown directory; a disk hit
	 * returns the stored clipped and resized file. Returns null for a null or empty URL, and
	 * IOException reaches the worker.
	 */
	private Bitmap loadBitmapFromUrl(String thumbnailUrl) throws IOException {
		InputStream inputStream = null;
		Bitmap thumbnailBitmap = null;
		if (thumbnailUrl != null && thumbnailUrl.length() != 0) {
			String namefile = Md5.getMD5Str(thumbnailUrl);
			thumbnailBitmap = ImageUtils.file2Bitmap(namefile + ".png");
			if (thumbnailBitmap == null) {
				URL url = new URL(thumbnailUrl);
				URLConnection connection = HttpInjector.openConnection(url);
				connection.connect();
				inputStream = connection.getInputStream();
				thumbnailBitmap = BitmapInjector.decodeStream(inputStream, null, options,"android.graphics.BitmapFactory","decodeStream");
				
				if (inputStream != null) {
					inputStream.close();
				}
				// Only the cached file is clipped and resized; the freshly decoded bitmap is returned as is
				ImageUtils.bitmap2File(ImageUtils.resizeToFitSquare(ImageUtils
						.clipToSquare(thumbnailBitmap), imageWidth), namefile + ".png");
			}
			return thumbnailBitmap;
		}
		return null;
	}

	/**
	 * A null task is ignored; notifyAll wakes every worker waiting in removeTask.
	 */
	private void putTask(Task task) {
		synchronized (taskArray) {
			if (task != null) {
				taskArray.add(task);
				taskArray.notifyAll();
			}
		}
	}

	/**
	 * Takes the oldest task. It waits only once, so a woken worker may find the queue already
	 * emptied by another worker or by clearAllTask and gets null; the worker then sleeps 500 ms
	 * and retries.
	 */
	private Task removeTask()
			throws InterruptedException {
		synchronized (taskArray) {
		if (taskArray.size() == 0) {
			taskArray.wait();
		}

		if (taskArray.size() > 0) {
			Object task = taskArray.remove(0);
			taskArray.notifyAll();

			if (task != null && task instanceof Task) {
				Task newTask = (Task) task;
				return newTask;
			}
		}
		return null;
		}
	}

	/**
	 * Wakes waiting workers only when there is something to take.
	 */
	private void notifyAllTask() {
		synchronized (taskArray) {
			if (taskArray.size() > 0)
				taskArray.notifyAll();
		}
	}

	/**
	 * Stops every worker and empties the shared queue. notifyAll wakes the workers waiting on the
	 * shared queue so they can see the exit flag.
	 */
	private void clearAllTask() {
		ThreadPool.getThreadPool(AsyncCacheImageLoaderPool.this).shutDown();
		synchronized (taskArray) {
			taskArray.clear();
			taskArray.notifyAll();
		}
	}
	/**
	 * Removes only the first queued task for the position. The break matters: after
	 * taskArray.remove the iterator would throw ConcurrentModificationException on its next step.
	 */
	private void removeTask(int position){
		synchronized (taskArray) {
			if(taskArray.size()==0)
				return;
			for (Iterator iterator = taskArray.iterator(); iterator.hasNext();) {
				Task t = (Task) iterator.next();
				if(t.position==position){
					taskArray.remove(t);
					break;
				}
			}
		}
	}
	/**
	 * Eviction happens only once scrolling stops and more than four items are visible.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		this.scroll = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

		if (!scroll && firstVisibleItem >= 0 && visibleItemCount > 4) {
			clearOverCache();
		}
	}

	/**
	 * Direction changes only when the first index changes; an equal index keeps the previous
	 * direction. Example: first index 10 then 14 gives SCROLL_DIRECTION_UP.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem > this.firstVisibleItem) {
			this.scrollDirection = SCROLL_DIRECTION_UP;
		}
		if (firstVisibleItem < this.firstVisibleItem) {
			this.scrollDirection = SCROLL_DIRECTION_DWON;
		}
		this.totalItemCount = totalItemCount;
		this.visibleItemCount = visibleItemCount;
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * Example: UP with first index 14 clears positions 0 to 13; DOWN with first index 3, 8 visible
	 * and 50 total clears 11 to 49.
	 */
	private void clearOverCache() {

		if (scrollDirection == SCROLL_DIRECTION_UP) {
			clearCacheFor(0, firstVisibleItem);
		}
		if (scrollDirection == SCROLL_DIRECTION_DWON) {
			clearCacheFor(firstVisibleItem + visibleItemCount, totalItemCount);
		}
	}

	/**
	 * For each position in [start, end), drops its queued task and recycles its cached bitmap.
	 * Takes the instance lock and then the queue lock.
	 */
	private synchronized void clearCacheFor(int start, int end) {

		for (int i = start; i < end; i++) {
			removeTask(i);
			Object obj = lruCache.remove(i);
			if (obj != null && obj instanceof Bitmap) {
				UtilLog
						.e("recycle bitmap", "position: " + i
								+ "  firstVisibleItem:" + firstVisibleItem
								+ " visibleCount:" + visibleItemCount);
				Bitmap bitmap = (Bitmap) obj;
				bitmap.recycle();
			}
		}
	}

	/**
	 * Called on the Handler's thread with the bitmap and the position it was requested for.
	 */
	public interface ImageCallback {
		public void imageLoaded(Bitmap imageBitmap, Integer position);
	}

	/**
	 * Inner class, so each task is tied to the loader instance that created it.
	 */
	class Task {
		private Handler handler;

		private String thumbnailUrl;
		
		private int position;
		
		public Task(String url, Handler handler,int position) {
			this.handler = handler;
			this.thumbnailUrl = url;
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getThumbnailUrl() {
			return thumbnailUrl;
		}

		public void setThumbnailUrl(String thumbnailUrl) {
			this.thumbnailUrl = thumbnailUrl;
		}

		public Handler getHandler() {
			return handler;
		}

		public void setHandler(Handler handler) {
			this.handler = handler;
		}
	}

	/**
	 * File helpers rooted in the ImageDown directory on external storage.
	 */
	static class ImageUtils {

		public static final String DIRECTORY_NAME = "ImageDown";

		/**
		 * Returns null when external storage is not mounted. On first use it creates the directory
		 * and an empty .nomedia file; callers check exists() in case mkdirs failed.
		 */
		public static File createDirectory() {
			File myDirectory = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				myDirectory = new File(Environment
						.getExternalStorageDirectory(), DIRECTORY_NAME);
				if (!myDirectory.exists()) {
					try {
						myDirectory.mkdirs();
						new File(myDirectory, ".nomedia").createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return myDirectory;
		}

		/**
		 * Writes a PNG at quality 100 only if the file does not exist yet, so an existing file is
		 * never overwritten; errors are printed and swallowed.
		 */
		public static void bitmap2File(Bitmap bmp, String filename) {
			if (bmp == null || filename == null)
				return;
			File myDirectory = createDirectory();

			if (myDirectory == null || !myDirectory.exists())
				return;

			File file = new File(myDirectory, filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
					FileOutputStream out = new FileOutputStream(file);
					try {
						bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public static BitmapDrawable file2BitmapDrawable(String filename) {
			if (filename == null)
				return null;
			File myDirectory = createDirectory();
			if (myDirectory == null || !myDirectory.exists())
				return null;
			File file = new File(myDirectory, filename);
			if (file.exists()) {
return new BitmapDrawable(BitmapInjector.decodeFile(file.getAbsolutePath(), "android.graphics.BitmapFactory", "decodeFile"));
			}
			return null;
		}

		/**
		 * Null when the directory is unavailable or the file is absent.
		 */
		public static Bitmap file2Bitmap(String filename) {
			if (filename == null)
				return null;
			File myDirectory = createDirectory();
			if (myDirectory == null || !myDirectory.exists())
				return null;
			File file = new File(myDirectory, filename);
			if (file.exists()) {
return 	BitmapInjector.decodeFile(file.getAbsolutePath(), "android.graphics.BitmapFactory", "decodeFile");
			}
			return null;
		}

		/**
		 * Scales by min(width/W, width/H) and never enlarges. Example: 600x400 with width 150
		 * gives scale 0.25 and 150x100; a 400x400 square gives 150x150.
		 */
		public static Bitmap resizeToFitSquare(Bitmap resBitmap, float width) {
			if (resBitmap == null)
				return null;
			float scale = Math.min(width / resBitmap.getWidth(), width
					/ resBitmap.getHeight());
			if (scale >= 1) {
				return resBitmap;
			}
			int targetWidth = (int) (resBitmap.getWidth() * scale);
			int targetHeight = (int) (resBitmap.getHeight() * scale);
			Bitmap resizeBitmap = Bitmap.createScaledBitmap(resBitmap,
					targetWidth, targetHeight, false);
			return resizeBitmap;
		}

		/**
		 * Scales down to the given width keeping the ratio, then crops from the top to the height.
		 * Example: 800x1200 into 400x300 scales to 400x600, then keeps the top 400x300.
		 */
		public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
			if (bitmap == null)
				return null;
			int btw = bitmap.getWidth();
			int bth = bitmap.getHeight();
			if (btw < width && bth < height) {
				return bitmap;
			}
			if (btw > width) {
				btw = width;
				double scale = bitmap.getWidth() * 1.0 / btw;
				bth = (int) Math.floor(bitmap.getHeight() / scale);
				bitmap = Bitmap.createScaledBitmap(bitmap, btw, bth, false);
			}
			if (bth > height) {
				bth = height;
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, btw, bth);
			}
			return bitmap;
		}

		/**
		 * Centre crop with side min(W, H). Example: 600x400 gives side 400 at x offset 100, y
		 * offset 0.
		 */
		public static Bitmap clipToSquare(Bitmap resBitmap) {
			if (resBitmap == null)
				return null;
			float squreWidth = Math.min(resBitmap.getWidth(), resBitmap
					.getHeight());
			Bitmap clipBitmap = Bitmap
					.createBitmap(
							resBitmap,
							(int) ((resBitmap.getWidth() - squreWidth) / 2.0f),
							(int) ((resBitmap.getHeight() - squreWidth) / 2.0f),
							(int) squreWidth, (int) squreWidth);
			return clipBitmap;
		}
	}

	/**
	 * 线程池
	 * 
	 */
	static class ThreadPool {

		/**
		 * Number of workers the single-argument getThreadPool asks for.
		 */
		public static final int DEFAULT_MUNPOOLSIZE = 10;

		public static final int MAX_MUNPOOLSIZE = 20;

		public static final int MIN_MUNPOOLSIZE = 5;

		private int size = DEFAULT_MUNPOOLSIZE;

		/**
		 * Set by startThreadPool and cleared by shutDown; getThreadPool replaces a pool that is
		 * not running.
		 */
		private boolean isRunning;

		/**
		 * One pool for the whole process, shared by every loader.
		 */
		private static ThreadPool threadPool;

		private AsyncCacheImageLoaderPool asyncCacheImageLoader;

		private List<TaskThread> threads = new ArrayList<TaskThread>();

		private ThreadPool(AsyncCacheImageLoaderPool asyncCacheImageLoader,
				int size) {
			this.size = size;
			this.asyncCacheImageLoader = asyncCacheImageLoader;
		}

		public static ThreadPool getThreadPool(
				AsyncCacheImageLoaderPool asyncCacheImageLoader) {
			return getThreadPool(asyncCacheImageLoader, DEFAULT_MUNPOOLSIZE);
		}

		public static ThreadPool getThreadPool(
				AsyncCacheImageLoaderPool asyncCacheImageLoader, int size) {

			// While the pool is running, later calls get this same pool back whatever loader they
			// pass, so its TaskThreads stay inner threads of the loader that created it. A pool
			// that is not running is replaced with one for the caller's loader and size.
			if (threadPool == null || !threadPool.isRunning) {
				threadPool = new ThreadPool(asyncCacheImageLoader, size);
			}
			return threadPool;
		}

		/**
		 * Creates any missing workers up to size and starts each. A Java thread cannot be
		 * restarted, which is why shutDown clears the list and getThreadPool builds a new pool
		 * with fresh threads.
		 */
		public void startThreadPool() {

			if (!isRunning) {

				for (int i = 0; i < size; i++) {

					if (i >= threads.size()) {

						if (asyncCacheImageLoader != null) {
							threads.add(asyncCacheImageLoader.new TaskThread());
						}
					}

					synchronized (threads) {

						TaskThread thread = threads.get(i);

						if (thread != null && thread instanceof TaskThread) {
							thread.start();
						}
					}
				}

				isRunning = true;
			}

		}

		/**
		 * Workers leave their loop at the next check of the flag; a worker blocked in removeTask
		 * also needs the notifyAll from clearAllTask.
		 */
		public void shutDown() {
			this.isRunning = false;
			for (TaskThread thread : threads) {
				thread.exit();
			}
			threads.clear();
		}

		/**
		 * Resets only the per-thread counters used in logging.
		 */
		public void reset() {
			for (TaskThread thread : threads) {
				thread.runCount = 1;
			}
		}

	}

	/**
	 * 线程池下载线程
	 * 
	 */
	class TaskThread extends Thread implements Runnable {

		String TAG = "Thread  ";
		
		/**
		 * Cleared by exit; the run loop checks it on each pass.
		 */
		private boolean isRunning = true;

		/**
		 * Counts tasks a worker has finished; used only in logging.
		 */
		private int runCount = 1;
		
		private int threadId;
		
		public TaskThread() {
			threadId = THREAD_ID++;
			Log.i(TAG + THREAD_ID, "create -----------------------> ");
		}

		public void exit() {
			this.isRunning = false;
		}

		/**
		 * While not scrolling, takes a task, loads it, caches it and posts it; a null task means a
		 * 500 ms sleep. Exceptions are printed and the loop goes on, so a failed download gets no
		 * callback.
		 */
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();

			while (isRunning) {
				Log.i(TAG + threadId, "running----------------------------->");
				if (!scroll) {
					try {
						Task task = removeTask();
						if (task != null && task.getThumbnailUrl() != null) {
							Bitmap loadBitmap = loadBitmapFromUrl(task
									.getThumbnailUrl());
							Log.i(TAG + threadId, task + " task Position:" + task.position+" run count: "+ runCount++ + "  loadBitmap:"+ loadBitmap + "  taskSize:" + taskArray.size()+"---------------------->");
							if (loadBitmap != null) {
								put(task.getPosition(), loadBitmap);
								if (task.getHandler() != null) {
									Message message = task.getHandler()
											.obtainMessage(0, loadBitmap);
									task.getHandler().sendMessage(message);
								}
							}
						} else {
							Thread.sleep(500);
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			if(!isRunning){
			Log.i(TAG + threadId, "exit---------------------->");
			}
			MobileDispatcher.IxnodorThreadEnd("java.lang.Thread","run");
		}
		
		/**
		 * super.start must still run; calling start twice on a Thread throws
		 * IllegalThreadStateException.
		 */
		public synchronized void start() {
			MobileDispatcher.IxnodorThreadStart(this);
			super.start();
		}

	}

	static class Md5 {

		/**
		 * Returns 32 lowercase hex characters, zero-padding bytes below 16 (0x0a becomes "0a"). A
		 * missing MD5 algorithm exits the process.
		 */
		public static String getMD5Str(String inStr) {
			MessageDigest messageDigest = null;
			try {
				messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.reset();
				messageDigest.update(inStr.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				System.exit(-1);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++) {
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
					md5StrBuff.append("0").append(
							Integer.toHexString(0xFF & byteArray[i]));
				} else {
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
				}
			}
			return md5StrBuff.toString();
		}
	}

	/**
	 * Clears this loader's map without recycling its bitmaps, stops the shared pool and empties
	 * the static queue, which also drops tasks queued by other loaders.
	 */
	public void release() {
		this.lruCache.clear();
		clearAllTask();
		THREAD_ID = 1;
		Log.i("release", "-------------------------------------->");
	}

}
