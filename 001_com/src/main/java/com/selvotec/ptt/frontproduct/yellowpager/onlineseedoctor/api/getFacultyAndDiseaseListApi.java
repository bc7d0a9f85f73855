package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;

/**
 * 获取科室及其疾病列表，供在线看病的疾病筛选面板使用
 */
public class getFacultyAndDiseaseListApi extends AbsAPIRequestNew<SectionDiseaseSortFragment, SectionSortEntity> {

    public getFacultyAndDiseaseListApi(SectionDiseaseSortFragment reference) {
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
    public void onSuccess(SectionDiseaseSortFragment fragment, SectionSortEntity entity) {
        // dealData reads the first group, so an empty tree is not handed on.
        if (entity != null && entity.getContent() != null && entity.getContent().size() > 0) {
            fragment.dealData(entity);
        } else {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }
    }

    @Override
    public void onError(SectionDiseaseSortFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
