/*
 * Fetches one page of the same doctor list from "telorder_getQuickTelDoctorsByPage". The
 * constructor stores the page number and a fixed page size as request parameters. Success passes
 * the page to the fragment's appendDoctorList, and errors go to processServerError just as in the
 * unpaged request.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.MedicalTeamFragment;
import com.selvotec.biz.telorder.entity.QuickTelDoctorList;

public class MedicalTeamPageListApi extends
        AbsAPIRequestNew<MedicalTeamFragment, QuickTelDoctorList> {

    public static final String PAGE_SIZE = "pageSize";
    public static final String NOW_PAGE = "nowPage";

    public MedicalTeamPageListApi(MedicalTeamFragment reference, int nowPage) {
        super(reference);
        putParams(NOW_PAGE, String.valueOf(nowPage));
        // The page size is fixed at 20 and sent as a string, like nowPage; for example, nowPage 3
        // sends nowPage=3 and pageSize=20.
        putParams(PAGE_SIZE, "20");
    }

    @Override
    public Class<QuickTelDoctorList> getClazz() {
        return QuickTelDoctorList.class;
    }

    @Override
    public String getApi() {
        return "telorder_getQuickTelDoctorsByPage";
    }

    @Override
    public void onSuccess(MedicalTeamFragment medicalteamFragment, QuickTelDoctorList doctorList) {
        medicalteamFragment.appendDoctorList(doctorList);
    }

    @Override
    public void onError(MedicalTeamFragment medicalteamFragment, int errorCode, String msg) {
        medicalteamFragment.processServerError(errorCode, msg);
    }
}
