package com.selvotec.ptt.frontproduct.yellowpager.sickness.interfaces;

import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;

import java.util.List;

/**
 * Clicks in the department/disease list: a department row, or a disease under it.
 */
public interface ISectionSortClickListener {
    void onGroupItemClick(List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseListEntity, int groupPosition, int childPostion);

    void onGroupClick(int groupPosition, boolean isExpanded);
}
