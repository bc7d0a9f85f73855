package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.PatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * The user's patients, for the famous-doctor order's patient list.
 */
public class PatientListInfoApi extends AbsAPIRequestNew<PatientListFragment, PatientInfoEntity> {

    public PatientListInfoApi(PatientListFragment reference) {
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
    public void onSuccess(PatientListFragment fragment, PatientInfoEntity patientInfoEntity) {
        fragment.setPatientListData(patientInfoEntity);
    }

    @Override
    public void onError(PatientListFragment fragment, int errorCode, String msg) {
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
