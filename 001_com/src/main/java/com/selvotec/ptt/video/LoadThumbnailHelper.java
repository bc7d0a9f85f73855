/*
 * Keeps one process-wide BitmapCache of video thumbnails, backed by JPEG files in a thumbnail
 * folder, and offers two loading paths. load hands one ImageView to a new ThumbnailLoader that
 * shares the memory cache. loadBitmaps walks the visible grid cells, shows any memory or disk hit
 * at once, and starts a ThumbnailLoadTask for each miss. Started tasks are kept in mTasks so
 * cancelAllTasks can stop them together.
 */
package com.selvotec.ptt.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.android.base.modules.img.BitmapCache;
import com.selvotec.ptt.video.utils.FileUtils;
import com.selvotec.ptt.video.utils.ThumbnailLoadTask;
import com.selvotec.ptt.video.utils.VideosHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadThumbnailHelper {

    private BitmapCache mBitmapCache;
    private static LoadThumbnailHelper mHelper;
    /**
     * The grid's thumbnail tasks still running, so that a scroll can cancel them.
     */
    private Set<ThumbnailLoadTask> mTasks = new HashSet<ThumbnailLoadTask>();

    private LoadThumbnailHelper() {
        mBitmapCache = new BitmapCache();
    }

    public static LoadThumbnailHelper getInstance() {
        if (mHelper == null) {
            synchronized (LoadThumbnailHelper.class) {
                if (mHelper == null) {
                    mHelper = new LoadThumbnailHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * A new loader is made for each call because an AsyncTask can execute only once. Sharing
     * mBitmapCache lets its results serve later calls.
     */
    public void load(Context context, ImageView imageView, long videoId) {
        ThumbnailLoader loader = new ThumbnailLoader(mBitmapCache);
        loader.loadThumbnail(context, imageView, videoId);
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return mBitmapCache.getBitmap(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored under a key wins; later puts for the same key are ignored.
        if (getBitmapFromMemoryCache(key) == null) {
            mBitmapCache.putBitmap(key, bitmap);
        }
    }

    /**
     * The thumbnail saved under the key in the video thumbnail cache folder, or null.
     */
    public Bitmap getBitmapFromDiskCache(String key) {
        File file = new File(getDiskCacheDir(), key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void addBitmapToDiskCache(String key, Bitmap bitmap) {
        File dir = getDiskCacheDir();
        // If the folder is missing and cannot be created, the bitmap is not written and no error
        // is reported.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, key));
            // The file is written as JPEG at quality 90 and replaces any earlier file with the
            // same key name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeIO(out);
        }
    }

    /**
     * Loads the thumbnails of the visible cells of the video grid, whose first two cells are the
     * camera and the history; a cached thumbnail is shown at once.
     */
    public void loadBitmaps(GridView gridView, List<VideosHelper.VideoInfo> videoInfos,
            int firstVisibleItem, int visibleItemCount) {
        if (videoInfos == null) {
            return;
        }
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            // Grid positions run two ahead of the list. With firstVisibleItem 0 and 6 visible
            // cells, i runs 0 to 5, indices -2 and -1 are skipped, and videos 0 to 3 are loaded.
            // Indices past the list end are skipped too.
            int index = i - 2;
            if (index < 0 || index >= videoInfos.size()) {
                continue;
            }
            VideosHelper.VideoInfo videoInfo = videoInfos.get(index);
            // The video id as text serves as both the cache key and the tag used to find the
            // cell's ImageView.
            String key = videoInfo.getVideoId() + "";
            Bitmap bitmap = getBitmapFromMemoryCache(key);
            if (bitmap == null) {
                bitmap = getBitmapFromDiskCache(key);
            }
            if (bitmap != null) {
                ImageView imageView = (ImageView) gridView.findViewWithTag(key);
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } else if (gridView.findViewWithTag(key) != null) {
                ThumbnailLoadTask task = new ThumbnailLoadTask();
                mTasks.add(task);
                task.loadThumbnail(gridView, videoInfo.getVideoId(), videoInfo.getFilePath());
            }
        }
    }

    public void cancelAllTasks() {
        for (ThumbnailLoadTask task : mTasks) {
            // Each tracked task gets cancel(false), then the set is emptied so the next round
            // starts with none.
            task.cancel(false);
        }
        mTasks.clear();
    }

    public void removeTask(ThumbnailLoadTask task) {
        mTasks.remove(task);
    }

    private File getDiskCacheDir() {
        return FileUtils.getDiskCacheDir("/thumbnail/");
    }
}
