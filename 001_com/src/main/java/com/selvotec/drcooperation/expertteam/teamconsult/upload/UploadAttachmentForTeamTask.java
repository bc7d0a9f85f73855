/*
 * Uploads one team-reception photo for the manager's queue. Each upload it starts ends in one call
 * to the manager's onResponse: 1 when the entity already has a non-empty server id or the server
 * returns attachment content, 0 on network, empty-content or parse failure, and 2 when the task
 * was stopped before the response was handled. Alongside the upload, it fills a statistics record
 * with start and end time, file size, network type and a status string, and submits that record
 * through dopost.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.upload;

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
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;

public class UploadAttachmentForTeamTask {

    /**
     * Replaced on every async call, so its timing and size fields describe only the latest
     * attempt.
     */
    RequestFragmentUploadEntity statisticsEntity;

    /**
     * Set by cancel. It is checked when the task starts and again when the server responds,
     * because the request may already be in flight.
     */
    private boolean isStopUpload;
    UploadAttachmentForTeamManager mManager;
    private UploadAttachmentForTeamRequest mRequest;
    private TeamReceptionPhotoEntity mTeamReceptionPhotoEntity;
    private Timer timer;

    public boolean isStopUpload() {
        return isStopUpload;
    }

    public void setStopUpload(boolean isStopUpload) {
        this.isStopUpload = isStopUpload;
    }

    private String actionName;//接口名称

    public UploadAttachmentForTeamTask(UploadAttachmentForTeamManager mManager, UploadAttachmentForTeamRequest mRequest) {
        this.mManager = mManager;
        this.mRequest = mRequest;
        this.mTeamReceptionPhotoEntity = mRequest.getTeamReceptionEntity();
        //接口名称
        actionName = "main_uploadAttachForTeamReception";
    }

    public UploadAttachmentForTeamRequest getUploadRequest() {
        return mRequest;
    }

    /**
     * 启动上传
     */
    public void async() {
        UtilLog.e("启动队列上传async()  isStopUpload() = " + isStopUpload());
        statisticsEntity = new RequestFragmentUploadEntity();
        statisticsEntity.upload_starttime = System.currentTimeMillis() + "";
        // A stopped task reports only to the request's onCancel and does not call the manager.
        if (!isStopUpload()) {
            upload(mTeamReceptionPhotoEntity);
        } else {
            mRequest.onCancel();
        }
    }

    /**
     * 上传图片
     *
     * @param mUploadEntity
     */
    private void upload(final TeamReceptionPhotoEntity mUploadEntity) {
        UtilLog.e("UploadForTeamTask  upload");

        //已经有服务器图片ID或没有本地路径，就不再上传了
        if (mUploadEntity.server_id != null && !mUploadEntity.server_id.equals("") || mUploadEntity.url == null) {
            dopost(statisticsEntity, "1");
            mManager.onResponse(mUploadEntity.server_id != null && !mUploadEntity.server_id.equals("") ? 1 : 0, mRequest);//进入列队下一个图片上传
        } else {
            //没有服务器图片ID，就进行上传
            final Map<String, Object> map = new HashMap<>();
            map.put("userId", User.newInstance().getUserId());
            map.put("teamReceptionId", mUploadEntity.getTeamReceptionId());//事件ID
            map.put("type", mUploadEntity.getType());
            try {
                String oldParams = "";
                // The signature is computed over userId, teamReceptionId and type before _s is
                // added, so _s does not sign itself. On an encoding error the request goes out
                // without _s.
                String s = CryptVerify.cryptParams(oldParams, null, map, null);
                map.put("_s", s);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            UtilLog.e("上传图片本地路径 = " + mUploadEntity.getUrl());
            File sendFile = new File(mUploadEntity.getUrl());

            //埋点
            String net = GetNetType.getCurrentNetType(HelperFactory.getInstance().getContext());
            // The length is read before sending, and a file that does not exist gives 0.
            statisticsEntity.file_size = sendFile.length() + "";
            statisticsEntity.cnet = net;

            HttpClient httpClient = new HttpClient();
            // The endpoint is the base URL plus the action name, followed by the client's extra
            // query string.
            final String request_url = Constans.BASE_URL + actionName + "?" + httpClient.getAppExtendUrl();
            OkHttpClientManager.postAsynFile(
                    request_url,
                    OldHttpParamUtils.conversionParams(map),
                    sendFile,
                    "image/*",
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int n) {
                            String msg = " 网络连接失败";
                            UtilLog.e("onFailure  = " + msg);
                            // The manager is told first, so the next queued upload is already
                            // issued before this failure's statistics and error callback run.
                            mManager.onResponse(0, mRequest);//进入列队下一个图片上传
                            dopost(statisticsEntity,"0");
                            mRequest.onError(-1, msg);
                        }

                        @Override
                        public void onResponse(String response) {
                            UtilLog.e("图片上传返回JSON:" + response);
                            // A response arriving after cancel is reported as 2 and leaves the
                            // entity untouched.
                            if (!isStopUpload()) {
                                try {
                                    AttachmentResponse attachmentResponse = new Gson().fromJson(response, AttachmentResponse.class);
                                    if (attachmentResponse != null && attachmentResponse.content != null) {
                                        if (mUploadEntity != null) {
                                            // This writes into the captured entity, which stays
                                            // reachable here even after cancel clears the field.
                                            mUploadEntity.server_id = attachmentResponse.content.attachmentId;
                                            mUploadEntity.net_url = attachmentResponse.content.url;
                                            mUploadEntity.thumbnailUrl = attachmentResponse.content.thumbnailUrl;
                                        }
                                        mManager.onResponse(1, mRequest);//进入列队下一个图片上传
                                        dopost(statisticsEntity,"1");
                                    } else {
                                        UtilLog.e("upIntention_JsonSyntaxException2 服务器未返回资源信息");
                                        if (!isStopUpload()) {
                                            mRequest.onError(-1, "服务器未返回资源信息");
                                            mManager.onResponse(0, mRequest);//进入列队下一个图片上传
                                            dopost(statisticsEntity,"0");

                                        } else {
                                            mManager.onResponse(2, mRequest);//进入列队下一个图片上传
                                        }
                                    }
                                } catch (JsonSyntaxException e) {
                                    UtilLog.e("upIntention_JsonSyntaxException1 json 解析异常");
                                    if (!isStopUpload()) {
                                        mRequest.onError(-1, "json 解析异常");
                                        mManager.onResponse(0, mRequest);//进入列队下一个图片上传
                                        dopost(statisticsEntity,"0");
                                    } else {
                                        mManager.onResponse(2, mRequest);//进入列队下一个图片上传
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                UtilLog.e("onSuccess   isStopUpload = true");
                                mManager.onResponse(2, mRequest);//进入列队下一个图片上传
                            }
                        }

                        @Override
                        public void inProgress(float progress) {
                            // The progress fraction is scaled to a whole percent against a fixed
                            // total of 100, so 0.456 becomes 45.
                            mRequest.onProgress(100, (int) (progress * 100));
                        }
                    }
            );
        }
    }


    /**
     * 取消当前任务
     */
    public void cancel() {
        // A request already sent is not stopped here. Its later response sees the flag and reports
        // 2, and any later async call reports onCancel instead of uploading.
        setStopUpload(true);
        mTeamReceptionPhotoEntity = null;
    }

    /**
     * Stamps the end time and the status string ("1" for success, "0" for failure) onto the record
     * built in async. It then hands the record to the shared API helper through putNewAPI.
     */
    public void dopost(RequestFragmentUploadEntity requestFragmentUploadEntity, String status) {
        requestFragmentUploadEntity.upload_endtime = System.currentTimeMillis() + "";
        requestFragmentUploadEntity.status = status + "";
        PostMedicalRequestAPI postMedicalRequestAPI = new PostMedicalRequestAPI(null, requestFragmentUploadEntity);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(postMedicalRequestAPI);
    }
}
