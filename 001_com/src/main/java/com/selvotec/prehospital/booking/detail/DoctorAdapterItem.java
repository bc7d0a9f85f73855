package com.selvotec.prehospital.booking.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.booking.entity.BookingInfoEntity;

/**
 * Row of a doctor recommended on the booking detail page: head, name, grade, hospital and faculty.
 */
public class DoctorAdapterItem extends AbsAdapterItem<BookingInfoEntity.Doctor> {
    private final BookingDetailFragment mFragment;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvGrade;
    private TextView mTvHospital;

    public DoctorAdapterItem(BookingDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_opration_search_doctor;
    }

    @Override
    public void init(View itemView) {
        mIvHead = (ImageView) itemView.findViewById(R.id.iv_doctor_head);
        mTvName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
        mTvGrade = (TextView) itemView.findViewById(R.id.tv_doctor_grade);
        mTvHospital = (TextView) itemView.findViewById(R.id.tv_doctor_hospital);
    }

    @Override
    public void bindData(BookingInfoEntity.Doctor doctor) {
        HelperFactory.getInstance().getImaghelper().load(doctor.headImage, mIvHead, R.drawable.icon_default_doctor_head);
        mTvName.setText(doctor.doctorName);
        mTvGrade.setText(doctor.grade);
        mTvHospital.setText(mFragment.getString(R.string.pre_doctor_hospital_faculty,
                doctor.hospitalName == null ? "" : doctor.hospitalName, doctor.facultyName == null ? "" : doctor.facultyName));
    }
}
