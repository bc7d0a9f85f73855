/*
 * Uploads a request's photo and voice attachments one at a time by HTTP POST and joins the
 * server-assigned ids into a comma-separated string. A put call copies the resource list, reports
 * the items that already have a server id, then take and upload send the rest in order; each good
 * response advances the positions and calls take again. Progress, per-item success, the final ids
 * and errors go back through the AbsUploadRequest callbacks. A RequestFragmentUploadEntity shared
 * by the batch records timing, file size and network type, and is posted through the API helper
 * when an upload fails.
 */
package com.lordador.httputils;

import com.android.comm.platform.CryptVerify;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.GsonUtil;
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
import com.selvotec.ptt.upload.AbsUploadRequest;
import com.selvotec.ptt.upload.AttachmentEntity;
import com.selvotec.ptt.upload.PostRequestInfoAPI;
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
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Held as a single shared instance, so all upload state belongs to whichever put call came last; a
 * new put from any caller replaces the running batch.
 */
@Deprecated
public class InvalidateUploadResHelper {
    private static final String TAG = InvalidateUploadResHelper.class.getSimpleName();

    private AbsUploadRequest mUploadResRequest;
    private List<BaseEntity> mAttachmentList;
    private List<BaseEntity> mNeedUploadList;
    /**
     * Not cleared by initDataValue, so the case id set through caseId stays in place across
     * batches and is reported with every failure.
     */
    private String mCaseId;
    private String mActionName;
    private BaseEntity mUploadEntity;
    /**
     * Counts every entry reported so far, both the ones skipped and the ones uploaded, so it is
     * the index passed to onItemUploadSuccess and the test used by isComplete.
     */
    private int mCurrentPosition;
    /**
     * Index into mNeedUploadList of the item being sent; take does nothing once it reaches the
     * list size.
     */
    private int mPositionOfNeedUploadList;
    private boolean mIsStopUpload;
    private StringBuilder mAttachmentIds;
    private static final int MAX_RETRY_COUNT = 3;
    private RequestFragmentUploadEntity mRequestInfoEntity;

    private static final String JSON_EXCEPTION = "json 解析异常";
    private static final String SERVVER_CALLBACK_NULL = "服务器未返回资源信息";

    private static final String POST_STATUS_SUCCESS = "1";
    private static final String POST_STATUS_FAILED = "0";
    private static final String ATTACHMENT_SEPERATE = ",";

    private static final String MIME_TYPE_IMAGE = "image/*";
    private static final String MIME_TYPE_SOUND = "sound/*";

    private static final String PARAS_OPTION_TIME = "options[time]";
    private static final String PARAS_CONTENT = "content";
    private static final String PARAS_USER_S = "_s";
    private static final String PARAS_USER_ID = "userId";

    private static final int PARAS_TIME_OUT = 3000000;//上传超时时间，单位毫秒
    private static final String PARAS_SELVOTEC_APP = "selvotec_app/1.0";//修改httputils默认的user agent

    private static final String UPLOAD_UTIL = "httpUtils";

    /**
     * Set by calculateItemPercent through integer division, so with 3 files and a maximum of 100
     * each one is worth 33.
     */
    private int ITEM_FILE_PERCENT;//进度条中每个附件占的百分比
    private int PERCENT_HUNDRED = 100;//最大进度

    /**
     * Shared by all items of a batch and reset only in initDataValue, so the batch as a whole gets
     * at most MAX_RETRY_COUNT retries.
     */
    private int mCurrentRetry = 0;//当前重试的次数

    /**
     * Incremented on every put and captured by each HTTP callback, so responses that belong to an
     * older batch can be told apart.
     */
    private int mBatchId = 0;//当前批次编号


    private InvalidateUploadResHelper(){
    }

    private static InvalidateUploadResHelper mHelper = null;

    /**
     * 单例
     * @return
     */
    public static InvalidateUploadResHelper getInstance(){
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if(mHelper == null){
            synchronized (InvalidateUploadResHelper.class){
                if(mHelper == null){
                    mHelper = new InvalidateUploadResHelper();
                }
            }
        }

        return mHelper;
    }

    public InvalidateUploadResHelper caseId(String id){
        this.mCaseId = id;
        return this;
    }
    /**
     * A null literal cannot be an int, so this resolves to the String overload with the default
     * api name.
     */
    public void put(AbsUploadRequest request){
        put(request,null);
    }
    /**
     * @param request
     * @param maxProgressPercent 最大进度百分比，如果需要设置，必须大于0，否则最大进度为100
     */
    public void put(AbsUploadRequest request, int maxProgressPercent){
        // An empty or missing resource list gives no callbacks at all, not even onResponse.
        if(request == null || request.getResList() == null || request.getResList().size() <=0)
            return;

        // Every put resets the shared state and starts a new batch; callbacks still arriving
        // from an earlier batch are ignored.
        initDataValue(request,null,maxProgressPercent);

        filtrateList();

        // Every entry already had a server id, so the joined ids are final and progress jumps
        // straight to the maximum.
        if(mNeedUploadList.size() == 0){//如果所需要上传的资源列表为空，说明所有资源都完成
            mUploadResRequest.onResponse(mAttachmentIds);
            mUploadResRequest.onProgress(PERCENT_HUNDRED,0,0,false);
        }else{
            calculateItemPercent();

            take();
        }
    }
    /**
     * 添加待上传的载体对象
     *
     * @param request
     */
    public void put(AbsUploadRequest request,String apiName) {
        // Same flow as the int overload, but with a caller-chosen api name and a fixed maximum
        // progress of 100.
        if (request == null || request.getResList() == null || request.getResList().size() <= 0)
            return;

        initDataValue(request,apiName,0);

        filtrateList();

        if (mNeedUploadList.size() == 0) {//如果所需要上传的资源列表为空，说明所有资源都完成
            mUploadResRequest.onResponse(mAttachmentIds);
            mUploadResRequest.onProgress(PERCENT_HUNDRED, 0, 0, false);
        } else {
            calculateItemPercent();

            take();
        }
    }

    private void initDataValue(AbsUploadRequest request,String apiName,int percent){
        this.mUploadResRequest = request;

        if(mAttachmentList != null){
            mAttachmentList.clear();
        }else {
            mAttachmentList = new ArrayList<BaseEntity>();
        }

        this.mAttachmentList.addAll(this.mUploadResRequest.getResList());
        mRequestInfoEntity = new RequestFragmentUploadEntity();

        this.mNeedUploadList = new ArrayList<BaseEntity>();//初始化待上传的列表

        // A blank or null apiName falls back to the default action name appended to the base URL.
        if (StringUtils.isBlank(apiName)) {
            this.mActionName = "main_uploadAttachForBingli";//默认接口名
        } else {
            this.mActionName = apiName;
        }
        if(percent>0){
            PERCENT_HUNDRED = percent;
        } else {
            PERCENT_HUNDRED = 100;
        }

        //初始数据
        mAttachmentIds = null;
        mUploadEntity = null;
        mCurrentPosition = 0;//记录整个列表的当前位置
        mPositionOfNeedUploadList = 0;//记录需要上传的列表的当前位置
        mIsStopUpload = false;
        mCurrentRetry = 0;//当前重试的次数
        mBatchId++;
    }

    /**
     * Re-sends the item at the current need-upload position, for example after onError, without
     * resetting the retry counter or the stop flag; after cancle the list is null and this does
     * nothing.
     */
    public void continueUpload(){
        take();
    }

    /**
     * 过滤已经上传好了的资源
     */
    private void filtrateList(){
        // Items with a blank server_id are queued for upload; the others are reported at once, in
        // list order, and their ids are added to the joined string.
        if(mAttachmentList != null && mAttachmentList.size()>0){
            for(int i = 0; i < mAttachmentList.size() ; i++){
                if(StringUtils.isBlank(mAttachmentList.get(i).server_id)){
                    mNeedUploadList.add(mAttachmentList.get(i));
                }else{
                    mUploadResRequest.onItemUploadSuccess(mCurrentPosition,mAttachmentList.get(i).getServer_id());
                    transformAttachmentIds(mAttachmentList.get(i).getServer_id());
                    mCurrentPosition++;
                }
            }
        }
    }

    /**
     * 整合资源Id列表
     * @param serverId
     */
    private void transformAttachmentIds(String serverId){
        // Position 0 means nothing has been recorded yet, so ids "a" then "b" build "a,b".
        if(mCurrentPosition == 0){
            mAttachmentIds = new StringBuilder(serverId);
        }else{
            mAttachmentIds.append(ATTACHMENT_SEPERATE + serverId);
        }
    }

    /**
     * Nulling the list makes take a no-op, and the stop flag makes a pending success response be
     * ignored; a pending failure may still report onError once the retries are used up.
     */
    public void cancle(){
        this.mIsStopUpload = true;
        this.mNeedUploadList = null;
        this.mUploadEntity = null;
    }

    /**
     * 计算进度条中每个需要上传的附件占的百分比
     */
    private void calculateItemPercent(){
        this.ITEM_FILE_PERCENT = this.PERCENT_HUNDRED/mNeedUploadList.size();
    }

    private void take(){
        // Also sets the start time on the shared request-info entity before each attempt, retries
        // included.
        if(mNeedUploadList != null && mNeedUploadList.size() > 0 && mPositionOfNeedUploadList < mNeedUploadList.size() ){
            mRequestInfoEntity.upload_starttime = System.currentTimeMillis() + "";
            mUploadEntity = mNeedUploadList.get(mPositionOfNeedUploadList);
            upload();
        }
    }

    private boolean isStopUpload(){
        return this.mIsStopUpload;
    }

    private boolean isComplete(){
        // Checked before mCurrentPosition is incremented, so it is true while the last entry of
        // the full list is being handled; with 4 entries, that is position 3.
        return mCurrentPosition == mAttachmentList.size() - 1;
    }

    private RequestParams getParams(){
        RequestParams params = new RequestParams();
        Map<String,Object> commonParams = new HashMap<String,Object>();
        // The user id is sent twice: encrypted into the "_s" parameter and as plain text.
        commonParams.put(PARAS_USER_ID, User.newInstance().getUserId());
        InputStream is = null;
        try {
            String s = CryptVerify.cryptParams("",null,commonParams,null);
            params.addBodyParameter(PARAS_USER_S,s);
            params.addBodyParameter(PARAS_USER_ID, ""+User.newInstance().getUserId());
            File file = new File(mUploadEntity.getUrl());
            if(mUploadEntity instanceof VoiceEntity){
                params.addBodyParameter(PARAS_OPTION_TIME, ((VoiceEntity)mUploadEntity).time);
                params.addBodyParameter(PARAS_CONTENT,new File(mUploadEntity.url),MIME_TYPE_SOUND);
            }else if(mUploadEntity instanceof PhotoEntity){
                params.addBodyParameter(PARAS_CONTENT, new File(mUploadEntity.getUrl()),MIME_TYPE_IMAGE);
                //只为照片记录文件大小和网络类型
                is = new FileInputStream(file);
                // available() on a newly opened FileInputStream is used as the file size; only
                // photos record size and network type.
                mRequestInfoEntity.file_size = is.available()+"";
                mRequestInfoEntity.cnet = GetNetType.getCurrentNetType(HelperFactory.getInstance().getContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return params;
    }

    /**
     * 计算进度条的百分比
     * @param total
     * @param progress
     * @return
     */
    private int calculateProgress(long total ,long progress){
        // A total of -1 means the length is unknown, so only the completed items count. Otherwise,
        // with 33 per item, item index 1 and 50 of 100 bytes sent, the result is 16 + 33 = 49.
        if(total == -1)
        {
            return 0 + this.mPositionOfNeedUploadList*this.ITEM_FILE_PERCENT;
        }else
        {
            return (int)((float) this.ITEM_FILE_PERCENT * progress / total) + this.mPositionOfNeedUploadList*this.ITEM_FILE_PERCENT;
        }
    }

    private void upload(){
        // An item that already has a server id sends nothing and triggers no callback, so the
        // chain of take calls stops there.
        if(mUploadEntity.server_id != null && !mUploadEntity.server_id.equals("")) {

        }else if(mUploadEntity.url != null){
            RequestParams params = getParams();
            HttpClient httpClient = new HttpClient();
            String url = Constans.BASE_URL + mActionName + "?" + httpClient.getAppExtendUrl();
            UtilLog.i("upload url" + url);
            HttpUtils http = new HttpUtils();//每次都新建立一个连接
            http.configTimeout(PARAS_TIME_OUT);
            http.configUserAgent(PARAS_SELVOTEC_APP);
            // Captured in a final local so each callback can compare it with the live mBatchId and
            // drop responses from a replaced batch.
            final int batchId = mBatchId;
            http.send(HttpRequest.HttpMethod.POST,url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (batchId != mBatchId) return;
                    dealOnSuccessCallBack(responseInfo);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (batchId != mBatchId) return;
                    dealOnErrorAndRetry(e, s);
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Only upload-direction progress is forwarded; download progress for the
                    // response body is dropped.
                    if (isUploading && batchId == mBatchId) {
                        mUploadResRequest.onProgress(calculateProgress(total, current),total,current,isUploading);
                    }
                }
            });

        }

    }

    /**
     * 处理上传失败，然后重试
     * @param e
     * @param s
     */
    private void dealOnErrorAndRetry(HttpException e, String s){
        // After three retries within the batch, the error is reported and the failure is posted;
        // the item stays at its position, so continueUpload can try it again.
        if(mCurrentRetry >= MAX_RETRY_COUNT){
            mUploadResRequest.onError(-1,s);
            postRequestInfo(POST_STATUS_FAILED, e);
        }else{
            mCurrentRetry ++;
            take();
        }
    }

    /**
     * 处理服务器返回的信息
     * @param responseInfo
     */
    private void dealOnSuccessCallBack(ResponseInfo<String> responseInfo){
        if(!isStopUpload()){
            // A null parse result is treated as malformed JSON; a parsed object without content is
            // treated as the server returning no resource.
            AttachmentEntity attachment = GsonUtil.fromJson(responseInfo.result, AttachmentEntity.class);
            if (attachment == null) {

                if(!isStopUpload()){
                    postRequestInfo(POST_STATUS_FAILED,new JsonSyntaxException("JsonSyntaxException"));
                    mUploadResRequest.onError(-1, JSON_EXCEPTION);
                }
            }  else if (attachment != null  && attachment.content != null){
                AttachmentEntity.AttachmentInfo content = attachment.content;

                if(mUploadEntity != null){
                    // Writes the new id back into the entity object, so a later put with the same
                    // entity skips it in filtrateList.
                    mUploadEntity.server_id = content.attachmentId;
                    if(mUploadEntity instanceof PhotoEntity){
                        ((PhotoEntity)mUploadEntity).thumbnailUrl = content.thumbnailUrl;
                    }
                    transformAttachmentIds(mUploadEntity.server_id);
                    mUploadResRequest.onItemUploadSuccess(mCurrentPosition,mUploadEntity.server_id);
                }

                // onProgress and onResponse come before the position increments; the take that
                // follows then finds no more items and ends the chain.
                if(isComplete()){
                    mUploadResRequest.onProgress(PERCENT_HUNDRED,0,0,false);
                    mUploadResRequest.onResponse(mAttachmentIds);
                }

                mCurrentPosition ++;
                mPositionOfNeedUploadList ++;
                take();
            } else {
                if(!isStopUpload()){
                    postRequestInfo(POST_STATUS_FAILED, new Exception(SERVVER_CALLBACK_NULL));
                    mUploadResRequest.onError(-1, SERVVER_CALLBACK_NULL);
                }
            }
        }
    }

    private void postRequestInfo(String status,Exception e){
        // The start time set by take and the photo details from getParams are kept on the same
        // entity, so this posts the details of the last attempt.
        mRequestInfoEntity.upload_endtime = System.currentTimeMillis() + "";
        mRequestInfoEntity.status = status;
        PostRequestInfoAPI api = new PostRequestInfoAPI(null,mRequestInfoEntity);
        // Only failures carry the case id, the stack trace and the upload tool name.
        if(status == POST_STATUS_FAILED){
            api.setMoreMessage(mCaseId,getErrorInfo(e),UPLOAD_UTIL);
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Prints the full stack trace of e into a string buffer and returns it as the text of the
     * error report.
     */
    private String getErrorInfo(Exception e){
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        pw.close();
        String error = writer.toString();
        return error;
    }

}
