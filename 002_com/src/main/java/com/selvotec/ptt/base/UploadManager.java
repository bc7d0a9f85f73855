package com.selvotec.ptt.base;

import android.text.TextUtils;

import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;

import java.util.List;

/**
 * Uploads a list of attachments through UploadResManager and gives back, when the last one is
 * done, the server ids of all of them joined with commas; any error or a cancel ends it with
 * onError.
 */
public class UploadManager implements UploadResManager.UploadResRequest {

    public interface UploadRequest {
        void onSuccess(String ids);

        void onError();
    }

    private final UploadResManager mUploadResManager;
    private final List<BaseEntity> mBaseEntities;
    private final UploadRequest mRequest;

    public UploadManager(UploadResManager uploadResManager, List<BaseEntity> baseEntities, UploadRequest request) {
        mUploadResManager = uploadResManager;
        mBaseEntities = baseEntities;
        mRequest = request;
    }

    public void cancelUpload() {
        mUploadResManager.cancle(this);
    }

    @Override
    public List<BaseEntity> getResList() {
        return mBaseEntities;
    }

    @Override
    public String getPatientId() {
        return "0";
    }

    @Override
    public void onCancel() {
        mRequest.onError();
    }

    @Override
    public void onResponse(int errorCode, List<BaseEntity> entities, int position, boolean isEnd) {
        if (!isEnd) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (BaseEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.server_id)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(entity.server_id);
            }
        }
        mRequest.onSuccess(ids.toString());
    }

    @Override
    public void onProgress(long total, long current) {
    }

    @Override
    public void onError(int errorCode, String msg) {
        mRequest.onError();
    }
}
