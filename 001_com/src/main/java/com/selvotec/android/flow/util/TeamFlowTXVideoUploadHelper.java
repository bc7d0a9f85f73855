/*
 * Uploads a template's single video to a cloud video-on-demand service in two steps and reports
 * the outcome through the attachment helper's callback interface. uploadTXVideo checks that the
 * file exists, requestTXCloudSignature fetches an upload signature from the server, and
 * uploadVideo hands the signature, the file and a generated thumbnail to TXUGCPublish. On
 * completion, the returned video id, URLs and duration are written onto the template before the
 * success callback. The isCancelRequest flag and the mVideoPublish field are shared with
 * cancelUploadTXVideo, so a cancel can take effect during either step.
 */
package com.selvotec.android.flow.util;

import android.content.Context;
import android.text.TextUtils;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.logs.LogUploader;
import com.selvotec.libs.txcloud.videoupload.TXUGCPublish;
import com.selvotec.libs.txcloud.videoupload.TXUGCPublishTypeDef;
import com.selvotec.ptt.video.utils.FileUtils;
import com.tencent.mars.xlog.FileLog;

import java.io.File;

public class TeamFlowTXVideoUploadHelper {

    private Context mContext;
    /**
     * 当前发送流对应的模版
     */
    private TempletEntity mSendingTplEntity;
    private TeamFlowAttachUploadHelper.OnImageUploadCallback mOnImageUploadCallbackl;
    /**
     * 腾讯视频云点播
     */
    private TXUGCPublish mVideoPublish;
    /**
     * 视频路径
     */
    private String mVideoPath;


    /**
     * 取消上传视频请求
     */
    private boolean isCancelRequest = false;

    public void setmOnImageUploadCallback(TeamFlowAttachUploadHelper.OnImageUploadCallback mOnImageUploadCallback) {
        this.mOnImageUploadCallbackl = mOnImageUploadCallback;
    }

    public void uploadTXVideo(Context mContext, TempletEntity entity) {
        this.mContext = mContext;
        this.mSendingTplEntity = entity;
        // Requires a non-empty attachPathList; only its first entry is sent.
        this.mVideoPath = entity.attachPathList.get(0).path;
        // Resetting the flag and the publisher lets the same helper be used again after a
        // cancelled or finished run.
        isCancelRequest = false;
        mVideoPublish = null;
        if (mOnImageUploadCallbackl != null) {
            mOnImageUploadCallbackl.onAttachUploadStart(mSendingTplEntity);
        }
        if (validateVideo(mVideoPath))
            requestTXCloudSignature();
    }

    /**
     * While the signature request is pending, mVideoPublish is still null, so only the flag is set
     * and the failure is reported later from the request callback; once publishing has begun, the
     * publish is cancelled and the failure is reported at once.
     */
    public void cancelUploadTXVideo() {
        isCancelRequest = true;
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
            mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity,0,"取消视频上传");
        }
    }


    private boolean validateVideo(String mVideoPath) {
        File videoFile = new File(mVideoPath);
        if (!videoFile.exists()) {
            if (mOnImageUploadCallbackl != null) {
                mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "本地文件不存在");
            }
            return false;
        } else {
            return true;
        }
    }

    private void requestTXCloudSignature() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientbaseflow_getQcloudSignature");
        builder.clazz(TXCloudSignatureEntity.class);
        // bid carries the current time in milliseconds, giving each request its own value.
        builder.put("bid", "" + System.currentTimeMillis());
        builder.callback(new RequestCallbackV2<TXCloudSignatureEntity>() {

            @Override
            public void onSuccess(long tag, BaseRequest netRequest, TXCloudSignatureEntity entity) {
                // A cancel that came in while waiting for the signature is reported here as a
                // failure, and the upload is not started.
                if(isCancelRequest){
                    mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "取消获取签名请求");
                }else{
                    // A null or empty signature counts as a failure, and no publish is attempted.
                    if (entity.content != null && !TextUtils.isEmpty(entity.content)) {
                        uploadVideo(entity.content, mVideoPath, FileUtils.getThumbnail(mVideoPath));
                    } else if (mOnImageUploadCallbackl != null) {
                        mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "获取签名失败 signature = " + entity.content);
                    }
                }

            }

            @Override
            public void onFailed(long tag, BaseRequest netRequest, TXCloudSignatureEntity data) {
                if(isCancelRequest){
                    mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "取消获取签名请求");
                }else{
                    if (mOnImageUploadCallbackl != null) {
                        mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "获取签名失败");
                    }
                }

            }
        });
        builder.request();
    }

    /**
     * 腾讯视频点播上传视频及回调
     */
    private void uploadVideo(String mSignature, String videoPath, String coverImagePath) {
        // A new publisher is created for each upload and kept in mVideoPublish so
        // cancelUploadTXVideo can stop it.
        mVideoPublish = new TXUGCPublish(mContext, "independence_android");
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                UtilLog.e(" TXVideoUploadCallback onPublishProgress= " + 100 * uploadBytes / totalBytes);
                if (mOnImageUploadCallbackl != null) {
                    // The percent is computed in long arithmetic before the cast: 30 of 120 bytes
                    // gives 25.
                    mSendingTplEntity.percent = (int) (100 * uploadBytes / totalBytes);
                    mOnImageUploadCallbackl.onAttachProgressUpdate(mSendingTplEntity);
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                UtilLog.e(" TXVideoUploadCallback onPublishComplete= " + result.retCode + " " + result.descMsg + " " + result.videoId + " " + result.videoURL + " " + result.coverURL);
                // Return code 1015 shows a toast asking the user to rename the file, then reports
                // a failure.
                if (1015 == result.retCode) {
                    ToastUtil.longShow("文件名过长或含有特殊字符，请修改后重试");
                    mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "视频上传失败");
                } else {
                    // Success is judged by a non-empty video URL; videoType is set to 2, and the
                    // duration comes from the local entry rather than from the service.
                    if (!TextUtils.isEmpty(result.videoURL)) {
                        if (mOnImageUploadCallbackl != null) {
                            mSendingTplEntity.attachmentId = result.videoId;
                            mSendingTplEntity.videoUrl = result.videoURL;
                            mSendingTplEntity.coverUrl = result.coverURL;
                            mSendingTplEntity.videoType = "2";
                            mSendingTplEntity.second = mSendingTplEntity.attachPathList.get(0).second;
                            mOnImageUploadCallbackl.onAttachUploadSuccess(mSendingTplEntity);
                        }
                    } else {

                        // Without a URL, the cover URL, message and return code go to both the
                        // remote log and the local file log.
                        mOnImageUploadCallbackl.onAttachUploadFail(mSendingTplEntity, 0, "视频上传失败");
                        StringBuilder sb = new StringBuilder();
                        sb.append("coverUrl=" + result.coverURL);
                        sb.append(",descMsg" + result.descMsg);
                        sb.append(",retCode" + result.retCode);
                        LogUploader.uploadMessage(sb.toString());
                        FileLog.i("txupload", sb.toString());
                    }
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;
        param.coverPath = coverImagePath;
        mVideoPublish.publishVideo(param);

    }

    /**
     * Response of the signature request; content holds the signature string passed to uploadVideo.
     */
    public static class TXCloudSignatureEntity extends ResponseEntity {
        public String content;
    }
}
