/*
 * Shows a list of district doctors as a looping banner, one inflated card per page. setData stores
 * the list and its size. getCount reports Integer.MAX_VALUE unless there is exactly one doctor,
 * and instantiateItem maps each page position back onto the list by modulo. Each card is bound
 * through ButterKnife into the shared view fields, filled from its doctor entry, and given a click
 * handler that opens that doctor's home screen. getItemPosition returns POSITION_NONE, so every
 * setData call makes the pager rebuild its pages.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.section.DistrictDoctorInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AreaDoctorBannerAdapter extends PagerAdapter {

    /**
     * These view fields are shared by all pages; every instantiateItem call injects a new page
     * into them, so they only ever refer to the page built last.
     */
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.rb_ratingbar_doctor)
    RatingBar rbRatingbarDoctor;
    @InjectView(R.id.tv_ratingbar_value)
    TextView tvRatingbarValue;
    @InjectView(R.id.rl_effect)
    RelativeLayout rlEffect;
    @InjectView(R.id.tv_effect_not_available)
    TextView tvEffectNotAvailable;
    @InjectView(R.id.ll_effect)
    LinearLayout llEffect;
    @InjectView(R.id.textView7)
    TextView textView7;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rbRatingbarAttitude;
    @InjectView(R.id.tv_ratingbar_value_attitude)
    TextView tvRatingbarValueAttitude;
    @InjectView(R.id.rt_attitude)
    RelativeLayout rtAttitude;
    @InjectView(R.id.tv_attitude_not_available)
    TextView tvAttitudeNotAvailable;
    @InjectView(R.id.ll_attitude)
    LinearLayout llAttitude;
    @InjectView(R.id.tv_reply_tips)
    TextView tvReplyTips;
    @InjectView(R.id.tv_reply_value)
    TextView tvReply;
    @InjectView(R.id.ll_reply)
    LinearLayout llReply;
    @InjectView(R.id.tv_patient_num)
    TextView tvPatientNum;
    @InjectView(R.id.ll_patient_num)
    LinearLayout llPatientNum;

    /**
     * Replaced as a whole by setData, which keeps the caller's list object rather than a copy.
     */
    private List<DistrictDoctorInfo> districtDoctorInfoList = new ArrayList<>();
    /**
     * Cached size of the list, used as the divisor for the modulo in instantiateItem; it only
     * changes through setData.
     */
    private int itemNumber = 0;
    private Activity activity;

    public AreaDoctorBannerAdapter(Activity context) {
        this.activity = context;
    }

    public void setData(List<DistrictDoctorInfo> districtDoctorInfos) {
        // A null argument is treated as an empty list with a count of 0. notifyDataSetChanged then
        // refreshes the pager.
        if (districtDoctorInfos != null) {
            this.itemNumber = districtDoctorInfos.size();
            districtDoctorInfoList = districtDoctorInfos;
        } else {
            this.itemNumber = 0;
            districtDoctorInfoList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page is still valid, so after
        // notifyDataSetChanged it destroys and recreates every page and the new data is shown.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // With one doctor the banner has a single page and does not loop. For example, with 3
        // doctors it reports Integer.MAX_VALUE pages, and the positions cycle through the list.
        return itemNumber!=1?Integer.MAX_VALUE:1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (districtDoctorInfoList == null||districtDoctorInfoList.size()==0) {
            return null;
        }
        // Wraps the page position onto the list. For example, with 3 doctors, position 7 gives 7 %
        // 3 = 1, the second doctor.
        final DistrictDoctorInfo districtDoctorInfo = districtDoctorInfoList.get(position % itemNumber);
        // Inflated fresh for every page with no parent; the view is attached to the container only
        // at the end of this method.
        View itemView = View.inflate(activity, R.layout.ptt_adapter_area_doctor_banner, null);
        // Must run before any field below is used, because it repoints the shared fields at this
        // new page's views.
        ButterKnife.inject(this, itemView);
        HelperFactory.getInstance().getImaghelper().load(districtDoctorInfo.getLogoUrl(), ivDoctorHead, R.drawable.icon_default_doctor_head);
        tvDoctorName.setText(districtDoctorInfo.getName());
        tvDoctorGrade.setText(districtDoctorInfo.getFullGrade());
        tvDoctorHospital.setText(districtDoctorInfo.getHospitalFacultyFullName());
        //态度指数
        if (StringUtils.isBlank(districtDoctorInfo.getAttitudeIndex())) {
            // A blank attitude index hides the rating row and shows the not-available text
            // instead; a non-blank index fills both the text and the stars.
            rtAttitude.setVisibility(View.GONE);
            tvAttitudeNotAvailable.setVisibility(View.VISIBLE);
        } else {
            rtAttitude.setVisibility(View.VISIBLE);
            tvAttitudeNotAvailable.setVisibility(View.GONE);
            tvRatingbarValueAttitude.setText(districtDoctorInfo.getAttitudeIndex());
            rbRatingbarAttitude.setRating(getRatingValue(districtDoctorInfo.getAttitudeIndex()));
        }
        //疗效指数
        if (StringUtils.isBlank(districtDoctorInfo.getEffectIndex())) {
            rlEffect.setVisibility(View.GONE);
            tvEffectNotAvailable.setVisibility(View.VISIBLE);
        } else {
            rlEffect.setVisibility(View.VISIBLE);
            tvEffectNotAvailable.setVisibility(View.GONE);
            tvRatingbarValue.setText(districtDoctorInfo.getEffectIndex());
            // The effect index follows the same rule as the attitude index: a blank value shows
            // the not-available text, otherwise the text and the stars are both set.
            rbRatingbarDoctor.setRating(getRatingValue(districtDoctorInfo.getEffectIndex()));
        }
        tvReplyTips.setText(districtDoctorInfo.replyTips);
        // A blank reply value leaves the reply text and colour as the fresh layout defines them.
        // "暂无" is drawn grey (0xFF969696), and any other value uses 0xFFFF7973.
        if (StringUtils.isNotBlank(districtDoctorInfo.replyValue)) {
            tvReply.setText(districtDoctorInfo.replyValue);
            if ("暂无".equals(districtDoctorInfo.replyValue)) {
                tvReply.setTextColor(0xFF969696);
            } else {
                tvReply.setTextColor(0xFFFF7973);
            }
        }
        tvPatientNum.setText(districtDoctorInfo.getPatientServedCnt());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Before navigating, passes the clicked view, together with the listener's class
                // name and method descriptor strings, to MobileDispatcher.monitorListener.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/AreaDoctorBannerAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // districtDoctorInfo is captured as a final local, so each page opens the doctor
                // it was built for, not the doctor of the last page built.
                DoctorHomeActivity.startActivity(activity, districtDoctorInfo.getDoctorId(),districtDoctorInfo.getName());
            }
        });
        // The same view object is added and returned, which is why isViewFromObject can compare by
        // identity and destroyItem can cast the object back to a View.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private float getRatingValue(String value) {
        // Strips any "%" and divides by 20, which maps a 0–100 index onto a 0–5 star rating. For
        // example, "85%" becomes 85 / 20 = 4.25. Text that is still not a number after the strip
        // makes parseFloat throw NumberFormatException.
        float floatValue = Float.parseFloat(value.replace("%", "")) / 20;
        return floatValue;
    }


}
