/*
 * Requests the patient list of a clinic space for the current user and hands the parsed result to
 * the filling-information fragment. On failure the server message is shown as a long toast before
 * the fragment's failure handler runs.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.activity.FillingInformationFragment;
import com.selvotec.ptt.flow.entity.ClinicPatientsEntity;

public class GetClinicPatientsApi extends AbsAPIRequestNew<FillingInformationFragment, ClinicPatientsEntity> {

    public GetClinicPatientsApi(FillingInformationFragment reference, String spaceId) {
        super(reference);
        // The user id is read once, when the request is built, so a later change of user does not
        // affect this request.
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<ClinicPatientsEntity> getClazz() {
        return ClinicPatientsEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_getPatients";
    }

    @Override
    public void onSuccess(FillingInformationFragment fragment, ClinicPatientsEntity clinicPatientsEntity) {
        fragment.successPatients(clinicPatientsEntity);
    }

    @Override
    public void onError(FillingInformationFragment fragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
        fragment.failedPatients();
    }
}
