/*
 * Asks whether one patient has any recorded disease history and gives the status entity to the
 * patient detail fragment. On success the page is marked loaded before the fragment callback runs.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.PatientDetailInfoFragment;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseStatusInfo;

/**
 * 功能：判断就诊人是否有病史
 */
public class GethasHistoryDiseaselApi extends AbsAPIRequestNew<PatientDetailInfoFragment,HistoryDiseaseStatusInfo> {

    public GethasHistoryDiseaselApi(PatientDetailInfoFragment reference,String patientId) {
        super(reference);

        // The patient id is the only parameter and is sent as given.
        putParams("patientId", patientId);
    }

    @Override
    public Class<HistoryDiseaseStatusInfo> getClazz() {
        return HistoryDiseaseStatusInfo.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_isHasHistoryDisease";
    }

    @Override
    public void onSuccess(PatientDetailInfoFragment reference, HistoryDiseaseStatusInfo response) {
        // Status is set before callBack, so the fragment is already in its success state when it
        // reads the result.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        reference.callBack(response);
    }

    @Override
    public void onError(PatientDetailInfoFragment reference, int errorCode, String msg) {
        // On failure the page is set to FRAGMENT_STATUS_ERROR and the server message is also
        // toasted.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(msg);
    }
}
