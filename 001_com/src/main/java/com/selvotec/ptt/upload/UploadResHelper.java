/*
 * Uploads a request's attachments one file at a time as multipart POSTs and reports progress,
 * per-item ids and a comma-joined id string back to the AbsUploadRequest. A put resets the shared
 * singleton state and splits the list into entries that already have a server id and entries that
 * need sending. take and upload then send the next pending file, and each parsed success records
 * the id and calls take again, so files go strictly in sequence. A batch counter drops callbacks
 * from older puts, and each finished or failed send queues a statistics report.
 */
package com.selvotec.ptt.upload;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.a_patient.intention.GetNetType;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.RequestParams;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;
import com.support.v7a.appcompat.utils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 1。用法实例：
 * UploadResHelper.getInstance().put(new UploadRequest(BaseEntity));<br/>
 * 2.对于该类的解释，该上传类基本的工作流程是先拿到BaseEntity list， 再提取出未传递的BaseEntity，将之与相应的报文封装起来，传递给网络层.
 * 该类提供的put()实例传递参数为AbsUploadRequest，之所以没传Entity而提供对应AbsUploadRequest
 * 的接口，而是为了使用该类时多一
 * 个非侵入式的监听接口
 *
 */
public class UploadResHelper {

    /**
     * Single shared instance, so every caller shares the upload state below and a new put replaces
     * the batch in progress.
     */
    private static UploadResHelper mHelper;

    /**
     * 3000 * 1000 = 3,000,000, passed to configTimeout for every upload.
     */
    private static final int PARAS_TIME_OUT = 3000 * 1000;
    private static final String MIME_TYPE_IMAGE = "image/*";
    private static final String MIME_TYPE_SOUND = "sound/*";
    private static final String PARAS_CONTENT = "content";
    private static final String PARAS_USER_ID = "userId";
    private static final String PARAS_USER_S = "_s";
    private static final String PARAS_OPTION_TIME = "options[time]";
    private static final String PARAS_SELVOTEC_APP = "selvotec_app/1.0";
    private static final String ATTACHMENT_SEPERATE = ",";
    private static final String SERVVER_CALLBACK_NULL = "服务器未返回资源信息";
    private static final String JSON_EXCEPTION = "json 解析异常";
    /**
     * Status values written into the statistics report: "1" after a parsed success, "0" after a
     * network failure.
     */
    private static final String POST_STATUS_SUCCESS = "1";
    private static final String POST_STATUS_FAILED = "0";
    /**
     * Comma-joined server ids; null until transformAttachmentIds adds the first one.
     */
    private StringBuilder mAttachmentIds;
    private List<BaseEntity> mAttachmentList;
    private List<BaseEntity> mNeedUploadList;
    private BaseEntity mUploadEntity;
    private AbsUploadRequest mUploadResRequest;

    /**
     * Index into mNeedUploadList of the file being sent; it advances only after a successful
     * response, so a retry resends the same file.
     */
    private int mPositionOfNeedUploadList;
    /**
     * Counts old entries plus confirmed uploads over the whole list; it is the position given to
     * onItemUploadSuccess and decides completion.
     */
    private int mCurrentPosition;
    private boolean mIsStopUpload;
    private String mActionName;
    private RequestFragmentUploadEntity mRequestInfoEntity;

    /**
     * Progress share of one new file, using integer division, e.g. 100 / 3 = 33.
     */
    private int ITEM_FILE_PERCENT;
    private int PERCENT_HUNDRED = 100;

    /**
     * Incremented on every put; in-flight callbacks compare their captured copy with it.
     */
    private int mBatchId = 0;

    private UploadResHelper() {
    }

    public static UploadResHelper getInstance() {
        if (mHelper == null) {
            synchronized (UploadResHelper.class) {
                if (mHelper == null) {
                    mHelper = new UploadResHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * 对于put的解释：他会将与网络层相关的业务逻辑包含进去！！！
     *
     * @param uploadRequest
     */
    public void put(AbsUploadRequest uploadRequest) {
        // The null literal selects the String overload, so the default action name and a progress
        // scale of 100 apply.
        put(uploadRequest, null);
    }

    /**
     * 对于put的解释：他会将与网络层相关的业务逻辑包含进去！！！
     *
     * @param uploadRequest
     * @param maxProgressPercent 总进度
     */
    public void put(AbsUploadRequest uploadRequest, int maxProgressPercent) {
        // A null request or a null or empty list returns without any callback and leaves the
        // current state untouched.
        if (uploadRequest == null || uploadRequest.getResList() == null
                || uploadRequest.getResList().size() <= 0) {
            return;
        }
        initDataValue(uploadRequest, null, maxProgressPercent);
        filtrateList(); // 过滤出新增的附件

        // When every entry already has a server id, filtrateList has already reported each one and
        // built the id string, so the request completes with no network call.
        if (mNeedUploadList.size() == 0) { // 如果全为旧附件
            mUploadResRequest.onResponse(mAttachmentIds);
            mUploadResRequest.onProgress(PERCENT_HUNDRED, 0L, 0L, false);
        } else {
            calculateItemPercent(); // 计算单个item文件的进度百分比
            take();
        }
    }

    /**
     * 对于put的解释：他会将与网络层相关的业务逻辑包含进去！！！
     *
     * @param uploadRequest
     * @param actionName    请求地址
     */
    public void put(AbsUploadRequest uploadRequest, String actionName) {
        if (uploadRequest == null || uploadRequest.getResList() == null
                || uploadRequest.getResList().size() <= 0) {
            return;
        }
        initDataValue(uploadRequest, actionName, 0);
        filtrateList(); // 过滤出新增的附件

        if (mNeedUploadList.size() == 0) { // 如果全为旧附件
            mUploadResRequest.onResponse(mAttachmentIds);
            mUploadResRequest.onProgress(PERCENT_HUNDRED, 0L, 0L, false);
        } else {
            calculateItemPercent(); // 计算单个item文件的进度百分比
            take();
        }
    }

    /**
     * 初始化变量
     *
     * @param uploadRequest
     * @param actionName    请求地址
     * @param HUNDRED       总进度
     */
    private void initDataValue(AbsUploadRequest uploadRequest, String actionName, int HUNDRED) {
        // Replaces all state of the previous upload and starts a new batch, because the helper is
        // a shared singleton; callbacks still arriving from an earlier batch are ignored.
        mUploadResRequest = uploadRequest;
        if (mAttachmentList != null) // 如果为継续上传，则无需再新建，只需重置
        {
            mAttachmentList.clear();
        } else {
            mAttachmentList = new ArrayList<BaseEntity>();
        }
        mAttachmentList.addAll(mUploadResRequest.getResList());
        mRequestInfoEntity = new RequestFragmentUploadEntity();
        mNeedUploadList = new ArrayList<BaseEntity>();
        // A blank or null action name falls back to the default upload endpoint.
        if (StringUtils.isBlank(actionName)) {
            mActionName = "main_uploadAttachForBingli";
        } else {
            mActionName = actionName;
        }
        // A zero or negative maximum resets the progress scale to 100.
        if (HUNDRED > 0) {
            PERCENT_HUNDRED = HUNDRED;
        } else {
            PERCENT_HUNDRED = 100;
        }
        mAttachmentIds = null; // 1。 该变量用于保存待提交的attachmentid
        mUploadEntity = null; // 2。 该变量用于找出待上传的entity，并将获得的fileid与之关联
        mCurrentPosition = 0; // 计数器：1.标记当前是第几个item在上传。
        // 2.当mNeedUploadList长度为0时，返回全为旧附件id的attachmentIds
        // 3. 标记是否所有项都上传成功。即，当mNeedUploadList长度为0时，
        // 则count++,然后当count>=mNeedUploadList.length时，已传输完毕
        mPositionOfNeedUploadList = 0; // position的意义不同：标记mNeedUploadList中的新文件位置
        mIsStopUpload = false;
        mBatchId++;
    }

    /**
     * 继续上传（主要用于上传失败后的）
     */
    public void continueUpload() {
        // Resumes at mPositionOfNeedUploadList, which a failure leaves unchanged, so the failed
        // file is sent again; after cancle the nulled list makes this a no-op.
        take(); // 继续上传
    }

    /**
     * 1。过滤得到新增的列表。<br/>
     * 2。临时保存原有附件id序列
     */
    private void filtrateList() {
        if (mAttachmentList != null && mAttachmentList.size() > 0) {
            for (int i = 0; i < mAttachmentList.size(); i++) {
                // Entries with a blank server id are queued for upload; the others are reported at
                // once at their position and added to the id string in list order.
                if (StringUtils.isBlank(mAttachmentList.get(i).server_id)) {
                    mNeedUploadList.add(mAttachmentList.get(i)); // 将待上传的列表添加进来
                } else {
                    mUploadResRequest.onItemUploadSuccess(mCurrentPosition, mAttachmentList.get(i).getServer_id());
                    transformAttachmentIds(mAttachmentList.get(i).getServer_id());
                    mCurrentPosition++;
                }
            }
        }
    }

    /**
     * 转换为attachmentIds;
     *
     * @param fileId
     */
    private void transformAttachmentIds(String fileId) {
        // A position of 0 means no id has been added yet, so a new builder is started; later ids
        // get a leading comma, e.g. "a" then "b" gives "a,b".
        if (mCurrentPosition == 0) {
            mAttachmentIds = new StringBuilder(fileId);
        } else {
            mAttachmentIds.append(ATTACHMENT_SEPERATE + fileId);
        }
    }

    /**
     * 当退出上传界面时，停止上传动作, 并释放内存
     */
    public void cancle() {
        // A request already sent keeps running; its success is dropped by the flag check in
        // dealOnSuccessCallBack, and take stops at the nulled list.
        mIsStopUpload = true;
        mNeedUploadList = null;
        mUploadEntity = null;
    }

    /**
     * 计算需要上传的列表每个item文件的百分比
     */
    private void calculateItemPercent() {
        ITEM_FILE_PERCENT = PERCENT_HUNDRED / mNeedUploadList.size();
    }

    /**
     * 如果需要上传的列表长度大于0且上传位置小于列表长度，则继续上传
     */
    private void take() {
        if (mNeedUploadList == null || mNeedUploadList.size() <= 0
                || mPositionOfNeedUploadList >= mNeedUploadList.size()) {
            return; // 如果列表长度为０，或是列表中剩余长度已经为０，则退出
        }
        // Start time in milliseconds, written to the shared statistics entity and overwriting the
        // previous file's value.
        mRequestInfoEntity.upload_starttime = System.currentTimeMillis() + "";
        mUploadEntity = mNeedUploadList.get(mPositionOfNeedUploadList);
        upload(); // 开始上传
    }

    private boolean isStopUpload() {
        return mIsStopUpload;
    }

    private boolean isComplete() {
        // Called before mCurrentPosition is incremented, so this is true for the last entry of the
        // full list; e.g. with three entries of which one is old, the new files get positions 1
        // and 2, and only 2 equals 3 - 1.
        return mCurrentPosition == mAttachmentList.size() - 1;
    }

    private RequestParams getParams() {
        RequestParams mParams = new RequestParams();
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put(PARAS_USER_ID, User.newInstance().getUserId());
        InputStream mInputStream = null;
        String mUrl = "";
        try {
            // The userId map is signed with an empty URL, and the result is sent as the _s field
            // next to the plain userId.
            String SignUrl = CryptVerify.cryptParams(mUrl, null, paras, null);
            mParams.addBodyParameter(PARAS_USER_S, SignUrl);
            mParams.addBodyParameter(PARAS_USER_ID, User.newInstance().getUserId() + "");
            File mFile = new File(mUploadEntity.getUrl());
            // Only voice and photo entities get a content file part; voice adds its recording
            // time, and photo also records file size and network type for the report.
            if (mUploadEntity instanceof VoiceEntity) {// 如果为语音
                mParams.addBodyParameter(PARAS_OPTION_TIME, ((VoiceEntity) mUploadEntity).time);
                mParams.addBodyParameter(PARAS_CONTENT,
                        new File(mUploadEntity.url), MIME_TYPE_SOUND);
            } else if (mUploadEntity instanceof PhotoEntity) {// 如果为图片
                mParams.addBodyParameter(PARAS_CONTENT,
                        new File(mUploadEntity.getUrl()), MIME_TYPE_IMAGE);
                mInputStream = new FileInputStream(mFile);
                mRequestInfoEntity.file_size = mInputStream.available() + "";
                mRequestInfoEntity.cnet = GetNetType.getCurrentNetType(HelperFactory.getInstance()
                        .getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mInputStream != null) {
                    mInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mParams;
    }

    private int calculateProgress(long total, long current) {
        // A total of -1 means unknown length, so only finished files count. Otherwise the current
        // file adds its fraction, e.g. at 33 per file with the second file half sent: 33 * 0.5 =
        // 16, plus 33 = 49.
        if (total == -1) { // 总长度未知时只返回已完成item的进度
            return mPositionOfNeedUploadList * ITEM_FILE_PERCENT;
        }
        return (int) ((float) ITEM_FILE_PERCENT * current / total)
                + mPositionOfNeedUploadList * ITEM_FILE_PERCENT;
    }

    private void upload() {
        // Sends only when the entity has no server id and has a local path; otherwise nothing is
        // sent and no callback follows.
        if ((mUploadEntity.server_id == null || mUploadEntity.server_id.equals(""))
                && mUploadEntity.url != null) {
            RequestParams mParams = getParams();
            new HttpClient();
            String mUrl = Constans.BASE_URL + mActionName
                    + "?" + HttpClient.getAppExtendUrl();
            UtilLog.i("upload url" + mUrl);
            HttpUtils mHttpUtils = new HttpUtils();
            mHttpUtils.configTimeout(PARAS_TIME_OUT);
            mHttpUtils.configUserAgent(PARAS_SELVOTEC_APP); // 设置app当前版本号
            // Captured so that callbacks from a superseded batch return early instead of touching
            // the new batch's state.
            final int batchId = mBatchId;
            mHttpUtils.send(HttpRequest.HttpMethod.POST, mUrl, mParams, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (batchId != mBatchId) return;
                    dealOnSuccessCallBack(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    if (batchId != mBatchId) return;
                    // Reports error code -1 and records a failed statistics entry but leaves both
                    // positions unchanged, so continueUpload retries this file.
                    mUploadResRequest.onError(-1, msg);
                    postRequestInfo(POST_STATUS_FAILED);
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Only the sending phase is forwarded, scaled by calculateProgress to the
                    // whole batch's range.
                    if (isUploading && batchId == mBatchId) {
                        mUploadResRequest.onProgress(calculateProgress(total, current), total, current,
                                isUploading);
                    }
                }
            });
        }
    }

    private void dealOnSuccessCallBack(ResponseInfo<String> responseInfo) {
        if (isStopUpload()) {// 如果上传界面已退出，则不再进行数据存储
            return;
        }
        AttachmentEntity mAttachmentEntity = null;
        try {
            Gson mGson = new Gson();
            // A syntax error reports JSON_EXCEPTION and stops the chain without advancing.
            mAttachmentEntity = NBSGsonInstrumentation.fromJson(mGson, responseInfo.result,
                    AttachmentEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            if (!isStopUpload()) {
                mUploadResRequest.onError(-1, JSON_EXCEPTION);
            }
            return;
        }
        if (mAttachmentEntity != null && mAttachmentEntity.content != null) {
            AttachmentEntity.AttachmentInfo mAttachmentBean = mAttachmentEntity.content;
            if (mUploadEntity != null) {
                // Writes the returned id back onto the caller's entity, so a later put with the
                // same list treats this file as already uploaded.
                mUploadEntity.server_id = mAttachmentBean.attachmentId;
                if (mUploadEntity instanceof PhotoEntity) {
                    ((PhotoEntity) mUploadEntity).thumbnailUrl = mAttachmentBean.thumbnailUrl;
                }
                transformAttachmentIds(mUploadEntity.server_id);
                mUploadResRequest.onItemUploadSuccess(mCurrentPosition, mUploadEntity.server_id);
            }
            // Checked before the increments below; it sends the full PERCENT_HUNDRED because the
            // integer shares can fall short, e.g. 3 * 33 = 99.
            if (isComplete()) { // 如果是最後一张
                mUploadResRequest.onProgress(PERCENT_HUNDRED, 0L, 0L, false);
                mUploadResRequest.onResponse(mAttachmentIds);
            }
            mCurrentPosition++;
            mPositionOfNeedUploadList++;
            // Queues statistics for this file, then take sends the next file or returns when none
            // remain.
            postRequestInfo(POST_STATUS_SUCCESS);
            take(); // 继续上传
        } else {
            // A missing result or missing content reports SERVVER_CALLBACK_NULL; positions stay
            // put, so continueUpload resends this file.
            if (!isStopUpload()) {
                mUploadResRequest.onError(-1, SERVVER_CALLBACK_NULL);
            }
        }
    }

    private void postRequestInfo(String status) {
        // The same entity is reused for every file, so each report carries the latest start time,
        // size and network values.
        mRequestInfoEntity.upload_endtime = System.currentTimeMillis() + "";
        mRequestInfoEntity.status = status;
        PostRequestInfoAPI mPostRequestInfoAPI = new PostRequestInfoAPI(null, mRequestInfoEntity);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(mPostRequestInfoAPI);
    }

}
