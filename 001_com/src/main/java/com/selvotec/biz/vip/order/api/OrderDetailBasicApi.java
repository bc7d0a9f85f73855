/*
 * Loads the doctor and patient info for an order and stores both on the order detail fragment. The
 * fragment then builds its view from the full response. Errors are ignored.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.OrderDetailFragment;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;

/**
 * @desc 获取医生与患者信息
 */
public class OrderDetailBasicApi extends AbsAPIRequestNew<OrderDetailFragment, OrderBasicEntity> {

    public OrderDetailBasicApi(OrderDetailFragment reference, String orderId) {
        super(reference);
        // The order id is the only parameter.
        putParams("orderId", orderId);
    }

    @Override
    public Class<OrderBasicEntity> getClazz() {
        return OrderBasicEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_doctorPatientInfo";
    }

    @Override
    public void onSuccess(OrderDetailFragment reference, OrderBasicEntity response) {
        // Fields are assigned before initOrderBasicView runs, so they already hold this response's
        // values when it is called.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        reference.mOrderBasicPatientInfo = response.content.patientInfo;
        reference.mOrderBasicDoctorInfo = response.content.doctorInfo;
        reference.initOrderBasicView(response);
    }

    @Override
    public void onError(OrderDetailFragment reference, int errorCode, String msg) {
    }
}
