package com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.uploader.AttachmentResponse;
import com.selvotec.libs.uploader.FileRequest;
import com.selvotec.libs.uploader.UploaderManager;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.PlusPoolOrderEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a booking order: uploads the order's photos that have no server id yet, one after another
 * with the progress dialog showing, then puts the order's parameters (attachmentIds included) into
 * the given request and sends it.
 */
public class UpdateOrder {
    private final Context mContext;
    private final PlusOrderEntity mOrderEntity;
    private final PlusPoolOrderEntity mPoolOrderEntity;
    private ProgressDialog mProgressDialog;

    public UpdateOrder(Fragment fragment, PlusOrderEntity orderEntity) {
        this(fragment.getActivity(), orderEntity, null);
    }

    public UpdateOrder(Fragment fragment, PlusPoolOrderEntity poolOrderEntity) {
        this(fragment.getActivity(), null, poolOrderEntity);
    }

    public UpdateOrder(Activity activity, PlusOrderEntity orderEntity) {
        this(activity, orderEntity, null);
    }

    private UpdateOrder(Context context, PlusOrderEntity orderEntity, PlusPoolOrderEntity poolOrderEntity) {
        mContext = context;
        mOrderEntity = orderEntity;
        mPoolOrderEntity = poolOrderEntity;
    }

    public void setmProgressDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    public void submit(final AbsAPIRequestNew request) {
        if (mProgressDialog != null) {
            mProgressDialog.showDialog(mContext);
        }
        final List<BaseEntity> photos = getPhotoEntities();
        final List<BaseEntity> toUpload = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (BaseEntity photo : photos) {
            if (TextUtils.isEmpty(photo.server_id) && !TextUtils.isEmpty(photo.url)) {
                toUpload.add(photo);
                paths.add(photo.url);
            }
        }
        if (paths.isEmpty()) {
            send(request, photos);
            return;
        }
        UploaderManager.getInstance().uploadFile(new UploaderManager.Task(paths) {
            @Override
            public void onBuildRequest(FileRequest.Builder requestBuilder) {
            }

            @Override
            public void onSuccess(int index, AttachmentResponse cls) {
                if (cls.content != null) {
                    toUpload.get(index).server_id = cls.content.attachmentId;
                    toUpload.get(index).net_url = cls.content.url;
                }
            }

            @Override
            public void onFailed(int index) {
                showUploadFail();
            }

            @Override
            public String getMimeType(File file) {
                return "image/*";
            }

            @Override
            public void onUploading(int index, int total, long uploaded, long totalSize) {
                if (mProgressDialog != null && totalSize > 0) {
                    mProgressDialog.setmProgress((int) ((index * 100 + uploaded * 100 / totalSize) / total));
                }
            }

            @Override
            public void onEnd() {
                send(request, photos);
            }
        });
    }

    private List<BaseEntity> getPhotoEntities() {
        List<BaseEntity> photos = mOrderEntity != null ? mOrderEntity.getPhotoEntities() : mPoolOrderEntity.getPhotoEntities();
        return photos == null ? new ArrayList<BaseEntity>() : photos;
    }

    private void send(AbsAPIRequestNew request, List<BaseEntity> photos) {
        StringBuilder attachmentIds = new StringBuilder();
        for (BaseEntity photo : photos) {
            if (!TextUtils.isEmpty(photo.server_id)) {
                if (attachmentIds.length() > 0) {
                    attachmentIds.append(",");
                }
                attachmentIds.append(photo.server_id);
            }
        }
        Map<String, String> params;
        if (mOrderEntity != null) {
            mOrderEntity.setAttachmentIds(attachmentIds.toString());
            params = mOrderEntity.writeToMap();
        } else {
            mPoolOrderEntity.setAttachmentIds(attachmentIds.toString());
            params = mPoolOrderEntity.writeToMap();
        }
        request.getParams().putAll(params);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    public void dismiss() {
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void showUploadFail() {
        dismissProgressDialog();
        ToastUtil.shortShow("图片上传失败，请重试");
    }
}
