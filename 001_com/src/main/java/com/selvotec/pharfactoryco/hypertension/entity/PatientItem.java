/*
 * Row view for one PatientInfo, showing the name and, in parentheses, the sex.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class PatientItem extends AbsAdapterItem<PatientInfoEntity.PatientInfo>  {

    private TextView name;
    private TextView sex;
    @Override
    public int getItemLayout() {
        return R.layout.hyp_select_patient_item;
    }

    @Override
    public void init(View contentView) {
        name = (TextView) contentView.findViewById(R.id.name);
        sex = (TextView) contentView.findViewById(R.id.sex);
    }

    @Override
    public void bindData(PatientInfoEntity.PatientInfo data) {
        name.setText(data.patientName);
        // String concatenation wraps the value, so "M" displays as "(M)" and a null patientSex
        // displays as "(null)".
        sex.setText("("+data.patientSex+")");

    }
}
