/*
 * Fills one row of the "my doctor / patient interaction" list from an InteractionDoctor entity.
 * init must run before bindData, because ButterKnife.inject fills the view fields that bindData
 * writes to. bindData stores the entity, then sets the name, hospital, title and grade, loads the
 * head image, and styles the patient name by read state. The promotion mark is shown only when a
 * grade is shown and the promotion flag is "1".
 */
package com.selvotec.ptt.mydotor.adapter;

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
import com.selvotec.ptt.mydotor.entity.InteractionDoctorEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 我的医生/患者互动 适配器item
 */
public class InteractionDoctorAdapterItem extends AbsAdapterItem<InteractionDoctorEntity.InteractionDoctor> {

    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;

    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;

    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;

    @InjectView(R.id.tv_doctor_grade)
    TextView tv_doctorGrade;

    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;

    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;

    @InjectView(R.id.tv_content)
    TextView tv_content;

    @InjectView(R.id.iv_red_point)
    ImageView iv_redPoint;

    @InjectView(R.id.tv_line)
    TextView tv_line;

    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;

    private InteractionDoctorEntity.InteractionDoctor mInteractionDoctor;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_interaction_doctor;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(InteractionDoctorEntity.InteractionDoctor interactionDoctor) {
        mInteractionDoctor = interactionDoctor;
        setData();
        setHeadImg();
        setPatientName();
    }

    private void setData() {
        tv_doctorName.setText(mInteractionDoctor.doctorName);
        tv_hospital.setText(mInteractionDoctor.hospitalName + " "
                + mInteractionDoctor.hospitalFacultyName);
        // The title is shown after a full-width colon, so an empty title still renders "：".
        tv_content.setText("：" + mInteractionDoctor.title);
        if (StringUtils.isBlank(mInteractionDoctor.grade)
                || "无职称".equals(mInteractionDoctor.grade)) {
            tv_line.setVisibility(View.GONE);
            tv_doctorGrade.setVisibility(View.GONE);
            // With no grade the mark is hidden whatever isShowPromotionIcon says.
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            tv_doctorGrade.setVisibility(View.VISIBLE);
            tv_doctorGrade.setText(mInteractionDoctor.grade);

            //设置IsShowPromotionIcon displayflag
            setActivityMarkDisplay(tvTelConsultationActivityMark, mInteractionDoctor.isShowPromotionIcon);
        }
    }

    /**
     * Only the exact string "1" shows the mark; null, "", "0" and any other value such as "2" hide
     * it.
     */
    private void setActivityMarkDisplay(TextView hasActivity, String isShowPromotionIcon) {
        if (TextUtils.isEmpty(isShowPromotionIcon)) {
            hasActivity.setVisibility(View.GONE);
        } else if (TextUtils.equals("0", isShowPromotionIcon)) {
            hasActivity.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", isShowPromotionIcon)) {
            hasActivity.setVisibility(View.VISIBLE);
        } else {
            hasActivity.setVisibility(View.GONE);
        }
    }

    private void setHeadImg() {
        iv_doctorHead.setRectAdius(9);
        iv_doctorHeadTemp.setRectAdius(9);
        HelperFactory
                .getInstance()
                .getImaghelper()
                .load(mInteractionDoctor.headImgUrl, iv_doctorHead,
                        R.drawable.ptt_doctor_head_default_no_sperate);
    }

    private void setPatientName() {
        String patientName;
        // Names over three characters are cut to three plus "..."; for example, "欧阳明华" becomes
        // "欧阳明...". A null patientName throws here.
        if (mInteractionDoctor.patientName.length() > 3) {
            patientName = mInteractionDoctor.patientName.substring(0, 3) + "...";
        } else {
            patientName = mInteractionDoctor.patientName;
        }
        // The dot is hidden first so a recycled row never keeps a dot from a previous entity.
        iv_redPoint.setVisibility(View.GONE);
        // readType "2" shows the plain name in black. Any other value shows "回复(name)" in orange,
        // and only "0" also shows the red dot; for example, "1" gives orange text with no dot.
        if (mInteractionDoctor.readType.equals("2")) {
            tv_patientName.setTextColor(0xff000000);
            tv_patientName.setText(patientName);
        } else {
            patientName = "回复(" + patientName + ")";
            tv_patientName.setTextColor(0xffff8c28);
            tv_patientName.setText(patientName);
            if (mInteractionDoctor.readType.equals("0")) {
                iv_redPoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
