package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DiseaseSortEntity;

import java.util.List;

/**
 * Clicks in a hospital's department/disease list: a department row, or a disease under it.
 */
public interface ISectionSortClickListener {
    void onGroupItemClick(List<DiseaseSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseListEntity, int groupPosition, int childPostion);

    void onGroupClick(int groupPosition, boolean isExpanded);
}
