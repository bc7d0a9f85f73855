package com.selvotec.android.base.components.resource.photoRes;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, grouped by album, newest first, and hands the
 * albums to its GetAlbumList on the main thread.
 */
public class PhotoUpAlbumHelper extends AsyncTask<Boolean, Void, List<PhotoUpImageBucketEntity>> {

    public interface GetAlbumList {
        void getAlbumList(List<PhotoUpImageBucketEntity> list);
    }

    private Context mContext;
    private GetAlbumList mGetAlbumList;

    /**
     * A new helper each time, since a task runs only once.
     */
    public static PhotoUpAlbumHelper getHelper() {
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        mGetAlbumList = getAlbumList;
    }

    @Override
    protected List<PhotoUpImageBucketEntity> doInBackground(Boolean... refresh) {
        Map<String, PhotoUpImageBucketEntity> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    PhotoUpImageBucketEntity bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new PhotoUpImageBucketEntity();
                        bucket.setId(bucketId == null ? 0 : bucketId.hashCode());
                        bucket.setBucketName(cursor.getString(2));
                        bucket.setImageList(new ArrayList<ImageSelect>());
                        buckets.put(bucketId, bucket);
                    }
                    ImageSelect image = new ImageSelect(cursor.getString(3));
                    image.setImageId(cursor.getString(0));
                    bucket.getImageList().add(image);
                    bucket.setCount(bucket.getImageList().size());
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    @Override
    protected void onPostExecute(List<PhotoUpImageBucketEntity> buckets) {
        if (mGetAlbumList != null) {
            mGetAlbumList.getAlbumList(buckets);
        }
    }
}
