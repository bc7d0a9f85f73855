/*
 * Loads the services a doctor offers for a patient and feeds the recipe service list to
 * DiagnoseServiceFragment. The constructor fixes all three parameters. The reply then either fills
 * the fragment and marks it successful, or marks it errored when the reply or its content is
 * absent or the call fails.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.activity.DiagnoseServiceFragment;
import com.selvotec.onlineprescribe.entity.DoctorServiceEntity;

import java.util.List;

public class GetDoctorServiceListByDoctorid4RecipeApi extends AbsAPIRequestNew<DiagnoseServiceFragment, DoctorServiceEntity> {
    public GetDoctorServiceListByDoctorid4RecipeApi(DiagnoseServiceFragment reference, String doctorId,String patientId) {
        super(reference);
        // The current user's id is read here, at construction, so the request sends whatever id
        // User.newInstance() returns at that moment.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("doctorId", doctorId);
        putParams("patientId", patientId);
    }

    @Override
    public Class<DoctorServiceEntity> getClazz() {
        return DoctorServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorServiceListByDoctorid4Recipe";
    }

    @Override
    public void onSuccess(DiagnoseServiceFragment diagnoseServiceFragment, DoctorServiceEntity doctorServiceEntity) {
        if (doctorServiceEntity != null && doctorServiceEntity.getContent() != null) {
            // Only the reply and its content are null-checked; a null service list is still passed
            // on and the fragment is still set to success.
            List<DoctorServiceEntity.ContentBean.RecipeServiceListBean> content = doctorServiceEntity.getContent().getRecipeServiceList();
            diagnoseServiceFragment.initDoctorServiceInfo(content);
            diagnoseServiceFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        } else
            diagnoseServiceFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }

    @Override
    public void onError(DiagnoseServiceFragment diagnoseServiceFragment, int code, String msg) {
        diagnoseServiceFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        diagnoseServiceFragment.defaultErrorHandle(code, msg);
    }
}
