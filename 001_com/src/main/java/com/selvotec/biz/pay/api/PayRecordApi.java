package com.selvotec.biz.pay.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pay.CommonPayControllerFragment;

/**
 * Records that the user opened a pay page for the order; nothing is shown from the answer.
 */
public class PayRecordApi extends AbsAPIRequestNew<CommonPayControllerFragment, ResponseData> {

    public static final String PAGE_TYPE_COMMON_PAY_ACTIVITY = "1";

    public PayRecordApi(CommonPayControllerFragment reference, String pageType, String orderId, String className, String orderType) {
        super(reference);
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("pageType", pageType);
        putParams("orderId", orderId);
        putParams("className", className);
        putParams("orderType", orderType);
    }

    @Override
    public String getApi() {
        return "userpaycommon_addPayRecord";
    }

    @Override
    public Class<ResponseData> getClazz() {
        return ResponseData.class;
    }

    @Override
    public void onSuccess(CommonPayControllerFragment fragment, ResponseData data) {
    }

    @Override
    public void onError(CommonPayControllerFragment fragment, int errorCode, String msg) {
    }
}
