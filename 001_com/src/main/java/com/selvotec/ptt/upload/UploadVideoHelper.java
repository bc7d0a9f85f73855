/*
 * Uploads one video with its cover image to the replyCase endpoint through a lazily created shared
 * instance. put() stores the request, clears per-upload state and reads caseId, file path, cover
 * path and rotation from the request's map. If FileUtils already holds an entry for the same file
 * path, only the stored video and cover attachment ids are posted as JSON; otherwise both files go
 * out as a multipart form. Replies are parsed into UploadVideoResult and reported back to the
 * request, and the cover file is then handed to DeleteFileService.
 */
package com.selvotec.ptt.upload;

import android.content.Intent;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.GsonUtil;
import com.google.gson.Gson;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.builder.PostFormBuilder;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.http.HostManager;
import com.selvotec.ptt.video.DeleteFileService;
import com.selvotec.ptt.video.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 视频上传类， 使用单例模式；
 * 需要判断是否上传之前上传失败过，重传。(IS_HAS_UPLOAD_BEFORE：true:上传过。反之)
 */
public class UploadVideoHelper extends StringCallback {


    private static final int DEFAULT_ERROR_CODE = -1;

    private static final int MAX_PROGRESS = 100;
    private static final int PARAS_TIME_OUT = 1000 * 3000;
    private static final String PARAS_DEVICE_TYPE = "deviceType";
    private static final String PARAS_USER_S = "_s";
    private static final String PARAS_USER_ID = "userId";
    private static final String PARAS_VIDEO_ROTATION = "options[video_rotate]";
    private static final String PARAS_VIDEO_INFO = "options[video]";
    private static final String PARAS_CASE_ID = "caseId";
    private static final String PARAS_CONTENT = "content";
    private static final String PARAS_PIC = "content_vpic";
    private static final String PARAS_SELVOTEC_APP = "selvotec_app/1.0";
    private static final String MIME_TYPE_VIDEO = "mp4/*";
    private static final String MIME_TYPE_IMG = "image/jpeg";
    /**
     * Set by preUpload when a stored entry matches the file path; chooses the id-only branch in
     * uploadResources.
     */
    private boolean IS_HAS_UPLOAD_BEFORE = false;//判断该视频是否上个传过

    /**
     * There is a single shared instance, so a new put() replaces the request and state of any
     * upload still in flight; late callbacks still go to the request that started them.
     */
    private static UploadVideoHelper mHelper;

    private AbsUploadVideoRequest request;//请求

    private String caseId;
    private String filePath;
    private String attachmentId;
    //视频封面图id
    private String picId;
    private String picPath;
    private String rotation;

    private UploadVideoHelper() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized UploadVideoHelper getInstance() {
        if (mHelper == null) {
            mHelper = new UploadVideoHelper();
        }
        return mHelper;
    }

    /**
     * 加入上传任务之后启动线程
     */
    public void put(AbsUploadVideoRequest request) {
        this.request = request;
        // Must run before upload(), since preUpload only ever sets the retry flag to true; without
        // this reset an earlier job's flag and ids would carry into this one.
        releaseParams();
        upload();
    }

    private void releaseParams() {
        caseId = null;
        filePath = null;
        attachmentId = null;
        picId = null;
        picPath = null;
        rotation = null;
        IS_HAS_UPLOAD_BEFORE = false;
    }

    /**
     * @hide 如果该视频上传过，则再次上传时不需要上传文件
     *
     */
    private void upload() {
        // Nothing is sent, and no callback fires, when there is no request or its map is empty.
        if (request != null && !request.getList().isEmpty()) {
            preUpload();//如果存在以前上传过的视频
            uploadResources();//需要上传的时候，其他情况
        }
    }

    private void preUpload() {
        Map<String, String> videoInfo = request.getList();
        caseId = videoInfo.get(AbsUploadVideoRequest.CASE_ID);
        filePath = videoInfo.get(AbsUploadVideoRequest.FILE_PATH);
        picPath = videoInfo.get(AbsUploadVideoRequest.PIC);
        rotation = videoInfo.get(AbsUploadVideoRequest.ROTATION);

        //query fileEntity
        Map<String, FileUtils.UploadEntity> map = FileUtils.getAttachmentFile();
        // Scans every stored entry keyed by attachment id and stops at the first whose file name
        // equals the path being uploaded.
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String attId = (String) iterator.next();
            FileUtils.UploadEntity entity = map.get(attId);
            if (entity.getFileName().equals(filePath)) {
                UtilLog.d("wh-----上传过");
                IS_HAS_UPLOAD_BEFORE = true;
                this.attachmentId = attId;
                picId = entity.getPicId();
                break;
            }
        }

    }

    private void uploadResources() {
        // getParams reads caseId, so preUpload must have run first.
        Map<String, Object> params = getParams();
        String url = HostManager.mobileApi() + "replyCase?" + HttpClient.getAppExtendUrl();
        // Snapshots that the callback below uses instead of the shared fields.
        final AbsUploadVideoRequest uploadRequest = request;
        final String uploadPicPath = picPath;
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(String errorInfo, int errorCode) {
                uploadRequest.uploadFail(DEFAULT_ERROR_CODE, "");
            }

            @Override
            public void onResponse(String responseInfo) {
                // The helper's onResponse reads the request and picPath fields, so they are
                // swapped to this job's values for the call and restored in finally, even if it
                // throws.
                AbsUploadVideoRequest currentRequest = request;
                String currentPicPath = picPath;
                request = uploadRequest;
                picPath = uploadPicPath;
                try {
                    UploadVideoHelper.this.onResponse(responseInfo);
                } finally {
                    request = currentRequest;
                    picPath = currentPicPath;
                }
            }

            @Override
            public void inProgress(float progress) {
                uploadRequest.onProgress(progress);
            }
        };
        // Retry path: no files are sent, only the ids recorded for the earlier attempt.
        if (IS_HAS_UPLOAD_BEFORE) {//说明以前上传过，但是上传失败了的
            Map<String,String> videoMap = new HashMap<>();
            videoMap.put("mp4",attachmentId);
            videoMap.put("pic",picId);

            List<Map<String,String>> videoList = new ArrayList<>();
            videoList.add(videoMap);
            Gson gson = new Gson();
            // For ids A and B this serialises to a one-element array whose object maps mp4 to A
            // and pic to B.
            String videoJson = gson.toJson(videoList);
            params.put(PARAS_VIDEO_INFO, videoJson);

            OkHttpClientManager.postAsyn(url, OldHttpParamUtils.conversionParams(params), callback);
        } else {
            //插入文件
            List<PostFormBuilder.FileInput> files = new ArrayList<>();
            files.add(new PostFormBuilder.FileInput(PARAS_CONTENT, MIME_TYPE_VIDEO, new File(filePath)));
            files.add(new PostFormBuilder.FileInput(PARAS_PIC, MIME_TYPE_IMG, new File(picPath)));

            // Rotation is sent only with the files; the id-only branch omits it.
            params.put(PARAS_VIDEO_ROTATION, rotation);
            OkHttpClientManager.postAsynFiles(url, OldHttpParamUtils.conversionParams(params), files, new Object(), callback);
        }

    }


    @Override
    public void onError(String errorInfo, int errorCode) {
        // Uses the current request field, which is the latest put() job rather than a captured
        // one.
        request.uploadFail(DEFAULT_ERROR_CODE,"");
    }

    @Override
    public void onResponse(String responseInfo) {
        dealOnSuccessCallback(responseInfo);
        deleteTmpPic();
    }

    @Override
    public void inProgress(float progress) {
        request.onProgress(progress);
    }

    /**
     * 公共参数，http要求对http报文加密
     *
     * @return 请求参数
     */
    private Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        // cryptParams is called while the map holds only userId; caseId and deviceType are added
        // after it.
        map.put(PARAS_USER_ID, User.newInstance().getUserId());
        try {
            String cryptKey = CryptVerify.cryptParams("", null, map, null);
            map.put(PARAS_USER_S, cryptKey);
            map.put(PARAS_CASE_ID, caseId);
            map.put(PARAS_DEVICE_TYPE, Consts.DEVICETYPE);
            // Overwrites the earlier userId with its string form under the same key.
            map.put(PARAS_USER_ID, User.newInstance().getUserId() + "");

        } catch (Exception e) {
            // On failure the map may hold only userId, and the upload still proceeds with it.
            e.printStackTrace();
        }
        return map;
    }

    private void dealOnSuccessCallback(String responseInfo) {
        UploadVideoResult entity = GsonUtil.fromJson(responseInfo, UploadVideoResult.class);
        // A null parse result and a reply without content both end as failure code -1 with an
        // empty message.
        if (entity == null) {
            request.uploadFail(DEFAULT_ERROR_CODE,"");
            return;
        }
        else if (entity != null && entity.getContent() != null) {
            // Progress is forced to 100 before success, so the listener sees completion first.
            request.onProgress(MAX_PROGRESS);
            request.uploadSuccess(entity);
        } else {
            request.uploadFail(DEFAULT_ERROR_CODE,"");
        }

    }

    /**
     * 删除临时文件中的视频tmp文件
     */
    private void deleteTmpPic() {
        Intent intent = new Intent(SelvotecApplication.getAppContext(), DeleteFileService.class);
        // picPath here is the value swapped in by the upload callback, so the cover of the job
        // that replied is the one deleted.
        intent.putExtra("path", picPath);
        SelvotecApplication.getAppContext().startService(intent);
    }


}
