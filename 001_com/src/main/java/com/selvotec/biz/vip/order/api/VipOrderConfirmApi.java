/*
 * Builds the "vipdiagnosis_vipOrderConfirm" request for one space and VIP ware, with an empty
 * orderId and a vipStatus of "1" fixed in the constructor. A successful reply, parsed as
 * VipOrderConfirm, is posted on the default EventBus, so subscribers receive it rather than the
 * fragment passed in. A failure shows the server's message as a toast.
 */
package com.selvotec.biz.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.entity.VipOrderConfirm;

import de.greenrobot.event.EventBus;

public class VipOrderConfirmApi extends AbsAPIRequestNew<Fragment, VipOrderConfirm> {

    public VipOrderConfirmApi(Fragment opaque, String spaceId, String vipWareId) {
        super(opaque);
        this.putParams("spaceId", spaceId);
        this.putParams("vipWareId", vipWareId);
        this.putParams("orderId", "");
        this.putParams("vipStatus", "1");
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
    public void onSuccess(Fragment opaque, VipOrderConfirm entity) {
        EventBus.getDefault().post(entity);
    }

    @Override
    public void onError(Fragment opaque, int errorCode, String errorMessage) {
        ToastUtil.customRectangleShow(errorMessage);
    }
}
