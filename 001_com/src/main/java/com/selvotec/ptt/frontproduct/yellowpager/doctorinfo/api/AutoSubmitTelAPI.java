/*
 * Sends a phone booking request for a service package to "freediagnosis_autoSubmitTel", with the
 * current user id, flow id, product id and click source as parameters. The response is parsed into
 * AutoSubmitTelEntity. The result, or the error code and message, goes back to the
 * TelOrderBookFragment given at construction.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.TelOrderBookFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.AutoSubmitTelEntity;

/**
 * @description 服务包电话预约请求接口
 */
public class AutoSubmitTelAPI extends AbsAPIRequestNew<TelOrderBookFragment, AutoSubmitTelEntity> {

    public AutoSubmitTelAPI(TelOrderBookFragment reference, String productId, String flowId, String availableClickFrom) {
        super(reference);
        // The user id is read from the User instance when the request is built and converted to a
        // string by concatenation.
        putParams("userId", User.newInstance().getUserId() + "");
        putParams("flowId", flowId);
        putParams("productId", productId);
        putParams("availableClickFrom", availableClickFrom);
    }

    @Override
    public Class<AutoSubmitTelEntity> getClazz() {
        return AutoSubmitTelEntity.class;
    }

    @Override
    public String getApi() {
        return "freediagnosis_autoSubmitTel";
    }

    @Override
    public void onSuccess(TelOrderBookFragment telOrderBookFragment, AutoSubmitTelEntity autoSubmitTelEntity) {
        telOrderBookFragment.dealAutoSubmitTelSuccess(autoSubmitTelEntity);
    }

    @Override
    public void onError(TelOrderBookFragment telOrderBookFragment, int code, String msg) {
        telOrderBookFragment.dealAutoSubmitTelError(code, msg);
    }
}
