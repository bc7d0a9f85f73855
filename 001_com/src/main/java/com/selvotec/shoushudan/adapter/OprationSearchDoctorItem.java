package com.selvotec.shoushudan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.shoushudan.entity.OprationDoctorEntity;

/**
 * Row of a doctor who takes surgery appointments: head, name, grade, hospital and speciality.
 */
public class OprationSearchDoctorItem extends ListViewItem {
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvGrade;
    private TextView mTvHospital;
    private TextView mTvSpecialize;

    @Override
    protected int getLayoutId() {
        return R.layout.item_opration_search_doctor;
    }

    @Override
    protected void onViewCreated(View convertView) {
        mIvHead = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
        mTvName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
        mTvGrade = (TextView) convertView.findViewById(R.id.tv_doctor_grade);
        mTvHospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
        mTvSpecialize = (TextView) convertView.findViewById(R.id.tv_doctor_specialize);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        OprationDoctorEntity doctor = (OprationDoctorEntity) data;
        HelperFactory.getInstance().getImaghelper().load(doctor.doctorHeadImg, mIvHead, R.drawable.icon_default_doctor_head);
        mTvName.setText(doctor.doctorName);
        mTvGrade.setText(doctor.grade);
        mTvHospital.setText(doctor.hospitalName + " " + doctor.hospitalFacultyName);
        mTvSpecialize.setText(doctor.specialize);
    }
}
