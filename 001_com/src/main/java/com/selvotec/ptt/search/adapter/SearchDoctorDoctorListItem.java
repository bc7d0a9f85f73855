/*
 * Binds one doctor search result to a row drawn through ItemDoctorLayoutHelper. init stores the
 * row view and finds the divider views with findViewById, not injection. Each bindData builds a
 * new helper on that row, pushes doctor details and price entries through it, then sets the
 * dividers from the doctor's position and total count. The null check toasts and returns before
 * any helper is made.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.List;

public class SearchDoctorDoctorListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    private View mVTopLine;
    private View mVFootor;
    private View mVLine;
    private View mVOpenClinic;
    private View mVLineAbove;
    /**
     * Kept from init because bindData builds the helper on it, so bindData relies on init having
     * run first.
     */
    private View mContentView;

    /**
     * The item's rank type is compared with this value: a match picks the "综合" label and any other
     * value picks "该疾病".
     */
    private static String RANK_TYPE_DOCTOR = "0";//综合榜单的rankType

    /**
     * Replaced on every bindData, so it always belongs to the item bound last.
     */
    ItemDoctorLayoutHelper mItemDoctorLayoutHelper;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_list;
    }

    @Override
    public void init(View contentView) {
        mContentView = contentView;
        initView(contentView);
    }

    public void initView(View contentView) {
        mVTopLine = contentView.findViewById(R.id.v_top_line);
        // mVLine is the v_footer_line view, while mVFootor below is v_footer. setLine treats the
        // two differently.
        mVLine = contentView.findViewById(R.id.v_footer_line);
        mVFootor = contentView.findViewById(R.id.v_footer);
        mVOpenClinic = contentView.findViewById(R.id.tv_isOpenClinic);
        mVLineAbove = contentView.findViewById(R.id.v_footerline_above);
    }

    @Override
    public void bindData( SearchDoctorEntity.ContentEntity.ItemsEntity info ) {
        if (info == null || info.getData() == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        String target;
        // getRankType is dereferenced directly, so a null rank type throws here.
        if (info.getData().getRankType().equals(RANK_TYPE_DOCTOR)) {
            target = "综合";
        } else {
            target = "该疾病";
        }
        // A fresh helper gets the row view, an event name string and the label chosen above.
        mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(mContentView, "UmengeventTelonSearch", target);
        setDoctorLayout(info);
        setLine(info);
    }

    /**
     * listitem显示项
     */
    private void setDoctorLayout(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity dataBean = info.getData();
        mItemDoctorLayoutHelper.setServiceStarShow(dataBean.isServiceStar);
        mItemDoctorLayoutHelper.setDoctorLogo(dataBean.getLogoUrl());
        mItemDoctorLayoutHelper.setDoctorName(dataBean.getName());
        mItemDoctorLayoutHelper.setDoctorGrade(dataBean.getFullGrade());
        mItemDoctorLayoutHelper.setDoctorHospital(dataBean.getHospitalName());
        mItemDoctorLayoutHelper.setDoctorSpecialize(dataBean.getSpecialize());
        mItemDoctorLayoutHelper.setDoctorResentReplay(dataBean.getCasePostCount2Week());
        mItemDoctorLayoutHelper.hasBookingVisible(dataBean.isShowAppointmentTag);
        mItemDoctorLayoutHelper.setRating(dataBean.getRecommendStatus(), dataBean.getRecommendIndex());
        // If the status is a String, a value that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        mItemDoctorLayoutHelper.setRankShow(Integer.valueOf(dataBean.getStatus4RankShow()));
        mItemDoctorLayoutHelper.setAttitude(dataBean.getAttitude());
        mItemDoctorLayoutHelper.setEffect(dataBean.getEffect());
        mItemDoctorLayoutHelper.setVoteCount(dataBean.getVoteCnt(), dataBean.getVoteCntIn2Years(), dataBean.getRankType());
        mItemDoctorLayoutHelper.setOnlinePhoneClick(dataBean.isPhoneOnline(), dataBean.getSpaceId());
        // Only the exact string "1" turns the surgery appointment display on.
        mItemDoctorLayoutHelper.setIsShowSurgeryAppointment("1".equals(dataBean.isShowSurgeryAppointment));

        List<SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity.ProductPriceList> priceList = dataBean.productPriceList;
        // Each price entry is handed over with its list index i. A null or empty list hides the
        // price view instead.
        if (priceList != null && priceList.size() > 0) {
            int priceNum = priceList.size();
            for (int i = 0; i < priceNum; i++) {
                SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity.ProductPriceList item = priceList.get(i);
                mItemDoctorLayoutHelper.setPriceView(i, item.productType, item.isOpen, item.price, item.text, item.isConsult, item.isShowPlatformCharge);
            }
        } else {
            mItemDoctorLayoutHelper.hiddenPriceView();
        }
    }

    /**
     * 底部line处理
     */
    private void setLine(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        //每个item的分割线总是不显示
        mVLine.setVisibility(View.GONE);
        // Position and total are joined without a separator, so 4 and 5 log as "45".
        UtilLog.d("::position::total::" + info.getData().getPosition() + info.getData().getDoctorCountInAll());
        //最后一个item分割线总是不显示
        if (info.getData().getPosition() == info.getData().getDoctorCountInAll() - 1) {
            mVFootor.setVisibility(View.GONE);
            mVLineAbove.setVisibility(View.GONE);
        } else {
            mVFootor.setVisibility(View.VISIBLE);
            mVLineAbove.setVisibility(View.VISIBLE);
        }
        // The top line shows only when the position equals the total itself, e.g. position 5 of 5,
        // which is one past the last position of the rule above. Every other position hides it.
        if (info.getData().getPosition() == info.getData().getDoctorCountInAll()) {
            mVTopLine.setVisibility(View.VISIBLE);
        } else {
            mVTopLine.setVisibility(View.GONE);
        }
    }
}
