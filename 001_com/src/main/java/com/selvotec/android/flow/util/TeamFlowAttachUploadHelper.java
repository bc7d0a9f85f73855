/*
 * Uploads a template's picture or video attachments one at a time through the file API, then joins
 * the resulting ids into one comma-separated attachmentId on the template. uploadAttach seeds the
 * shared attachmentIds list with the template's history ids, chooses the upload type and starts
 * upload at index 0. Each successful upload starts the next index from its own callback, and the
 * last one calls uploadSuccess. Entries that already carry an attachmentId are skipped without a
 * request, so calling again after a failure sends only the files still missing. Start, progress,
 * success and failure are reported through the OnImageUploadCallback set beforehand.
 */
package com.selvotec.android.flow.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.uploader.AttachmentResponse;
import com.selvotec.libs.uploader.FileRequestCallback;
import com.selvotec.libs.uploader.FileRequest;
import com.selvotec.libs.utils.Str;
import com.tencent.mars.xlog.FileLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * title：主要功能：分类图片视频上传<br>
 */

public class TeamFlowAttachUploadHelper {

    private final static String PICTURE = "Picture";
    private final static String VIDEO = "Video";
    /**
     * Shared by the whole chain: cleared and reseeded by each uploadAttach call, appended to as
     * each entry finishes, and joined by uploadSuccess.
     */
    private List<String> attachmentIds = new ArrayList<>();// 上传成功返回的attachmentId
    private String baseFlowId; // base flow Id
    /**
     * The template of the current run; the upload callbacks write progress, video details and the
     * final id string into it.
     */
    private TempletEntity mSendingTplEntity;
    private OnImageUploadCallback mOnImageUploadCallback;

    private Call currentCall;

    public TeamFlowAttachUploadHelper() {
    }

    /**
     * 上传图片视频入口
     *
     * @param tpl         模板
     * @param patientId   患者Id
     * @param baseFlowId  baseFlowId
     */
    public void uploadAttach(TempletEntity tpl, String patientId, String baseFlowId) {
        //调入历史上传的附件Id
        FileLog.i("imageupload", "uploadAttach");
        // Resets per-run state so ids from an earlier template are not carried over; history ids
        // are added first, so they lead the joined string.
        this.baseFlowId = baseFlowId;
        mSendingTplEntity = tpl;
        attachmentIds.clear();
        if (tpl.historyAttachIdList != null) {
            attachmentIds.addAll(tpl.historyAttachIdList);
        }
        //判断是否有待上传的附件
        if (tpl.attachPathList != null && !tpl.attachPathList.isEmpty()) {
            int length = tpl.attachPathList.size();
            final String type;
            // Only template type 3004 uploads as Video; 3002 and every other value upload as
            // Picture.
            switch (tpl.tplType) {
                case "3004":
                    type = VIDEO;
                    break;
                case "3002":
                default:
                    type = PICTURE;
            }
            // When every entry already has an attachmentId, upload runs through synchronously, so
            // onAttachUploadSuccess is called before onAttachUploadStart below.
            upload(tpl.attachPathList, 0, length, patientId, type);
            if (mOnImageUploadCallback != null) {
                mOnImageUploadCallback.onAttachUploadStart(mSendingTplEntity);
            }
        } else {
            //没有待上传的附件时，直接使用历史附件Id
            if (!attachmentIds.isEmpty()) {
                uploadSuccess();
            }
        }
    }

    /**
     * 使用递归上传。
     *
     * @param imgPathList 待上传附件
     * @param index      已上传到多少了
     * @param length     一共多少个
     * @param patientId  患者Id
     * @param type       上传类型 Picture or Video
     */
    private void upload(final ArrayList<TempletEntity.UploadEntity> imgPathList, final int index,
                        final int length, final String patientId, final String type) {
        FileLog.i("imageupload", "upload");
        // The common form fields are rebuilt for each entry; video entries also send their own
        // rotation and duration.
        HashMap<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("patientId", patientId);
        OkHttpNetworker.addPublicParams(data);

        final TempletEntity.UploadEntity uploadEntity = imgPathList.get(index);
        if (TextUtils.equals(VIDEO, type)) {
            data.put("videoRotate", uploadEntity.videoRotate);
            data.put("second", uploadEntity.second);
        }
        // A null or empty attachmentId means this file still has to be sent.
        if (TextUtils.isEmpty(uploadEntity.attachmentId)) {
            FileRequest.Builder builder = new FileRequest.Builder();
            builder.api("patientbaseflow_uploadSource");
            for (Map.Entry<String, String> entry : data.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
            if (Str.isEquals(VIDEO, type)) {
                builder.putFile(new File(uploadEntity.path), "video/*");
            } else {
                builder.putFile(new File(uploadEntity.path), "image/*");
            }
            builder.request(new FileRequestCallback() {
                @Override
                public void onUploadSuccess(@NonNull FileRequest request, @NonNull AttachmentResponse entity) {
                    //添加照片ID
                    attachmentIds.add(entity.content.attachmentId);
                    // The last index ends the run; for videos, the thumbnail id and duration
                    // returned for that last file are copied onto the template.
                    if (index == length - 1) {
                        if (TextUtils.equals(VIDEO, type)) {
                            mSendingTplEntity.thumbnailAttachmentId = entity.content.thumbnailAttachmentId;
                            mSendingTplEntity.second = entity.content.second;
                        }
                        uploadSuccess();
                        currentCall = null;
                    } else {
                        // Storing the id on the entry lets a later call skip this file; the next
                        // entry starts only from this callback, so files go strictly one after
                        // another.
                        uploadEntity.attachmentId = entity.content.attachmentId;
                        upload(imgPathList, index + 1, length, patientId, type);
                    }
                }

                // A failure ends the chain and later entries are not tried, while ids already
                // stored on entries are kept for a retry; codes 11013 and 11004 also show a toast.
                @Override
                public void onUploadFailed(@NonNull FileRequest request, int errorCode, @Nullable String errorMessage) {
                    FileLog.i("imageupload", "uploadfail");
                    currentCall = null;
                    if (mOnImageUploadCallback != null) {
                        mOnImageUploadCallback.onAttachUploadFail(mSendingTplEntity, errorCode, errorMessage);
                    }
                    if (11013 == errorCode) {
                        ToastUtil.longShow("您没有权限");
                    } else if (11004 == errorCode) {
                        ToastUtil.longShow("流不存在");
                    }
                }

                @Override
                public void onUploading(long currentSize, long totalSize) {
                    // Each file gets an equal share of the overall percent: with length 3, index 1
                    // and 50 of 100 bytes sent, (50 + 100) / 3 = 50.
                    int percent = (int) (100L * currentSize / totalSize + index * 100) / length;
                    mSendingTplEntity.percent = percent;
                    if (mOnImageUploadCallback != null) {
                        mOnImageUploadCallback.onAttachProgressUpdate(mSendingTplEntity);
                    }
                }
            });
        } else {//已上传过attachmentId，不在重复上传
            // An already uploaded entry adds its stored id to attachmentIds here, so the joined
            // string holds every id including this one.
            if (index == length - 1) {
                attachmentIds.add(uploadEntity.attachmentId);
                uploadSuccess();
                currentCall = null;
            } else {
                attachmentIds.add(uploadEntity.attachmentId);
                upload(imgPathList, index + 1, length, patientId, type);
            }
        }
    }

    /**
     * Set this before uploadAttach, or the start, progress and result callbacks are not delivered.
     */
    public void setmOnImageUploadCallback(OnImageUploadCallback mOnImageUploadCallback) {
        this.mOnImageUploadCallback = mOnImageUploadCallback;
    }

    public interface OnImageUploadCallback {

        // 附件上传开始
        void onAttachUploadStart(TempletEntity entity);

        //上传进度
        void onAttachProgressUpdate(TempletEntity entity);

        // 附件上传成功
        void onAttachUploadSuccess(TempletEntity entity);

        //附件上传失败
        void onAttachUploadFail(TempletEntity entity, int errCode, String errMsg);
    }


    /**
     * 当所有任务上传成功后调用该接口。
     */
    private void uploadSuccess() {
        // 上传成功，组装Attachmentids
        FileLog.i("imageupload", "uploadSuccess");
        // Each id is followed by a comma and the final comma is cut, so [a, b] becomes "a,b"; an
        // empty list leaves an empty string on the template.
        StringBuffer sb = new StringBuffer();
        if (!attachmentIds.isEmpty()) {
            int size = attachmentIds.size();
            for (int i = 0; i < size; i++) {
                sb.append(attachmentIds.get(i)).append(",");
            }
            int length = sb.length();
            if (length > 0) {
                sb.replace(length - 1, length, "");
            }
        }
        mSendingTplEntity.attachmentId = sb.toString();
        if (mOnImageUploadCallback != null) {
            mOnImageUploadCallback.onAttachUploadSuccess(mSendingTplEntity);
        }
    }
}
