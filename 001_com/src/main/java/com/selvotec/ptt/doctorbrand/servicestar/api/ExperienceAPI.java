/*
 * Requests a doctor's disease list with per-disease counts for an ExperienceFragment, sending only
 * the doctorId parameter, and passes the parsed ExperienceEntity or the error message back to that
 * same fragment.
 */
package com.selvotec.ptt.doctorbrand.servicestar.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;
import com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceFragment;

/**
 * 经验分享api
 */

public class ExperienceAPI extends AbsAPIRequestNew<ExperienceFragment, ExperienceEntity> {
    private String doctorId;

    public ExperienceAPI(ExperienceFragment fragment, String doctorId) {
        super(fragment);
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
    public void onSuccess(ExperienceFragment experienceFragment, ExperienceEntity experienceEntity) {
        experienceFragment.dealSuccess(experienceEntity);
    }

    @Override
    public void onError(ExperienceFragment experienceFragment, int code, String msg) {
        experienceFragment.dealError(msg);
    }
}
