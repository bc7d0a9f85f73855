/*
 * Turns a list of team-detail member records into list rows, one row per member. Each row shows
 * the doctor photo, leader badge, name, grade, phone and booking icons, hospital text, rating and
 * rank tag. Rows are recycled: a new row keeps its child views in a ViewHolder stored as its tag,
 * and a reused row takes them back from that tag. For that reason, any field not set on a call
 * keeps the previous member's value. mMemberInfo is overwritten on every getView call and only
 * holds the member bound most recently.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.drcooperation.expertteam.entity.TeamDetailEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 成员信息
 */
public class MemberItemAdapter extends BaseAdapter {

    /**
     * Held by reference as given to the constructor; getCount and getView read it without a null
     * check, so it must be non-null while the adapter is in use.
     */
    private List<TeamDetailEntity.MemberInfo> memberInfoList;
    /**
     * Context used to get the LayoutInflater for new rows.
     */
    private Activity activity;
    TeamDetailEntity.MemberInfo mMemberInfo;

    /**
     * Opaque ARGB grey applied to the rating text when a member has no recommendation.
     */
    private static final int NORECOMMEND_COLOR = 0xFF646464;
    private static final String NORECOMMEND = "暂无";
    /**
     * Compared with equals, so only exactly "0" means no recommendation; a value such as "00" is
     * shown as a score.
     */
    private static final String NO_RECOMMEND = "0";
    private static final String OPEN_SERVICE = "1";

    public MemberItemAdapter(List<TeamDetailEntity.MemberInfo> memberInfoList, Activity activity) {
        this.memberInfoList = memberInfoList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return memberInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberInfoList == null ? 0 : memberInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // child views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item's root view
            // are not applied by the inflater.
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.drcoop_team_member_item, null);

            viewHolder.mRoundImageView = (RoundImageView) convertView.findViewById(R.id.doctor_icon);
            viewHolder.mExpertIcon = (ImageView) convertView.findViewById(R.id.export_doctor_icon);
            viewHolder.tvDoctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            viewHolder.tvDoctorGrade = (TextView) convertView.findViewById(R.id.doctor_grade);
            viewHolder.ivPhoneOpenedIcon = (ImageView) convertView.findViewById(R.id.phone_opened_icon);
            viewHolder.ivBookingOpenedIcon = (ImageView) convertView.findViewById(R.id.booking_opened_icon);
            viewHolder.tvHospitalInfo = (TextView) convertView.findViewById(R.id.hospital_info);
            viewHolder.mIvRating = (TextView) convertView.findViewById(R.id.tv_ratingbar_rating);
            viewHolder.mIvRankShow = (ImageView) convertView.findViewById(R.id.iv_rank_show);
            viewHolder.tv_ratingbar_text = (TextView) convertView.findViewById(R.id.tv_ratingbar_text);
            // Captured once per row, before any member changes the colour, so a score can restore
            // it after an earlier "0" member greyed the view.
            viewHolder.defaultRatingColors = viewHolder.mIvRating.getTextColors();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //logo 设置
        mMemberInfo = memberInfoList.get(position);
        // An empty URL sets the default head directly, so a recycled row never keeps the previous
        // member's photo.
        if (!TextUtils.isEmpty(mMemberInfo.headImgUrl)) {
            HelperFactory.getInstance().getImaghelper()
                    .forceOrderLoad(mMemberInfo.headImgUrl, viewHolder.mRoundImageView, R.drawable.icon_default_doctor_head);
        } else {
            viewHolder.mRoundImageView.setImageResource(R.drawable.icon_default_doctor_head);
        }

        // Only the exact string "1" shows the leader badge; null, empty or any other value removes
        // it with GONE.
        if (!TextUtils.isEmpty(mMemberInfo.isLeader) && TextUtils.equals("1", mMemberInfo.isLeader)) {
            viewHolder.mExpertIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mExpertIcon.setVisibility(View.GONE);
        }

        //姓名
        if (!TextUtils.isEmpty(mMemberInfo.doctorName)) {
            String strDoctorName;
            // Names of four or more characters keep three plus an ellipsis, for example a
            // five-character name becomes three characters and "...". An empty name clears the
            // text.
            if (mMemberInfo.doctorName.length() >= 4) {
                strDoctorName = mMemberInfo.doctorName.substring(0, 3) + "...";
            } else {
                strDoctorName = mMemberInfo.doctorName;
            }
            viewHolder.tvDoctorName.setText(strDoctorName);
        } else {
            viewHolder.tvDoctorName.setText("");
        }
        //职位
        if (!TextUtils.isEmpty(mMemberInfo.grade)) {
            viewHolder.tvDoctorGrade.setText(mMemberInfo.grade);
            viewHolder.tvDoctorGrade.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space but leaves its old text, which stays hidden until a
            // later member with a grade replaces it.
            viewHolder.tvDoctorGrade.setVisibility(View.INVISIBLE);
        }

        //电话三角描红
        if (!TextUtils.isEmpty(mMemberInfo.isPhoneOpened) && "1".equals(mMemberInfo.isPhoneOpened)) {
            // The phone and booking icons both need the exact value "1"; anything else removes the
            // icon.
            viewHolder.ivPhoneOpenedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivPhoneOpenedIcon.setVisibility(View.GONE);
        }

        //预约小钟描红
        if (!TextUtils.isEmpty(mMemberInfo.isBookingOpened) && "1".equals(mMemberInfo.isBookingOpened)) {
            viewHolder.ivBookingOpenedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivBookingOpenedIcon.setVisibility(View.GONE);
        }

        //医院科室
        if (!TextUtils.isEmpty(mMemberInfo.hospitalName) && !TextUtils.isEmpty(mMemberInfo.hospitalFacultyName)) {
            // Hospital and faculty are shown only together, joined by two spaces; for example "A"
            // and "B" give "A  B". If either is missing, the view is hidden but keeps its space.
            viewHolder.tvHospitalInfo.setText(mMemberInfo.hospitalName + "  " + mMemberInfo.hospitalFacultyName);
            viewHolder.tvHospitalInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvHospitalInfo.setVisibility(View.INVISIBLE);
        }

        //设置推荐度
        String recommendIndex = mMemberInfo.recommendIndex;
        // For "0" the colour is changed to the grey constant, and a score restores the original
        // colour. A blank value leaves both views as they were.
        if (NO_RECOMMEND.equals(recommendIndex)) {
            viewHolder.mIvRating.setText(NORECOMMEND);
            viewHolder.mIvRating.setTextColor(NORECOMMEND_COLOR);
            viewHolder.tv_ratingbar_text.setVisibility(View.GONE);
        } else if (!StringUtils.isBlank(recommendIndex)) {
            viewHolder.mIvRating.setText(recommendIndex);
            viewHolder.mIvRating.setTextColor(viewHolder.defaultRatingColors);
            viewHolder.tv_ratingbar_text.setVisibility(View.VISIBLE);
        }

        //设置推荐标签
        String status4RankShow = mMemberInfo.status4RankShow;
        // "1" and "2" choose the icon; any other value hides the tag.
        if (status4RankShow == null || status4RankShow.equals("0")) {
            viewHolder.mIvRankShow.setVisibility(View.GONE);
        } else if (status4RankShow.equals("1")) {
            viewHolder.mIvRankShow.setVisibility(View.VISIBLE);
            viewHolder.mIvRankShow.setImageResource(R.drawable.common_icon_hot);
        } else if (status4RankShow.equals("2")) {
            viewHolder.mIvRankShow.setVisibility(View.VISIBLE);
            viewHolder.mIvRankShow.setImageResource(R.drawable.common_icon_recommend);
        } else {
            viewHolder.mIvRankShow.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the child views of one inflated row plus that row's original rating colours. One
     * instance is stored as each row's tag.
     */
    static class ViewHolder {
        public RoundImageView mRoundImageView;
        public ImageView mExpertIcon;
        public TextView tvDoctorName;
        public TextView tvDoctorGrade;
        public ImageView ivPhoneOpenedIcon;
        public ImageView ivBookingOpenedIcon;
        public TextView tvHospitalInfo;
        public TextView mIvRating;
        public ImageView mIvRankShow;
        public TextView tv_ratingbar_text;
        public ColorStateList defaultRatingColors;
    }
}
