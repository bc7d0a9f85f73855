/*
 * Renders one consultation row: ButterKnife binds the views in init, and bindData then fills them
 * from a ConsultingInfo. The row shows the first patient post and the latest doctor reply each on
 * one line, the post time, a doctor line with the name highlighted, and the doctor's logo.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.consulting.entity.DieaseConsultingEntity;

public class ConsultingDieaseListItem extends AbsAdapterItem<DieaseConsultingEntity.ConsultingInfo> {

    @InjectView(R.id.ptt_consulting_riv_doctorpic)
    RoundImageView doctorPic;


    @InjectView(R.id.tv_question)
    TextView question;      //问题

    @InjectView(R.id.tv_answer)
    TextView answer;        //回复

    @InjectView(R.id.tv_time)
    TextView time;         //时间

    @InjectView(R.id.tv_doctor_info)
    TextView doctor;  //主治医生基本信息

    @Override
    public int getItemLayout() {
        return R.layout.ptt_new_diease_consulting_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this,contentView);
    }

    @Override
    public void bindData(DieaseConsultingEntity.ConsultingInfo consultingInfo) {

        // Trimming and removing newlines keeps the text on one line; lastDoctorPostContent,
        // firstUserPostContent and doctorInfo are used without checks, so each must be non-null.
        answer.setText(consultingInfo.lastDoctorPostContent.trim().replace("\n", ""));
        time.setText(consultingInfo.lastPostTime);
        // The leading spaces indent the question text.
        question.setText("       "+consultingInfo.firstUserPostContent.trim().replace("\n", "")  );

        String doctorStr = consultingInfo.doctorInfo.doctorName+" "+
        consultingInfo.doctorInfo.grade+' '+consultingInfo.doctorInfo.hospitalName+" "+consultingInfo.doctorInfo.hospitalFacultyName;

        // Highlights characters 0 up to the name's length, which covers exactly the name because
        // doctorStr starts with it; a four-character name colours the first 4 characters black.
        doctor.setText(TextUtil.getHeighLightText(doctorStr, 0, consultingInfo.doctorInfo.doctorName.length(), Color.parseColor("#000000")));

        // Passes the logo URL together with the default doctor head drawable to the shared image
        // helper.
        HelperFactory.getInstance().getImaghelper().load(consultingInfo.doctorInfo.logoUrl, doctorPic, R.drawable.icon_default_doctor_head);
    }
}
