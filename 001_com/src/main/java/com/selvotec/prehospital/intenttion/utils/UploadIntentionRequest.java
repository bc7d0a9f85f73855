/*
 * Callback contract between an upload task and its caller: it supplies the patient id and photo
 * entity and receives progress, results, errors and cancellation.
 */
package com.selvotec.prehospital.intenttion.utils;

import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;

public interface UploadIntentionRequest {
    void onResponse(int status, int position, int allphotoz, boolean isLast, int failNum);

    void onProgress(long current, long maxProgress);

    void onCancel();

    void onError(int errorCode, String msg);

    String getPatientId();

    IntentionPhotoEntity getIntentionEntity();
    
}
