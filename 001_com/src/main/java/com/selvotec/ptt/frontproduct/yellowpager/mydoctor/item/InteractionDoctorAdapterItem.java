/*
 * Fills one row of a doctor-interaction list from an InteractionDoctor entity. bindData stores the
 * entity and then rewrites the doctor details, head image, promotion mark and patient line. Every
 * view's visibility is set on each call, so a reused row shows nothing left over from its previous
 * entity. The entity's readType decides how the patient line is styled and whether the unread dot
 * appears.
 */
package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.item;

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
        tv_hospital.setText(mInteractionDoctor.hospitalName + " " + mInteractionDoctor.hospitalFacultyName);
        // The title is shown after a full-width colon, so the content reads as a continuation of
        // the patient name beside it.
        tv_content.setText("：" + mInteractionDoctor.title);
        // The promotion mark depends on the grade too. With a blank or "无职称" grade it stays hidden
        // even when isShowPromotionIcon is "1".
        if (StringUtils.isBlank(mInteractionDoctor.grade) || "无职称".equals(mInteractionDoctor.grade)) {
            tv_line.setVisibility(View.GONE);
            tv_doctorGrade.setVisibility(View.GONE);
            tvTelConsultationActivityMark.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            tv_doctorGrade.setVisibility(View.VISIBLE);
            tv_doctorGrade.setText(mInteractionDoctor.grade);

            setActivityMarkDisplay(tvTelConsultationActivityMark, mInteractionDoctor.isShowPromotionIcon);

        }
    }

    // Only "1" shows the promotion mark
    private void setActivityMarkDisplay(TextView textView, String flousIsJoinAcitivty) {

        // TextUtils.isEmpty treats null as empty, so a missing flag hides the mark, the same as
        // any value other than "1".
        if (TextUtils.isEmpty(flousIsJoinAcitivty)) {
            textView.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", flousIsJoinAcitivty)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setHeadImg() {
        iv_doctorHead.setRectAdius(9.0F);
        iv_doctorHeadTemp.setRectAdius(9.0F);
        HelperFactory.getInstance().getImaghelper().load(mInteractionDoctor.headImgUrl, iv_doctorHead, R.drawable.icon_default_doctor_head);
    }

    private void setPatientName() {
        String patientName;
        // Names longer than three characters are cut. For example, "ABCDE" becomes "ABC..." while
        // "ABC" stays whole. patientName must not be null.
        if (mInteractionDoctor.patientName.length() > 3) {
            patientName = mInteractionDoctor.patientName.substring(0, 3) + "...";
        } else {
            patientName = mInteractionDoctor.patientName;
        }
        // The dot is hidden first, so that only a readType of "0" below turns it back on for this
        // bind.
        iv_redPoint.setVisibility(View.GONE);
        // readType must be non-null. "2" shows the plain name in black. Every other value shows
        // "回复(name)" in orange, and "0" also shows the red dot.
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
