/*
 * Sends one message in a guide flow and updates the fragment's sending UI from the result. The
 * constructor packs the flow id, type, content and attachment type as request parameters. The
 * success and error callbacks call back into GuideDianoseFlowFragment.
 */
package com.selvotec.ptt.guidediagnoseflow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.guidediagnoseflow.entity.SendConsultContentEntity;
import com.selvotec.ptt.guidediagnoseflow.fragment.GuideDianoseFlowFragment;

public class SendCommunicateContentAPI extends AbsAPIRequestNew<GuideDianoseFlowFragment, SendConsultContentEntity> {

    public SendCommunicateContentAPI(GuideDianoseFlowFragment fragment, String guideFlowId, String type, String content, String attachmentType) {
        super(fragment);
        putParams("guideFlowId", guideFlowId);
        putParams("type", type);
        putParams("attachmentType", attachmentType);
        putParams("content", content);
    }

    @Override
    public Class<SendConsultContentEntity>getClazz() {
        return SendConsultContentEntity.class;
    }

    @Override
    public String getApi() {
        return "guideflow_sendMsg";
    }

    @Override
    public void onSuccess(GuideDianoseFlowFragment fragment, SendConsultContentEntity entity) {
        // With content, the fragment handles the completed send. Without it, only the loading
        // dialog is hidden.
        if(entity != null && entity.getContent() != null){
            fragment.dealSendDataEntity();
        }else {
            fragment.showLoadingDialog(false);
        }
    }

    @Override
    public void onError(GuideDianoseFlowFragment consultantListFragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
        // On error the loading dialog is hidden and the send button is re-enabled.
        consultantListFragment.showLoadingDialog(false);
        consultantListFragment.setButtonClickable(true);
        // Error codes 31002 and 31003 hide the bottom layout; any other code keeps it visible.
        if(errorCode == 31002 || errorCode == 31003) {
            consultantListFragment.setLayoutBottomVisible(false);
        }else {
            consultantListFragment.setLayoutBottomVisible(true);
        }
    }
}
