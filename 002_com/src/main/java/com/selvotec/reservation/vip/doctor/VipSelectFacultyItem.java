/*
 * List row for a department. init looks up the name label, the free-place badge and two layouts
 * once per inflated view and registers this object as their click listener; bindData then fills
 * them for each department. A click on any of the four views is only passed to NBSEventTrace, and
 * the switch selects no action.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.VipFacultyInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VipSelectFacultyItem extends AbsAdapterItem<VipFacultyInfo.Faculty> implements View.OnClickListener {

    Activity mActivity;
    TextView textView;
    VipFacultyInfo.Faculty mFaculty;
    TextView numFree;
    LinearLayout linearLayout1, linearLayout2;

    public VipSelectFacultyItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_hospital_faculty_item;
    }

    @Override
    public void init(View contentView) {
        numFree = (TextView) contentView.findViewById(R.id.numfreer);
        textView = (TextView) contentView.findViewById(R.id.hospital_faculty_name);
        linearLayout1 = (LinearLayout) contentView.findViewById(R.id.item_layout);
        linearLayout2 = (LinearLayout) contentView.findViewById(R.id.item_layout1);
        // One listener covers all four views, so a tap anywhere in the row reaches onClick.
        textView.setOnClickListener(this);
        numFree.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
    }

    @Override
    public void bindData(VipFacultyInfo.Faculty faculty) {
        int freeCount = 0;
        // A non-numeric count makes parseInt throw; the exception is only printed, so the badge
        // keeps whatever the recycled view showed before.
        try {
            mFaculty = faculty;
            textView.setText(faculty.getDepartmentName());
            // An empty count hides the badge.
            if (!TextUtils.isEmpty(faculty.getFreeNamePlace())) {
                freeCount = Integer.parseInt(faculty.getFreeNamePlace());
                // The badge text uses the raw string, not freeCount, so "007" shows as 007. Counts
                // above 999 are capped in the text, e.g. "1500" shows 999+.
                if (freeCount == 0) {
                    numFree.setVisibility(View.GONE);
                } else if (freeCount > 999) {
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩999+" + "个免费名额");
                } else {
                    numFree.setVisibility(View.VISIBLE);
                    numFree.setText("剩" + faculty.getFreeNamePlace() + "个免费名额");
                }
            } else {
                numFree.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracing agent first, whatever the view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

        }
    }
}
