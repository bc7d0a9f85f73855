package com.selvotec.biz.netconsult.api;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.libs.uploader.AttachmentResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One image upload of a consultation intention. The manager runs the tasks in turn and is told the
 * result of each: 1 uploaded, 0 failed, 2 cancelled.
 */
public class UploadIntentionTask {
    private final UploadIntentionManager mUIM;
    private final UploadIntentionRequest mRequest;
    private final String mPatientId;
    private IntentionPhotoEntity mUploadEntity;
    private boolean isStopUpload;

    public UploadIntentionTask(UploadIntentionManager uim, UploadIntentionRequest request) {
        mUIM = uim;
        mRequest = request;
        mPatientId = request.getPatientId();
        mUploadEntity = request.getIntentionEntity();
    }

    public UploadIntentionRequest getUploadIntentionRequest() {
        return mRequest;
    }

    public void async() {
        if (isStopUpload || mUploadEntity == null) {
            mRequest.onCancel();
            return;
        }
        final IntentionPhotoEntity entity = mUploadEntity;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", User.newInstance().getUserId());
        map.put("patientId", mPatientId);
        map.put("intentionId", entity.sourceId);
        map.put("type", entity.getType());
        map.put("sourceFrom", mUIM.sourceFrom);
        try {
            map.put("_s", CryptVerify.cryptParams("", null, map, null));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new HttpClient();
        String url = Constans.BASE_URL + "main_uploadAttachForIntention?" + HttpClient.getAppExtendUrl();
        OkHttpClientManager.postAsynFile(url, OldHttpParamUtils.conversionParams(map), new File(entity.getUrl()), "image/*", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int errorcode) {
                mUIM.onResponse(0, mRequest);
                mRequest.onError(-1, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
            }

            @Override
            public void onResponse(String response) {
                if (isStopUpload) {
                    mUIM.onResponse(2, mRequest);
                    return;
                }
                try {
                    AttachmentResponse resp = new Gson().fromJson(response, AttachmentResponse.class);
                    if (resp != null && resp.errorCode == 0 && resp.content != null) {
                        entity.server_id = resp.content.attachmentId;
                        entity.net_url = resp.content.url;
                        entity.thumbnailUrl = resp.content.thumbnailUrl;
                        mUIM.onResponse(1, mRequest);
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    UtilLog.e("upIntention_JsonSyntaxException " + e.getMessage());
                }
                mRequest.onError(-1, "\u670d\u52a1\u5668\u672a\u8fd4\u56de\u8d44\u6e90\u4fe1\u606f");
                mUIM.onResponse(0, mRequest);
            }

            @Override
            public void inProgress(float progress) {
                mRequest.onProgress((long) (progress * 100), 100);
            }
        });
    }

    public void cancel() {
        isStopUpload = true;
        mUploadEntity = null;
    }
}
