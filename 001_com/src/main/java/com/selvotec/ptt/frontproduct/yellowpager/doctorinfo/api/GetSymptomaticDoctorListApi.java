/*
 * Builds the request for one disease's doctor and faculty lists, sending the filters, page number
 * and user ID as parameters. It hands the parsed SickNessSymptomaticDoctorEntity, or the error
 * message, back to the owning list fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticDoctorListFragment;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;

public class GetSymptomaticDoctorListApi extends AbsAPIRequestNew<SickNessSymptomaticDoctorListFragment, SickNessSymptomaticDoctorEntity> {

    public GetSymptomaticDoctorListApi(
            SickNessSymptomaticDoctorListFragment reference,
            String diseaseId, String pageId, String provinceArr,
            String serviceArr, String doctorGrade, String hospitalGrade,
            String doctorTimeArr, String facultyId) {
        // The fragment passed here is the one that onSuccess and onError later receive as their
        // first argument.
        super(reference);

        putParams("diseaseId", diseaseId);
        // A user ID that is not positive is sent as an empty string. For example, an ID of 0 gives
        // "" and an ID of 42 gives "42".
        putParams("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "");

        putParams("serviceArr", serviceArr);
        putParams("provinceArr", provinceArr);
        putParams("pageId", pageId);

        putParams("doctorGrade", doctorGrade);
        putParams("hospitalGrade", hospitalGrade);
        // The doctorTimeArr argument is sent under the key doctorScheduleArr. Every other
        // parameter uses a key that matches its argument name.
        putParams("doctorScheduleArr", doctorTimeArr);
        putParams("facultyId", facultyId);
    }

    @Override
    public Class<SickNessSymptomaticDoctorEntity> getClazz() {
        return SickNessSymptomaticDoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getDoctorListAndFacultyListByDisease";
    }

    @Override
    public void onSuccess(SickNessSymptomaticDoctorListFragment activity, SickNessSymptomaticDoctorEntity responseObj) {
        activity.dealSuccessContent(responseObj);
    }

    @Override
    public void onError(SickNessSymptomaticDoctorListFragment activity, int errorCode, String msg) {
        // Only the message reaches the fragment; errorCode is not passed on.
        activity.dealErrorContent(msg);
    }
}
