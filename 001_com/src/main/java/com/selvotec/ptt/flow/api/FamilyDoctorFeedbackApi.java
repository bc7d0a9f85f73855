/*
 * Builds the familyDoctor suggestion request for FlowDetailFragment and hands its outcome back to
 * that fragment. The constructor fixes the message_sendSuggestion parameters and leaves
 * suggestion, tel and attachmentIds empty. The callbacks forward the parsed FeedBackEntity or the
 * error text.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.flow.activity.FlowDetailFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity.FeedBackEntity;

public class FamilyDoctorFeedbackApi extends AbsAPIRequestNew<FlowDetailFragment, FeedBackEntity> {


    public FamilyDoctorFeedbackApi(FlowDetailFragment reference,String fdType) {
        super(reference);
        putParams("suggestion", "");
        putParams("fdType", fdType);
        putParams("tel", "");
        putParams("from", "familyDoctor");
        putParams("attachmentIds", "");
        // Reports "WLAN" when Wi-Fi is connected and "GPRS" otherwise.
        putParams("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS");
    }

    @Override
    public Class<FeedBackEntity> getClazz() {
        return FeedBackEntity.class;
    }

    @Override
    public String getApi() {
        return "message_sendSuggestion";
    }

    @Override
    public void onSuccess(FlowDetailFragment reference, FeedBackEntity feedBackEntity) {
        reference.dealFamilyDoctorFeedbackSuccess(feedBackEntity);
    }

    @Override
    public void onError(FlowDetailFragment reference, int errorCode, String msg) {
        // Only the message reaches the fragment; errorCode is dropped.
        reference.dealFamilyDoctorFeedbackError(msg);
    }
}
