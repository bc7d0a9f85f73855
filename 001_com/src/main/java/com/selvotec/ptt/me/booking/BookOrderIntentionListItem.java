/*
 * Fills one row of the intention list from a BookOrderIntentionEntity: the portrait, either the
 * doctor block or a no-doctor notice, the status, the queue tag, the patient name and the submit
 * time. getItemLayout supplies the row layout, init injects the fields into the inflated view, and
 * bindData then runs for each entity. Rows are reused, so each view gets its text or visibility
 * set on both sides of every check.
 */
package com.selvotec.ptt.me.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import org.apache.commons.lang.StringUtils;

public class BookOrderIntentionListItem extends AbsAdapterItem<BookOrderIntentionData.BookOrderIntentionEntity> {
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospitalName;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_patient_name)
    TextView tv_patientName;
    @InjectView(R.id.tv_commit_time)
    TextView tv_commitTime;
    @InjectView(R.id.tv_booking_waiting_tag)
    TextView tv_waitingTag;
    @InjectView(R.id.tv_bookingpool_nodoctor)
    TextView tv_bookingpool_nodoctor;


    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_orderintention_list_item;
    }

    @Override
    public void init(View v) {
        // Every field stays null until this runs, so it must come before bindData.
        ButterKnife.inject(this, v);
    }

    @Override
    public void bindData(BookOrderIntentionData.BookOrderIntentionEntity data) {
        // A null entity returns without touching any view, so a recycled row then keeps its
        // previous item's content.
        if (data != null) {
            iv_doctorHeadTemp.setRectAdius(8);
            iv_doctorHead.setRectAdius(8);
            // The portrait loads into iv_doctorHead only, with icon_default_doctor_head as the
            // fallback drawable.
            HelperFactory.getInstance().getImaghelper()
                    .load(data.getHeadPortrait(), iv_doctorHead, R.drawable.icon_default_doctor_head);
            // This decides between the doctor block and the no-doctor notice before the remaining
            // fields are filled.
            isShowNotDoctor(data);

            if (StringUtils.isNotBlank(data.getOrderStatus())) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(data.getOrderStatus());
            } else {
                // Hidden when there is no status; the branch above shows it again for recycled rows.
                tv_status.setVisibility(View.GONE);
            }

            // The queue tag shows only for the exact value "1". The blank check comes first, so
            // equals is never called on null; "0", blank or null all hide the tag.
            if (StringUtils.isNotBlank(data.getIsShowBookingQueue()) && data.getIsShowBookingQueue().equals("1")) {
                tv_waitingTag.setVisibility(View.VISIBLE);
            } else {
                tv_waitingTag.setVisibility(View.GONE);
            }

            // For example, patient name "X" shows "患者：X", and a blank name clears the text.
            if (StringUtils.isNotBlank(data.getPatientName())) {
                tv_patientName.setText("患者：" + data.getPatientName());
            } else {
                tv_patientName.setText("");
            }

            // The submit-time label uses an ASCII colon, unlike the full-width one in the patient
            // label.
            if (StringUtils.isNotBlank(data.getSubmitTime())) {
                tv_commitTime.setText("提交时间:" + data.getSubmitTime());
            } else {
                tv_commitTime.setText("");
            }
        }
    }

    /**
     * A non-blank doctor name shows the name and hides the no-doctor notice, and the hospital line
     * appears only when section is non-blank. A blank or null name, such as "  ", hides both
     * doctor lines and shows tv_bookingpool_nodoctor instead.
     */
    private void isShowNotDoctor(BookOrderIntentionData.BookOrderIntentionEntity data) {
        if (StringUtils.isNotBlank(data.getDoctorName())) {
            tv_doctorName.setVisibility(View.VISIBLE);
            tv_doctorName.setText(data.getDoctorName() + "");

            if (StringUtils.isNotBlank(data.getSection())) {
                tv_hospitalName.setVisibility(View.VISIBLE);
                // Only section is checked; a missing hospital is shown as empty before the section.
                tv_hospitalName.setText(StringUtils.defaultString(data.getHospital()) + " " + data.getSection());
            } else {
                tv_hospitalName.setVisibility(View.GONE);
            }
            tv_bookingpool_nodoctor.setVisibility(View.GONE);
        } else {
            // The stale doctor text is left in place here, because the view is hidden and the
            // branch above overwrites it before showing it again.
            tv_doctorName.setVisibility(View.GONE);
            tv_hospitalName.setVisibility(View.GONE);
            tv_bookingpool_nodoctor.setVisibility(View.VISIBLE);

        }

    }
}
