/*
 * Fills one row of a doctor list from a DoctorEntity.Doctor. getItemLayout names the row layout,
 * init looks up each view once and keeps it in a field, and bindData then writes one doctor's data
 * into those views. Because the fields outlive a single bindData call, bindData sets text and
 * visibility explicitly in most branches, so values from an earlier doctor do not show through.
 * String flags from the entity, compared against "1" or "0", decide which sections appear. The
 * private isEmpty treats null or whitespace-only text as missing.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapterItem extends AbsAdapterItem<DoctorEntity.Doctor> {

    private TextView hospitalName;
    private TextView doctorGrade;
    private TextView facultyName;
    private ImageView doctorImg;
    private TextView doctorName;
    private ImageView yuyueIcon;
    private ImageView imgHotOrRecommend;
    private TextView recommendHot;// 推荐或者热门
    private LinearLayout specializeContener; // 专科容器 包括 擅长文字和图表
    private TextView specialize;
    /**
     * Shows at most three disease/vote entries; while it is visible, specializeContener is hidden,
     * and when it is gone the specialty text shows instead.
     */
    private TextFlowLayout voteList;
    private TextView appointTime; // 放号时间
    private TextView avgWaitTime; // 平均等候时间
    private View splitLine; // 两个时间之间的分割线
    private TextView effective; // 新版有效
    private TextView effectivePerfect; // 新版满意度
    private RatingBar ratingbarEffect; // 有效好评数
    private TextView attitude; // 新版态度
    private TextView attitudePerfect; // 新版态度好评率
    private RatingBar ratingbarAttitude; // 新版态度好评数
    /**
     * Hidden as a whole when the rating section is switched off or when both the effect and
     * attitude ratings are missing.
     */
    private LinearLayout effAndAttContainer; // 疗效和态度组件的容器
    private TextView doctorMeanScore; // 新版综合评分
    private ImageView ivSanjiaTag;    //三甲标签
    private TextView address; // 地址
    private RelativeLayout addressContenter; // 地址

    @Override
    public int getItemLayout() {
        return R.layout.pediatrics_doctors_item;
    }

    @Override
    public void init(View contentView) {
        yuyueIcon = (ImageView) contentView.findViewById(R.id.yuyue_icon);
        doctorImg = (ImageView) contentView.findViewById(R.id.pre_booking_doctor_img);
        doctorName = (TextView) contentView.findViewById(R.id.doctor_name);
        ivSanjiaTag = (ImageView) contentView.findViewById(R.id.iv_sanjia_tag);//三甲标签
        doctorMeanScore = (TextView) contentView.findViewById(R.id.doctor_mean_score); //综合评分
        imgHotOrRecommend = (ImageView) contentView.findViewById(R.id.hot_or_recommend);
        doctorGrade = (TextView) contentView.findViewById(R.id.doctor_grade);
        hospitalName = (TextView) contentView.findViewById(R.id.hospital_name);
        facultyName = (TextView) contentView.findViewById(R.id.faculty);
        specialize = (TextView) contentView.findViewById(R.id.specialize);
        voteList = (TextFlowLayout) contentView.findViewById(R.id.disease_vote_list);
        address = (TextView) contentView.findViewById(R.id.location); // 门诊
        appointTime = (TextView) contentView.findViewById(R.id.appointTime); // 放号时间
        avgWaitTime = (TextView) contentView.findViewById(R.id.avgWaitTime); // 平均就诊时间
        splitLine = contentView.findViewById(R.id.split_line); // 两个时间之间的分割线
        addressContenter = (RelativeLayout) contentView.findViewById(R.id.address_contener);

        // 新版针对小儿专科开新增加的布局
        effAndAttContainer = (LinearLayout) contentView.findViewById(R.id.effect_and_attitude_container);
        effective = (TextView) contentView.findViewById(R.id.effect); // 有效
        effectivePerfect = (TextView) contentView.findViewById(R.id.effect_percent); // 有效好评率
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.ratingbar_effect); // 满意度 星星
        attitude = (TextView) contentView.findViewById(R.id.attitude); // 态度
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude); // 态度好评率度 星星
        attitudePerfect = (TextView) contentView.findViewById(R.id.attitude_percent); // 态度好评率

        specializeContener = (LinearLayout) contentView.findViewById(R.id.specialize_contener);

        recommendHot = (TextView) contentView.findViewById(R.id.recommend_hot);
    }

    @Override
    public void bindData(DoctorEntity.Doctor doctor) {
        // A null doctor returns at once and leaves the views as they were.
        if (doctor == null) return;
        // 医生照片
        doctorImg.setImageResource(R.drawable.ptt_doctor_default_icon);

        if (doctor.headImg != null && !doctor.headImg.equals("")) {
            HelperFactory.getInstance().getImaghelper().
                    load(doctor.headImg,
                            doctorImg,
                            R.drawable.ptt_doctor_default_icon);
        }

        //判断是否是三甲医生
        if ("1".equals(doctor.isSanJiaTag)) {
            // Only the exact string "1" shows the tag; null or any other value hides it.
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }

        //推荐/热门的数字
        if (!TextUtils.isEmpty(doctor.rankName)) {
            recommendHot.setText(doctor.rankName);
        } else {
            // TextUtils.isEmpty does not trim, so a whitespace-only rankName is displayed instead
            // of being replaced by the default string.
            recommendHot.setText(R.string.vip_tv_hot_number);
        }

        //综合评分
        if (!TextUtils.isEmpty(doctor.complexRank)) {
            doctorMeanScore.setText(doctor.complexRank);
        } else {
            // The score is cleared rather than skipped, so an earlier doctor's score is not left
            // behind.
            doctorMeanScore.setText("");
        }

        //是否显示热或者荐
        int hotOfRecommend = 0;
        if (!TextUtils.isEmpty(doctor.hotOrRecommend)) {
            // An empty value keeps 0, which hides the badge; non-numeric text makes
            // Integer.parseInt throw NumberFormatException out of bindData.
            hotOfRecommend = Integer.parseInt(doctor.hotOrRecommend);
        }
        // 1 shows the hot icon and 2 the recommend icon, and both also make the score visible; 0
        // and any other number hide the badge and leave the score's visibility as it was.
        switch (hotOfRecommend) {
            case 0:
                imgHotOrRecommend.setVisibility(View.GONE);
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
                break;
        }

        //医生姓名
        String temp = doctor.doctorName;
        // name stays "" when the doctor name is blank, and the view is cleared.
        String name = "";
        if (!isEmpty(temp)) {
            name = "<font color='#000000' size='18'>" + temp + "</font>";
        }
        if (!isEmpty(name)) {
            doctorName.setText(Html.fromHtml(name));
        } else {
            doctorName.setText("");
        }

        // 职称
        temp = (doctor.grade == null ? "" : doctor.grade) + (doctor.educateGrade == null ? "" : doctor.educateGrade);
        // grade and educateGrade are joined with null treated as empty, so grade "X" with
        // educateGrade null gives "X"; a blank or whitespace-only result hides the view.
        if (isEmpty(temp)) {
            doctorGrade.setText("");
            doctorGrade.setVisibility(View.GONE);
        } else {
            doctorGrade.setText(temp);
            doctorGrade.setVisibility(View.VISIBLE);
            temp = "  <font color='#646464' size='14'>" + temp + "</font>";
            if (!isEmpty(temp)) {
                name = name + temp;
            }
        }

        // 医院名称
        temp = doctor.hospitalName;
        if (isEmpty(temp)) {
            hospitalName.setText("");
            hospitalName.setVisibility(View.GONE);
        } else {
            hospitalName.setText(temp);
            hospitalName.setVisibility(View.VISIBLE);
        }

        // 科室名称
        temp = doctor.facultyName;
        if (isEmpty(temp)) {
            facultyName.setText("");
            facultyName.setVisibility(View.GONE);
        } else {
            facultyName.setText(temp);
            facultyName.setVisibility(View.VISIBLE);
        }

        //时间
        appointTime.setVisibility(View.VISIBLE);
        // appointTime and yuyueIcon are made visible before the branches because either branch may
        // hide them, and without this reset they would stay hidden on later bindings.
        yuyueIcon.setVisibility(View.VISIBLE);
        // Only "0" selects the non-bookable style, which has no wait time or divider and shows
        // just the release time; any other value, null included, selects the bookable style.
        if ("0".equals(doctor.isCanAppoint)) {
            appointTime.setTextColor(Color.parseColor("#969696"));
            avgWaitTime.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
            yuyueIcon.setBackgroundResource(R.drawable.biz_vip_doctorlist_noorder);
            // The release time alone is enough here; without it the time row and its icon are
            // hidden.
            if (!TextUtils.isEmpty(doctor.appointTime)) {
                appointTime.setText(doctor.appointTime);
            } else {
                // appointTime and yuyueIcon hidden here are made visible again at the start of
                // the next binding.
                appointTime.setVisibility(View.GONE);
                avgWaitTime.setVisibility(View.GONE);
                yuyueIcon.setVisibility(View.GONE);
            }
        } else {
            avgWaitTime.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            appointTime.setTextColor(Color.parseColor("#ff8c28"));
            yuyueIcon.setBackgroundResource(R.drawable.orange_clock_img);
            // The bookable style needs both the wait time and the release time; if either is
            // empty, both texts and the icon are hidden.
            if (!TextUtils.isEmpty(doctor.avgWaitTime)
                    && !TextUtils.isEmpty(doctor.appointTime)) {
                avgWaitTime.setText(doctor.avgWaitTime);
                appointTime.setText(doctor.appointTime);
            } else {
                // yuyueIcon and appointTime are set to GONE here and made VISIBLE again before
                // this branch on the next binding.
                appointTime.setVisibility(View.GONE);
                avgWaitTime.setVisibility(View.GONE);
                yuyueIcon.setVisibility(View.GONE);
            }
        }

        // 门诊地址
        temp = doctor.appointAddress;
        if (isEmpty(temp)) {
            address.setText("");
            // The whole address container is hidden, not just the text, so the row disappears when
            // appointAddress is blank.
            addressContenter.setVisibility(View.GONE);
        } else {
            addressContenter.setVisibility(View.VISIBLE);
            address.setText(temp);
        }

        // 新版小儿专科逻辑
        boolean effectIsNull = false;
        // These flags record a missing rating so that the container is hidden only when both
        // ratings are missing.
        boolean attitudeIsNull = false;
        // With isShowEffect other than "1", only the container is hidden and its children keep
        // whatever state they had.
        if ("1".equals(doctor.isShowEffect)) {
            temp = doctor.effectPercent;
            // A blank value or the exact string "0" counts as having no rating.
            if (isEmpty(temp) || "0".equals(temp)) {
                effective.setVisibility(View.GONE);
                effectivePerfect.setVisibility(View.GONE);
                effectivePerfect.setText("");
                ratingbarEffect.setVisibility(View.GONE); // 满意度 星星
                effectIsNull = true;
            } else {
                // The percentage divided by 20 gives the star value: "90" gives 4.5 and "100"
                // gives 5.0. Text that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                float scoreEffect = Float.parseFloat(temp) / 20; // 分数是百分数除以
                // 20

                effective.setVisibility(View.VISIBLE);
                effectivePerfect.setVisibility(View.VISIBLE);
                effectivePerfect.setText(temp + "%" + "满意");
                ratingbarEffect.setRating(scoreEffect); // 满意度 星星
                ratingbarEffect.setVisibility(View.VISIBLE);
            }

            temp = doctor.attitudePercent;
            if (isEmpty(temp) || "0".equals(temp)) {
                attitude.setVisibility(View.GONE);
                ratingbarAttitude.setVisibility(View.GONE);
                attitudePerfect.setVisibility(View.GONE);
                attitudePerfect.setText("");
                attitudeIsNull = true;
            } else {
                // Same scale as the effect rating: "80" gives 4.0 stars.
                float scoreAttitude = Float.parseFloat(temp) / 20; // 分数是百分数除以
                // 20

                attitude.setVisibility(View.VISIBLE);
                attitudePerfect.setVisibility(View.VISIBLE);
                attitudePerfect.setText(temp + "%" + "满意");
                ratingbarAttitude.setVisibility(View.VISIBLE);
                ratingbarAttitude.setRating(scoreAttitude);
            }

            if (effectIsNull && attitudeIsNull) {
                effAndAttContainer.setVisibility(View.GONE);
            } else {
                effAndAttContainer.setVisibility(View.VISIBLE);
            }
        } else {
            effAndAttContainer.setVisibility(View.GONE);
        }

        // 设置疾病列表
        if ("1".equals(doctor.isShowDiseaseList)) {
            // A fresh list is built on each call, so entries never carry over from an earlier
            // doctor.
            List<Spanned> list = new ArrayList<>();
            // A null or empty vote list hides the flow layout, and the specialty section below
            // then takes its place.
            if (doctor.diseaseVoteList == null || doctor.diseaseVoteList.size() == 0) {
                voteList.setVisibility(View.GONE);
            } else {
                specializeContener.setVisibility(View.GONE);
                // The old chips are removed before setSpannedData adds the new ones, so they do
                // not pile up.
                voteList.removeAllViews();
                voteList.setVisibility(View.VISIBLE);
                int showSize = doctor.diseaseVoteList.size();
                // This caps the count at three: five entries show 3, and two entries show 2.
                if (showSize > 2) {
                    showSize = 3;
                }
                for (int i = 0; i < showSize; i++) {
                    // Each chip holds the disease name and its vote count in two colours,
                    // separated by a space.
                    list.add(Html.fromHtml("<font color='#646464'>"
                            + doctor.diseaseVoteList.get(i).diseaseName
                            + "</font>" + " " + "<font color='#48aeff'>"
                            + doctor.diseaseVoteList.get(i).voteCount
                            + "</font>"));
                }
                voteList.setSpannedData(R.layout.pediatrics_text_flow_item, list);
            }
        } else {
            voteList.setVisibility(View.GONE);
        }

        // This check must come after the disease block because it reads the visibility set there;
        // it runs whether the list was switched off or empty.
        if (View.GONE == voteList.getVisibility()) {
            specializeContener.setVisibility(View.VISIBLE);
            temp = doctor.specialize;
            if (isEmpty(temp)) {
                // A blank specialize falls back to the faculty name.
                specialize.setText(doctor.facultyName);
            } else {
                specialize.setText(doctor.specialize);
            }
        }
    }

    /**
     * Unlike TextUtils.isEmpty used above, this trims first, so "  " counts as empty.
     */
    private boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
