/*
 * Renders one row of the communication list: the doctor's avatar, name, hospital and department, a
 * promotion badge, and the latest message line with an unread dot. init binds the views through
 * ButterKnife and must run before bindData, which fills them from an IntentionEntity; a null
 * entity changes nothing.
 */
package com.selvotec.ptt.me.netcase;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import org.apache.commons.lang.StringUtils;

public class NetCaseInterFlowListItem extends AbsAdapterItem<NetCaseInterFlowData.IntentionEntity> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    @InjectView(2131302823)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;
    @InjectView(R.id.tv_communicate_content)
    TextView tv_communicateContent;
    @InjectView(R.id.iv_red_point)
    ImageView iv_redPoint;
    @InjectView(R.id.tv_tel_consultation_activity_mark)
    TextView tvTelConsultationActivityMark;
    /**
     * Values of readType; the switch in bindData uses the same numbers 0, 1 and 2 as literals.
     */
    public static final int DOCTOR_REPLY_PATIENT_NOT_READ = 0;
    public static final int DOCTOR_REPLY_PATIENT_HAS_READ = 1;
    public static final int PATIENT_REPLY = 2;

    public NetCaseInterFlowListItem() {
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_netcase_interflow;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(NetCaseInterFlowData.IntentionEntity data) {
        if (data != null) {
            // Both avatar views get corner radius 8, but only iv_doctorHead receives an image,
            // with the default doctor head as its placeholder.
            this.iv_doctorHeadTemp.setRectAdius(8.0F);
            this.iv_doctorHead.setRectAdius(8.0F);
            HelperFactory.getInstance().getImaghelper().load(data.getHeadImgUrl(), this.iv_doctorHead, R.drawable.icon_default_doctor_head);
            // A blank or null name sets empty text rather than leaving the view's previous value.
            if (StringUtils.isNotBlank(data.getDoctorName())) {
                this.tv_doctorName.setText(data.getDoctorName());
            } else {
                this.tv_doctorName.setText("");
            }

            if (StringUtils.isNotBlank(data.getHospitalName())) {
                // The department follows after one space, and a null department becomes empty, so
                // hospital "H" with no department gives "H ".
                this.tv_hospitalName.setText(data.getHospitalName() + " " + StringUtils.defaultString(data.getHospitalFacultyName()));
            } else {
                this.tv_hospitalName.setText("");
            }

            // isShowPromotionIcon "1" shows the badge; any other value, null included, hides it.
            if (TextUtils.equals(data.isShowPromotionIcon, "1")) {
                this.tvTelConsultationActivityMark.setVisibility(View.VISIBLE);
            } else {
                this.tvTelConsultationActivityMark.setVisibility(View.GONE);
            }

            // The message line is set only when both the patient name and the title are non-blank;
            // otherwise the view keeps what it already held.
            if (StringUtils.isNotBlank(data.getPatientName()) && StringUtils.isNotBlank(data.getTitle())) {
                String userName;
                // Names of four or more characters are cut to their first three plus "...", so
                // "ABCDE" gives "ABC..." while "ABC" stays whole.
                if (data.getPatientName().length() >= 4) {
                    userName = data.getPatientName().substring(0, 3) + "...";
                } else {
                    userName = data.getPatientName();
                }

                switch(data.getReadType()) {
                    case 0:
                        this.tv_communicateContent.setText("回复（" + userName + "）:" + data.getTitle());
                        // Colors the text from its start up to the first ":" of the trimmed string
                        // in orange, which covers the reply prefix and the patient name.
                        TextUtil.setHeighLightTextView(this.tv_communicateContent, 0, this.tv_communicateContent.getText().toString().trim().indexOf(":"), HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_orange_ff8c28));
                        // readType 0 means the doctor replied and the patient has not read it yet,
                        // so the dot shows.
                        this.iv_redPoint.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        this.tv_communicateContent.setText("回复（" + userName + "）:" + data.getTitle());
                        TextUtil.setHeighLightTextView(this.tv_communicateContent, 0, this.tv_communicateContent.getText().toString().trim().indexOf(":"), HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_orange_ff8c28));
                        this.iv_redPoint.setVisibility(View.GONE);
                        break;
                    case 2:
                        // readType 2 is the patient's own message, shown as name:title in black
                        // with no dot; other readType values leave the line unchanged.
                        this.tv_communicateContent.setText(userName + ":" + data.getTitle());
                        this.tv_communicateContent.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_black_000000));
                        this.iv_redPoint.setVisibility(View.GONE);
                }
            }
        }

    }
}
