/*
 * List row for a hospital. init finds the name label, the free-place badge and two layouts and
 * makes this object their click listener; bindData shows the name and a badge built from the
 * free-place count. A tap on any of the four views opens SelectFacultyActivity for the bound
 * hospital, so bindData must run before a click, because onClick reads the stored hospital.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VipSelectHospitalItem extends AbsAdapterItem<VipHospitalInfo.Hospital> implements View.OnClickListener {

    Activity mActivity;
    TextView hospitalTv;
    VipHospitalInfo.Hospital hospital;
    TextView numFree;
    LinearLayout linearLayout1, linearLayout2;
    public VipSelectHospitalItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_hospital_faculty_item2;
    }

    @Override
    public void init(View contentView) {
        hospitalTv = (TextView) contentView.findViewById(R.id.hospital_faculty_name);
        numFree = (TextView) contentView.findViewById(R.id.numfreer);
        linearLayout1 = (LinearLayout) contentView.findViewById(R.id.item_layout);
        linearLayout2 = (LinearLayout) contentView.findViewById(R.id.item_layout1);
        hospitalTv.setOnClickListener(this);
        numFree.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
    }

    @Override
    public void bindData(VipHospitalInfo.Hospital hospital) {
        int freeCount = 0;
        hospitalTv.setText(hospital.getHosName());
        // Stored for every row, whatever its count; onClick reads it. The badge shows only for a
        // count.
        this.hospital = hospital;
        // Hiding the badge before parsing means an empty or unparseable count never keeps the
        // badge that a recycled row showed for an earlier hospital.
        numFree.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(hospital.getFreeNamePlace())) {
                freeCount = Integer.parseInt(hospital.getFreeNamePlace());
                // With no free places, the name is cut to one line ending in an ellipsis; with any
                // count the name may wrap. An empty count leaves the line mode as the previous
                // binding set it.
                if (freeCount == 0) {
                    hospitalTv.setSingleLine(true);
                    hospitalTv.setEllipsize(TextUtils.TruncateAt.END);
                    numFree.setVisibility(View.GONE);
                } else if (freeCount > 999) {
                    hospitalTv.setSingleLine(false);
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩999+" + "个免费名额");
                } else {
                    hospitalTv.setSingleLine(false);
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩" + hospital.getFreeNamePlace() + "个免费名额");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.item_layout1:
            case R.id.item_layout:
            case R.id.hospital_faculty_name:
            case R.id.numfreer:
                // Passes the name and id fields straight from the last bound hospital.
                SelectFacultyActivity.startActivity(mActivity, hospital.hosName, hospital.hosId);
                break;
        }
    }
}
