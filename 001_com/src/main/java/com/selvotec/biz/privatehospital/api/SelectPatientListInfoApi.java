package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.SelectPatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * The user's patients, for choosing the one a registration is for.
 */
public class SelectPatientListInfoApi extends AbsAPIRequestNew<SelectPatientListFragment, PatientInfoEntity> {

    public SelectPatientListInfoApi(SelectPatientListFragment reference) {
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
    public void onSuccess(SelectPatientListFragment fragment, PatientInfoEntity entity) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        fragment.setPatientListData(entity);
    }

    @Override
    public void onError(SelectPatientListFragment fragment, int errorCode, String msg) {
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
