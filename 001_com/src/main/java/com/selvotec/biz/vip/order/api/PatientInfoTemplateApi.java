/*
 * Submits a map of patient-condition fields to the vipdiagnosis_patientInfoTemplate endpoint on
 * behalf of a DiseaseDetailFragment. Either reply closes the progress display of the hosting
 * DiseaseDetailActivity. Success with a non-empty order id moves on to the appointment-success
 * screen. Failure re-enables the submit button and shows the server message as a toast.
 */
package com.selvotec.biz.vip.order.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.DiseaseDetailActivity;
import com.selvotec.biz.vip.order.DiseaseDetailFragment;
import com.selvotec.reservation.vip.order.entity.VipOrder;

import java.util.Map;

/**
 * 提交补充病情信息
 *
 */
public class PatientInfoTemplateApi extends AbsAPIRequestNew<DiseaseDetailFragment, VipOrder> {

	public PatientInfoTemplateApi(DiseaseDetailFragment reference, Map<String, String> mapParams) {
		super(reference);
		putParams(mapParams);
	}

	@Override
	public Class<VipOrder> getClazz() {
		return VipOrder.class;
	}

	@Override
	public String getApi() {
		return "vipdiagnosis_patientInfoTemplate";
	}

	@Override
	public void onSuccess(DiseaseDetailFragment diseaseDetailFragment, VipOrder vipOrder) {
		// A detached fragment has no activity, so both callbacks do nothing then; the cast expects
		// the host to be a DiseaseDetailActivity.
		if (diseaseDetailFragment.getActivity() != null) {
			((DiseaseDetailActivity) diseaseDetailFragment.getActivity()).closeProgress();
			// A null or empty order id leaves the user on the form with the progress display
			// closed.
			if (!TextUtils.isEmpty(vipOrder.content.orderId)) {
				diseaseDetailFragment.startAppointSuccessActivity();
			}
		}
	}

	@Override
	public void onError(DiseaseDetailFragment diseaseDetailFragment, int errorCode, String msg) {
		if (diseaseDetailFragment.getActivity() != null) {
			((DiseaseDetailActivity) diseaseDetailFragment.getActivity()).closeProgress();

			// Enabling the button again lets the user submit once more after a failure.
			if(diseaseDetailFragment.btnSubmit != null)
				diseaseDetailFragment.btnSubmit.setEnabled(true);
			ToastUtil.customRectangleShow(msg);
		}
	}
}
