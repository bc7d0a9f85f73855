package com.selvotec.ptt.video;

import android.content.Context;
import android.widget.ImageView;

import com.selvotec.android.base.modules.img.BitmapCache;

/**
 * Lazily created singleton sharing one bitmap cache across all thumbnail loads.
 */
public class LoadThumbnailHelper {

    private BitmapCache mBitmapCache;
    private static LoadThumbnailHelper mHelper;

    private LoadThumbnailHelper() {
        mBitmapCache = new BitmapCache();
    }

    /**
     * Double checked locking; the field is not volatile.
     */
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

    public void load(Context context, ImageView imageView, long videoId) {
        // A new task per call, since an AsyncTask can be executed only once.
        ThumbnailLoader loader = new ThumbnailLoader(mBitmapCache);
        loader.loadThumbnail(context, imageView, videoId);
    }
}
