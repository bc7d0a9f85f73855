/*
 * Requests one page of experience entries for a doctor and disease on behalf of an
 * ExperienceListFragment, then routes the parsed ExperienceListEntity or the error message back to
 * it. All request parameters are fixed in the constructor, so each instance serves one page
 * request.
 */
package com.selvotec.ptt.doctorbrand.servicestar.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceListEntity;
import com.selvotec.ptt.doctorbrand.servicestar.fragment.ExperienceListFragment;

import org.apache.commons.lang.StringUtils;

/**
 * 经验分享列表api
 */

public class ExperienceListAPI extends AbsAPIRequestNew<ExperienceListFragment, ExperienceListEntity> {

    /**
     * Sent as pageSize; the same value, 15, as the fragment's PAGE_SIZE, which it compares with
     * recordCount to decide whether paging continues.
     */
    private int PAGE_SIZE = 15;//页面条目个数

    public ExperienceListAPI(ExperienceListFragment fragment, String doctorId, String diseaseId, String pageId) {
        super(fragment);
        putParams("doctorId", doctorId);
        // StringUtils.isBlank is true for null, empty or whitespace-only text, so a missing
        // disease id is sent as "all".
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
    public void onSuccess(ExperienceListFragment experienceListFragment, ExperienceListEntity experienceListEntity) {
        experienceListFragment.dealSuccess(experienceListEntity);
    }

    @Override
    public void onError(ExperienceListFragment experienceListFragment, int code, String msg) {
        // The fragment is passed back so dealError can set the error status on it.
        experienceListFragment.dealError(experienceListFragment, msg);
    }
}
