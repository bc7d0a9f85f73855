package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Fragment;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;

/**
 * 确认预约的信息 for the clinic time picked on the doctor page: whether it may be placed at once.
 */
public class AppointScheduleGetOrderConfirmInfoV1ApI extends AbsAPIRequestNew<PteDoctorAppointV1Fragment, OrderConfirmEntity> {

    public AppointScheduleGetOrderConfirmInfoV1ApI(PteDoctorAppointV1Fragment reference, String doctorId, String productId,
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
    public void onSuccess(PteDoctorAppointV1Fragment fragment, OrderConfirmEntity entity) {
        fragment.dealConfirmOrderInfo(entity);
    }

    @Override
    public void onError(PteDoctorAppointV1Fragment fragment, int errorCode, String msg) {
        fragment.dismissDialog();
        ToastUtil.longShow(msg);
    }
}
