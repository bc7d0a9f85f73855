/*
 * Loads a patient list for PatientListFragment from the user_getPatientsByUserId endpoint. The
 * constructor adds no parameters of its own, and the two callbacks move the fragment to its
 * success or error status.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.PatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

public class PatientInfoApi extends AbsAPIRequestNew<PatientListFragment, PatientInfoEntity> {
    public PatientInfoApi(PatientListFragment reference) {
        super(reference);
    }

    @Override
    public Class<PatientInfoEntity> getClazz() {
        return PatientInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getPatientsByUserId";
    }

    @Override
    public void onSuccess(PatientListFragment patientListFragment, PatientInfoEntity patientInfoEntity) {
        patientListFragment.setPatientListData(patientInfoEntity);
        patientListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(PatientListFragment patientListFragment, int errorCode, String msg) {
        // On failure the fragment is put in its error status and the server message is shown as a
        // short toast. The fragment's list data is not touched, so it keeps whatever it held
        // before.
        patientListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
