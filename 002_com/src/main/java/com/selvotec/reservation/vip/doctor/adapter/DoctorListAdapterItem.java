/*
 * Binds one recommended doctor's data into a reusable list row: init looks up the child views once
 * in the layout named by getItemLayout, and bindData then fills them from a DoctorInfo. init must
 * run first, because every view field stays null until it does. Most checks set visibility or text
 * in both branches, so a recycled row does not keep an earlier doctor's state. Display choices
 * come from string flags compared with "1". The price row also depends on the static
 * VipConsultStatusInfo.SHOW_STATUS.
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
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;
import com.selvotec.reservation.vip.member.entity.VipConsultStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * vip doctorlist单个条目的adapter
 */
public class DoctorListAdapterItem extends AbsAdapterItem<RecommendDoctorListEntity.DoctorInfo> {

    private Context mContext;
    private ImageView mIvDoctorHead;
    private TextView mTvDoctorName;
    private TextView mTvDoctorGrade, mTvDoctorFaculty;
    private TextView mTvDoctorHospital;
    private TextView mTvDoctorSpecialize;
    private TextView mTvDoctorOrderTime;
    private TextView mTvFreePlaces;
    private ImageView ivDoctorOrderTimeIcon;
    private ImageView ivSanjiaTag;
    private TextView doctorMeanScore;
    private TextView mRecommendHot;
    private ImageView imgHotOrRecommend;
    private TextFlowLayout voteList;
    private LinearLayout effAndAttContainer;
    private TextView effective;
    private TextView effectivePerfect;
    private RatingBar ratingbarEffect;
    private TextView attitude;
    private TextView attitudePerfect;
    private RatingBar ratingbarAttitude;
    private LinearLayout specializeContener;
    private LinearLayout llPriceVipPriceOrder;
    private TextView tvPrice;
    private TextView tvTime;
    @Override
    public int getItemLayout() {
        // Every id that init looks up has to exist in this layout, or the matching field is left
        // null and bindData fails on it.
        return R.layout.biz_vip_doctorlist_item;
    }

    @Override
    public void init(View contentView) {
        mContext = HelperFactory.getInstance().getContext();

        mIvDoctorHead = ButterKnife.findById(contentView, R.id.iv_doctor_head);
        mTvDoctorName = ButterKnife.findById(contentView, R.id.tv_doctor_name);
        ivSanjiaTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_tag);
        doctorMeanScore = (TextView) contentView.findViewById(R.id.doctor_mean_score);
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);
        mTvDoctorGrade = ButterKnife.findById(contentView, R.id.tv_doctor_grade);
        mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
        mTvDoctorHospital = ButterKnife.findById(contentView, R.id.tv_doctor_hospital);
        mTvDoctorSpecialize = ButterKnife.findById(contentView, R.id.specialize);
        mTvDoctorOrderTime = ButterKnife.findById(contentView, R.id.tv_doctor_order_time);
        mTvFreePlaces = ButterKnife.findById(contentView, R.id.tv_free_places);
        ivDoctorOrderTimeIcon = ButterKnife.findById(contentView, R.id.iv_doctor_order_time_icon);
        voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);
        effAndAttContainer = (LinearLayout) contentView.findViewById(R.id.effect_and_attitude_container);
        effective = (TextView) contentView.findViewById(R.id.effect);
        effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent);
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.ratingbar_effect);
        attitude = (TextView) contentView.findViewById(R.id.attitude);
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
        attitudePerfect = (TextView) contentView.findViewById(R.id.attitude_percent);
        specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);
        llPriceVipPriceOrder = ButterKnife.findById(contentView, R.id.ll_price_vip_order);
        tvPrice = ButterKnife.findById(contentView, R.id.tv_price);
        tvTime = ButterKnife.findById(contentView, R.id.tv_time);
        mRecommendHot = (TextView) contentView.findViewById(R.id.recommend_hot);
    }


    @Override
    public void bindData(RecommendDoctorListEntity.DoctorInfo doctorInfo) {
        // A null item is only logged, and the row keeps whatever it showed for its previous
        // doctor.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
            return;
        }
        // 医生头像
        if (!StringUtils.isEmpty(doctorInfo.icon)) {
            // A non-empty icon string goes to the image helper with the default head drawable as
            // the third argument. An empty or null icon sets that drawable directly, replacing any
            // earlier image.
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.icon, mIvDoctorHead, R.drawable.common_doctor_head);
        } else {
            mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
        }
        //////////////////////////////////////////////////////////////////////////////////////////////////
        //医生个人信息
        //添加三甲标识
        if ("1".equals(doctorInfo.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }
        // An empty or null rankName falls back to the vip_tv_hot_number string resource.
        if (!TextUtils.isEmpty(doctorInfo.rankName)) {
            mRecommendHot.setText(doctorInfo.rankName);
        } else {
            mRecommendHot.setText(R.string.vip_tv_hot_number);
        }
        //推荐hot，默认常规气血
        int hotOrRecommend = 0;
        // An empty or null value keeps 0, the plain case, so neither badge nor score is shown.
        if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
        }
        //分为常规，hot,recommend
        switch (hotOrRecommend) {
            //常规
            case 0:
                // Case 0 hides both the badge and the score. Cases 1 and 2 show both, with the hot
                // or the recommend drawable. Any other number hides only the badge and leaves the
                // score's visibility as it was.
                imgHotOrRecommend.setVisibility(View.GONE);
                doctorMeanScore.setVisibility(View.GONE);
                break;
            //线上hot
            case 1:
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            //线上recommend
            case 2:
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                imgHotOrRecommend.setVisibility(View.GONE);
                break;
        }
        // With complexRank null the score text is cleared, so a reused row does not show the
        // previous doctor's score.
        if (doctorInfo.complexRank != null) {
            doctorMeanScore.setText(doctorInfo.complexRank);
        } else {
            doctorMeanScore.setText("");
        }
        // Name, hospital and department are set only when non-null; otherwise the TextView keeps
        // its current text.
        if (doctorInfo.name != null) {
            mTvDoctorName.setText(doctorInfo.name);
        }
        if (doctorInfo.hospital != null) {
            mTvDoctorHospital.setText(doctorInfo.hospital);
        }
        if (doctorInfo.department != null) {
            mTvDoctorFaculty.setText(doctorInfo.department);
        }
        // Grade and education grade are shown only as a pair joined by two spaces; if either is
        // null the text is cleared.
        if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
            mTvDoctorGrade.setText(doctorInfo.grade + "  " + doctorInfo.educateGrade);
        } else {
            mTvDoctorGrade.setText("");
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////
        //疗效和态度
        if ("1".equals(doctorInfo.isShowEffect)) {
            //医生是否显示疗效的条件: isShowEffect为1时再判断,疗效百分比等于0不能显示
            boolean effIsNull = false;// 标志疗效评分是否为空
            boolean attIsNull = false;// 标志态度评分是否为空
            // Effect and attitude follow the same rule: a null or exactly "0" percent hides that
            // label, percent text and rating bar. Any other value is parsed as a float and divided
            // by 20 to give the rating. For example, "90" gives a rating of 4.5 and the text
            // "90%满意".
            String tempStr = doctorInfo.effectPercent;
            if ((tempStr == null) || ("0".equals(tempStr))) {
                effective.setVisibility(View.GONE);
                effectivePerfect.setVisibility(View.GONE);
                effectivePerfect.setText("");
                ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            } else {
                float effect = Float.parseFloat(tempStr) / 20f;
                effective.setVisibility(View.VISIBLE);
                effectivePerfect.setVisibility(View.VISIBLE);
                effectivePerfect.setText(tempStr + "%满意");
                ratingbarEffect.setRating(effect);
                ratingbarEffect.setVisibility(View.VISIBLE);

            }
            // 医生态度评分显示
            tempStr = doctorInfo.attitudePercent;
            if ((tempStr == null) || ("0".equals(tempStr))) {
                attitude.setVisibility(View.GONE);
                ratingbarAttitude.setVisibility(View.GONE);
                attitudePerfect.setVisibility(View.GONE);
                attitudePerfect.setText("");
                attIsNull = true;
            } else {
                float attit = Float.parseFloat(tempStr) / 20f;
                attitude.setVisibility(View.VISIBLE);
                attitudePerfect.setVisibility(View.VISIBLE);
                attitudePerfect.setText(tempStr + "%满意");
                ratingbarAttitude.setVisibility(View.VISIBLE);
                ratingbarAttitude.setRating(attit);
            }
            //如果态度和疗效同时不显示的话隐藏两者的容器
            if (effIsNull && attIsNull) {
                // The container is hidden only when both scores were hidden above; a single valid
                // score keeps it visible.
                effAndAttContainer.setVisibility(View.GONE);
            } else {
                effAndAttContainer.setVisibility(View.VISIBLE);
            }

        } else {
            // When isShowEffect is not "1", the whole container is hidden and the percent fields
            // are not read.
            effAndAttContainer.setVisibility(View.GONE);
        }

        //////////////////////////////////////////////////////////////////////////////////////////////////
        //根据返回参数显示正常气血或是投票气血
        if ("1".equals(doctorInfo.isShowDiseaseList)) {
            List<Spanned> list = new ArrayList<>();
            // A null or empty vote list hides voteList, and the check below then switches to the
            // specialize text.
            if (doctorInfo.diseaseVoteList == null || doctorInfo.diseaseVoteList.size() == 0) {
                voteList.setVisibility(View.GONE);
            } else {
                specializeContener.setVisibility(View.GONE);
                // Old chips are cleared before new data is set, so a recycled row shows only this
                // doctor's diseases.
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                int size = doctorInfo.diseaseVoteList.size();
                // A count of 3 or more becomes 3, so at most three diseases are shown. For
                // example, 5 entries show 3, and 2 entries show 2.
                if (size > 2) {//医生详情列表，限定展示疾病数目为最多3条
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    // Each chip is one Spanned built from HTML: the disease name in grey
                    // (#646464), a space, then the vote count in blue (#48aeff).
                    list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName + "</font> <font color='#48aeff'>" + doctorInfo.diseaseVoteList.get(i).voteCount + "</font>"));
                }
                voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
            }
        } else {
            voteList.setVisibility(View.GONE);
        }
        // The choice uses voteList's final visibility. The specialize container therefore shows
        // when isShowDiseaseList is not "1" and when the vote list is null or empty. It stays
        // hidden only when vote chips were shown.
        if (View.GONE == voteList.getVisibility()) {
            specializeContener.setVisibility(View.VISIBLE);
            String specialize = doctorInfo.specialize;
            // A null or empty specialize string falls back to the department text.
            if (specialize != null && !"".equals(specialize)) {
                mTvDoctorSpecialize.setText(doctorInfo.specialize);
            } else {
                mTvDoctorSpecialize.setText(doctorInfo.department);
            }
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////
        //医生预约时间相关
        if ("1".equals(doctorInfo.canOrder)) {
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_icon_order_time);
            // When ordering is possible, the first available time is appended to a fixed prefix
            // and shown in orange (#ff8c28). Otherwise a fixed no-time message is shown in grey
            // (#969696) with a different icon.
            mTvDoctorOrderTime.setText("最近可预约时间：" + doctorInfo.firstCanOrderTime);
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#ff8c28"));

        } else {
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_doctorlist_noorder);
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#969696"));
            mTvDoctorOrderTime.setText("暂时没有时间可约");
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////
        //剩余免费名额
        if (StringUtils.isEmpty(doctorInfo.remainFreePlaces)) {
            // An empty free-places value hides the label. A non-empty one is shown padded with one
            // space on each side.
            mTvFreePlaces.setVisibility(View.GONE);
        } else {
            mTvFreePlaces.setVisibility(View.VISIBLE);
            mTvFreePlaces.setText(" " + doctorInfo.remainFreePlaces + " ");
        }
        // SHOW_STATUS is a static field read on every bind, so a change takes effect as rows are
        // bound again. For example, with status "1", price "200" and duration "30", the row shows
        // "￥200" and "/30分钟".
        if (("1").equals(VipConsultStatusInfo.SHOW_STATUS)) {
            // When either price or duration is empty the row is hidden.
            if (!TextUtils.isEmpty(doctorInfo.price) && !TextUtils.isEmpty(doctorInfo.duration)) {
                llPriceVipPriceOrder.setVisibility(View.VISIBLE);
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
