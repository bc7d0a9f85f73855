/*
 * Turns a template item into a create-post request for one flow and reports the outcome through
 * SendPostRequestCallback. sendPostRequest records the item, fills request parameters according to
 * tplType, stores the request id and returns it. The shared onSendRequestCallback matches each
 * response against the stored id, so only the latest send reaches the callback. One send is
 * tracked at a time: starting another overwrites both the id and the pending item.
 */
package com.selvotec.android.flow.bottombox;

import android.content.Context;
import android.text.TextUtils;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.flow.entity.CaseReplyEntity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.utils.ToastUtil;
import com.tencent.mars.xlog.FileLog;

public class SendPostHelper {
    private Context mContext;

    private SendPostRequestCallback mSendPostRequestCallback;

    /**
     * Id of the most recent request; responses carrying any other id do not reach the callback.
     */
    private long mSendRequestId;
    /**
     * 当前正在发送的模板项
     */
    private TempletEntity mSendingTextTplEntity;

    public SendPostHelper(Context context) {
        mContext = context;
    }

    /**
     * 发送消息
     *
     * @param tplEntity 模板项
     * @param caseId    就诊流程id
     */
    public long sendPostRequest(TempletEntity tplEntity, String caseId) {
        mSendingTextTplEntity = tplEntity;

        // Only text items ("3001") notify the callback before the request is built; other types
        // start without that notice.
        if (TextUtils.equals(tplEntity.tplType, "3001") && mSendPostRequestCallback != null) {
            // 发送文本消息前的提示
            mSendPostRequestCallback.onSendPostStart(mSendingTextTplEntity);
        }

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(onSendRequestCallback);
        builder.clazz(CaseReplyEntity.class);
        builder.api("patientbaseflow_createBasePostByBaseFlowId");
        builder.put("baseFlowId", caseId);

        // Unknown types fall through to the text branch, so for example a tplType of "9999" is
        // posted as Text with the item's content.
        switch (tplEntity.tplType) {
            case "3001":
            default:
                // 文本消息,未识别的类型也作为文本提交
                builder.put("postType", "Text");
                builder.put("content", tplEntity.content);
                FileLog.i("flowsend", tplEntity.content);
                break;
            // 图文
            case "3002":
                builder.put("postType", "Picture");
                builder.put("attachmentId", tplEntity.attachmentId);
                break;
            // 语音
            case "3003":
                builder.put("postType", "Sound");
                builder.put("attachmentId", tplEntity.attachmentId);
                builder.put("second", tplEntity.second);
                break;
            // 视频
            case "3004":
                builder.put("postType", "Video");

                builder.put("second", tplEntity.second);

                builder.put("videoType", tplEntity.videoType);
                builder.put("attachmentId", tplEntity.attachmentId);
                // videoType "1" adds a thumbnail attachment id and "2" adds cover and video URLs;
                // any other value sends only the common video fields.
                if ("1".equals(tplEntity.videoType)) {
                    // 封面
                    builder.put("thumbnailAttachmentId", tplEntity.thumbnailAttachmentId);
                } else if ("2".equals(tplEntity.videoType)) {
                    builder.put("coverUrl", tplEntity.coverUrl);
                    builder.put("videoUrl", tplEntity.videoUrl);
                }

                break;
        }

        // Stored so the response callback can tell this request's reply from replies to earlier
        // sends.
        mSendRequestId = builder.request();

        return mSendRequestId;
    }

    /**
     * 发送消息 回调
     */
    private RequestCallbackV2<CaseReplyEntity> onSendRequestCallback = new RequestCallbackV2<CaseReplyEntity>() {
        @Override
        public void onSuccess(long id, BaseRequest request, CaseReplyEntity data) {
            // A late reply to an older request is dropped here, leaving the current pending item
            // untouched.
            if (id == mSendRequestId) {
                FileLog.i("flowsend", "send text success");
                if (mSendPostRequestCallback != null) {
                    mSendPostRequestCallback.onSendSuccess(id, mSendingTextTplEntity);
                    // The pending item is cleared only after a callback was notified; with no
                    // callback it stays set until the next send replaces it.
                    mSendingTextTplEntity = null;
                }
            }
        }

        @Override
        public void onFailed(long id, BaseRequest request, CaseReplyEntity error) {
            // Every failure shows a toast except error code 11012, which is only logged; toast and
            // log happen even for replies to older request ids.
            if (error.errorCode != 11012) {
                ToastUtil.shortShow(error.msg);
            }
            FileLog.i("flowsend", "send test fail,errorCode=" + error.errorCode + ",message=" + error.msg);
            if (id == mSendRequestId) {
                if (mSendPostRequestCallback != null) {
                    mSendPostRequestCallback.onSendFail(id, mSendingTextTplEntity, error.errorCode, error.msg);
                    mSendingTextTplEntity = null;
                }
            }
        }
    };

    public void setSendPostRequestCallback(SendPostRequestCallback sendPostRequestCallback) {
        mSendPostRequestCallback = sendPostRequestCallback;
    }

    public interface SendPostRequestCallback {
        void onSendPostStart(TempletEntity tplEntity);

        void onSendSuccess(long id, TempletEntity tplEntity);

        void onSendFail(long id, TempletEntity tplEntity, int errorCode, String message);
    }
}
