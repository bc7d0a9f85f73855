package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;

/**
 * 确认预约的信息 for the clinic time picked on the schedule page: whether it may be placed at once.
 */
public class AppointScheduleGetOrderConfirmInfoAPI extends AbsAPIRequestNew<PteAppointScheduleFragment, OrderConfirmEntity> {

    public AppointScheduleGetOrderConfirmInfoAPI(PteAppointScheduleFragment reference, String doctorId, String productId,
                                                 String flowId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("productId", productId);
        putParams("flowId", flowId);
    }

    @Override
    public Class<OrderConfirmEntity> getClazz() {
        return OrderConfirmEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getOrderConfirmInfo";
    }

    @Override
    public void onSuccess(PteAppointScheduleFragment fragment, OrderConfirmEntity entity) {
        fragment.dealConfirmOrderInfo(entity);
    }

    @Override
    public void onError(PteAppointScheduleFragment fragment, int errorCode, String msg) {
        fragment.dismissDialog();
        ToastUtil.longShow(msg);
    }
}
