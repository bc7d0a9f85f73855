/*
 * Fills one row of a consultation doctor list from a DoctorInfo: avatar, tag, rank badge and
 * score, name and hospital lines, satisfaction ratings, disease vote chips or specialty text,
 * booking text and, when a static VIP switch is on, a price row. init looks up and caches the
 * child views, and bindData reads only those cached fields, so init has to run first. Server flags
 * arrive as strings and are compared with "1". Many blocks clear text or hide views in their else
 * branch, so a previous bind leaves nothing behind there.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDocListAdapterItem extends AbsAdapterItem<ConsultationDoctorListEntity.DoctorInfo> {
    private ImageView mIvDoctorHead;
    private TextView mTvDoctorName;
    private TextView mTvDoctorGrade;
    private TextView mTvDoctorFaculty;
    private TextView mTvDoctorHospital;
    private TextView mTvDoctorSpecialize;
    private TextView mTvDoctorOrderInfo;
    private TextView mTvDocCanOrder;


    /**
     * Wraps both the effect and attitude rows. It is hidden when neither has a percentage or when
     * isShowEffect is not "1".
     */
    private LinearLayout effAndAttContainer;
    //效果
    private TextView effective;
    private TextView effectivePerfect;
    private RatingBar ratingbarEffect;
    //态度
    private TextView attitude;
    private RatingBar ratingbarAttitude;
    private TextView attitudePerfect;
    //病症投票列表
    private TextFlowLayout voteList;
    /**
     * Holds the specialty text. It is shown only when the disease vote list is hidden and
     * specialize is non-empty.
     */
    private LinearLayout specializeContener;
    /**
     * Row with price and duration, controlled by VipConsultStatusInfo.SHOW_STATUS.
     */
    private LinearLayout llPriceVipPriceOrder;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView mRecommendHot;
    private ImageView imgHotOrRecommend;
    private ImageView ivSanjiaTag;
    /**
     * Shows complexRank; its visibility follows hotOrRecommend in bindData.
     */
    private TextView doctorMeanScore;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_hospital_consultation_doctorlist_item;
    }

    @Override
    public void init(View contentView) {
        mIvDoctorHead = (ImageView) contentView.findViewById(R.id.iv_doctor_head);
        mTvDoctorName = (TextView) contentView.findViewById(R.id.tv_doctor_name);
        ivSanjiaTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_tag);
        doctorMeanScore = (TextView) contentView.findViewById(R.id.doctor_mean_score);
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);
        mTvDoctorGrade = (TextView) contentView.findViewById(R.id.tv_doctor_grade);
        mTvDoctorFaculty = (TextView) contentView.findViewById(R.id.tv_doctor_faculty);
        mTvDoctorHospital = (TextView) contentView.findViewById(R.id.tv_doctor_hospital);
        mTvDoctorSpecialize = (TextView) contentView.findViewById(R.id.specialize);
        mTvDoctorOrderInfo = (TextView) contentView.findViewById(R.id.order_info);
        mTvDocCanOrder = (TextView) contentView.findViewById(R.id.tv_can_order);
        voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);
        effAndAttContainer = (LinearLayout) contentView.findViewById(R.id.effect_and_attitude_container);
        effective = (TextView) contentView.findViewById(R.id.effect);
        effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent);
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.ratingbar_effect);
        attitude = (TextView) contentView.findViewById(R.id.attitude);
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
        attitudePerfect = (TextView) contentView.findViewById(R.id.attitude_percent);
        specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);
        llPriceVipPriceOrder = (LinearLayout) contentView.findViewById(R.id.ll_price_vip_order);
        tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        mRecommendHot = (TextView) contentView.findViewById(R.id.recommend_hot);
    }

    @Override
    public void bindData(ConsultationDoctorListEntity.DoctorInfo doctorInfo) {
        // A null item returns before touching any view, so the row keeps whatever the previous
        // bind put there.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
            return;
        }
        //医生头像
        if (!XString.isEmpty(doctorInfo.icon)) {
            // The remote load passes the default head as its placeholder; an empty icon uses the
            // same default directly.
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.icon, mIvDoctorHead, R.drawable.common_doctor_head);
        } else {
            mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
        }
        // Only the exact string "1" shows the tag; null or any other value hides it.
        if ("1".equals(doctorInfo.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);

        }
        //设置排行字段
        if (!TextUtils.isEmpty(doctorInfo.rankName)) {
            mRecommendHot.setText(doctorInfo.rankName);
        } else {
            mRecommendHot.setText(R.string.vip_tv_hot_number);
        }

        //是否显示热门推荐
        int hotOrRecommend = 0;
        // A null or empty code counts as 0. A non-numeric string would make parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
        }
        // 0 hides the badge and the score, 1 shows the hot badge and 2 the recommend badge. For
        // example, "2" makes both views visible with the recommend drawable.
        switch (hotOrRecommend) {
            case 0:
                imgHotOrRecommend.setVisibility(View.GONE);//不显示
                doctorMeanScore.setVisibility(View.GONE);
                break;
            case 1:
                imgHotOrRecommend.setVisibility(View.VISIBLE);//热门
                // The score view is made visible here and hidden for 0; in the default case it
                // keeps the visibility from the doctor bound before.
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
                break;

        }
        // Null fields clear the text, so a recycled row does not show the last doctor's values.
        if (doctorInfo.complexRank != null) {
            doctorMeanScore.setText(doctorInfo.complexRank);
        } else {
            doctorMeanScore.setText("");
        }
        if (doctorInfo.name != null) {
            mTvDoctorName.setText(doctorInfo.name);
        } else {
            mTvDoctorName.setText("");
        }
        if (doctorInfo.hospital != null) {
            mTvDoctorHospital.setText(doctorInfo.hospital);
        } else {
            mTvDoctorHospital.setText("");
        }
        if (doctorInfo.department != null) {
            mTvDoctorFaculty.setText(doctorInfo.department);
        } else {
            mTvDoctorFaculty.setText("");
        }
        // Both parts are required. For example, grade "X" and educateGrade "Y" give "X  Y" with
        // two spaces, and a missing part blanks the line.
        if (doctorInfo.grade != null && doctorInfo.educateGrade != null) {
            mTvDoctorGrade.setText(doctorInfo.grade + "  " + doctorInfo.educateGrade);
        } else {
            mTvDoctorGrade.setText("");
        }
        //设置效果与态度
        if ("1".equals(doctorInfo.isShowEffect)) {
            String tempStr = doctorInfo.effectPercent;
            boolean effIsNull = false;
            if (tempStr == null || "0".equals(tempStr)) {
                effective.setVisibility(View.GONE);
                effectivePerfect.setVisibility(View.GONE);
                effectivePerfect.setText("");
                ratingbarEffect.setVisibility(View.GONE);
                effIsNull = true;
            } else {
                // The percent is divided by 20 so that 100 maps to a rating of 5. For example,
                // "90" becomes 4.5, and a non-numeric string throws.
                float effect = Float.parseFloat(tempStr) / 20;
                effective.setVisibility(View.VISIBLE);
                effectivePerfect.setVisibility(View.VISIBLE);
                effectivePerfect.setText(tempStr + "%满意");
                ratingbarEffect.setRating(effect);
                ratingbarEffect.setVisibility(View.VISIBLE);
            }
            tempStr = doctorInfo.attitudePercent;
            boolean attIsNull = false;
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

            // The container is hidden only when both percentages were missing.
            if (effIsNull && attIsNull) {
                effAndAttContainer.setVisibility(View.GONE);
            } else {
                effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            effAndAttContainer.setVisibility(View.GONE);
        }

        //病症投票
        if ("1".equals(doctorInfo.isShowDiseaseList)) {
            List<Spanned> list = new ArrayList<Spanned>();
            // A null or empty list hides the vote list, which lets the specialty block below take
            // its place.
            if (doctorInfo.diseaseVoteList == null || doctorInfo.diseaseVoteList.size() == 0) {
                voteList.setVisibility(View.GONE);
            } else {
                // Vote chips and specialty text are exclusive. removeAllViews drops chips from an
                // earlier bind before new ones are added.
                specializeContener.setVisibility(View.GONE);
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                int size = doctorInfo.diseaseVoteList.size();
                // Caps the chips at three: 5 votes give 3 chips and 2 give 2.
                if (size > 2) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    // Each chip is HTML holding the disease name and its vote count in two
                    // different font colours, separated by a space.
                    list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName + "</font> "
                            + "<font color='#48aeff'>" + doctorInfo.diseaseVoteList.get(i).voteCount + "</font>"));
                }
                voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
            }
        } else {
            voteList.setVisibility(View.GONE);
        }


        // Runs whenever a branch above hid the vote list, including when isShowDiseaseList is not
        // "1".
        if (View.GONE == voteList.getVisibility()) {
            specializeContener.setVisibility(View.VISIBLE);
            String specialize = doctorInfo.specialize;
            if (specialize != null && !"".equals(specialize)) {
                mTvDoctorSpecialize.setText(doctorInfo.specialize);
            } else {
                specializeContener.setVisibility(View.GONE);
            }
        }

        //预约信息
        if (doctorInfo.canOrder.equals("1")) {
            mTvDocCanOrder.setVisibility(View.VISIBLE);
            mTvDocCanOrder.setText("可预约：");

            // Null businessInfo counts as zero entries. The evectionInfo strings are joined
            // without separators, so entries "A" and "B" give "AB" before the fixed suffix.
            int orderInfoSize = doctorInfo.businessInfo == null ? 0 : doctorInfo.businessInfo.size();
            String doctorOrderInfo = "";
            for (int i = 0; i < orderInfoSize; i++) {
                doctorOrderInfo += doctorInfo.businessInfo.get(i).evectionInfo;
            }
            mTvDoctorOrderInfo.setText(doctorOrderInfo + "当地患者可找我看病");

        } else {
            mTvDocCanOrder.setVisibility(View.GONE);
            mTvDoctorOrderInfo.setText("暂无可约时间");
            Log.i("111111", mTvDoctorOrderInfo.getText() + "------------------------------------------------------------");
        }
        //vip相关显示
        if ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
            if (TextUtils.isEmpty(doctorInfo.price) || TextUtils.isEmpty(doctorInfo.duration)) {
                // The price row is hidden when price or duration is missing.
                llPriceVipPriceOrder.setVisibility(View.GONE);
                // Nothing follows the VIP block, so this return ends bindData just as the other
                // branches do.
                return;
            } else {
                llPriceVipPriceOrder.setVisibility(View.VISIBLE);
                tvPrice.setText("￥" + doctorInfo.price);
                tvTime.setText("/" + doctorInfo.duration + "分钟");
            }


        } else {
            llPriceVipPriceOrder.setVisibility(View.GONE);
        }
    }
}
