/*
 * Binds one doctor entry from a disease's symptom-based doctor search into the shared doctor-card
 * layout. init wraps the row view in an ItemDoctorLayoutHelper once, and each later bindData call
 * pushes the entry's fields into that helper, so init must run before bindData. Prices are passed
 * to the helper slot by slot, and when there is no price list the price area is hidden instead.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.item;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;

import java.util.List;

/**
 * 疾病频道查询到的包含该症状的医生
 *
 */
public class SickNessSymptomaticDoctorListItem extends AbsAdapterItem<SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity> {
    /**
     * Created in init and reused by every bindData on this row; it is null until init has run.
     */
    ItemDoctorLayoutHelper mItemDoctorLayoutHelper;

    public SickNessSymptomaticDoctorListItem() {
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_doctor_list;
    }

    @Override
    public void init(View itemView) {
        // The row view and the two strings go to the helper unchanged, and from here on the helper
        // fills the child views.
        mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(itemView, "UmengeventTelonDisease", "该疾病");
    }

    @Override
    public void bindData(SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity item) {
        // A null entry only shows a long toast and returns, so a recycled row keeps whatever the
        // previous entry put there.
        if (item == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        setDoctorLayout(item);
    }

    private void setDoctorLayout( SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity item) {
        mItemDoctorLayoutHelper.setServiceStarShow(item.getIsServiceStar());//服务之星标签
        mItemDoctorLayoutHelper.setDoctorLogo(item.getLogoUrl());
        mItemDoctorLayoutHelper.setDoctorName(item.getName());
        mItemDoctorLayoutHelper.setDoctorGrade(item.getFullGrade());//医生头衔
        mItemDoctorLayoutHelper.setDoctorHospital(item.getHospitalFacultyFullName());
        mItemDoctorLayoutHelper.setDoctorSpecialize(item.getSpecialize());
        mItemDoctorLayoutHelper.setDoctorResentReplay(item.getCasePostCount2Week());//回复数
        mItemDoctorLayoutHelper.hasBookingVisible(item.getIsBookingOpened(), item.getIsOpenConsultation());
        mItemDoctorLayoutHelper.setRating(item.getRecommendStatus(), item.getRecommendIndex());
        // The rank-show status is parsed to an Integer before the helper receives it.
        mItemDoctorLayoutHelper.setRankShow(Integer.valueOf(item.getStatus4RankShow()));//榜单图
        mItemDoctorLayoutHelper.setEffect(item.getEffectIndex());//治疗效果
        mItemDoctorLayoutHelper.setAttitude(item.getAttitudeIndex());//服务态度
        mItemDoctorLayoutHelper.setVoteCount(item.getVoteCnt(), item.getVoteCntIn2Years(), item.getRankType());
        mItemDoctorLayoutHelper.setOnlinePhoneClick(item.isPhoneOnline(), item.getSpaceId());
        mItemDoctorLayoutHelper.setIsShowSurgeryAppointment(item.isOpenClinic());//是否开通诊所服务
        mItemDoctorLayoutHelper.setRepla(item.getReplyRate24H());
        //设置价格显示
        List<SickNessSymptomaticDoctorEntity.ProductPriceList> productPriceList = item.productPriceList;
        // Each price entry goes to the helper with its list index as the slot, so entry 0 fills
        // the first slot and entry 1 the second; a null or empty list fills no slot and hides the
        // whole price area.
        if(productPriceList!=null&&productPriceList.size()>0) {
            int listSize = productPriceList.size();
            for(int i=0;i<listSize;i++) {
                SickNessSymptomaticDoctorEntity.ProductPriceList productPriceEntity = productPriceList.get(i);
                mItemDoctorLayoutHelper.setPriceView(i,productPriceEntity.productType,productPriceEntity.isOpen,productPriceEntity.price,productPriceEntity.text,productPriceEntity.isConsult,productPriceEntity.isShowPlatformCharge);
            }
        }else {//隐藏价格view
            mItemDoctorLayoutHelper.hiddenPriceView();
        }


    }

}
