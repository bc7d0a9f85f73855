/*
 * Uploads one intention photo file as a signed multipart POST and reports the outcome to the
 * owning UploadIntentionManager, which then starts the next task. A stop flag set by cancel() is
 * checked before the upload starts and again when the server answers. A stopped task reports
 * status 2 instead of storing the result. Every run also records start time, file size, network
 * type, end time and status, and queues them through dopost as a statistics request.
 */
package com.selvotec.prehospital.intenttion.utils;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.a_patient.intention.GetNetType;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.api.PostMedicalRequestAPI;
import com.selvotec.prehospital.intenttion.entity.AttachmentResponse;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;

/**
 * 上传任务
 */
public class UploadIntentionTask {
    private String mPatientId;
    /**
     * Back-reference to the owning manager; every path through upload ends by reporting to it so
     * that the queue keeps moving.
     */
    UploadIntentionManager mUIM;
    private UploadIntentionRequest mRequest;
    private IntentionPhotoEntity mUploadEntity;
    private String actionName;//上传图片请求的actionName
    private Timer timer;
    public boolean isStopUpload() {
        return isStopUpload;
    }

    public void setStopUpload(boolean isStopUpload) {
        this.isStopUpload = isStopUpload;
    }
    /**
     * Set by cancel(). Once true, async() calls onCancel instead of uploading, and a late server
     * answer is reported to the manager as status 2.
     */
    private boolean isStopUpload;

    public UploadIntentionTask(UploadIntentionManager um,
                               UploadIntentionRequest ir) {
        this.mUIM = um;
        this.mRequest = ir;
        mPatientId = ir.getPatientId();
        mUploadEntity = ir.getIntentionEntity();
        actionName = "main_uploadAttachForIntention";
    }

    public UploadIntentionRequest getUploadIntentionRequest() {
        return mRequest;
    }

    RequestFragmentUploadEntity statisticsEntity;

    public void async() {
        UtilLog.e("启动队列上传async()  isStopUpload() = " + isStopUpload());
        //用于统计上传图片的数据
        statisticsEntity = new RequestFragmentUploadEntity();
        statisticsEntity.upload_starttime = System.currentTimeMillis() + "";
        if (!isStopUpload()) {
            upload(mUploadEntity);
        } else {
            mRequest.onCancel();
        }
    }

    /**
     * 图片上传
     *
     * @param mUploadEntity
     */
    private void upload(IntentionPhotoEntity mUploadEntity) {
        UtilLog.e("UploadIntentionTask  upload");
        // The network is skipped when server_id is non-empty or there is no local url. An empty
        // server_id counts as not yet uploaded.
        if ((mUploadEntity.server_id!=null&&!mUploadEntity.server_id.equals(""))||
                mUploadEntity.url==null){
            //已经上传过了或者没有本地文件，不再上传
            dopost(statisticsEntity,"1");
            mUIM.onResponse(0, mRequest);
            return;
        }
        Map<String,Object> map = new HashMap<String ,Object>();
        map.put("userId", User.newInstance().getUserId());
        map.put("patientId", mPatientId);
        map.put("intentionId", mUploadEntity.sourceId);
        //文件类型
        map.put("type", mUploadEntity.getType());

        try {
            // The signature is computed over the four parameters and only then stored under "_s",
            // so it is not part of its own input. If encoding fails, the map is sent without "_s".
            String sign = CryptVerify.cryptParams("",null,map,null);
            map.put("_s",sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UtilLog.e("上传图片本地路径 = " + mUploadEntity.getUrl());
        File file = new File(mUploadEntity.getUrl());

        //获取上传的图片大小，在统计信息中用到
        String network = GetNetType.getCurrentNetType(HelperFactory.getInstance().getContext());
        // For a missing file, java.io.File.length() returns 0, so the statistics record "0" as the
        // size.
        statisticsEntity.file_size = file.length()+"";
        statisticsEntity.cnet = network;




        new HttpClient();
        String extendUrl = HttpClient.getAppExtendUrl();
        // The url is formed as BASE_URL, then the action name, then "?" and the app's extension
        // query string.
        String url= Constans.BASE_URL
                + actionName+"?"
                + extendUrl;
        OkHttpClientManager.postAsynFile(url,OldHttpParamUtils.conversionParams(map),file,"image/*",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int errorcode) {
                String msg = " 网络连接失败";
                UtilLog.e("onFailure  = " + msg);
                // The manager is notified first so that the next queued task starts, then failure
                // statistics are queued, then the request receives error code -1.
                mUIM.onResponse(0, mRequest);
                //用于统计上传图片的数据
                dopost(statisticsEntity, "0");
                mRequest.onError(-1, msg);
            }

            @Override
            public void onResponse(String response) {
                UtilLog.e("图片上传返回JSON:"+response);
                if (!isStopUpload()) {
                    try {
                        AttachmentResponse deviceResp = new Gson().fromJson(response, AttachmentResponse.class);
                        // A non-null parse result with non-null content counts as success. The
                        // null check on mUploadEntity is needed because cancel() clears that field
                        // while a request may still be in flight.
                        if (deviceResp != null && deviceResp.content != null) {
                            if (mUploadEntity != null) {
                                mUploadEntity.server_id = deviceResp.content.attachmentId;
                                mUploadEntity.net_url = deviceResp.content.url;
                                mUploadEntity.thumbnailUrl = deviceResp.content.thumbnailUrl;
                            }
                            mUIM.onResponse(1, mRequest);
                            //用于统计上传图片的数据
                            dopost(statisticsEntity, "1");
                        } else {
                            UtilLog.e("upIntention_JsonSyntaxException2 服务器未返回资源信息");
                            if (!isStopUpload()) {
                                mRequest.onError(-1, "服务器未返回资源信息");
                                mUIM.onResponse(0, mRequest);
                                dopost(statisticsEntity, "0");
                            } else {
                                // If the task was stopped meanwhile, status 2 is reported, with no
                                // error callback and no statistics.
                                mUIM.onResponse(2, mRequest);
                            }

                        }
                    } catch (JsonSyntaxException e) {
                        UtilLog.e("upIntention_JsonSyntaxException1 json 解析异常");
                        if (!isStopUpload()) {
                            mRequest.onError(-1, "json 解析异常");
                            mUIM.onResponse(0, mRequest);
                            dopost(statisticsEntity, "0");
                        } else {
                            mUIM.onResponse(2, mRequest);
                        }
                        e.printStackTrace();
                    }
                }else {
                    UtilLog.e("onSuccess   isStopUpload = true");
                    mUIM.onResponse(2, mRequest);
                }
            }

            @Override
            public void inProgress(float progress){
                mRequest.onProgress(100, (int) (progress*100));
            }
        });


    }

    public void cancel() {
        UtilLog.e("UploadIntentionTask  cancel");
        setStopUpload(true);
        // Dropping the entity stops a later server answer from writing ids into it. The in-flight
        // request is not aborted here; its callback sees the flag instead.
        mUploadEntity = null;
    }

    public void dopost(RequestFragmentUploadEntity requestFragmentUploadEntity, String type) {
        // The status is "1" for success or skip and "0" for failure. The filled entity is handed
        // to the shared API helper as a PostMedicalRequestAPI.
        requestFragmentUploadEntity.upload_endtime = System.currentTimeMillis() + "";
        requestFragmentUploadEntity.status = type;

        PostMedicalRequestAPI api = new PostMedicalRequestAPI(null, requestFragmentUploadEntity);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }
}
