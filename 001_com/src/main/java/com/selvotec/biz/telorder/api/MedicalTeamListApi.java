/*
 * Requests the quick-telephone doctor list from the "telorder_getQuickTelDoctors" API with no
 * extra parameters. It hands the parsed QuickTelDoctorList to the owning MedicalTeamFragment
 * through bindData, or forwards the error code and message to processServerError.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.MedicalTeamFragment;
import com.selvotec.biz.telorder.entity.QuickTelDoctorList;

public class MedicalTeamListApi extends
        AbsAPIRequestNew<MedicalTeamFragment, QuickTelDoctorList> {

    public MedicalTeamListApi(MedicalTeamFragment reference) {
        super(reference);
    }

    @Override
    public Class<QuickTelDoctorList> getClazz() {
        return QuickTelDoctorList.class;
    }

    @Override
    public String getApi() {
        return "telorder_getQuickTelDoctors";
    }

    @Override
    public void onSuccess(MedicalTeamFragment medicalteamFragment, QuickTelDoctorList doctorList) {
        // The whole list goes to bindData, whereas the paged request feeds appendDoctorList.
        medicalteamFragment.bindData(doctorList);
    }

    @Override
    public void onError(MedicalTeamFragment medicalteamFragment, int errorCode, String msg) {
        medicalteamFragment.processServerError(errorCode, msg);
    }
}
