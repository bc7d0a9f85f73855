/*
 * Confirms a VIP order for a space and a VIP ware item and posts the VipOrderConfirm result on the
 * default EventBus. Neither callback touches the fragment passed in.
 */
package com.selvotec.reservation.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;

import de.greenrobot.event.EventBus;

public class VipOrderConfirmApi extends AbsAPIRequestNew<Fragment, VipOrderConfirm> {
    public VipOrderConfirmApi(Fragment reference, String spaceId ,String vipWareId) {
        super(reference);
        putParams("spaceId",spaceId);
        putParams("vipWareId",vipWareId);
        // orderId and vipStatus are fixed values here rather than taken from the caller; only
        // spaceId and vipWareId vary.
        putParams("orderId", "");
        putParams("vipStatus", "1");
    }

    @Override
    public Class<VipOrderConfirm> getClazz() {
        return VipOrderConfirm.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_vipOrderConfirm";
    }

    @Override
    public void onSuccess(Fragment fragment, VipOrderConfirm vipOrderConfirm) {
        EventBus.getDefault().post(vipOrderConfirm);
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        // Errors are only toasted and nothing is posted, so EventBus subscribers hear only of
        // success.
        ToastUtil.customRectangleShow(msg,0);
    }
}
