/*
 * Asks the vipdiagnosis_timeLeftForSubPatientInfo endpoint about an order and passes the
 * OrderLeftTime result to DiseaseDetailFragment. The constructor sets orderId, and getApi and
 * getClazz pick the endpoint and the response type.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.DiseaseDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderLeftTime;

public class OrderLeftTimeApi extends AbsAPIRequestNew<DiseaseDetailFragment, OrderLeftTime> {
    public OrderLeftTimeApi(DiseaseDetailFragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<OrderLeftTime> getClazz() {
        return OrderLeftTime.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_timeLeftForSubPatientInfo";
    }

    @Override
    public void onSuccess(DiseaseDetailFragment diseaseDetailFragment, OrderLeftTime orderLeftTime) {
        // The view is built from the result first, and only then is the fragment moved to its
        // success status.
        diseaseDetailFragment.initView(orderLeftTime);
        diseaseDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

    }

    @Override
    public void onError(DiseaseDetailFragment diseaseDetailFragment, int errorCode, String msg) {
        // Failures go to the fragment's defaultErrorHandle with the code and message unchanged, so
        // any error display is decided there.
        diseaseDetailFragment.defaultErrorHandle(errorCode, msg);
    }
}
