package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyDoctorEntity;

import java.util.List;

/**
 * The hospitals that have the faculty, one name a row, for the hospital menu of the faculty's
 * doctor list. It shows the activity's list itself, refilled in place.
 */
public class FacultyHospitalCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<FacultyDoctorEntity.HospitalInfo> mHospitalList;

    public FacultyHospitalCategoryAdapter(Context context, List<FacultyDoctorEntity.HospitalInfo> hospitalList) {
        mContext = context;
        mHospitalList = hospitalList;
    }

    @Override
    public int getCount() {
        return mHospitalList == null ? 0 : mHospitalList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHospitalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_item_hospital_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_hospital_category)).setText(mHospitalList.get(position).getHospitalName());
        return convertView;
    }
}
