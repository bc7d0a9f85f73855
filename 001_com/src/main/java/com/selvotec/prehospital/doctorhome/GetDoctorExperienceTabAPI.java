/*
 * Loads a doctor's service-star experience summary through "disease_getDoctorServiceStarInfo",
 * sending only the doctor id. The parsed ExperienceEntity goes to
 * DoctorExperienceFragment.dealSuccess, and the error message alone goes to dealError.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;

public class GetDoctorExperienceTabAPI extends AbsAPIRequestNew<DoctorExperienceFragment, ExperienceEntity> {
    private String doctorId;

    public GetDoctorExperienceTabAPI(DoctorExperienceFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
    }

    @Override
    public Class<ExperienceEntity> getClazz() {
        return ExperienceEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getDoctorServiceStarInfo";
    }

    @Override
    public void onSuccess(DoctorExperienceFragment doctorExperienceFragment, ExperienceEntity experienceTabEntity) {

        doctorExperienceFragment.dealSuccess(experienceTabEntity);
    }

    @Override
    public void onError(DoctorExperienceFragment doctorExperienceFragment, int errorCode, String errorMsg) {
        doctorExperienceFragment.dealError(errorMsg);
    }
}
