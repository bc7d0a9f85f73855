/*
 * Loads one order's detail by id from evection_getOrderDetail and passes the parsed
 * ConsultOrderEntity to TemporaryFragment.loadDataSuccess. GetConsultOrderDetailApi calls the same
 * endpoint with the same key, but for FillPatientInfoFragment.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.TemporaryFragment;

/**
 * 功能：请求加急订单数据
 */
public class GetConsultOrderApi extends AbsAPIRequestNew<TemporaryFragment, ConsultOrderEntity> {

    private static final String ORDERID = "orderId";

    public GetConsultOrderApi(TemporaryFragment fragment, String orderId) {
        super(fragment);
        putParams(ORDERID, orderId);
    }

    @Override
    public Class<ConsultOrderEntity> getClazz() {
        return ConsultOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "evection_getOrderDetail";
    }

    @Override
    public void onSuccess(TemporaryFragment temporaryFragment, ConsultOrderEntity consultOrderEntity) {
        temporaryFragment.loadDataSuccess(consultOrderEntity);
    }

    @Override
    public void onError(TemporaryFragment temporaryFragment, int errorCode, String msg) {
        // Both the error code and the message are discarded; the fragment only learns that loading
        // failed.
        temporaryFragment.loadDataFail();
    }
}
