/*
 * Shows one faculty row: the department name and, when the faculty's free place count parses to a
 * non-zero number, a label with that count capped at 999+. The four views of the row report their
 * clicks to the monitoring dispatcher.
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
import com.selvotec.reservation.vip.doctor.entity.VipFacultyInfo;

import java.util.ArrayList;
import java.util.List;

public class VipSelectFacultyItem extends AbsAdapterItem<VipFacultyInfo.Faculty> implements View.OnClickListener {

    Activity mActivity;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    TextView textView;
    TextView numFree;
    /**
     * Set in bindData to the faculty this row currently shows.
     */
    VipFacultyInfo.Faculty mFaculty;

    public VipSelectFacultyItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_hospital_faculty_item;
    }

    /**
     * All four views share this item as their listener, so a tap on any of them goes through
     * onClick.
     */
    @Override
    public void init(View contentView) {
        numFree = (TextView) contentView.findViewById(R.id.numfreer);
        textView = (TextView) contentView.findViewById(R.id.hospital_faculty_name);
        linearLayout1 = (LinearLayout) contentView.findViewById(R.id.item_layout);
        linearLayout2 = (LinearLayout) contentView.findViewById(R.id.item_layout1);
        textView.setOnClickListener(this);
        numFree.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
    }

    @Override
    public void bindData(VipFacultyInfo.Faculty data) {
        // A row with no free place value shows its name with the count hidden.
        boolean empty = TextUtils.isEmpty(data.getFreeNamePlace());
        try {
            if (!empty) {
                // A non-numeric value throws here and the catch below skips the rest, so mFaculty
                // and the name are not updated for that row.
                int numStr = Integer.parseInt(data.freeNamePlace);
                mFaculty = data;
                // Zero hides the label; above 999, for example 1500, the text reads 剩999+个免费名额;
                // any other value, negatives included, is shown as given, so 12 gives 剩12个免费名额.
                if (numStr == 0) {
                    numFree.setVisibility(View.GONE);
                } else if (numStr > 999) {
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩999+个免费名额");
                } else {
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩" + data.getFreeNamePlace() + "个免费名额");
                }
                textView.setText(data.getDepartmentName());
            } else {
                // An empty value still stores the faculty and shows its name, with the label
                // hidden.
                mFaculty = data;
                numFree.setVisibility(View.GONE);
                textView.setText(data.getDepartmentName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the click with this class and method name before the id switch.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/VipSelectFacultyItem", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.hospital_faculty_name:
            case R.id.item_layout:
            case R.id.item_layout1:
                break;
            case R.id.numfreer:
                break;
            default:
                break;
        }
    }
}
