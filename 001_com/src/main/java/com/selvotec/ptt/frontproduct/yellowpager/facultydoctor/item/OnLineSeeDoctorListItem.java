package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.item;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;

/**
 * 在线看病医生列表的一行：医生头像、姓名、职称、医院科室、擅长、回复、评分、电话及图文价格，
 * bound through ItemDoctorLayoutHelper as the online doctor list's own adapter does.
 */
public class OnLineSeeDoctorListItem extends AbsAdapterItem<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> {

    private ItemDoctorLayoutHelper mItemDoctorLayoutHelper;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_online_doctor_list;
    }

    @Override
    public void init(View itemView) {
        mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(itemView, "", "综合");
    }

    @Override
    public void bindData(NewClinicDoctorEntity.ContentEntity.DoctorListEntity info) {
        mItemDoctorLayoutHelper.setDoctorLogo(info.getLogoUrl());
        mItemDoctorLayoutHelper.setDoctorName(info.getName());
        mItemDoctorLayoutHelper.setReplaDesc(info.replyTips);
        mItemDoctorLayoutHelper.setRepla(info.replyValue);
        mItemDoctorLayoutHelper.setDoctorGrade(info.getFullGrade());
        mItemDoctorLayoutHelper.setDoctorHospital(info.getHospitalFacultyFullName());
        mItemDoctorLayoutHelper.setDoctorSpecialize(info.getSpecialize() == null ? "" : info.getSpecialize().replaceAll("\r|\n", ""));
        mItemDoctorLayoutHelper.setRating(info.getRecommendStatus(), info.getRecommendIndex(), info.getRankType());
        mItemDoctorLayoutHelper.setRankShow(0);
        mItemDoctorLayoutHelper.setEffect(info.getEffect());
        mItemDoctorLayoutHelper.setAttitude(info.getAttitude());
        mItemDoctorLayoutHelper.setOnlinePhoneClick(info.isPhoneOnline(), info.getSpaceId());
        NewClinicDoctorEntity.ContentEntity.DoctorListEntity.ProductInfoEntity productInfo = info.getProductInfo();
        if (productInfo != null) {
            mItemDoctorLayoutHelper.setChatPrice(productInfo.getIsOpenText(), productInfo.getTextPrice());
        }
        mItemDoctorLayoutHelper.setSanjiaLabel(info.getIsSanJia());
    }
}
