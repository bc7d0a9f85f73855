/*
 * Binds one doctor entry onto a list row. init looks up every child view once and keeps them in
 * fields, so it must run before bindData. bindData then writes the avatar, badges, rank, name,
 * hospital, department and grade. It next shows the effect and attitude block when isShowEffect is
 * "1", and up to three disease vote chips when isShowDiseaseList is "1". Whenever the chip layout
 * ends up hidden, the specialty row is shown in its place. It finishes with the order time and
 * free places, then hides the price container. The entity's flags are strings, and only "1" turns
 * a feature on.
 */
package com.selvotec.biz.vip.doctor.adapter;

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

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生列表条目：
 * 先判断是否显示疗效和态度（isShowEffect），再判断是否显示疾病投票列表（isShowDiseaseList），
 * 疾病投票列表不显示时显示擅长一栏
 */
public class DoctorListAdapterItem extends AbsAdapterItem<RecommendDoctorListEntity.DoctorInfo> {
    private Context mContext;
    private ImageView ivDoctorOrderTimeIcon;// 可预约时间ICON
    private TextView mTvDoctorName;// 医生名称
    private TextView tvPrice;
    private TextView mTvDoctorGrade;// 医生等级
    private TextView mTvDoctorHospital;// 医院名称
    private TextView mTvDoctorOrderTime;// 预约时间
    private TextView mTvFreePlaces;// 剩余名额

    private ImageView mIvDoctorHead;// 头像
    private TextView tvTime;// 接诊率
    private TextView mTvDoctorSpecialize;// 擅长
    private TextView mTvDoctorFaculty;// 科室
    private TextView attitude;
    private TextView effectivePerfect;
    private RatingBar ratingbarEffect;
    private RatingBar ratingbarAttitude;
    private TextView attitudePerfect;
    private ImageView ivSanjiaTag;
    private LinearLayout llPriceVipPriceOrder;
    private TextView doctorMeanScore;
    private ImageView imgHotOrRecommend;
    private TextView mRecommendHot;
    private LinearLayout specializeContener;
    private TextFlowLayout voteList;
    private TextView effective;
    private LinearLayout effAndAttContainer;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_doctorlist_item;
    }

    @Override
    public void init(View contentView) {
        mContext = HelperFactory.getInstance().getContext();
        // 医生头像
        mIvDoctorHead = ButterKnife.findById(contentView, R.id.iv_doctor_head);
        // 医生姓名
        mTvDoctorName = ButterKnife.findById(contentView, R.id.tv_doctor_name);
        //三甲标识
        ivSanjiaTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_tag);
        //综合排名
        doctorMeanScore = (TextView) contentView.findViewById(R.id.doctor_mean_score);
        //"热"、"荐"标签
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);
        // 医生等级
        mTvDoctorGrade = ButterKnife.findById(contentView, R.id.tv_doctor_grade);
        // 科室
        mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
        // 所在医院
        mTvDoctorHospital = ButterKnife.findById(contentView, R.id.tv_doctor_hospital);
        // 擅长
        mTvDoctorSpecialize = ButterKnife.findById(contentView, R.id.specialize);
        // 患者疾病投票显示
        voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);
        // 疗效和态度容器

        effAndAttContainer = (LinearLayout) contentView.findViewById(R.id.effect_and_attitude_container);

        // 疗效
        effective = (TextView) contentView.findViewById(R.id.effect);
        effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent);
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.ratingbar_effect);
        // 态度
        attitude = (TextView) contentView.findViewById(R.id.attitude);
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
        attitudePerfect = (TextView) contentView.findViewById(R.id.attitude_percent);
        // 擅长区
        specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);
        // 预约时间容器
        llPriceVipPriceOrder = ButterKnife.findById(contentView, R.id.ll_price_vip_order);
        // 最早有时间
        mTvDoctorOrderTime = ButterKnife.findById(contentView, R.id.tv_doctor_order_time);
        // 可预约时间ICON
        ivDoctorOrderTimeIcon = ButterKnife.findById(contentView, R.id.iv_doctor_order_time_icon);
        // 剩余名额
        mTvFreePlaces = ButterKnife.findById(contentView, R.id.tv_free_places);
        // 价格
        tvPrice = ButterKnife.findById(contentView, R.id.tv_price);
        // 接诊率
        tvTime = ButterKnife.findById(contentView, R.id.tv_time);
        //特殊标签
        mRecommendHot = (TextView) contentView.findViewById(R.id.recommend_hot);
    }

    @Override
    public void bindData(RecommendDoctorListEntity.DoctorInfo doctorInfo) {
        // A null entry is logged and skipped, so the row keeps whatever was last written to its
        // views.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
            return;
        }

        if (!(StringUtils.isEmpty(doctorInfo.icon))) {
            // A non-empty icon URL is loaded by the shared image helper, which is also given the
            // default head drawable.
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.icon, mIvDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            // 没有图片的时候设为默认头像
            mIvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }

        //判断是否是"三甲"
        if ("1".equals(doctorInfo.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }
        //判断是否有特殊标签
        if (!TextUtils.isEmpty(doctorInfo.rankName)) {
            mRecommendHot.setText(doctorInfo.rankName);
        } else {
            mRecommendHot.setText(R.string.vip_tv_hot_number);
        }
        //是否有"热"、"荐"标签
        int hotOrRecommend = 0;
        // An empty value leaves hotOrRecommend at 0. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException out of bindData.
        if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
        }
        // Only 1 (hot) and 2 (recommend) show a badge. 0 hides the badge and the score row; any
        // other number hides the badge and leaves the score row's visibility unchanged.
        switch (hotOrRecommend) {
            case 0:
                imgHotOrRecommend.setVisibility(View.GONE);
                doctorMeanScore.setVisibility(View.GONE);
                break;
            case 1:
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
                break;
            case 2:
                imgHotOrRecommend.setVisibility(View.VISIBLE);
                doctorMeanScore.setVisibility(View.VISIBLE);
                imgHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
                break;
            default:
                imgHotOrRecommend.setVisibility(View.GONE);
        }
        //综合排名
        if (doctorInfo.complexRank != null){
            doctorMeanScore.setText(doctorInfo.complexRank);
        } else {
            doctorMeanScore.setText("");
        }
        //医生姓名
        if (doctorInfo.name != null) {
            mTvDoctorName.setText(doctorInfo.name);
        }
        //所在医院
        if (doctorInfo.hospital != null) {
            mTvDoctorHospital.setText(doctorInfo.hospital);
        }
        //所在科室
        if (doctorInfo.department != null) {
            mTvDoctorFaculty.setText(doctorInfo.department);
        }
        //医生等级
        if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
            mTvDoctorGrade.setText(doctorInfo.grade + "  " + doctorInfo.educateGrade);
        } else {
            mTvDoctorGrade.setText("");
        }
        // 疗效和态度是否显示
        if ("1".equals(doctorInfo.isShowEffect)) {
            // 疗效
            boolean effIsNull = false;
            String tempStr = doctorInfo.effectPercent;
            // Only null or the exact string "0" hides the effect views. A value like "0.0" takes
            // the else branch and shows zero stars.
            if (tempStr == null || "0".equals(tempStr)) {
                effective.setVisibility(View.GONE);
                effectivePerfect.setVisibility(View.GONE);
                effectivePerfect.setText("");
                ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            } else {
                // The percentage divided by 20 maps 0–100 onto a 0–5 star rating; for example "90"
                // gives 4.5 stars and the text "90%满意". A non-numeric value makes parseFloat
                // throw.
                float effect = Float.parseFloat(tempStr) / 20;
                effective.setVisibility(View.VISIBLE);
                effectivePerfect.setVisibility(View.VISIBLE);
                effectivePerfect.setText(tempStr + "%满意");
                ratingbarEffect.setRating(effect);
                ratingbarEffect.setVisibility(View.VISIBLE);
            }

            // 态度
            boolean attIsNull = false;
            tempStr = doctorInfo.attitudePercent;
            // Same null-or-"0" rule and percent-to-star mapping as for the effect, for example
            // "80" gives 4 stars.
            if (tempStr == null || "0".equals(tempStr)) {
                attitude.setVisibility(View.GONE);
                ratingbarAttitude.setVisibility(View.GONE);
                attitudePerfect.setVisibility(View.GONE);
                attitudePerfect.setText("");
                attIsNull = true;
            } else {
                float attit = Float.parseFloat(tempStr) / 20;
                attitude.setVisibility(View.VISIBLE);
                attitudePerfect.setVisibility(View.VISIBLE);
                attitudePerfect.setText(tempStr + "%满意");
                ratingbarAttitude.setVisibility(View.VISIBLE);
                ratingbarAttitude.setRating(attit);
            }

            // The container stays visible if either rating is shown, and is hidden only when both
            // are.
            if (effIsNull && attIsNull)
                effAndAttContainer.setVisibility(View.GONE);
            else
                effAndAttContainer.setVisibility(View.VISIBLE);
        } else { // 0 不显示 ，1 显示
            effAndAttContainer.setVisibility(View.GONE);
        }

        if ("1".equals(doctorInfo.isShowDiseaseList)) {// 判断是否显示疾病列表
            List<Spanned> list = new ArrayList<>();
            // A null or empty vote list hides the chip layout, which makes the specialty fallback
            // below apply.
            if (doctorInfo.diseaseVoteList != null && doctorInfo.diseaseVoteList.size() != 0) {

                // The specialty row is hidden while chips are shown; the check after this block
                // shows it again only when the chip layout is gone.
                specializeContener.setVisibility(View.GONE);
                // The old chips are cleared first so rebinding does not stack chips from an
                // earlier entry.
                voteList.removeAllViews();// 清空view
                voteList.setVisibility(View.VISIBLE);
                int size = doctorInfo.diseaseVoteList.size();
                // Caps the count at three: five votes give size 3, while two votes stay 2.
                if (size > 2) {// 最多显示3个患者疾病投票
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    // Each chip is built from HTML, with the disease name in gray and the vote
                    // count in blue, separated by a space.
                    list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName
                            + "</font> <font color='#48aeff'>" + doctorInfo.diseaseVoteList.get(i).voteCount + "</font>"));
                }
                voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
            } else {
                voteList.setVisibility(View.GONE);
            }
        } else { // 0 不显示 ，1 显示
            voteList.setVisibility(View.GONE);
        }

        // Reading the final visibility covers both ways the chips can be hidden: the flag is off
        // or the list is empty.
        if (View.GONE == voteList.getVisibility()) {
            // 显示擅长一栏
            specializeContener.setVisibility(View.VISIBLE);

            // 擅长
            String specialize = doctorInfo.specialize;
            // A null or empty specialty shows the department text instead.
            if (specialize == null || "".equals(specialize)) {
                mTvDoctorSpecialize.setText(doctorInfo.department);
            } else {
                mTvDoctorSpecialize.setText(doctorInfo.specialize);
            }
        }

        // 是否有时间可以预约，1可以约
        if ("1".equals(doctorInfo.canOrder)) {
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_icon_order_time);
            mTvDoctorOrderTime.setText("最近可预约时间：" + doctorInfo.firstCanOrderTime);
            // 预约时间的字体色值
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#ff8c28"));
        } else {
            ivDoctorOrderTimeIcon.setBackgroundResource(R.drawable.biz_vip_doctorlist_noorder);
            // 预约时间的字体色值
            mTvDoctorOrderTime.setTextColor(Color.parseColor("#969696"));
            mTvDoctorOrderTime.setText("暂时没有时间可约");
        }

        // A non-empty value is padded with one space on each side, for example "3" becomes " 3 ".
        if (StringUtils.isEmpty(doctorInfo.remainFreePlaces)) {
            mTvFreePlaces.setVisibility(View.GONE);
        } else {
            mTvFreePlaces.setVisibility(View.VISIBLE);
            mTvFreePlaces.setText(" " + doctorInfo.remainFreePlaces + " ");
        }

        // The price container is hidden for every entry, whatever the entry holds.
        llPriceVipPriceOrder.setVisibility(View.GONE);
    }
}
