/*
 * Fetches a doctor list for ReExaminationListFragment and forwards the ReExaminationDoctorEntity,
 * or the error code and message, to the fragment's matching callbacks with no handling of its own.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.activity.ReExaminationListFragment;
import com.selvotec.onlineprescribe.entity.ReExaminationDoctorEntity;

public class GetReExaminationDocListApi extends AbsAPIRequestNew<ReExaminationListFragment, ReExaminationDoctorEntity> {
    public GetReExaminationDocListApi(ReExaminationListFragment reference) {
        super(reference);
        // The user id is read here at construction and sent under both userId and currentUserId,
        // so both keys carry the same value.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("currentUserId", String.valueOf(User.newInstance().getUserId()));
    }

    @Override
    public Class<ReExaminationDoctorEntity> getClazz() {
        return ReExaminationDoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getMyDoctors";
    }

    @Override
    public void onSuccess(ReExaminationListFragment reExaminationListFragment, ReExaminationDoctorEntity reExaminationDoctorEntity) {
        // The entity is passed on as received, without a null check.
        reExaminationListFragment.getDoctorListSuccess(reExaminationDoctorEntity);
    }

    @Override
    public void onError(ReExaminationListFragment reExaminationListFragment, int errorCode, String msg) {
        reExaminationListFragment.getDoctorListError(errorCode, msg);
    }
}
