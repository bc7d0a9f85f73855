package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PatientListFragment;
import com.selvotec.biz.privatehospital.entity.CheckPatientInfoResultEntity;

/**
 * Whether the chosen patient's data is complete enough to book the registration ware.
 */
public class CheckPatientInfoApi extends AbsAPIRequestNew<PatientListFragment, CheckPatientInfoResultEntity> {

    public CheckPatientInfoApi(PatientListFragment reference, String patientId, String registrwareId) {
        super(reference);
        putParams("patientId", patientId);
        putParams("registrwareId", registrwareId);
    }

    @Override
    public Class<CheckPatientInfoResultEntity> getClazz() {
        return CheckPatientInfoResultEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_checkPatientInfo";
    }

    @Override
    public void onSuccess(PatientListFragment fragment, CheckPatientInfoResultEntity entity) {
        fragment.checkPatientInfoResultHandle(entity);
    }

    @Override
    public void onError(PatientListFragment fragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
    }
}
