/*
 * Loads the doctor and patient basics for an order from "vipdiagnosis_doctorPatientInfo" into
 * OrderDetailFragment. On success the fragment is marked loaded and its two public fields are set
 * from the reply's content. initOrderBasicView then builds the view from the entity. Errors are
 * ignored.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;
import com.selvotec.reservation.vip.order.OrderDetailFragment;

/**
 * 获取基本信息
 */
public class OrderDetailBasicApi extends AbsAPIRequestNew<OrderDetailFragment, OrderBasicEntity> {
    public OrderDetailBasicApi(OrderDetailFragment reference, String orderId) {
        super(reference);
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
    public void onSuccess(OrderDetailFragment fragment, OrderBasicEntity entity) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // Both fields are assigned before initOrderBasicView runs, so they already hold this
        // reply's values during view setup.
        fragment.mOrderBasicPatientInfo = entity.content.patientInfo;
        fragment.mOrderBasicDoctorInfo = entity.content.doctorInfo;
        fragment.initOrderBasicView(entity);
    }

    @Override
    public void onError(OrderDetailFragment fragment, int errorCode, String msg) {
    }
}
