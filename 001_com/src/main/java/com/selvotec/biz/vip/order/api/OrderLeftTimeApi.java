/*
 * Fetches the time-difference data for one order by sending its id under the key orderId to the
 * vipdiagnosis_timeLeftForSubPatientInfo endpoint. The parsed OrderLeftTime is handed back to the
 * DiseaseDetailFragment given at construction.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.DiseaseDetailFragment;
import com.selvotec.reservation.vip.order.entity.OrderLeftTime;

/**
 * 补充病情页面中的时间差
 *
 */
public class OrderLeftTimeApi extends AbsAPIRequestNew<DiseaseDetailFragment, OrderLeftTime> {

	public OrderLeftTimeApi(DiseaseDetailFragment reference, String orderid) {
		super(reference);
		putParams("orderId", orderid);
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
		diseaseDetailFragment.initView(orderLeftTime);
        diseaseDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onError(DiseaseDetailFragment diseaseDetailFragment, int errorCode, String msg) {
		// Errors go to the fragment's default handler, and no status change is made here, unlike
		// the success path.
		diseaseDetailFragment.defaultErrorHandle(errorCode, msg);
	}
}
