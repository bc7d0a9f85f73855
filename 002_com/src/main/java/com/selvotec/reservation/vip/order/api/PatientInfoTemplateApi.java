/*
 * Submits the patient-info template for an order from DiseaseDetailFragment and closes the host
 * activity's progress display on either outcome. Parameters arrive as a ready map from the caller.
 * On success the fragment opens its appointment-success screen; on failure the submit button is
 * re-enabled and the message is shown.
 */
package com.selvotec.reservation.vip.order.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.DiseaseDetailActivity;
import com.selvotec.reservation.vip.order.DiseaseDetailFragment;
import com.selvotec.reservation.vip.order.entity.VipOrder;

import java.util.Map;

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
        // A null activity means the fragment is not attached, and then nothing is closed or
        // opened. The cast requires the host activity to be a DiseaseDetailActivity.
        if (diseaseDetailFragment.getActivity() != null) {
            ((DiseaseDetailActivity) diseaseDetailFragment.getActivity()).closeProgress();
            // TextUtils.isEmpty is true for null or "", so a reply without an orderId closes the
            // progress display but stays on this screen.
            if (!TextUtils.isEmpty(vipOrder.content.orderId)) {
                diseaseDetailFragment.startAppointSuccessActivity();
            }
        }
    }

    @Override
    public void onError(DiseaseDetailFragment diseaseDetailFragment, int errorCode, String msg) {
        if (diseaseDetailFragment.getActivity() != null) {
            ((DiseaseDetailActivity) diseaseDetailFragment.getActivity()).closeProgress();
            // Re-enabling lets the user submit again after a failed attempt. The null check skips
            // this step when the field is null.
            if (diseaseDetailFragment.btnSubmit != null) {
                diseaseDetailFragment.btnSubmit.setEnabled(true);
            }
            ToastUtil.customRectangleShow(msg, 0);
        }
    }
}
