/*
 * Binds one recommended-doctor entry to a list row. init looks up every child view once per
 * inflated row and stores it in a field. bindData then fills those views from a DoctorInfo. Most
 * optional blocks (badge, satisfaction ratings, disease vote chips, specialty, free places, price)
 * are each shown or hidden explicitly. Many of them are switched by "1"-string flags in the entry.
 * The disease vote chips and the specialty text share one slot, and the specialty appears only
 * when the chips end up hidden. The price row also depends on VipConsultStatusInfo.SHOW_STATUS,
 * not only on the entry.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.R;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;
import com.selvotec.reservation.vip.doctor.entity.RecomDoctorListEntity;
import com.selvotec.reservation.vip.member.entity.VipConsultStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家推荐列表适配器
 */
public class RecomDocAdapter extends AbsAdapterItem<RecomDoctorListEntity.DoctorInfo> {

    private Context mContext;
    private ImageView mIvDoctorHead;
    private TextView mTvDoctorName;
    private ImageView ivSanjiaTag;
    private TextView doctorMeanScore;
    private ImageView imgHotOrRecommend;
    private TextView mTvDoctorGrade;
    private TextView mTvDoctorFaculty;
    private TextView mTvDoctorHospital;
    private TextView mTvDoctorSpecialize;
    private TextView mTvDoctorOrderTime;
    private TextView mTvFreePlaces;
    private ImageView ivDoctorOrderTimeIcon;

    private TextFlowLayout voteList;

    private LinearLayout effAndAttContainer;
    private TextView effective;
    private TextView effectivePerfect;
    private RatingBar ratingbarEffect;
    private TextView attitude;
    private RatingBar ratingbarAttitude;
    private TextView attitudePerfect;

    private LinearLayout specializeContener;

    // 预约价格
    private TextView tvPrice;
    // 预约时长
    private TextView tvTime;
    private LinearLayout llPriceVipPriceOrder;
    // 热门
    private TextView tvRecommendHot;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_recom_doctorlist_item;
    }

    /**
     * Runs once per inflated row, before bindData; bindData assumes every one of these IDs exists
     * in biz_vip_recom_doctorlist_item. The context is taken from HelperFactory rather than from
     * the view.
     */
    @Override
    public void init(View contentView) {
        mContext = HelperFactory.getInstance().getContext();
        mIvDoctorHead = (ImageView) ButterKnife.findById(contentView, R.id.iv_doctor_head);
        mTvDoctorName = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_name);
        ivSanjiaTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_tag);
        doctorMeanScore = (TextView) contentView.findViewById(R.id.doctor_mean_score);
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);
        mTvDoctorGrade = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_grade);
        mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
        mTvDoctorHospital = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_hospital);
        mTvDoctorSpecialize = (TextView) ButterKnife.findById(contentView, R.id.specialize);
        mTvDoctorOrderTime = (TextView) ButterKnife.findById(contentView, R.id.tv_doctor_order_time);
        mTvFreePlaces = (TextView) ButterKnife.findById(contentView, R.id.tv_free_places);
        ivDoctorOrderTimeIcon = (ImageView) ButterKnife.findById(contentView, R.id.iv_doctor_order_time_icon);

        voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);

        effAndAttContainer = (LinearLayout) contentView.findViewById(R.id.effect_and_attitude_container);
        effective = (TextView) contentView.findViewById(R.id.effect);
        effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent);
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.ratingbar_effect);
        attitude = (TextView) contentView.findViewById(R.id.attitude);
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
        attitudePerfect = (TextView) contentView.findViewById(R.id.attitude_percent);

        specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);

        llPriceVipPriceOrder = (LinearLayout) ButterKnife.findById(contentView, R.id.ll_price_vip_order);
        tvPrice = (TextView) ButterKnife.findById(contentView, R.id.tv_price);
        tvTime = (TextView) ButterKnife.findById(contentView, R.id.tv_time);

        tvRecommendHot = (TextView) contentView.findViewById(R.id.tv_recommend_hot);
    }

    /**
     * Fills the cached views from one entry; most blocks set both content and visibility, so the
     * result does not depend on what an earlier entry left in the same row.
     */
    @Override
    public void bindData(RecomDoctorListEntity.DoctorInfo doctorInfo) {
        // A null entry is logged and skipped, which leaves the row showing the previous entry's
        // data.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
            return;
        }

        // A missing or empty icon URL sets the default head drawable directly; otherwise the image
        // helper loads the URL with that drawable as placeholder.
        if (!StringUtils.isEmpty(doctorInfo.icon)) {
            HelperFactory.getInstance().getImaghelper()
                    .load(doctorInfo.icon, mIvDoctorHead, R.drawable.common_doctor_head);
        } else {
            mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
        }

        if ("1".equals(doctorInfo.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }

        // Falls back to the vip_tv_hot_number string resource when no rank name is sent.
        if (!TextUtils.isEmpty(doctorInfo.rankName)) {
            tvRecommendHot.setText(doctorInfo.rankName);
        } else {
            tvRecommendHot.setText(R.string.vip_tv_hot_number);
        }

        // 显示或隐藏 热门或推荐
        int hotOrRecommend = 0;
        // hotOrRecommend is a numeric string; null or empty counts as 0, and a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
        }
        // Cases 1 and 2 also force the mean score visible and case 0 hides it; default never hides
        // it, so a recycled row keeps whatever visibility the score had before.
        switch (hotOrRecommend) {
            case 0:
                imgHotOrRecommend.setVisibility(View.GONE);
                doctorMeanScore.setVisibility(View.GONE);
                break;
            case 1:// 热门
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2:// 推荐
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                imgHotOrRecommend.setVisibility(View.GONE);
                break;
        }

        // A null score clears the text so a reused row does not show another doctor's score.
        if (doctorInfo.complexRank != null) {
            doctorMeanScore.setText(doctorInfo.complexRank);
        } else {
            doctorMeanScore.setText("");
        }

        // Name, hospital and department are written only when present; a null keeps whatever text
        // the row held before.
        if (doctorInfo.name != null) {
            mTvDoctorName.setText(doctorInfo.name);
        }
        if (doctorInfo.hospital != null) {
            mTvDoctorHospital.setText(doctorInfo.hospital);
        }
        if (doctorInfo.department != null) {
            mTvDoctorFaculty.setText(doctorInfo.department);
        }
        // Grade text is written only when both parts exist; otherwise it is cleared.
        if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
            mTvDoctorGrade.setText(doctorInfo.grade + "  " + doctorInfo.educateGrade);
        } else {
            mTvDoctorGrade.setText("");
        }

        // Each flag is set when its percentage is missing or "0", so the shared container can be
        // hidden when both ratings are empty.
        boolean effIsNull = false;
        boolean attIsNull = false;

        // 评分
        if ("1".equals(doctorInfo.isShowEffect)) {

            String tempStr = doctorInfo.effectPercent;
            if (tempStr != null && !"0".equals(tempStr)) {
                // Percentages map to a five-star scale by dividing by 20, e.g. "80" gives 4.0
                // stars and "95" gives 4.75, while the label shows the raw string as "80%满意".
                float effect = Float.parseFloat(tempStr) / 20;
                effective.setVisibility(View.VISIBLE);
                effectivePerfect.setVisibility(View.VISIBLE);
                effectivePerfect.setText(tempStr + "%满意");
                ratingbarEffect.setRating(effect);
                ratingbarEffect.setVisibility(View.VISIBLE);
            } else {
                effIsNull = true;
                effective.setVisibility(View.GONE);
                effectivePerfect.setVisibility(View.GONE);
                effectivePerfect.setText("");
                ratingbarEffect.setVisibility(View.GONE);
            }

            // Same rule as the effect rating, reusing tempStr for the attitude percentage.
            tempStr = doctorInfo.attitudePercent;
            if (tempStr != null && !"0".equals(tempStr)) {
                float attit = Float.parseFloat(tempStr) / 20;
                attitude.setVisibility(View.VISIBLE);
                attitudePerfect.setVisibility(View.VISIBLE);
                attitudePerfect.setText(tempStr + "%满意");
                ratingbarAttitude.setVisibility(View.VISIBLE);
                ratingbarAttitude.setRating(attit);
            } else {
                attIsNull = true;
                attitude.setVisibility(View.GONE);
                ratingbarAttitude.setVisibility(View.GONE);
                attitudePerfect.setVisibility(View.GONE);
                attitudePerfect.setText("");
            }

            // The container is hidden only when both ratings are empty; when isShowEffect is not
            // "1" it is hidden whatever the percentages are.
            if (effIsNull && attIsNull) {
                effAndAttContainer.setVisibility(View.GONE);
            } else {
                effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            effAndAttContainer.setVisibility(View.GONE);
        }

        // Any value other than "1" hides the vote chips, which lets the specialty block below take
        // the slot.
        if ("1".equals(doctorInfo.isShowDiseaseList)) {
            List<Spanned> list = new ArrayList<Spanned>();
            if (doctorInfo.diseaseVoteList != null && doctorInfo.diseaseVoteList.size() != 0) {
                specializeContener.setVisibility(View.GONE); // 如果显示投票病症，就不显示擅长
                // Old chips are removed first because the row may be reused from an entry with a
                // different vote list.
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                // At most three votes are shown: a list of 5 gives size 3, and a list of 2 stays
                // 2.
                int size = doctorInfo.diseaseVoteList.size();
                if (size > 2) {
                    size = 3;
                }

                for (int i = 0; i < size; i++) {
                    // Each chip is HTML with the disease name in grey and the vote count in blue,
                    // separated by a space; Html.fromHtml turns it into a styled Spanned for the
                    // flow layout.
                    list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName
                            + "</font> <font color='#48aeff'>" + doctorInfo.diseaseVoteList.get(i).voteCount
                            + "</font>"));
                }

                voteList
                        .setSpannedData(R.layout.pediatrics_text_flow_item, list);
            } else {
                voteList.setVisibility(View.GONE);
            }
        } else {
            voteList.setVisibility(View.GONE);
        }

        // Whenever the vote list ended up GONE, the specialty row is shown. If the specialty text
        // is null or empty, that row is hidden again.
        if (View.GONE == voteList.getVisibility()) {
            specializeContener.setVisibility(View.VISIBLE);
            if (doctorInfo.specialize != null && !"".equals(doctorInfo.specialize)) {
                mTvDoctorSpecialize.setText(doctorInfo.specialize);
            } else {
                specializeContener.setVisibility(View.GONE);
            }
        }

        // Picks between the orange next-bookable-time label with its icon and the grey no-slots
        // label with its own icon.
        if (doctorInfo.getIsCanoeder()) {
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_icon_order_time);
            mTvDoctorOrderTime.setText("最近可预约时间：" + doctorInfo.firstCanOrderTime);
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#ff8c28"));
        } else {
            //不可预约状态
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_doctorlist_noorder);
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#969696"));
            mTvDoctorOrderTime.setText("暂时没有时间可约");
        }

        //医生剩余约诊名额
        if (StringUtils.isEmpty(doctorInfo.remainFreePlaces)) {
            // Null or empty remaining places hide the label; otherwise the count is padded with
            // one space on each side.
            mTvFreePlaces.setVisibility(View.GONE);
        } else {
            mTvFreePlaces.setVisibility(View.VISIBLE);
            mTvFreePlaces.setText(" " + doctorInfo.remainFreePlaces + " ");
        }

        // The price row is only set visible when both price and duration are present; otherwise
        // it is hidden.
        if ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
            // Only SHOW_STATUS equal to "1" allows the price row at all, and that value is read
            // from VipConsultStatusInfo rather than from the entry.
            if (!TextUtils.isEmpty(doctorInfo.price) && !TextUtils.isEmpty(doctorInfo.duration)) {
                llPriceVipPriceOrder.setVisibility(View.VISIBLE);
                // Values are shown as given: price "99" and duration "15" render as "￥99" and
                // "/15分钟".
                tvPrice.setText("￥" + doctorInfo.price);
                tvTime.setText("/" + doctorInfo.duration + "分钟");
            } else {
                llPriceVipPriceOrder.setVisibility(View.GONE);
            }
        } else {
            llPriceVipPriceOrder.setVisibility(View.GONE);
        }
    }
}
