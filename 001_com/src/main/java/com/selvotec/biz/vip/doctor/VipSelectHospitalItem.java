/*
 * Shows one hospital row with its name and an optional free place label, and opens
 * SelectFacultyActivity for that hospital when any part of the row is tapped. bindData stores the
 * hospital and sets the label and line mode from the free place count. onClick uses the stored
 * hospital's name and id.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

import java.util.ArrayList;
import java.util.List;

public class VipSelectHospitalItem extends AbsAdapterItem<VipHospitalInfo.Hospital> implements  View.OnClickListener{

    Activity mActivity;
    TextView hospitalTv;
    TextView numFree;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    /**
     * Hospital last bound; onClick passes its name and id on.
     */
    VipHospitalInfo.Hospital hospital;

    public VipSelectHospitalItem(Activity context) {
        mActivity = context;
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
        // Each of the four views uses this item as its listener.
        hospitalTv.setOnClickListener(this);
        numFree.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
    }

    @Override
    public void bindData(VipHospitalInfo.Hospital data) {
        // A null or empty count leaves the label hidden and the name's line mode as it was.
        boolean empty = TextUtils.isEmpty(data.getFreeNamePlace());
        hospitalTv.setText(data.getHosName());
        // Saved for every row, whatever its free places; onClick reads it. The label shows only
        // for a count.
        hospital = data;
        // Hidden by default, so an empty or non-numeric count leaves no label.
        numFree.setVisibility(View.GONE);
        try {
            if (!empty) {
                // A non-numeric string throws here; the catch leaves the row showing only the
                // name.
                int num = Integer.parseInt(data.getFreeNamePlace());
                // Zero keeps the name on one line, cut with an ellipsis at the end. A non-zero
                // count lets the name wrap and shows the label, capped so that 1500 reads
                // 剩999+个免费名额 and 8 reads 剩8个免费名额.
                if (num == 0) {
                    //没有免费名额时医院名只显示一行
                    hospitalTv.setSingleLine(true);
                    hospitalTv.setEllipsize(TextUtils.TruncateAt.END);
                    numFree.setVisibility(View.GONE);
                } else if (num > 999) {
                    hospitalTv.setSingleLine(false);
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩999+个免费名额");
                } else {
                    hospitalTv.setSingleLine(false);
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩" + data.getFreeNamePlace() + "个免费名额");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/VipSelectHospitalItem", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.hospital_faculty_name:
            case R.id.item_layout:
            case R.id.item_layout1:
            // All four registered views lead to the same faculty screen.
            case R.id.numfreer:
                //根据医院的id，跳转到选择科室的界面
                SelectFacultyActivity.startActivity(mActivity, hospital.hosName, hospital.hosId);
                break;
            default:
                break;
        }
    }
}
