/*
 * Lets a web page pick photos, uploads the ones that exist only locally, and answers the page with
 * an attachment id, a thumbnail and an original url for each. parseJson reads only the selection
 * limit. onCall opens the picker with request code 103, and onActivityResult handles that result.
 * Photos with an id are answered from their existing data. The rest go through a
 * MultiFileUploader, whose callbacks add to the shared mResponseEntity and update a loading
 * dialog. MethodUploadPatientPhotos also builds its answers with this ResponseEntity.
 */
package com.selvotec.libs.webview.methods;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.uploader.AttachmentResponse;
import com.selvotec.libs.uploader.MultiFileUploader;
import com.selvotec.libs.uploader.UploaderRequest;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.libs.webview.LogBridge;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传照片。
 */
public class MethodUploadPhotos extends AbsMethod {
    /**
     * Parsed from maxSelectCount. onCall opens the picker only when this value is above zero.
     */
    private int mMaxSelectCount = 0;
    /**
     * Created on the first upload and reused afterwards by this instance.
     */
    private LoadingDialog mDialog = null;
    /**
     * Replaced on each 103 result. The upload callbacks append to it before it is sent.
     */
    private ResponseEntity mResponseEntity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the 103 that onCall passes to the picker. Results for other request codes are
        // ignored.
        if (requestCode == 103) {
            mResponseEntity = new ResponseEntity();
            mResponseEntity.data = new ResponseEntity.DataEntity();
            mResponseEntity.data.photoList = new ArrayList<>();

            // The code is set before the cancel check, so a cancelled picker still answers "200"
            // with an empty photo list.
            mResponseEntity.errorCode = "200";

            if (resultCode == Activity.RESULT_CANCELED) {
                doResponse(mResponseEntity);
            } else {
                LogBridge.i(data.toString());
                final ArrayList<PhotoEntity> photos = data.getParcelableArrayListExtra("selected_photos");
                LogBridge.i(photos == null ? "mull" : "" + photos.size());

                if (photos == null) {
                    // Without a selected_photos extra, the page is answered with null instead of
                    // the prepared entity.
                    doResponse(null);
                } else {
                    final ArrayList<String> paths = new ArrayList<>();

                    for (PhotoEntity photo : photos) {

                        LogBridge.i("photo sid = " + photo.getId() + ", thumbnail = " + photo.getThumbnailUrl()
                                + ",net url = " + photo.getNet_url());

                        // An empty or null id marks a local photo, whose url becomes a file path
                        // to upload. For example, 3 picks with 1 id give 1 entry in photoList and
                        // 2 queued paths.
                        if (TextUtils.isEmpty(photo.getId())) {
                            paths.add(photo.getUrl());
                        } else {
                            ResponseEntity.DataEntity.PhotoEntity photoEntity = new ResponseEntity.DataEntity.PhotoEntity();
                            photoEntity.attachmentId = photo.getId();
                            photoEntity.thumbnailUrl = photo.getThumbnailUrl();
                            photoEntity.originalUrl = photo.getNet_url();
                            mResponseEntity.data.photoList.add(photoEntity);
                        }

                    }

                    // When every pick already had an id, the answer is sent immediately and no
                    // dialog is shown.
                    if (paths.isEmpty()) {
                        doResponse(mResponseEntity);
                    } else {
                        //开始上传
                        MultiFileUploader uploader = new MultiFileUploader(paths.size());
                        // onBuilder's index selects the queued path for each request. Unlike the
                        // other two upload methods, no patientId field is added.
                        uploader.builder(new MultiFileUploader.OnBuilder() {
                            @Override
                            public void onBuilder(int index, UploaderRequest.Builder builder) {
                                builder.api("main_uploadAttachForBingli");

                                String path = paths.get(index);
                                File file = new File(path);
                                builder.putFile(file, "image/*");
                            }
                        });

                        uploader.callback(new MultiFileUploader.OnCallback() {
                            @Override
                            public void onUploading(int index, int count, long current, long contentLength) {
                                //progress
                            }

                            @Override
                            public void onUploadSuccess(int index, @NonNull UploaderRequest uploaderRequest,
                                                        @NonNull AttachmentResponse attachmentResponse) {

                                ResponseEntity.DataEntity.PhotoEntity entity = new ResponseEntity.DataEntity.PhotoEntity();
                                entity.attachmentId = attachmentResponse.content.attachmentId;
                                entity.thumbnailUrl = attachmentResponse.content.thumbnailUrl;
                                entity.originalUrl = attachmentResponse.content.url;
                                mResponseEntity.data.photoList.add(entity);
                                // Shows the zero-based index as a one-based count, over the
                                // total number of paths.
                                mDialog.setMessage("正在上传(" + (index + 1) + "/" + paths.size() + ")");
                            }

                            @Override
                            public void onUploadCompleted() {
                                // The dialog is closed before the page is answered.
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                doResponse(mResponseEntity);
                            }

                            @Override
                            public void onUploadFailed(int index, @NonNull UploaderRequest uploaderRequest,
                                                       int errorCode, @Nullable String badResponse) {
                                // A failed upload shows a toast and closes the dialog. The page
                                // is answered with the photos uploaded so far.
                                ToastUtil.longShow("网络异常");
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                doResponse(mResponseEntity);
                            }
                        });

                        uploader.start();

                        if (mDialog == null) {
                            mDialog = LoadingDialog.Creator.create(mActivity);
                        }
                        // The dialog cannot be closed by back press or an outside touch. Only the
                        // completion or failure callbacks dismiss it.
                        mDialog.setCancelable(false);
                        mDialog.setCanceledOnTouchOutside(false);
                        // The counter starts at zero. With 2 paths it reads "正在上传(0/2)" until the
                        // first success.
                        mDialog.setMessage("正在上传(0/" + paths.size() + ")");
                        mDialog.show();
                    }
                }

            }

        }
    }

    @Override
    protected void onCall() {
        // At zero or below nothing opens, and this call sends the page no answer.
        if (mMaxSelectCount > 0) {
            LocalPhotoWallActivity.startActivityForResult(mActivity, 0, mMaxSelectCount, 103,"");
        }
    }

    @Override
    protected void parseJson(JSONObject mJson) throws JSONException {
        String count = getStringFromJson(mJson, "maxSelectCount");
        mMaxSelectCount = Str.toInt(count);
        LogBridge.i("count = " + count);
    }

    /**
     * The answer sent to the page holds the errorCode from the base entity plus a data object with
     * photoList.
     */
    public static class ResponseEntity extends JavaScriptResponseEntity {
        public DataEntity data;

        public static class DataEntity {
            public ArrayList<PhotoEntity> photoList;

            public static class PhotoEntity {
                public String attachmentId;        //附件id
                public String thumbnailUrl;        //缩略图url
                public String originalUrl;         //原图url
            }
        }
    }

    @Override
    protected void release() {
        super.release();

    }
}
