/*
 * Requests the case record of a registration order from "registration_getBingLiInfo" and delivers
 * the parsed PatientOrderDetailEntity to OrderDetailFragment.initPatientInfo.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.OrderDetailFragment;
import com.selvotec.biz.privatehospital.entity.PatientOrderDetailEntity;

/**
 * 订单详情病例信息Api
 */

public class PatientOrderDetailApi extends AbsAPIRequestNew<OrderDetailFragment, PatientOrderDetailEntity> {

    public PatientOrderDetailApi(OrderDetailFragment reference, String registrOrderId) {
        super(reference);
        // The id travels under the key "registrOrderId", not "orderId" as in the other order
        // requests.
        putParams("registrOrderId", registrOrderId);
    }

    @Override
    public Class<PatientOrderDetailEntity> getClazz() {
        return PatientOrderDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getBingLiInfo";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, PatientOrderDetailEntity patientOrderDetailEntity) {
        orderDetailFragment.initPatientInfo(patientOrderDetailEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        // On failure the fragment only switches to its error state; unlike OrderDetailApi there is
        // no defaultErrorHandle call, so the message is not shown.
        orderDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }
}
