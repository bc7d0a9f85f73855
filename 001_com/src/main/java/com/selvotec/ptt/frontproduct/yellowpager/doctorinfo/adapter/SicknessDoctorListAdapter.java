/*
 * Backs a list that mixes two kinds of rows, doctor entries and hotline entries, held together in
 * one untyped list. setData swaps in the list, getItemViewType sorts each element by its runtime
 * class, and getView builds a new row view on each call. Doctor rows are filled through an
 * ItemDoctorLayoutHelper bound to the new view, and hotline rows are filled directly from their
 * fields. Elements of any other class get type -1 and a null view.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;
import com.selvotec.ptt.sickness.HotlineInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SicknessDoctorListAdapter extends BaseAdapter {
    /**
     * Holds doctor and hotline entries side by side, so it is a raw list and each element's class
     * picks its layout. setData never leaves it null, because a null argument is replaced with an
     * empty list.
     */
    private ArrayList symptomaticDoctorList = new ArrayList();
    /**
     * Replaced for every doctor row that getView builds, so it only refers to the row bound most
     * recently.
     */
    private ItemDoctorLayoutHelper mItemDoctorLayoutHelper;
    private Activity activity;


    public SicknessDoctorListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference, and null becomes an empty list so getCount returns 0.
     * It does not call notifyDataSetChanged, so the caller triggers the refresh after setting
     * data.
     */
    public void setData(ArrayList list) {
        if (list == null) {
            symptomaticDoctorList = new ArrayList();
        } else {
            symptomaticDoctorList = list;
        }
    }

    @Override
    public int getCount() {
        return symptomaticDoctorList.size();
    }

    @Override
    public Object getItem(int i) {
        return symptomaticDoctorList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across a setData call.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (symptomaticDoctorList.get(position) instanceof SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) {
            return 0;
        } else if (symptomaticDoctorList.get(position) instanceof HotlineInfoEntity) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // An empty list yields no view.
        if (symptomaticDoctorList == null || symptomaticDoctorList.size() == 0) {
            return null;
        }

        if (getItemViewType(i) == 0) {
            view = View.inflate(activity, R.layout.ptt_item_doctor_list_multi_hospital_add_tags, null);
            // The helper is built over the new view, together with two fixed strings that it
            // receives for this screen.
            mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(view, "UmengeventTelonDisease", "\u8be5\u75be\u75c5");
            SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity doctorListEntity = (SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) symptomaticDoctorList.get(i);
            mItemDoctorLayoutHelper.setServiceStarShow(doctorListEntity.getIsServiceStar());
            mItemDoctorLayoutHelper.setDoctorLogo(doctorListEntity.getLogoUrl());
            mItemDoctorLayoutHelper.setDoctorName(doctorListEntity.getName());
            mItemDoctorLayoutHelper.setDoctorGrade(doctorListEntity.getFullGrade());
            mItemDoctorLayoutHelper.setDoctorSpecialize(doctorListEntity.getSpecialize());
            mItemDoctorLayoutHelper.setDoctorResentReplay(doctorListEntity.getCasePostCount2Week());
            mItemDoctorLayoutHelper.hasBookingVisible(doctorListEntity.isShowAppointmentTag);
            mItemDoctorLayoutHelper.setRating(doctorListEntity.getRecommendStatus(), doctorListEntity.getRecommendIndex());
            mItemDoctorLayoutHelper.setRankShow(Integer.valueOf(doctorListEntity.getStatus4RankShow()));
            mItemDoctorLayoutHelper.setEffect(doctorListEntity.getEffectIndex());
            mItemDoctorLayoutHelper.setAttitude(doctorListEntity.getAttitudeIndex());
            mItemDoctorLayoutHelper.setVoteCount(doctorListEntity.getVoteCnt(), doctorListEntity.getVoteCntIn2Years(), doctorListEntity.getRankType());
            mItemDoctorLayoutHelper.setVoteList(doctorListEntity.diseaseVoteList);
            mItemDoctorLayoutHelper.setOnlinePhoneClick(doctorListEntity.isPhoneOnline(), doctorListEntity.getSpaceId());
            // Only the exact string "1" turns this on. Because the constant comes first, a null
            // field gives false instead of a NullPointerException.
            mItemDoctorLayoutHelper.setIsShowSurgeryAppointment("1".equals(doctorListEntity.isShowSurgeryAppointment));

            mItemDoctorLayoutHelper.setReplaDesc(doctorListEntity.replyTips);
            mItemDoctorLayoutHelper.setRepla(doctorListEntity.replyValue);

            // 价格相关
            List<SickNessSymptomaticDoctorEntity.ProductPriceList> productPriceList = doctorListEntity.productPriceList;
            // 判断是否存在产品数据
            if (productPriceList != null && productPriceList.size() > 0) {
                // Each product's list index is passed as its price slot. For example, two products
                // fill slots 0 and 1 in order.
                int count = productPriceList.size();
                // 绑定数据
                for (int j = 0; j < count; j++) {
                    SickNessSymptomaticDoctorEntity.ProductPriceList productPriceEntity = productPriceList.get(j);
                    mItemDoctorLayoutHelper.setPriceView(j, productPriceEntity.productType, productPriceEntity.isOpen, productPriceEntity.price, productPriceEntity.text, productPriceEntity.isConsult, productPriceEntity.isShowPlatformCharge);
                }
            } else {
                // A null or empty product list hides the price area.
                mItemDoctorLayoutHelper.hiddenPriceView();
            }
            mItemDoctorLayoutHelper.setHospitalFacultis(doctorListEntity.getHospitalFacultys());

            // A null or empty honor URL leaves the freshly inflated iv_honor as the layout
            // declares it. Otherwise the view is shown and loaded, with shape_white passed to the
            // loader.
            if (!TextUtils.isEmpty(doctorListEntity.medalHonorUrl)) {
                ImageView ivHonor = (ImageView) view.findViewById(R.id.iv_honor);
                ivHonor.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(doctorListEntity.medalHonorUrl, ivHonor, R.drawable.shape_white);
            }

        } else if (1 == getItemViewType(i)) {
            // Hotline row: each field is read from the entity's content object and written
            // straight into the views.
            view = View.inflate(activity, R.layout.biz_sickness_hotline_item, null);
            final HotlineInfoEntity hotlineInfoEntity = (HotlineInfoEntity) symptomaticDoctorList.get(i);
            /**
             * 标题
             */
            TextView tv_hotline_title = (TextView) view.findViewById(R.id.tv_hotline_title);
            /**
             * 标签1
             */
            TextView tv_hotline_tag_1 = (TextView) view.findViewById(R.id.tv_hotline_tag_1);
            /**
             * 标签2
             */
            TextView tv_hotline_tag_2 = (TextView) view.findViewById(R.id.tv_hotline_tag_2);
            /**
             * 星级数值
             */
            TextView iv_ratingbar_rating = (TextView) view.findViewById(R.id.iv_ratingbar_rating);
            /**
             * 名次
             */
            ImageView iv_rank_show = (ImageView) view.findViewById(R.id.iv_rank_show);
            /**
             * 疗效
             */
            TextView tv_ratingbar_value = (TextView) view.findViewById(R.id.tv_ratingbar_value);
            /**
             * 态度
             */
            TextView tv_ratingbar_value_attitude = (TextView) view.findViewById(R.id.tv_ratingbar_value_attitude);
            /**
             * 擅长
             */
            FlowLayout mFlowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
            // Limits the skill tags to one line of the flow layout.
            mFlowLayout.setMaxLines(1);
            tv_hotline_title.setText(hotlineInfoEntity.content.getTitle());

            // Tag positions 0 and 1 fill the two fixed tag views. Each tag view is hidden when its
            // text is empty.
            setHotlineTag(tv_hotline_tag_1, hotlineInfoEntity.content.getTag(0));
            setHotlineTag(tv_hotline_tag_2, hotlineInfoEntity.content.getTag(1));

            iv_ratingbar_rating.setText(hotlineInfoEntity.content.getHotScore());
            // The rank icon is always the same drawable for hotline rows.
            iv_rank_show.setImageResource(R.drawable.ptt_rank_show_recommend);
            tv_ratingbar_value.setText(hotlineInfoEntity.content.getEffectScore());
            tv_ratingbar_value_attitude.setText(hotlineInfoEntity.content.getAttitudeScore());
            // Adds one inflated tag view per skill string to the fresh flow layout, which starts
            // empty because the row is new.
            for (String string : hotlineInfoEntity.content.getGoodAt()) {
                TextView tv = (TextView) View.inflate(activity, R.layout.biz_goodat_tag_textview, null);
                tv.setText(string);
                mFlowLayout.addView(tv);
            }
        } else {
            // Unknown element types produce no row.
            view = null;
        }
        return view;
    }

    /**
     * A null or empty tag hides the view with GONE. Otherwise the view is set VISIBLE explicitly
     * before its text is set.
     */
    private void setHotlineTag(TextView tv_hotline_tag, String tag) {
        if (TextUtils.isEmpty(tag)) {
            tv_hotline_tag.setVisibility(View.GONE);
        } else {
            tv_hotline_tag.setVisibility(View.VISIBLE);
            tv_hotline_tag.setText(tag);
        }
    }
}
