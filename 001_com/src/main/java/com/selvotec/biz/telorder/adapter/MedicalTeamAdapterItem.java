/*
 * Shows one doctor from a QuickTelDoctorList in a list row. getItemLayout supplies the row layout
 * and init binds the annotated fields to that layout's views, so bindData must come after init
 * because it writes to those fields. bindData fills the head image, hospital-level badge, name,
 * grade, hospital, vote and service counts. It also shows two satisfaction percentages, each as
 * text whose numeric part is coloured and as a five-star rating. The private helpers colour a text
 * from its first digit, test for digits and turn a percentage string into a fraction.
 */
package com.selvotec.biz.telorder.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.telorder.entity.QuickTelDoctorList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName MedicalTeamAdapterItem
 * @Description 医疗团队列表适配器子项
 */
public class MedicalTeamAdapterItem extends AbsAdapterItem<QuickTelDoctorList.Doctor> {

    @InjectView(R.id.iv_hotline_doctor_head)
    RoundImageView ivHotlineDoctorHead;
    @InjectView(R.id.iv_hospital_level)
    ImageView ivHospitalLevel;
    @InjectView(R.id.tv_hotline_doctor_name)
    TextView tvHotlineDoctorName;
    @InjectView(R.id.tv_hotline_doctor_grade)
    TextView tvHotlineDoctorGrade;
    @InjectView(R.id.tv_hotline_doctor_hospital)
    TextView tvHotlineDoctorHospital;
    @InjectView(R.id.tv_patient_voting_number)
    TextView tvPatientVotingNumber;
    @InjectView(R.id.tv_service_patient_number)
    TextView tvServicePatientNumber;
    @InjectView(R.id.tv_curative_effect_satisfaction)
    TextView tvCurativeEffectSatisfaction;
    @InjectView(R.id.tv_hotline_attitude_satisfaction)
    TextView tvHotlineAttitudeSatisfaction;
    @InjectView(R.id.rb_curative_effect_satisfaction)
    RatingBar rbCurativeEffectSatisfaction;
    @InjectView(R.id.rb_hotline_attitude_satisfaction)
    RatingBar rbHotlineAttitudeSatisfaction;

    @Override
    public int getItemLayout() {
        return R.layout.item_tel_hotline_doctor;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(QuickTelDoctorList.Doctor data) {
        // The tag is set on every bind, even when the URL is empty, so the view's tag always
        // matches the doctor currently shown.
        ivHotlineDoctorHead.setTag(data.headImgUrl);
        // An empty or null URL shows the default head drawable at once. Otherwise the image helper
        // loads the URL and is given the same default drawable.
        if (TextUtils.isEmpty(data.headImgUrl)) {
            ivHotlineDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance()
                    .getImaghelper()
                    .forceOrderLoad(data.headImgUrl, ivHotlineDoctorHead,
                            R.drawable.icon_default_doctor_head);
        }

        // Both branches set visibility explicitly, so the badge never keeps a state left from an
        // earlier bind.
        if (data.isShowSanJiaMark()) {
            ivHospitalLevel.setVisibility(View.VISIBLE);
        } else {
            ivHospitalLevel.setVisibility(View.GONE);
        }

        // A name longer than five characters after trimming is cut to its first five characters
        // and passed through format_ellipsis. For example, a seven-character name shows only its
        // first five characters in that format, while a five-character name is shown unchanged.
        if (!TextUtils.isEmpty(data.doctorName) && data.doctorName.trim().length() > 5) {
            tvHotlineDoctorName.setText(SelvotecApplication.getAppContext().getString(
                    R.string.format_ellipsis, data.doctorName.substring(0, 5)));
        } else {
            tvHotlineDoctorName.setText(data.doctorName);
        }
        tvHotlineDoctorGrade.setText(data.grade);

        // Same rule as the name but with a limit of ten: an eleven-character hospital name keeps
        // its first ten characters and is passed through format_ellipsis.
        if (!TextUtils.isEmpty(data.hospitalName) && data.hospitalName.trim().length() > 10) {
            tvHotlineDoctorHospital.setText(SelvotecApplication.getAppContext().getString(
                    R.string.format_ellipsis, data.hospitalName.substring(0, 10)));
        } else {
            tvHotlineDoctorHospital.setText(data.hospitalName);
        }
        tvPatientVotingNumber.setText(SelvotecApplication.getAppContext().getString(
                R.string.patient_voting_number, data.patientVotingNumber));
        tvServicePatientNumber.setText(SelvotecApplication.getAppContext().getString(
                R.string.service_patient_number, data.servicePatientNumber));
        // The raw percentage string is kept in its own variable because it feeds both the
        // formatted text here and the rating bar further down.
        String curativeEffectSatisfaction = data.curativeEffectSatisfaction;
        String tempSatisfaction = SelvotecApplication.getAppContext().getString(
                R.string.curative_effect_satisfaction, curativeEffectSatisfaction);
        tvCurativeEffectSatisfaction.setText(processTextColor(tempSatisfaction));

        String attitudeSatisfaction = data.attitudeSatisfaction;
        tempSatisfaction = SelvotecApplication.getAppContext().getString(
                R.string.hotline_attitude_satisfaction, attitudeSatisfaction);
        tvHotlineAttitudeSatisfaction.setText(processTextColor(tempSatisfaction));

        // 疗效满意度
        if (hasDigital(curativeEffectSatisfaction)) {
            // A value such as "96%" becomes 0.96, and 0.96 × 5 gives a rating of 4.8. A value
            // containing no digit at all hides the bar instead of rating it.
            float fCurativeEffectSatisfaction = percent2Float(curativeEffectSatisfaction) * 5;
            rbCurativeEffectSatisfaction.setRating(fCurativeEffectSatisfaction);
            rbCurativeEffectSatisfaction.setVisibility(View.VISIBLE);
        } else {
            rbCurativeEffectSatisfaction.setVisibility(View.GONE);
        }

        // Same conversion for attitude satisfaction: "80%" gives 0.8 × 5 = 4.0.
        if (hasDigital(attitudeSatisfaction)) {
            float fAttitudeSatisfaction = percent2Float(attitudeSatisfaction) * 5;
            rbHotlineAttitudeSatisfaction.setRating(fAttitudeSatisfaction);
            rbHotlineAttitudeSatisfaction.setVisibility(View.VISIBLE);
        } else {
            rbHotlineAttitudeSatisfaction.setVisibility(View.GONE);
        }
    }

    /**
     * Colours everything from the first digit to the end of the string, and the break makes the
     * loop body run at most once. For example, in "Rate 98%" the first match is "9" at index 5, so
     * "98%" is coloured. With no digit the text is returned with no span.
     */
    private SpannableString processTextColor(String content) {
        SpannableString spanText = new SpannableString(content);

        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int color = SelvotecApplication.getAppContext().getResources()
                    .getColor(R.color.color_ff7170);
            // indexOf on the matched single digit finds its first occurrence, which is the match
            // position itself because it is the first digit in the string.
            int numberIndex = content.indexOf(matcher.group());
            spanText.setSpan(new ForegroundColorSpan(color), numberIndex, spanText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
        }
        return spanText;
    }

    /**
     * Returns false for null, and true as soon as the string contains any digit anywhere. It does
     * not check that the whole string is a number.
     */
    private boolean hasDigital(String content) {
        boolean result = false;
        if (content == null) {
            return result;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            result = true;
        }
        return result;
    }

    /**
     * 百分比单位要用字符串
     *
     * @param percent
     * @return
     */
    private float percent2Float(String percent) {
        // Precondition: once every '%' is removed, the string must parse as a float, or
        // Float.valueOf throws NumberFormatException. For example, "96%" becomes "96", and 96 /
        // 100 gives 0.96.
        Float f = Float.valueOf(percent.replaceAll("%", ""));
        return f / 100;
    }
}
