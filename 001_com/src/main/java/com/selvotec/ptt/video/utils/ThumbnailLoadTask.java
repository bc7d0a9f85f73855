/*
 * Background task that fetches a MediaStore micro thumbnail for one video id, stores it in the
 * memory and disk caches of LoadThumbnailHelper, and shows it in the grid cell tagged with that
 * id. loadThumbnail must be called first: it sets the context, view and id that the other methods
 * read, then starts the task with the id as the first parameter. onPostExecute removes the task
 * from LoadThumbnailHelper whether or not a bitmap came back.
 */
package com.selvotec.ptt.video.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.video.LoadThumbnailHelper;
import com.selvotec.android.utils.UtilLog;

public class ThumbnailLoadTask extends AsyncTask {
    /**
     * Set by loadThumbnail before execute; mContext is read in the background, and the view and id
     * in onPostExecute.
     */
    private Context mContext;
    private ImageView mImageView;
    private String mVideoId;

    @Override
    protected Object doInBackground(Object[] params) {
        // The Ixnodor start/end calls bracket the background work; an exception from
        // getThumbnail would skip the end call.
        MobileDispatcher.IxnodorThreadStart();
        Bitmap bitmap = null;
        // params[0] must be the boxed Long passed by loadThumbnail; any other type throws
        // ClassCastException.
        UtilLog.e("ThumbnailLoadTask", "doInBackground videoId = " + (Long) params[0]);

        ContentResolver cr = mContext.getContentResolver();

        // MICRO_KIND asks MediaStore for its smallest thumbnail size.
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr,
                                                          (Long) params[0],
                                                          MediaStore.Video.Thumbnails.MICRO_KIND,
                                                          null);
        MobileDispatcher.IxnodorThreadEnd("android.os.AsyncTask", "doInBackground");
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (o instanceof Bitmap) {
            UtilLog.e("ThumbnailLoadTask", "onPostExecute videoId = " + mVideoId);
            final Bitmap result = (Bitmap) o;
            // The decimal id string is the key for both caches and is also the view tag.
            LoadThumbnailHelper.getInstance().addBitmapToMemoryCache("" + mVideoId, result);
            LoadThumbnailHelper.getInstance().addBitmapToDiskCache("" + mVideoId, result);
            response(result, mImageView);
        } else {
            UtilLog.e("ThumbnailLoadTask", "onPostExecute  o NOT instanceof Bitmap; videoId = " + mVideoId);
            response(null, mImageView);
        }
        // Runs on both paths, so the helper drops the task whether or not a bitmap was loaded.
        LoadThumbnailHelper.getInstance().removeTask(this);
    }

    private void response(Bitmap result, ImageView view) {
        if (null == result) {
            // A null result sets the default image only if the view's tag still matches this id,
            // so a reused view is not reset.
            if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(view.getTag())) {
                view.setImageResource(R.drawable.ptt_item_video_img_default);
            }
        } else {
            // The tag check skips the update when the view is now bound to another video id.
            if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(view.getTag())) {
                mImageView.setImageBitmap(result);
            }
        }
    }

    public void loadThumbnail(GridView gv, long videoId, String filePath) {
        mContext = gv.getContext();
        // Finds the cell whose tag is the id as a decimal string, e.g. 42 gives "42".
        mImageView = (ImageView) gv.findViewWithTag("" + videoId);
        mVideoId = String.valueOf(videoId);
        // An AsyncTask runs only once, so each load needs a new instance; filePath is passed as
        // params[1].
        execute(videoId, filePath);
    }
}
