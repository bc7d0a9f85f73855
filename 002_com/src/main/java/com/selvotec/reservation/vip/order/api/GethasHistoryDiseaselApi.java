/*
 * Asks "vipdiagnosis_isHasHistoryDisease" whether a patient has earlier condition records, for
 * PatientDetailInfoFragment. The patient id is the only parameter. On success the fragment is
 * marked loaded and then gets the HistoryDiseaseStatusInfo through callBack. On error it is marked
 * in error and the server message is shown as a short toast.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.PatientDetailInfoFragment;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseStatusInfo;

/**
 * 查询患者是否有历史病情
 */
public class GethasHistoryDiseaselApi extends AbsAPIRequestNew<PatientDetailInfoFragment, HistoryDiseaseStatusInfo> {

    public GethasHistoryDiseaselApi(PatientDetailInfoFragment reference, String patientId) {
        super(reference);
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
    public void onSuccess(PatientDetailInfoFragment fragment, HistoryDiseaseStatusInfo entity) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // The status is set first, so the fragment is already in the success state when callBack
        // runs.
        fragment.callBack(entity);
    }

    @Override
    public void onError(PatientDetailInfoFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
