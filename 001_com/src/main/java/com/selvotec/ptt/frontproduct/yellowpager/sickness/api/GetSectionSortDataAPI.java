/*
 * Requests the department-and-disease list for SectionSortFragment: getApi names the endpoint,
 * getClazz names the reply type, and each callback goes to the fragment given at construction. A
 * reply reaches dealData only when its content list holds at least one entry; a null or empty list
 * calls nothing on the fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.SectionSortFragment;

/**
 * <p/>
 * 获取科室分类数据API
 */
public class GetSectionSortDataAPI extends AbsAPIRequestNew<SectionSortFragment, SectionSortEntity> {

    public GetSectionSortDataAPI(SectionSortFragment reference) {
        super(reference);
    }

    @Override
    public Class<SectionSortEntity> getClazz() {
        return SectionSortEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getFacultyAndDiseaseList";
    }

    @Override
    public void onSuccess(SectionSortFragment sectionSortFragment, SectionSortEntity sectionSortEntity) {
        if (sectionSortEntity != null && sectionSortEntity.getContent() != null && sectionSortEntity.getContent().size() > 0) {
            sectionSortFragment.dealData(sectionSortEntity);
        }
    }

    @Override
    public void onError(SectionSortFragment sectionSortFragment, int errorCode, String msg) {
        // Error code and message pass unchanged to the fragment's default error handling.
        sectionSortFragment.defaultErrorHandle(errorCode, msg);
    }

}
