/*
 * Renders one department row of the department list and, when its text is tapped, opens
 * GetAllDoctorActivity for that department with its name, its id and the faculty_activity tag.
 * bindData stores the row's Faculty and shows its name, so the click always acts on the department
 * the adapter bound last.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class SelectFacultyItem extends AbsAdapterItem<FacultyInfo.Faculty> implements View.OnClickListener {


    TextView textView;
    FacultyInfo.Faculty mFaculty;
    Activity mActivity;

    public SelectFacultyItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_booking_area_province_faculty_item;
    }

    @Override
    public void init(View contentView) {
        textView = (TextView) contentView.findViewById(R.id.pre_booking_area_province_hospital_text_view);
        textView.setOnClickListener(this);
    }

    @Override
    public void bindData(FacultyInfo.Faculty data) {
        mFaculty = data;
        textView.setText(mFaculty.hospitalFacultyName);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectFacultyItem", "onClick",
                "onClick(Landroid/view/View;)V");
        // Depends on bindData having run first; on a reused row mFaculty is the most recently
        // bound department, not an earlier one.
        GetAllDoctorActivity.startActivity(mActivity, mFaculty.hospitalFacultyName, mFaculty.hospitalFacultyId, "faculty_activity");
    }
}
