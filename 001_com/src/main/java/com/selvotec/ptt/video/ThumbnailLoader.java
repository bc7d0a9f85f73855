/*
 * Loads one video's micro thumbnail from MediaStore on a background thread and puts it in a shared
 * BitmapCache. loadThumbnail must be called once per instance. It records which video the
 * ImageView now wants, shows the default image, then either uses a cache hit or starts the task.
 * onPostExecute draws only if the view still wants that same video.
 */
package com.selvotec.ptt.video;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.modules.img.BitmapCache;

import java.util.Map;
import java.util.WeakHashMap;

public class ThumbnailLoader extends AsyncTask {
    /**
     * Holds the last requested video id for each ImageView and is shared by all loaders. The weak
     * keys let discarded views be collected.
     */
    private static final Map<ImageView, String> sRequestedIds = new WeakHashMap<>();
    private Context mContext;
    private BitmapCache mCache;
    private ImageView mImageView;
    private String mVideoId;

    public ThumbnailLoader(BitmapCache cache) {
        mCache = cache;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        MobileDispatcher.IxnodorThreadStart();
        ContentResolver cr = mContext.getContentResolver();
        // params[0] is the video id passed to execute, boxed as a Long.
        long id = (long) params[0];
        Object thumbnail = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        MobileDispatcher.IxnodorThreadEnd("android.os.AsyncTask", "doInBackground");
        return thumbnail;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (o instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) o;
            mCache.putBitmap(mVideoId, bitmap);
            // Stale results are dropped. If a recycled view asked for video 9 after this loader
            // started for video 5, the map holds "9" and nothing is drawn, though the bitmap is
            // still cached.
            if (mVideoId.equals(sRequestedIds.get(mImageView))) {
                response(bitmap, mImageView);
            }
        } else if (mVideoId.equals(sRequestedIds.get(mImageView))) {
            response(null, mImageView);
        }
    }

    private void response(Bitmap bp, ImageView imageView) {
        if (bp == null) {
            imageView.setImageResource(R.drawable.ptt_item_video_img_default);
        } else {
            mImageView.setImageBitmap(bp);
        }
    }

    public void loadThumbnail(Context context, ImageView imageView, long videoId) {
        mContext = context;
        mImageView = imageView;
        mVideoId = String.valueOf(videoId);
        sRequestedIds.put(imageView, mVideoId);
        imageView.setImageResource(R.drawable.ptt_item_video_img_default);
        Bitmap bitmap = mCache.getBitmap(mVideoId);
        if (bitmap != null) {
            response(bitmap, mImageView);
        } else {
            execute(videoId);
        }
    }


}
