/*
 * Sends a user's feedback text or photos through one submit API and hands the server's posts back
 * to FeedbackFlowActivity. Text goes straight to sendMsgOrPhoto. For photos, ids the server
 * already knows are sent directly; otherwise all photos are uploaded first and the returned ids
 * are sent. A failed upload opens a retry dialog that reruns doSendPhoto with the saved mPhotos.
 * The upload step and the photo send share mProgressDialog.
 */
package com.selvotec.feedback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedbackApiHelper
{
    private static final String SEND_MSG_BY_USER_API      = "patientcustomer_submitCustomerPost";
    FeedbackFlowActivity mFeedbackFlowActivity;
    private UploadProgressDialog mProgressDialog;//上传照片的时候弹框
    private GeneralDialog        mFailureDialog;
    /**
     * Photos waiting for upload, kept so the retry button can resend the same set.
     */
    private ArrayList<PhotoEntity> mPhotos;

    public FeedbackApiHelper(FeedbackFlowActivity feedbackFlowActivity)
    {
        this.mFeedbackFlowActivity = feedbackFlowActivity;
    }

    public void sendMessageByUser(String s)
    {
        // An empty attachment string marks a text-only post.
        sendMsgOrPhoto(s, "");
    }

    public void sendPhotoByUser(ArrayList<PhotoEntity> photoIds)
    {
        // Returns silently with no network or no photos; nothing is shown to the user.
        if (!NetWorkUtils.checkNetWork() || photoIds == null || photoIds.size() == 0) {
            return;
        }
        ArrayList<String> history_ids = new ArrayList<>();
        for (PhotoEntity photoEntity : photoIds) {
            if (Str.notEmpty(photoEntity.getServer_id()))
                history_ids.add(photoEntity.getServer_id());
        }
        // When at least one photo has a server id, only those ids are sent; the upload path is
        // taken only when none has one.
        if (history_ids.size() > 0) {
            String ids = "";
            for (String id : history_ids) {
                ids += (id + ",");
            }
            // Drops the trailing comma: ids "a" and "b" build "a,b," and end as "a,b".
            ids = ids.substring(0, ids.length() - 1);
            sendMsgOrPhoto("", ids);
        } else {
            mPhotos = photoIds;
            doSendPhoto();
        }
    }

    private void doSendPhoto()
    {
        // Created lazily and reused, so upload and send share one dialog instance.
        if (mProgressDialog == null) {
            mProgressDialog = new UploadProgressDialog();
        }
        mProgressDialog.showDialog(mFeedbackFlowActivity);

        ArrayList<BaseEntity> baseEntities = new ArrayList<>();
        baseEntities.addAll(mPhotos);
        UploadResManager mUploadResManager = new UploadResManager();
        UploadManager mUploadManager = new UploadManager(mUploadResManager, baseEntities, new UploadManager.UploadRequest()
        {
            @Override
            public void onSuccess(String ids)
            {
                // The dialog is dismissed here and then shown again by sendMsgOrPhoto for the
                // submit request.
                mProgressDialog.dismiss();
                sendMsgOrPhoto("", ids);
            }

            @Override
            public void onError()
            {
                mProgressDialog.dismiss();
                showPatientUploadFailureDialog();
            }
        });
        mUploadResManager.upload(mUploadManager);
    }

    private void showPatientUploadFailureDialog()
    {
        String dialogTitle = "网络异常";
        String dialogMsg = "是否重新提交";
        // The dialog is built once; later failures reuse it and its retry handler.
        if (mFailureDialog == null) {
            mFailureDialog = new GeneralDialog(mFeedbackFlowActivity).builder()
                    .setMsg(dialogMsg)
                    .setTitle(dialogTitle)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/feedback/FeedbackApiHelper$3", "onClick", "onClick(Landroid/view/View;)V");
                            mFailureDialog.dissmiss();
                            // Retries with the same mPhotos, so the whole set is uploaded again.
                            doSendPhoto();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/feedback/FeedbackApiHelper$2", "onClick", "onClick(Landroid/view/View;)V");
                            mFailureDialog.dissmiss();
                        }
                    });
        }
        // Prevents showing the dialog twice when failures repeat while it is open.
        if (!mFailureDialog.isShowing()) {
            mFailureDialog.show();
        }
    }

    /**
     * Text and photo sends differ only in which loading dialog they show; msg is final so the
     * callbacks can repeat the same choice.
     */
    private void sendMsgOrPhoto(final String msg, String photoids)
    {
        //send by user

        if (Str.notEmpty(msg)) {
            // A non-empty msg selects the shared loading dialog; otherwise the photo progress
            // dialog is used.
            LoadingDialog.getInstance().show(mFeedbackFlowActivity);
        } else {//照片的加载框
            if (mProgressDialog == null) {
                mProgressDialog = new UploadProgressDialog();
            }
            mProgressDialog.showDialog(mFeedbackFlowActivity);
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api(SEND_MSG_BY_USER_API)
                .put("customerContent", msg)
                .put("attachmentIds", photoids)
                .put("isWait", mFeedbackFlowActivity.mIsSubmitComplain);

        // Tip text goes with the post only while the activity still holds a tip.
        if (mFeedbackFlowActivity.mTips != null) {
            // 回传tips的text内容
            requestBuilder.put("questionText", mFeedbackFlowActivity.mTips.text);
        }
        // Order fields are added only when the feedback is tied to an order.
        if (mFeedbackFlowActivity.mOrderInfo != null) {
            requestBuilder.put("orderId", mFeedbackFlowActivity.mOrderInfo.orderId)
                    .put("orderType", mFeedbackFlowActivity.mOrderInfo.orderType)
                    .put("teamInfo", mFeedbackFlowActivity.mOrderInfo.teamInfo)
                    .put("orderStatus", mFeedbackFlowActivity.mOrderInfo.orderStatus)
                    .put("orderTypeStr", mFeedbackFlowActivity.mOrderInfo.orderTypeStr);
        }
        requestBuilder.request(new RequestCallbackV3<CustomerListEntity>()
        {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity responseData)
            {
                // Uses the same test as before the request, so the dialog that was shown is the
                // one dismissed.
                if (Str.notEmpty(msg)) {
                    LoadingDialog.getInstance().dismiss();
                } else if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                if (responseData != null && responseData.content != null) {
                    mFeedbackFlowActivity.addResponseEntitys(responseData.content.postList);
                    mFeedbackFlowActivity.setNewPostId(responseData.content.postList);
                    // An isKeyword of "0" clears the activity's tip, so later posts stop sending
                    // questionText.
                    if ("0".equals(responseData.content.isKeyword)) {
                        mFeedbackFlowActivity.mTips = null;
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage)
            {
                if (Str.notEmpty(msg)) {
                    LoadingDialog.getInstance().dismiss();
                } else if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtil.longShow(errorMessage);
                // The activity is told about the failure only while it is not finishing; the toast
                // is shown either way.
                if (mFeedbackFlowActivity != null && !mFeedbackFlowActivity.isFinishing()) {
                    mFeedbackFlowActivity.onRequestFalied();
                }
            }

            @NonNull
            @Override
            public Class<CustomerListEntity> getClazz()
            {
                return CustomerListEntity.class;
            }
        });
    }
}
