/*
 * Fills one list row from a CooperationOrderListEntity.Data: the doctor portrait, the doctor name,
 * the hospital and faculty, the status, the patient and the visit time. The AbsAdapterItem
 * machinery supplies the layout from getItemLayout, passes the inflated view to init so the fields
 * get injected, then calls bindData for each item. Every check sets text or visibility on both of
 * its branches, so a reused row does not keep values from an earlier item.
 */
package com.selvotec.ptt.me.booking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import org.apache.commons.lang.StringUtils;

public class BookOrderDaoyitongListItem extends AbsAdapterItem<CooperationOrderListEntity.Data> {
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
    @InjectView(R.id.tv_diagnose_time)
    TextView tv_diagnoseTime;
    @InjectView(R.id.rl_confirm_time)
    RelativeLayout rl_confirmTime;
    @InjectView(R.id.book_again_layout)
    RelativeLayout bookAgainLayout;


    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_bookorder_proposal_list_item;
    }

    @Override
    public void init(View v) {
        // This must run before bindData, because every field stays null until it is injected.
        ButterKnife.inject(this, v);
    }

    @Override
    public void bindData(CooperationOrderListEntity.Data data) {
        if (data != null) {
            // Both portrait views get 8 passed to setRectAdius on every bind.
            iv_doctorHeadTemp.setRectAdius(8);
            iv_doctorHead.setRectAdius(8);
            // Only iv_doctorHead receives the loaded icon, with icon_default_doctor_head as the
            // fallback drawable. iv_doctorHeadTemp is given no image here.
            HelperFactory.getInstance().getImaghelper()
                    .load(data.headIcon, iv_doctorHead, R.drawable.icon_default_doctor_head);

            // A blank or null name clears the text rather than hiding the view, so the row keeps
            // its layout.
            if (StringUtils.isNotBlank(data.doctorName)) {
                tv_doctorName.setText(data.doctorName);
            } else {
                tv_doctorName.setText("");
            }

            if (StringUtils.isNotBlank(data.hospitalName)) {
                // Only hospitalName is checked; a blank facultyName still prints after the space,
                // and a null one prints as empty text.
                tv_hospitalName.setText(data.hospitalName + " " + StringUtils.defaultString(data.facultyName));
                tv_hospitalName.setVisibility(View.VISIBLE);
            } else {
                tv_hospitalName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(data.statusDesc)) {
                tv_status.setText(data.statusDesc);
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
            }

            // The label uses a full-width colon and the visit-time label below uses an ASCII one.
            // For example, patientName "X" shows "患者：X", and a blank name clears the text.
            if (StringUtils.isNotBlank(data.patientName)) {
                tv_patientName.setText("患者：" + data.patientName);
            } else {
                tv_patientName.setText("");
            }

            if (StringUtils.isNotBlank(data.schedule)) {
                tv_diagnoseTime.setText("就诊时间:" + data.schedule);
            } else {
                tv_diagnoseTime.setText("");
            }

            // Both rows are hidden for every item of this type, whatever the data holds.
            rl_confirmTime.setVisibility(View.GONE);
            bookAgainLayout.setVisibility(View.GONE);
        }
    }
}
