/*
 * Fills one row of the doctor list from a DoctorInfo record. init looks up every child view once
 * from the row layout, and bindData then sets text, images and visibility on those views, so init
 * must run before bindData. Most sections are switched between VISIBLE and GONE on each call by
 * string flags equal to "1". The rating sections and the disease-vote tags hide themselves when
 * their data is missing, and the specialty text appears only when the vote tags are hidden.
 */
package com.selvotec.ptt.finddoctor;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class ConsultationDoctorListAdapterItem extends AbsAdapterItem<ConsultationDoctorListEntity.DoctorInfo> {

    private ImageView mIvDoctorHead;
    private TextView mTvDoctorName;
    private TextView mTvDoctorGrade;
    private TextView mTvDoctorFaculty;
    private TextView mTvDoctorHospital;
    private TextView mTvDocCanOrder;
    private TextView mTvDoctorSpecialize;
    private TextView mTvDoctorOrderInfo;
    private ImageView ivSanjiaTag;
    private TextFlowLayout voteList;
    private TextView mRecommendHot;
    private TextView doctorMeanScore;
    private ImageView imgHotOrRecommend;

    private LinearLayout effAndAttContainer;
    private TextView effective;
    private TextView effectivePerfect;
    private RatingBar ratingbarEffect;
    private TextView attitude;
    private RatingBar ratingbarAttitude;
    private TextView attitudePerfect;
    private LinearLayout specializeContener;
    private LinearLayout llPriceVipPriceOrder;
    private TextView tvPrice;
    private TextView tvTime;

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
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);//1hot2推荐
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

        // A null record is logged, and every view is left unchanged.
        if (doctorInfo == null) {
            UtilLog.e("vip error", "bindData: doctorInfo is null");
            return;
        }

        // Without an icon URL the default head drawable is set directly. With a URL, the image
        // helper loads it and is also passed that same drawable.
        if (!XString.isEmpty(doctorInfo.icon)) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.icon, mIvDoctorHead, R.drawable.common_doctor_head);
        } else {
            mIvDoctorHead.setImageResource(R.drawable.common_doctor_head);
        }
        // 是否是三甲 1是
        if ("1".equals(doctorInfo.isSanJiaTag)){
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }

        // An empty or null rankName falls back to the vip_tv_hot_number string resource.
        if(!TextUtils.isEmpty(doctorInfo.rankName)){
            mRecommendHot.setText(doctorInfo.rankName);
        }else {
            mRecommendHot.setText(R.string.vip_tv_hot_number);
        }
        // This stays 0 when the field is empty, which hides the badge and the mean score. A value
        // that is not a number makes parseInt throw NumberFormatException out of bindData.
        int hotOrRecommend = 0;
        if (!TextUtils.isEmpty(doctorInfo.hotOrRecommend)) {
            hotOrRecommend = Integer.parseInt(doctorInfo.hotOrRecommend);
        }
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
            // Any value other than 1 or 2, such as 3, hides the badge and the score in the same
            // way as 0.
            default:
                imgHotOrRecommend.setVisibility(View.GONE);
                doctorMeanScore.setVisibility(View.GONE);
                break;
        }



        // These setters run only on non-null values, so a null field leaves the text the view
        // already had.
        if (doctorInfo.complexRank!=null) {
            doctorMeanScore.setText(doctorInfo.complexRank);
        }
        if (doctorInfo.name != null) {
            mTvDoctorName.setText(doctorInfo.name);
        }
        if (doctorInfo.hospital != null) {
            mTvDoctorHospital.setText(doctorInfo.hospital);
        }
        if (doctorInfo.department != null) {
            mTvDoctorFaculty.setText(doctorInfo.department);
        }
        // Grade and educateGrade are joined with two spaces, so "A" and "B" give "A  B". If either
        // one is null, the text is not touched.
        if (doctorInfo.grade != null&&doctorInfo.educateGrade!=null) {
            mTvDoctorGrade.setText(doctorInfo.grade + "  " + doctorInfo.educateGrade);
        }
        //效果
        if ("1".equals(doctorInfo.isShowEffect)) {
            // Records whether the effect section had no data, so the shared container is hidden
            // only when both sections are empty.
            boolean effIsNull = false;
            String tempStr = doctorInfo.effectPercent;
            // The string "0" counts as no data, the same as null. Any other value goes through
            // parseFloat, which throws on text that is not a number.
            if (tempStr != null && !"0".equals(tempStr)) {
                float effect = Float.parseFloat(tempStr);
                // Turns a percentage into a rating by dividing by 20, so "90" gives 4.5 and "100"
                // gives 5.
                effect = effect / 20;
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
            boolean attIsNull = false;
            //满意度
            tempStr = doctorInfo.attitudePercent;
            // The attitude percentage follows the same rule. "80" shows "80%满意" and a rating of
            // 4.0, while null or "0" hides its label, bar and percent.
            if (tempStr != null && !"0".equals(tempStr)) {
                float attit = Float.parseFloat(tempStr);
                attit = attit / 20;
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
            // The container stays visible if either percentage is shown.
            if (effIsNull && attIsNull) {
                effAndAttContainer.setVisibility(View.GONE);
            } else {
                effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // When isShowEffect is not "1", the whole container is hidden without changing its
            // children.
            effAndAttContainer.setVisibility(View.GONE);
        }
        if ("1".equals(doctorInfo.isShowDiseaseList)) {
            List<Spanned> list = new ArrayList<>();
            // A null or empty list hides the tag layout, and the specialty text below then takes
            // its place.
            if (doctorInfo.diseaseVoteList != null && doctorInfo.diseaseVoteList.size() != 0) {
                // Tags and specialty text are never shown together: showing the tags hides the
                // specialty container.
                specializeContener.setVisibility(View.GONE);
                // Old tags are removed first, so tags from an earlier bind are not kept.
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                int size = doctorInfo.diseaseVoteList.size();
                // Caps the tags at three: a list of 5 gives size 3, while a list of 2 stays at 2.
                if (size > 2) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    // Each tag is HTML with the disease name and its vote count in two different
                    // font colors, parsed into a Spanned for the flow layout.
                    list.add(Html.fromHtml("<font color='#646464'>" + doctorInfo.diseaseVoteList.get(i).diseaseName + "</font>"
                            + " <font color='#48aeff'>" + doctorInfo.diseaseVoteList.get(i).voteCount + "</font>"));
                }
                voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
            } else {
                voteList.setVisibility(View.GONE);
            }
        } else {
            voteList.setVisibility(View.GONE);

        }
        // Reads back the visibility set above instead of repeating its conditions, so the
        // specialty text shows whenever no tags were shown.
        if (View.GONE == voteList.getVisibility()) {
            specializeContener.setVisibility(View.VISIBLE);
            String specialize = doctorInfo.specialize;
            // A null or empty specialty hides the container again, and then neither tags nor
            // specialty appear.
            if (null != specialize && !"".equals(specialize)) {
                mTvDoctorSpecialize.setText(doctorInfo.specialize);
            } else {
                specializeContener.setVisibility(View.GONE);

            }
        }

        if ("1".equals(doctorInfo.canOrder)) {
            //设置是否应该预约
            mTvDocCanOrder.setVisibility(View.VISIBLE);
            mTvDocCanOrder.setText("可预约：");
            String doctorOrderInfo = "";
            // A null businessInfo list counts as empty, which leaves only the fixed suffix text.
            int orderInfoSize = doctorInfo.businessInfo == null ? 0 : doctorInfo.businessInfo.size();
            for (int i = 0; i < orderInfoSize; i++) {
                // Entries are joined with no separator, so "A" and "B" give "AB" before the
                // suffix.
                doctorOrderInfo += doctorInfo.businessInfo.get(i).evectionInfo;
            }
            mTvDoctorOrderInfo.setText(doctorOrderInfo + "当地患者可找我看病");
        } else {
            mTvDocCanOrder.setVisibility(View.GONE);
            // Only the label is hidden. The order info view still shows a fixed no-time message.
            mTvDoctorOrderInfo.setText("暂无可约时间");
        }
        // The price row follows the global VipConsultStatusInfo.SHOW_STATUS, not the doctor. If
        // the status is "1" but price or duration is empty, the row is hidden.
        if ("1".equals(VipConsultStatusInfo.SHOW_STATUS)) {
            if (!TextUtils.isEmpty(doctorInfo.price) && !TextUtils.isEmpty(doctorInfo.duration)) {
                llPriceVipPriceOrder.setVisibility(View.VISIBLE);
                // The price follows a yuan sign and the duration is shown as "/N分钟", so price
                // "100" and duration "30" give "￥100" and "/30分钟".
                tvPrice.setText("￥" + doctorInfo.price);
                tvTime.setText("/" + doctorInfo.duration + "分钟");
            } else {
                llPriceVipPriceOrder.setVisibility(View.GONE);
            }
        }else{
            llPriceVipPriceOrder.setVisibility(View.GONE);
        }
    }

}
