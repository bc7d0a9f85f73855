/*
 * Loads thumbnail bitmaps for grid positions off the calling thread and keeps one bitmap per
 * position in memory. loadBitmapByThumbnailUrl returns a cached bitmap at once, or queues a Task
 * on the shared list and starts the process-wide ThreadPool. TaskThreads take tasks in order, read
 * a square PNG from external storage keyed by the MD5 of the URL or download and save one, store
 * the bitmap under its position, then post it to a Handler that calls ImageCallback. As a scroll
 * listener, the loader pauses workers while the grid moves, and when it stops it drops queued
 * tasks and recycles bitmaps for positions scrolled past. release clears the map and queue and
 * stops the pool if this loader owns it.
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

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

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
import java.util.List;
import java.util.Map;

public class AsyncCacheImageLoader implements AbsListView.OnScrollListener
{

    /**
     * Turns on the Log and System.err output in the constructor, the worker loop and
     * onScrollStateChanged.
     */
    private static final boolean Debug = true;

    /**
     * UP is set when the first visible index grows and DWON when it shrinks; clearOverCache uses
     * the value to pick which side to trim.
     */
    private static final int SCROLL_DIRECTION_UP = 1;
    private static final int SCROLL_DIRECTION_DWON = 2;

    /**
     * Decode settings shared by every loader for network decodes; the static block fills them once
     * per process.
     */
    private static BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();

    static
    {
        options.inSampleSize = 1;
        // RGB_565 stores two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
    }

    /**
     * Static, so all loaders share one queue, but it is only touched inside synchronized instance
     * methods, so waits and notifies use the monitor of the loader making the call.
     */
    private static List<Task> taskArray = new ArrayList<Task>();


    private ImageCallback imageCallback;

    protected Activity mContext;

    private int firstVisibleItem;

    private int visibleItemCount;

    private int totalItemCount;

    /**
     * Keys are boxed Integer positions. Entries leave only through clearCacheFor or release, and
     * no size limit is applied here.
     */
    private Map<Object, Bitmap> lruCache = new HashMap<Object, Bitmap>();

    /**
     * Volatile because the UI thread writes it in onScrollStateChanged and worker threads read it
     * on every pass of their loop.
     */
    private volatile boolean scrolling;

    private int scrollDirection;

    /**
     * Side length in pixels that saved thumbnails are scaled down to.
     */
    private int imageWidth;

    /**
     * Next id handed to a TaskThread; release sets it back to 1.
     */
    public static int THREAD_ID = 1;

    public AsyncCacheImageLoader(Activity context, ImageCallback imageCallback,
            GridView pinnedGridView, int imageWidth)
    {
        this.mContext = context;
        this.imageCallback = imageCallback;
        // A width of 0 gives 150, so saved thumbnails fit in 150x150.
        this.imageWidth = imageWidth == 0 ? 150 : imageWidth;
        // Without a grid the loader never pauses workers or trims its cache.
        if (pinnedGridView != null)
            pinnedGridView.setOnScrollListener(this);

    }

    /**
     * The first bitmap stored for a position stays; a later download for the same position is not
     * cached, though its callback still fires.
     */
    private synchronized void put(int position, Bitmap bitmap)
    {

        if (lruCache == null)
            lruCache = new HashMap<Object, Bitmap>();
        if (lruCache.get(position) == null)
            lruCache.put(position, bitmap);
    }

    private synchronized Bitmap get(int position)
    {

        return lruCache == null ? null : lruCache.get(position);
    }

    /**
     * Returns the cached bitmap, or null after queuing a download whose result arrives later
     * through ImageCallback with the same position. A null URL or negative position returns null
     * and queues nothing. Repeated calls for an uncached position queue one task each.
     */
    public Bitmap loadBitmapByThumbnailUrl(final String thumbnailUrl, final int position)
    {

        Bitmap image = null;
        if (thumbnailUrl != null && position >= 0)
        {
            image = get(position);
            if (image == null)
            {

                // A Handler built with no arguments binds to the calling thread's Looper, so this
                // method must run on a thread that has one, and the callback runs on that thread.
                final Handler handler = new Handler()
                {

                    @Override
                    public void handleMessage(Message message)
                    {

                        // Workers put the bitmap in obj; anything else reaches the callback as
                        // null.
                        imageCallback.imageLoaded(
                                message.obj == null ? null : (message.obj instanceof Bitmap ? (Bitmap) message.obj
                                        : null), position);
                    }
                };



                // putTask wakes workers blocked in removeTask; startThreadPool creates threads
                // only while the pool is not running.
                putTask(new Task(thumbnailUrl, handler, position));
                // The pool is a process-wide singleton. A request from a different loader replaces
                // it with a pool bound to that loader.
                ThreadPool.getThreadPool(this).startThreadPool();
            }
        }

        return image;
    }

    /**
     * Checks the disk cache before the network. The cache file name is the 32-character MD5 hex of
     * the URL plus ".png". A downloaded image is returned at full decoded size, while the file
     * saved for later calls holds its centre square scaled down to imageWidth. Null or empty URLs
     * give null; connection and URL errors propagate to the worker loop.
     */
    private Bitmap loadBitmapFromUrl(String thumbnailUrl) throws IOException
    {

        Bitmap image = null;
        if (thumbnailUrl != null && thumbnailUrl.length() != 0)
        {
            String key = Md5.getMD5Str(thumbnailUrl);

            image = ImageUtils.file2Bitmap(key + ".png");
            if (image == null)
            {

                URL url = new URL(thumbnailUrl);
                URLConnection conn = NBSInstrumentation.openConnection((url.openConnection()));
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                // Decoding yields null for data that is not an image; the save step below then
                // writes nothing.
                image = NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);

                if (inputStream != null)
                {
                    inputStream.close();
                }

                // the cached file is a square thumbnail; the freshly decoded bitmap is returned as is
                ImageUtils.bitmap2File(ImageUtils.resizeToFitSquare(ImageUtils.clipToSquare(image), imageWidth),
                        key + ".png");
            }

        }
        return image;
    }

    /**
     * A null task is ignored. notifyAll wakes every worker waiting on this loader's monitor.
     */
    private synchronized void putTask(Task task)
    {

        if (task != null)
        {
            taskArray.add(task);
            notifyAll();
        }
    }

    /**
     * Waits at most once: after a notify from putTask, clearAllTask, a pool change or another
     * removal it re-checks the list and returns null if still empty. Tasks leave from index 0, so
     * the oldest request is served first.
     */
    private synchronized Task removeTask() throws InterruptedException
    {

        if (taskArray.size() == 0)
            wait();
        if (taskArray.size() > 0)
        {
            Object object = taskArray.remove(0);
            notifyAll();
            return object == null ? null : (object instanceof Task ? (Task) object : null);
        }
        return null;
    }

    /**
     * Wakes waiting workers only when there is work for them.
     */
    private synchronized void notifyAllTask()
    {

        if (taskArray.size() > 0)
            notifyAll();
    }

    /**
     * The pool is shut down only if this loader owns it. Clearing the shared list and notifying
     * makes waiting workers return null, recheck their flag and leave.
     */
    private synchronized void clearAllTask()
    {

        if (ThreadPool.threadPool != null && ThreadPool.threadPool.asyncCacheImageLoader == this)
            ThreadPool.threadPool.shutDown();
        taskArray.clear();
        notifyAll();

    }

    /**
     * Removes only the first queued task for the position. The break is needed because removing
     * from the list inside a for-each and then iterating further would throw
     * ConcurrentModificationException.
     */
    private synchronized void removeTask(int position)
    {

        if (taskArray.size() == 0)
            return;
        for (Task task : taskArray)
        {
            if (task.position == position)
            {
                taskArray.remove(task);
                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

        // Both touch scrolling and flinging count as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        if (!scrolling && firstVisibleItem >= 0 && visibleItemCount > 0)
        {
            clearOverCache();
        }
        // Resets each worker's runCount, a number shown only in the debug log.
        if (scrolling)
            ThreadPool.getThreadPool(this).reset();

        if (Debug && !scrolling)
        {
            System.err.println("firstVisible:" + firstVisibleItem + " visibleCount:"
                    + visibleItemCount + " totalCount:" + totalItemCount);

            System.err.println("task Size:" + taskArray.size());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {

        // Compares with the first position saved by the previous onScroll call; an unchanged
        // position keeps the old direction.
        if (firstVisibleItem > this.firstVisibleItem)
            scrollDirection = SCROLL_DIRECTION_UP;
        if (firstVisibleItem < this.firstVisibleItem)
            scrollDirection = SCROLL_DIRECTION_DWON;

        this.totalItemCount = totalItemCount;
        this.visibleItemCount = visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;

    }

    /**
     * Clears positions behind the scroll. With first=20, visible=8, total=100, UP clears 0 to 19
     * and DWON clears 28 to 99. Before the first movement the direction is 0 and nothing is
     * cleared.
     */
    private void clearOverCache()
    {

        if (scrollDirection == SCROLL_DIRECTION_UP)
            clearCacheFor(0, firstVisibleItem);
        if (scrollDirection == SCROLL_DIRECTION_DWON)
            clearCacheFor(firstVisibleItem + visibleItemCount, totalItemCount);

    }

    /**
     * Reentrant locking lets this synchronized method call removeTask(int). Recycled bitmaps can
     * no longer be drawn, so views still holding one from an earlier callback must not draw it
     * again.
     */
    private synchronized void clearCacheFor(int start, int end)
    {

        for (int i = start; i < end; i++)
        {
            removeTask(i);
            Object object = lruCache.remove(i);
            if (object == null)
                continue;
            if (object instanceof Bitmap)
                ((Bitmap) object).recycle();
        }
    }

    /**
     * One static pool exists per process, bound to one loader; its threads are inner TaskThreads
     * of that loader and use its queue and flags.
     */
    static class ThreadPool
    {

        private static ThreadPool threadPool;

        private int size;

        private boolean isRunning;

        private List<TaskThread> threads = new ArrayList<TaskThread>();

        /**
         * Size used by the one-argument getThreadPool.
         */
        public static final int DEFAULT_MUNPOOLSIZE = 10;

        public static final int MIN_MUNPOOLSIZE = 5;

        public static final int MAX_MUNPOOLSIZE = 20;

        private AsyncCacheImageLoader asyncCacheImageLoader;


        public static ThreadPool getThreadPool(AsyncCacheImageLoader asyncCacheImageLoader)
        {

            return getThreadPool(asyncCacheImageLoader, DEFAULT_MUNPOOLSIZE);
        }

        /**
         * When a different loader asks, the old pool is shut down and the previous loader's
         * monitor is notified so its waiting workers wake, see their cleared flag and finish. The
         * size argument only matters when a new pool is built.
         */
        public static ThreadPool getThreadPool(AsyncCacheImageLoader asyncCacheImageLoader, int size)
        {

            if (threadPool != null && threadPool.asyncCacheImageLoader != asyncCacheImageLoader)
            {
                AsyncCacheImageLoader previous = threadPool.asyncCacheImageLoader;
                threadPool.shutDown();
                threadPool = null;
                if (previous != null)
                    synchronized (previous)
                    {
                        previous.notifyAll();
                    }
            }
            if (threadPool == null)
                threadPool = new ThreadPool(asyncCacheImageLoader, size);
            return threadPool;
        }

        private ThreadPool(AsyncCacheImageLoader asyncCacheImageLoader, int size)
        {

            this.size = size;
            this.asyncCacheImageLoader = asyncCacheImageLoader;
        }

        /**
         * Threads are created lazily up to size and started once per run. After shutDown the list
         * is empty, so a later start builds new threads, as a Java Thread cannot be started twice.
         */
        public void startThreadPool()
        {

            if (!isRunning)
            {
                for (int i = 0; i < size; i++)
                {
                    if (i >= threads.size() && asyncCacheImageLoader != null)
                        threads.add(asyncCacheImageLoader.new TaskThread());

                    synchronized (threads)
                    {
                        TaskThread taskThread = threads.get(i);
                        if (taskThread != null && taskThread instanceof TaskThread)
                            taskThread.start();
                    }
                }
                isRunning = true;
            }
        }

        /**
         * Threads stop at their next loop check; one in the middle of a download finishes that
         * task first, and one blocked in wait stays there until its loader is notified.
         */
        public void shutDown()
        {

            isRunning = false;
            for (TaskThread thread : threads)
                thread.exit();
            threads.clear();
        }

        public void reset()
        {

            for (TaskThread thread : threads)
                thread.runCount = 1;
        }
    };

    /**
     * An inner class, so each thread works on its enclosing loader's queue, cache and scrolling
     * flag.
     */
    class TaskThread extends Thread implements Runnable
    {

        /**
         * Volatile because exit is called from other threads.
         */
        private volatile boolean isRunning = true;

        private int runCount = 1;

        /**
         * Taken from the static counter, which the field initializer advances before the
         * constructor body runs.
         */
        private int threadId = THREAD_ID++;

        String TAG = "Thread  ";

        public TaskThread()
        {

            // The tag uses the counter after this thread took its id, so it shows the next id.
            if (Debug)
                Log.i(TAG + THREAD_ID, "create -----------------------> ");
        }

        public void exit()
        {

            isRunning = false;
        }

        @Override
        public void run()
        {

            // While scrolling is true the loop skips work and checks again at once, so queued
            // tasks wait until the grid is idle.
            while (isRunning)
            {

                if (Debug)
                    Log.i(TAG + threadId, "running----------------------------->");

                if (scrolling == false)
                {
                    try
                    {

                        Task currentTask = removeTask();
                        if (currentTask == null || currentTask.thumbnailUrl == null)
                        {
                            // A null task means the queue was still empty after waking; the pause
                            // spaces out the retries.
                            Thread.sleep(500);
                            continue;
                        }

                        Bitmap bitmap = loadBitmapFromUrl(currentTask.thumbnailUrl);
                        if (Debug)
                            Log.i(TAG + threadId, currentTask + " task Position:"
                                    + currentTask.position + " run count: " + (runCount++)
                                    + "  loadBitmap:" + bitmap + "  taskSize:" + taskArray.size()
                                    + "---------------------->");
                        if (bitmap != null)
                        {
                            // Caching before posting means a call made from inside the callback
                            // already finds the bitmap with get.
                            put(currentTask.position, bitmap);
                            if (currentTask.handler != null)
                            {
                                // what is 0 and obj is the bitmap; handleMessage runs on the
                                // Handler's thread.
                                Message message = currentTask.getHandler().obtainMessage(0, bitmap);
                                currentTask.getHandler().sendMessage(message);
                            }
                        }
                    }
                    catch (MalformedURLException e)
                    {
                        // Failures are only logged, and the thread moves on to the next task.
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
            if (!isRunning)
                Log.i(TAG + threadId, "exit---------------------->");
        }
    }

    /**
     * The position is the key for both the bitmap map and cancelling by clearCacheFor.
     */
    class Task
    {

        private String thumbnailUrl;

        private int position;

        private Handler handler;

        public Task(String thumbnailUrl, Handler bitmapWorkerHandler, int position)
        {

            this.handler = bitmapWorkerHandler;
            this.thumbnailUrl = thumbnailUrl;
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

    }

    public interface ImageCallback
    {

        /**
         * Runs on the thread that made the request and receives the position passed to
         * loadBitmapByThumbnailUrl.
         */
        public void imageLoaded(Bitmap bitmap, Integer position);
    }

    public void release()
    {

        // Bitmaps leave the map here without being recycled.
        lruCache.clear();
        clearAllTask();
        THREAD_ID = 1;
        Log.i("release", "-------------------------------------->");

    }

    static class ImageUtils
    {

        /**
         * Folder name under external storage root that holds the PNG cache.
         */
        public static final String DIRECTORY_NAME = "ImageDown";

        /**
         * Returns null when external storage is not mounted. The folder and its ".Nomedia" marker
         * are made only when the folder is missing; if mkdirs fails the folder still does not
         * exist, which callers check.
         */
        public static File createDirectory()
        {

            File file = null;
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED))
            {
                file = new File(Environment.getExternalStorageDirectory(), DIRECTORY_NAME);
                if (!file.exists())
                {
                    try
                    {
                        file.mkdirs();
                        File nomedia = new File(file, ".Nomedia");
                        nomedia.createNewFile();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return file;
        }

        /**
         * Writes nothing if the file already exists, so the first thumbnail saved for a key stays.
         * PNG is lossless and ignores the quality value of 100. A failed compress or write deletes
         * the partial file.
         */
        public static void bitmap2File(Bitmap bmp, String fileName)
        {

            if (bmp == null || fileName == null)
                return;

            File file = createDirectory();

            if (file == null)
                return;

            if (!file.exists())
                return;

            File bitmapFile = new File(file, fileName);

            if (!bitmapFile.exists())
            {
                FileOutputStream fileOutputStream = null;
                try
                {
                    bitmapFile.createNewFile();

                    fileOutputStream = new FileOutputStream(bitmapFile);
                    boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Nulling the stream keeps the finally block from closing it twice.
                    fileOutputStream = null;
                    if (!written)
                        bitmapFile.delete();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    bitmapFile.delete();
                }
                finally
                {
                    if (fileOutputStream != null)
                    {
                        try
                        {
                            fileOutputStream.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

            }

        }

        /**
         * Same lookup as file2Bitmap, wrapped in a BitmapDrawable; null when the folder or file is
         * missing.
         */
        public static BitmapDrawable file2BitmapDrawable(String fileName)
        {

            BitmapDrawable bitmapDrawable = null;
            if (fileName == null)
                return bitmapDrawable;

            File file = createDirectory();

            if (file == null)
                return bitmapDrawable;

            if (!file.exists())
                return bitmapDrawable;

            File image = new File(file, fileName);

            if (image.exists())
                bitmapDrawable = new BitmapDrawable(
                        NBSBitmapFactoryInstrumentation.decodeFile(image.getAbsolutePath()));
            return bitmapDrawable;
        }

        /**
         * Null when storage, folder or file is missing, or when decodeFile cannot read the file.
         */
        public static Bitmap file2Bitmap(String fileName)
        {

            Bitmap bitmap = null;
            if (fileName == null)
                return bitmap;

            File file = createDirectory();

            if (file == null)
                return bitmap;

            if (!file.exists())
                return bitmap;

            File image = new File(file, fileName);

            if (image.exists())
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(image.getAbsolutePath());
            return bitmap;
        }

        /**
         * Only shrinks, keeping the aspect ratio. 300x200 with side 150 gives f=min(0.5,0.75)=0.5
         * and 150x100; a 200x200 square gives 150x150; 100x100 gives f=1.5 and is returned
         * unchanged.
         */
        public static Bitmap resizeToFitSquare(Bitmap bitmap, float side)
        {

            if (bitmap == null)
                return null;

            float f = Math.min(side / bitmap.getWidth(), side / bitmap.getHeight());

            if (f >= 1)
                return bitmap;

            int width = (int) (bitmap.getWidth() * f);
            int height = (int) (bitmap.getHeight() * f);

            return Bitmap.createScaledBitmap(bitmap, width, height, false);
        }

        /**
         * Scales down to the target width keeping the aspect ratio, then crops extra height from
         * the top. 400x600 to 200x200 gives scale 2, a 200x300 bitmap, then the top 200x200. A
         * bitmap strictly smaller on both sides is returned unchanged.
         */
        public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height)
        {

            if (bitmap == null)
                return null;
            int rawWidth = bitmap.getWidth();
            int rawHeight = bitmap.getHeight();
            if (rawWidth < width && rawHeight < height)
                return bitmap;

            int newWidth = rawWidth;
            int newHeight = rawHeight;

            if (rawWidth > width)
            {
                newWidth = width;
                double scale = rawWidth * 1.0 / width;
                newHeight = (int) Math.floor(rawHeight / scale);
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
            }
            if (newHeight > height)
            {
                newHeight = height;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight);
            }
            return bitmap;
        }

        /**
         * Centre crop to the shorter side: 300x200 gives side 200, dx 50, dy 0, so columns 50 to
         * 249.
         */
        public static Bitmap clipToSquare(Bitmap image)
        {

            if (image == null)
                return null;
            float side = Math.min(image.getWidth(), image.getHeight());
            float dx = (image.getWidth() - side) / 2.0f;
            float dy = (image.getHeight() - side) / 2.0f;
            return Bitmap.createBitmap(image, (int) dx, (int) dy, (int) side, (int) side);
        }
    }

    /**
     * Produces the lowercase hex MD5 of the URL's UTF-8 bytes, used as the cache file name.
     */
    static class Md5
    {

        public static String getMD5Str(String url)
        {

            MessageDigest messageDigest = null;
            try
            {
                messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.reset();
                messageDigest.update(url.getBytes("UTF-8"));
            }
            catch (NoSuchAlgorithmException e)
            {
                // A missing MD5 provider ends the whole process.
                System.exit(-1);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++)
            {
                // Pads single hex digits so every byte gives two characters: 0x0a becomes "0a",
                // and 16 bytes give 32 characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }

            return md5StrBuff.toString();
        }
    }
}
