/*
 * Adapter row for one WorkHospitalItemEntity. init binds three TextViews with ButterKnife, and
 * bindData writes the hospital name and faculty on one line and the address on another.
 */
package com.selvotec.prehospital.drinformation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class DoctorInfoIntroduceWorkHospitalItem extends AbsAdapterItem<WorkHospitalItemEntity> {
    @InjectView(R.id.pre_hospital)
    TextView preHospital;
    @InjectView(R.id.pre_faulty)
    TextView preFaulty;
    @InjectView(R.id.pre_hospital_address)
    TextView preHospitalAddress;

    @Override
    public int getItemLayout() {
        return R.layout.pre_doctorinfoworkitem_layout;
    }

    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void bindData(WorkHospitalItemEntity item) {
        // Joined with two spaces, so "A" and "B" become "A  B"; a null part prints as "null".
        preHospital.setText(item.hospitalName + "  " + item.Faculty);
        preHospitalAddress.setText(item.hospitalAddress);
    }
}
