/*
 * Binds one doctor entry to the doctor row layout by passing each field to an
 * ItemDoctorLayoutAdapter built over the row view. init must run before bindData, since binding
 * writes through the adapter made there; a null entry only shows a toast and leaves the row
 * unchanged.
 */
package com.selvotec.ptt.sickness;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.adapter.ItemDoctorLayoutAdapter;
import com.selvotec.ptt.section.SectionDoctorListEntity;

/**
 * 相关医生列表的每一个Item
 */

public class SickNessSymptomaticDoctorListItem extends AbsAdapterItem<SectionDoctorListEntity.SectionDoctorInfo> {
    /**
     * One layout adapter per row view, reused for every entry bound to that row.
     */
    ItemDoctorLayoutAdapter mItemDoctorLayoutAdapter;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_doctor_list;
    }

    @Override
    public void init(View contentView) {
        // The event key and label text are handed to the shared doctor-row adapter along with the
        // row view.
        mItemDoctorLayoutAdapter = new ItemDoctorLayoutAdapter(contentView, "UmengeventTelonDisease", "该疾病");
    }

    @Override
    public void bindData(SectionDoctorListEntity.SectionDoctorInfo entity) {
        if (entity == null) {
            ToastUtil.shortShow("数据有误");
        } else {
            setDoctorLayout(entity);
        }
    }

    private void setDoctorLayout(SectionDoctorListEntity.SectionDoctorInfo entity) {
        mItemDoctorLayoutAdapter.setServiceStarShow(entity.isServiceStar);
        mItemDoctorLayoutAdapter.setDoctorLogo(entity.getLogoUrl());
        mItemDoctorLayoutAdapter.setDoctorName(entity.getName());
        mItemDoctorLayoutAdapter.setDoctorGrade(entity.getFullGrade());
        mItemDoctorLayoutAdapter.setDoctorHospital(entity.getHospitalFacultyFullName());
        mItemDoctorLayoutAdapter.setDoctorSpecialize(entity.getSpecialize());
        mItemDoctorLayoutAdapter.setDoctorResentReplay(entity.getCasePostCount2Week());

        //底部按钮的组件控制
        mItemDoctorLayoutAdapter.hasBookingVisible(entity.getIsBookingOpened(), entity.getIsOpenConsultation());
        // Case and phone flags decide the remaining bottom buttons.
        mItemDoctorLayoutAdapter.hasCaseVisible(entity.getIsCaseOpened(), entity.getIsPhoneOpened());


        //评分部分
        mItemDoctorLayoutAdapter.setRating(entity.getRecommendStatus(), entity.getRecommendIndex());

        // Integer.valueOf converts the rank-show status to an Integer before it reaches the
        // adapter.
        mItemDoctorLayoutAdapter.setRankShow(Integer.valueOf(entity.getStatus4RankShow()));
        mItemDoctorLayoutAdapter.setEffect(entity.getEffectIndex());
        mItemDoctorLayoutAdapter.setAttitude(entity.getAttitudeIndex());
        mItemDoctorLayoutAdapter.setVoteCount(entity.getVoteCnt(), entity.getVoteCntIn2Years(), entity.getRankType());
        // The phone click gets the online flag together with the doctor's space id.
        mItemDoctorLayoutAdapter.setOnlinePhoneClick(entity.isPhoneOnline(), entity.getSpaceId());
    }
}
