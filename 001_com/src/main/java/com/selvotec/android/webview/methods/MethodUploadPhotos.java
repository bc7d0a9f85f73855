/*
 * Lets a page pick photos and get back their uploaded attachment data. onCall opens the local
 * photo wall with request code 103 when maxSelectCount is positive. onActivityResult splits the
 * returned photos into ones that already have ids, copied straight into the response, and local
 * ones, queued on UploaderManager. If any are local, the upload runs with a progress dialog and
 * the page gets the response when it ends; release also releases the uploader.
 */
package com.selvotec.android.webview.methods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.uploader.UploaderManager;
import com.selvotec.android.utils.uploader.UploaderStatusListener;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.libs.webview.LogBridge;
import com.selvotec.android.webview.AbsMethod;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodUploadPhotos extends AbsMethod
{
    /**
     * Stays 0 until parseJson sets it; a value of 0 or below makes onCall open nothing.
     */
    private int mMaxSelectCount = 0;

    private LoadingDialog mDialog = null;

    /**
     * Built fresh for each result and filled both by the loop and by the upload callbacks.
     */
    private MethodUploadPhotos.ResponseEntity mResponseEntity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 103)
        {
            mResponseEntity = new ResponseEntity();
            mResponseEntity.data = new ResponseEntity.DataEntity();
            mResponseEntity.data.photoList = new ArrayList<>();
            mResponseEntity.errorCode = "200";
            // Cancelling answers with errorCode 200 and an empty list, not an error.
            if (resultCode == Activity.RESULT_CANCELED)
            {
                doResponse(mResponseEntity);
                return;
            }
            LogBridge.i(data.toString());
            ArrayList<PhotoEntity> mBackSList = data.getParcelableArrayListExtra("selected_photos");
            LogBridge.i(mBackSList == null ? "mull" : "" + mBackSList.size());
            // A missing selection list is answered with doResponse(null).
            if (mBackSList == null)
            {
                doResponse(null);
                return;
            }

            boolean hasLocalPhoto = false;

            for (PhotoEntity entity : mBackSList)
            {
                LogBridge.i("photo sid = " + entity.getId() + ", thumbnail = " + entity.getThumbnailUrl() + ",net url = " + entity.getNet_url());
                // An empty id marks a photo not yet uploaded, and its local path is queued; photos
                // with ids already carry server data.
                if (TextUtils.isEmpty(entity.getId()))
                {
                    hasLocalPhoto = true;
                    UploaderManager.getInsance().addPhoto(entity.getUrl());
                }
                else
                {
                    ResponseEntity.DataEntity.PhotoEntity photoEntity = new ResponseEntity.DataEntity.PhotoEntity();
                    photoEntity.attachmentId = entity.getId();
                    photoEntity.thumbnailUrl = entity.getThumbnailUrl();
                    photoEntity.originalUrl = entity.getNet_url();

                    mResponseEntity.data.photoList.add(photoEntity);

                }
            }
            // Example: picking two photos that both have ids responds at once with two entries and
            // starts no upload.
            if (!hasLocalPhoto)
            {
                doResponse(mResponseEntity);
                return;
            }

            UploaderManager.getInsance().start(new UploaderStatusListener()
            {
                // total comes from onStart and count rises with each success; together they drive
                // the "(count/total)" dialog text.
                private int total = 0;
                private int count = 0;

                @Override
                public void onStart(int size)
                {
                    total = size;
                    if (mDialog == null)
                    {
                        // The dialog is created once and reused on later uploads.
                        mDialog = LoadingDialog.Creator.create(mActivity);
                    }
                    // Not cancellable, so the user cannot leave before onEnd sends the response.
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setMessage("正在上传(0/" + size + ")");
                    mDialog.show();
                }

                @Override
                public void onEnd()
                {
                    if (mDialog != null)
                    {
                        mDialog.dismiss();
                    }
                    // The response holds the photos that had ids plus the successful uploads;
                    // failed uploads are left out.
                    doResponse(mResponseEntity);
                }

                @Override
                public void onSuccess(String path, String attachId, String thumbnail, String url)
                {
                    ResponseEntity.DataEntity.PhotoEntity photoEntity = new ResponseEntity.DataEntity.PhotoEntity();
                    photoEntity.attachmentId = attachId;
                    photoEntity.thumbnailUrl = thumbnail;
                    photoEntity.originalUrl = url;
                    mResponseEntity.data.photoList.add(photoEntity);
                    count += 1;
                    // Relies on onStart having created mDialog before any success arrives.
                    mDialog.setMessage("正在上传(" + count + "/" + total + ")");
                }

                @Override
                public void onFailed(String originalUrl)
                {
                    // A failure only shows a toast; count does not advance.
                    ToastUtil.longShow("网络异常");
                }
            });
        }
    }

    @Override
    protected void onCall()
    {
        if (mMaxSelectCount > 0)
        {
            LocalPhotoWallActivity.startActivityForResult(mActivity, 0, mMaxSelectCount, 103, "");

        }
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException
    {
        String count = getStringFromJson(json, "maxSelectCount");
        // Str.toInt converts the string count to an int.
        mMaxSelectCount = Str.toInt(count);
        LogBridge.i("count = " + count);
    }

    @Override
    protected void release()
    {
        super.release();
        UploaderManager.getInsance().release();
    }

    /**
     * Shape of the response sent to the page: data.photoList, whose entries each hold an
     * attachment id, a thumbnail URL and an original URL.
     */
    public static class ResponseEntity extends JavaScriptResponseEntity
    {
        public DataEntity data;

        public static class DataEntity
        {
            public ArrayList<PhotoEntity> photoList;

            public static class PhotoEntity
            {
                public String attachmentId;
                public String thumbnailUrl;
                public String originalUrl;

            }
        }
    }
}
