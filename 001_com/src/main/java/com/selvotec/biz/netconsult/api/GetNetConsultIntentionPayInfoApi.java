/*
 * Asks the getCaseRechargeInfo endpoint for a case's recharge information on behalf of
 * NetConsultPayFragment. The constructor fills the request parameters, getApi and getClazz name
 * the endpoint and the response type, and the callbacks hand the parsed data or the error straight
 * back to the fragment.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.NetConsultPayFragment;
import com.selvotec.biz.netconsult.entity.NetConsultPayInfoData;

public class GetNetConsultIntentionPayInfoApi extends AbsAPIRequestNew<NetConsultPayFragment,NetConsultPayInfoData> {

    public GetNetConsultIntentionPayInfoApi(NetConsultPayFragment reference, String orderid) {
        super(reference);
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("caseId", orderid);
        // caseType is always sent as the fixed value "flow", so the given order id is only queried
        // under that case type.
        putParams("caseType", "flow");
    }

    @Override
    public Class<NetConsultPayInfoData> getClazz() {
        return NetConsultPayInfoData.class;
    }

    @Override
    public String getApi() {
        return "getCaseRechargeInfo";
    }

    @Override
    public void onSuccess(NetConsultPayFragment fragment, NetConsultPayInfoData intentionPayInfo) {
        fragment.afterResponse(intentionPayInfo);
    }

    @Override
    public void onError(NetConsultPayFragment fragment, int errorCode, String msg) {
        fragment.defaultErrorHandle(errorCode,msg);
    }
}
