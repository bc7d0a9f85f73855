/*
 * Fetches the user's patient list for the patient list fragment and sends no parameters of its
 * own. GetPatientListApi uses the same endpoint name but works through request and response
 * objects instead.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.PatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * 功能：就诊人列表
 */

public class PatientInfoApi extends AbsAPIRequestNew<PatientListFragment,PatientInfoEntity> {

    /**
     * Only the fragment is needed; the request adds no parameters.
     */
    public PatientInfoApi(PatientListFragment reference) {
        super(reference);
    }

    @Override
    public Class<PatientInfoEntity> getClazz() {
        // The response is parsed as PatientInfoEntity, the type that setPatientListData receives.
        return PatientInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getPatientsByUserId";
    }

    @Override
    public void onSuccess(PatientListFragment reference, PatientInfoEntity response) {
        // The data is set before the status switches to FRAGMENT_STATUS_SUCCESS; on error
        // FRAGMENT_STATUS_ERROR is set and the message is toasted.
        reference.setPatientListData(response);
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(PatientListFragment reference, int errorCode, String msg) {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(msg);
    }
}
