/*
 * Turns a list of Hotline.Doctor records into rows of a list view, one doctor per row. getView
 * inflates a row only when no recycled view is given, and caches its child views in a ViewHolder
 * stored as the row's tag. Each call then rewrites every field of the row: the head image or a
 * default, the hospital badge, shortened name and hospital text, counts, satisfaction text and two
 * rating bars. Satisfaction strings go through processTextColor for colouring, and through
 * hasDigital and percent2Float for the ratings. The adapter keeps the list it was given and reads
 * it on every count and bind.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.telorder.entity.Hotline;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicalTeamAdapter extends BaseAdapter {

    private Context mContext;
    private List<Hotline.Doctor> mDoctorList = new ArrayList<>();

    /**
     * Stores the caller's list itself, so later changes to that list show up in getCount and
     * getView.
     */
    public MedicalTeamAdapter(Context context, List<Hotline.Doctor> doctorList) {
        mContext = context;
        mDoctorList = doctorList;
    }

    @Override
    public int getCount() {
        return mDoctorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDoctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {

            // Inflated with no parent, so layout params that depend on a parent are not applied to
            // the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tel_hotline_doctor, null, false);
            viewHolder = new ViewHolder();
            viewHolder.ivHotlineDoctorHead = (ImageView) getViewById(convertView, R.id.iv_hotline_doctor_head);
            viewHolder.ivHospitalLevel = (ImageView) getViewById(convertView, R.id.iv_hospital_level);
            viewHolder.tvHotlineDoctorName = (TextView) getViewById(convertView, R.id.tv_hotline_doctor_name);
            viewHolder.tvHotlineDoctorGrade = (TextView) getViewById(convertView, R.id.tv_hotline_doctor_grade);
            viewHolder.tvHotlineDoctorHospital = (TextView) getViewById(convertView, R.id.tv_hotline_doctor_hospital);
            viewHolder.tvPatientVotingNumber = (TextView) getViewById(convertView, R.id.tv_patient_voting_number);
            viewHolder.tvServicePatientNumber = (TextView) getViewById(convertView, R.id.tv_service_patient_number);
            viewHolder.tvCurativeEffectSatisfaction = (TextView) getViewById(convertView, R.id.tv_curative_effect_satisfaction);
            viewHolder.tvHotlineAttitudeSatisfaction = (TextView) getViewById(convertView, R.id.tv_hotline_attitude_satisfaction);
            viewHolder.rbCurativeEffectSatisfaction = (RatingBar) getViewById(convertView, R.id.rb_curative_effect_satisfaction);
            viewHolder.rbHotlineAttitudeSatisfaction = (RatingBar) getViewById(convertView, R.id.rb_hotline_attitude_satisfaction);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already carries the holder built when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }



        Hotline.Doctor doctor = mDoctorList.get(position);


        // Sets the current URL as the image view's tag before loading, so a recycled view always
        // carries the URL of the doctor it now shows.
        viewHolder.ivHotlineDoctorHead.setTag(doctor.headImgUrl);
        if (TextUtils.isEmpty(doctor.headImgUrl)) {
            viewHolder.ivHotlineDoctorHead.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
        } else {
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(doctor.headImgUrl, viewHolder.ivHotlineDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
        }

        // The badge shows only when hospitalLevel is exactly "1"; null or any other value hides
        // it, and hiding also clears a badge left on a recycled row.
        if (TextUtils.equals(doctor.hospitalLevel, "1")) {
            viewHolder.ivHospitalLevel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHospitalLevel.setVisibility(View.GONE);
        }

        // Length is measured after trimming, but the first five characters are taken from the
        // untrimmed name. For example, "ABCDEFG" is passed as "ABCDE" to format_ellipsis. The else
        // branch still sets the text, even null, so a recycled row never keeps the previous name.
        if (!TextUtils.isEmpty(doctor.doctorName) && doctor.doctorName.trim().length() > 5) {
            viewHolder.tvHotlineDoctorName.setText(mContext.getString(R.string.format_ellipsis, doctor.doctorName.substring(0, 5)));
        } else {
            viewHolder.tvHotlineDoctorName.setText(doctor.doctorName);
        }


        viewHolder.tvHotlineDoctorGrade.setText(doctor.grade);

        // The same shortening with a limit of ten characters: a 12-character hospital name keeps
        // its first 10.
        if (!TextUtils.isEmpty(doctor.hospitalName) && doctor.hospitalName.trim().length() > 10) {
            viewHolder.tvHotlineDoctorHospital.setText(mContext.getString(R.string.format_ellipsis,
                    doctor.hospitalName.substring(0, 10)));
        } else {
            viewHolder.tvHotlineDoctorHospital.setText(doctor.hospitalName);
        }

        viewHolder.tvPatientVotingNumber.setText(mContext.getString(R.string.patient_voting_number,
                doctor.patientVotingNumber));
        viewHolder.tvServicePatientNumber.setText(mContext.getString(R.string.service_patient_number,
                doctor.servicePatientNumber));

        // The raw satisfaction value is kept separately because it also drives the rating bar
        // below.
        String curativeEffectSatisfaction = doctor.curativeEffectSatisfaction;
        String tempSatisfaction = mContext.getString(R.string.curative_effect_satisfaction,
                curativeEffectSatisfaction);
        viewHolder.tvCurativeEffectSatisfaction.setText(processTextColor(tempSatisfaction));

        String attitudeSatisfaction = doctor.attitudeSatisfaction;
        tempSatisfaction = mContext.getString(R.string.hotline_attitude_satisfaction,
                attitudeSatisfaction);
        viewHolder.tvHotlineAttitudeSatisfaction.setText(processTextColor(tempSatisfaction));

        // The rating is out of five stars: "90%" becomes 90, then 0.9, then 4.5 stars. Without a
        // digit the bar is hidden, which also hides a rating left on a recycled row.
        if (hasDigital(curativeEffectSatisfaction)) {
            float fCurativeEffectSatisfaction = percent2Float(curativeEffectSatisfaction) * 5;
            viewHolder.rbCurativeEffectSatisfaction.setRating(fCurativeEffectSatisfaction);
            viewHolder.rbCurativeEffectSatisfaction.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rbCurativeEffectSatisfaction.setVisibility(View.GONE);
        }

        if (hasDigital(attitudeSatisfaction)) {
            float fAttitudeSatisfaction = percent2Float(attitudeSatisfaction) * 5;
            viewHolder.rbHotlineAttitudeSatisfaction.setRating(fAttitudeSatisfaction);
            viewHolder.rbHotlineAttitudeSatisfaction.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rbHotlineAttitudeSatisfaction.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Colours the text from its first digit to its end. For "Effect: 95%" the span starts at the
     * '9' and covers "95%". Text without a digit comes back with no span.
     */
    private SpannableString processTextColor(String content) {
        SpannableString spanText = new SpannableString(content);

        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            int numberColor = mContext.getResources().getColor(R.color.color_ff7170);
            // matcher.group() is the first digit found, so indexOf lands on that same position.
            int numberIndex = content.indexOf(matcher.group());
            spanText.setSpan(new ForegroundColorSpan(numberColor), numberIndex, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    /**
     * True when the text holds at least one digit; a null argument gives false.
     */
    private boolean hasDigital(String content) {
        if (content == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }


    /**
     * Removes every '%' and divides by 100, so "85%" gives 0.85. Float.valueOf throws
     * NumberFormatException if other non-numeric characters remain, such as "about 85%".
     */
    private float percent2Float(String percent) {
        Float value = Float.valueOf(percent.replaceAll("%", ""));
        return value / 100f;
    }

    /**
     * Holds the eleven child views looked up once when a row is inflated, so rebinding a recycled
     * row needs no further findViewById calls.
     */
    static class ViewHolder {
        ImageView ivHotlineDoctorHead;
        ImageView ivHospitalLevel;
        TextView tvHotlineDoctorName;
        TextView tvHotlineDoctorGrade;
        TextView tvHotlineDoctorHospital;
        TextView tvPatientVotingNumber;
        TextView tvServicePatientNumber;
        TextView tvCurativeEffectSatisfaction;
        TextView tvHotlineAttitudeSatisfaction;
        RatingBar rbCurativeEffectSatisfaction;
        RatingBar rbHotlineAttitudeSatisfaction;
    }


    /**
     * The unchecked cast takes its type from the caller; a view of a different type makes a
     * ClassCastException at the caller's assignment.
     */
    public <T extends View> T getViewById(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }
}
