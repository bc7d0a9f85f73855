/*
 * Requests the pay information for a telephone order under "intention_getTelOrderPayInfo" on
 * behalf of TelOrderPayFragment. The reply is parsed into IntentionPayInfo and passed to the
 * fragment's afterResponse, while errors go to the fragment's default error handling.
 */
package com.selvotec.biz.telorder.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.TelOrderPayFragment;
import com.selvotec.biz.telorder.entity.IntentionPayInfo;

public class GetTelIntentionPayInfoApi extends
        AbsAPIRequestNew<TelOrderPayFragment, IntentionPayInfo> {

    public GetTelIntentionPayInfoApi(TelOrderPayFragment telOrderPayFragment, String orderId, String purchaseOrderId,
                                     String youHuiQuanId) {
        super(telOrderPayFragment);
        // The user id is read once, when the request object is built.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        // orderId and purchaseOrderId are each sent only when non-empty, so a caller can identify
        // the order by either one.
        if (!TextUtils.isEmpty(orderId)) {
            putParams("orderId", orderId);
        }
        if (!TextUtils.isEmpty(purchaseOrderId)) {
            putParams("purchaseOrderId", purchaseOrderId);
        }
        // The coupon id is always passed to putParams, even when it is empty or null.
        putParams("youHuiQuanId", youHuiQuanId);
    }

    @Override
    public Class<IntentionPayInfo> getClazz() {
        return IntentionPayInfo.class;
    }

    @Override
    public String getApi() {
        return "intention_getTelOrderPayInfo";
    }

    @Override
    public void onSuccess(TelOrderPayFragment telOrderPayFragment,
                          IntentionPayInfo intentionPayInfo) {
        // Hands the parsed reply back to the fragment, which updates its pay screen from it.
        telOrderPayFragment.afterResponse(intentionPayInfo);
    }

    @Override
    public void onError(TelOrderPayFragment telOrderPayFragment, int errno, String errmsg) {
        telOrderPayFragment.defaultErrorHandle(errno, errmsg);
    }

}
