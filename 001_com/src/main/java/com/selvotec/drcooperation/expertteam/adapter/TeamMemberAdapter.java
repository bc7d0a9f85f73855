/*
 * Fills one team member row from a TeamMemberItemEntity.MemberInfo, and TeamMemberListFragment
 * supplies it as its list item. init binds the row views through ButterKnife and records the
 * rating's starting text colours. bindData then sets every visual field for one member. Its rules
 * match MemberItemAdapter, except that an empty grade or hospital clears the text instead of
 * hiding the view. bindData needs init to have run first, because every view field is null before
 * injection.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberItemEntity;

import org.apache.commons.lang.StringUtils;

/**
 * @ 合作团队成员信息
 */
public class TeamMemberAdapter extends AbsAdapterItem<TeamMemberItemEntity.MemberInfo> {

    @InjectView(R.id.doctor_icon)
    RoundImageView ivDoctorIcon;

    @InjectView(R.id.export_doctor_icon)
    ImageView ivLeaderIcon;

    @InjectView(R.id.doctor_name)
    TextView tvDoctorName;

    @InjectView(R.id.doctor_grade)
    TextView tvDoctorGrade;

    @InjectView(R.id.phone_opened_icon)
    ImageView ivPhoneOpenedIcon;

    @InjectView(R.id.booking_opened_icon)
    ImageView ivBookingOpenedIcon;

    @InjectView(R.id.hospital_info)
    TextView tvHospitalInfo;

    @InjectView(R.id.tv_ratingbar_rating)
    TextView mIvRating;

    @InjectView(R.id.tv_ratingbar_text)
    TextView tv_ratingbar_text;

    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;

    /**
     * Opaque ARGB grey used for the rating text when there is no recommendation.
     */
    private static final int NORECOMMEND_COLOR = 0xFF646464;
    private static final String NORECOMMEND = "暂无";
    /**
     * Only exactly "0" means no recommendation; other non-blank strings are shown as the score.
     */
    private static final String NO_RECOMMEND = "0";
    private static final String OPEN_SERVICE = "1";

    /**
     * Taken in init before bindData can change the colour, and restored for members that have a
     * score.
     */
    private ColorStateList mDefaultRatingColors;


    @Override
    public int getItemLayout() {
        return R.layout.drcoop_team_member_item;
    }

    @Override
    public void init(View contentView) {
        // Injection into contentView must come before the next line reads mIvRating's colours.
        ButterKnife.inject(this, contentView);
        mDefaultRatingColors = mIvRating.getTextColors();
    }

    @Override
    public void bindData(TeamMemberItemEntity.MemberInfo memberInfo) {
        // A null member changes no view, so the row keeps showing whatever was bound before.
        if (memberInfo != null) {
            //logo 设置
            if (!TextUtils.isEmpty(memberInfo.headImgUrl)) {
                // An empty URL skips the image helper and sets the default head directly.
                HelperFactory.getInstance().getImaghelper()
                        .load(memberInfo.headImgUrl, ivDoctorIcon, R.drawable.icon_default_doctor_head);
            } else {
                ivDoctorIcon.setImageResource(R.drawable.icon_default_doctor_head);
            }
            // Only the exact string "1" shows the leader badge; any other value removes it with
            // GONE.
            if (!TextUtils.isEmpty(memberInfo.isLeader) && TextUtils.equals("1", memberInfo.isLeader)) {
                ivLeaderIcon.setVisibility(View.VISIBLE);
            } else {
                ivLeaderIcon.setVisibility(View.GONE);
            }
            //姓名
            if (!TextUtils.isEmpty(memberInfo.doctorName)) {
                String strDoctorName;
                // Names of four or more characters keep the first three plus "...", so "ABCD"
                // shows "ABC..." while a three-character name is shown unchanged.
                if (memberInfo.doctorName.length() >= 4) {
                    strDoctorName = memberInfo.doctorName.substring(0, 3) + "...";
                } else {
                    strDoctorName = memberInfo.doctorName;
                }
                tvDoctorName.setText(strDoctorName);
            } else {
                tvDoctorName.setText("");
            }
            //职位
            if (!TextUtils.isEmpty(memberInfo.grade)) {
                tvDoctorGrade.setText(memberInfo.grade);
            } else {
                // Clearing the text keeps the grade view in place and stops an earlier member's
                // grade from showing.
                tvDoctorGrade.setText("");
            }

            //电话三角描红
            if (!TextUtils.isEmpty(memberInfo.isPhoneOpened) && "1".equals(memberInfo.isPhoneOpened)) {
                ivPhoneOpenedIcon.setVisibility(View.VISIBLE);
            } else {
                ivPhoneOpenedIcon.setVisibility(View.GONE);
            }
            //预约小钟描红
            if (!TextUtils.isEmpty(memberInfo.isBookingOpened) && "1".equals(memberInfo.isBookingOpened)) {
                ivBookingOpenedIcon.setVisibility(View.VISIBLE);
            } else {
                ivBookingOpenedIcon.setVisibility(View.GONE);
            }
            //医院科室
            if (!TextUtils.isEmpty(memberInfo.hospitalName) && !TextUtils.isEmpty(memberInfo.hospitalFacultyName)) {
                // Hospital and faculty are joined by two spaces, so "A" and "B" give "A  B"; if
                // either is missing, the text is cleared.
                tvHospitalInfo.setText(memberInfo.hospitalName + "  " + memberInfo.hospitalFacultyName);
            } else {
                tvHospitalInfo.setText("");
            }

            //设置推荐度
            String recommendIndex = memberInfo.recommendIndex;
            // The "0" case greys the rating and hides the hint. Other non-blank values restore
            // the default colour and show the hint.
            if (NO_RECOMMEND.equals(recommendIndex)) {
                mIvRating.setText(NORECOMMEND);
                mIvRating.setTextColor(NORECOMMEND_COLOR);
                tv_ratingbar_text.setVisibility(View.GONE);
            } else if (!StringUtils.isBlank(recommendIndex)) {
                mIvRating.setText(recommendIndex);
                mIvRating.setTextColor(mDefaultRatingColors);
                tv_ratingbar_text.setVisibility(View.VISIBLE);
            }

            //设置推荐标签
            String status4RankShow = memberInfo.status4RankShow;
            // Values other than "1" and "2" hide the icon.
            if (status4RankShow == null || status4RankShow.equals("0")) {
                mIvRankShow.setVisibility(View.GONE);
            } else if (status4RankShow.equals("1")) {
                mIvRankShow.setVisibility(View.VISIBLE);
                mIvRankShow.setImageResource(R.drawable.common_icon_hot);
            } else if (status4RankShow.equals("2")) {
                mIvRankShow.setVisibility(View.VISIBLE);
                mIvRankShow.setImageResource(R.drawable.common_icon_recommend);
            } else {
                mIvRankShow.setVisibility(View.GONE);
            }
        }
    }
}
