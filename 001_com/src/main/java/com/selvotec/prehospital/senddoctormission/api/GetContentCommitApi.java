package com.selvotec.prehospital.senddoctormission.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.prehospital.senddoctormission.ContentDetailFragment;
import com.selvotec.prehospital.senddoctormission.entity.ContentDeatailCommitResponseEntity;

/**
 * Sends the patient's reply to a care reminder: the option chosen (type) and the text.
 */
public class GetContentCommitApi {

    public static class GetContentCommitAPI extends AbsAPIRequestNew<ContentDetailFragment, ContentDeatailCommitResponseEntity> {

        public GetContentCommitAPI(ContentDetailFragment fragment, String taskId, String content, String type) {
            super(fragment);
            putParams("taskId", taskId);
            putParams("content", content);
            putParams("type", type);
        }

        @Override
        public Class<ContentDeatailCommitResponseEntity> getClazz() {
            return ContentDeatailCommitResponseEntity.class;
        }

        @Override
        public String getApi() {
            return "xfollowup_submitCareRemindFeedback";
        }

        @Override
        public void onSuccess(ContentDetailFragment fragment, ContentDeatailCommitResponseEntity data) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            fragment.callBackCommitData(data);
        }

        @Override
        public void onError(ContentDetailFragment fragment, int errorCode, String msg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            ToastUtil.longShow(msg);
        }
    }
}
