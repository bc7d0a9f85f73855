/*
 * Loads one page of a doctor's experience entries, optionally filtered by disease, through
 * "disease_getExperiencesByDiseaseIdAndDoctorId". Pages always hold a fixed 15 entries. The caller
 * supplies the page id as a string. Results go to the list fragment's dealSuccess, and errors go
 * to dealError.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.AbsAPIRequestNew;

import org.apache.commons.lang.StringUtils;

public class GetDoctorExperienceListAPI extends AbsAPIRequestNew<DoctorExperienceListFragment, ExperienceListEntity> {
    private int PAGE_SIZE = 15;

    public GetDoctorExperienceListAPI(DoctorExperienceListFragment reference, String doctorId, String diseaseId, String pageId) {
        super(reference);
        putParams("doctorId", doctorId);
        // A blank or null disease id asks for every disease. For example, diseaseId "" is sent as
        // "all", together with pageSize "15".
        putParams("diseaseId", StringUtils.isBlank(diseaseId) ? "all" : diseaseId);
        putParams("pageId", pageId);
        putParams("pageSize", PAGE_SIZE + "");
    }

    @Override
    public Class<ExperienceListEntity> getClazz() {
        return ExperienceListEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getExperiencesByDiseaseIdAndDoctorId";
    }

    @Override
    public void onSuccess(DoctorExperienceListFragment doctorExperienceListFragment, ExperienceListEntity experienceListEntity) {
        doctorExperienceListFragment.dealSuccess(experienceListEntity);
    }

    @Override
    public void onError(DoctorExperienceListFragment doctorExperienceListFragment, int errorCode, String errorMsg) {
        // Only the message is passed on; the error code is dropped.
        doctorExperienceListFragment.dealError(doctorExperienceListFragment, errorMsg);
    }
}
