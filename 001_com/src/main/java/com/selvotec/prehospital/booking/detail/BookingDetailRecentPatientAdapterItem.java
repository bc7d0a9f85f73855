package com.selvotec.prehospital.booking.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailFragment;

/**
 * Row of a patient who recently booked the doctor: name and home place, then the disease and its
 * description.
 */
public class BookingDetailRecentPatientAdapterItem extends AbsAdapterItem<BookingDetailInfo.Content.RecentPatient> {
    private final DoctorBookingDetailFragment mFragment;
    private TextView mTvName;
    private TextView mTvDisease;
    private TextView mTvDiseaseDesc;

    public BookingDetailRecentPatientAdapterItem(DoctorBookingDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_item_booking_recent_patient;
    }

    @Override
    public void init(View contentView) {
        mTvName = (TextView) contentView.findViewById(R.id.tv_recent_patient_name);
        mTvDisease = (TextView) contentView.findViewById(R.id.tv_recent_patient_disease);
        mTvDiseaseDesc = (TextView) contentView.findViewById(R.id.tv_recent_patient_disease_desc);
    }

    @Override
    public void bindData(BookingDetailInfo.Content.RecentPatient patient) {
        String name = patient.name == null ? "" : patient.name;
        mTvName.setText(TextUtils.isEmpty(patient.address) ? name
                : mFragment.getString(R.string.pre_recent_patient_from, name, patient.address));
        mTvDisease.setText(patient.disease);
        mTvDiseaseDesc.setText(patient.diseaseDesc);
        mTvDiseaseDesc.setVisibility(TextUtils.isEmpty(patient.diseaseDesc) ? View.GONE : View.VISIBLE);
    }
}
