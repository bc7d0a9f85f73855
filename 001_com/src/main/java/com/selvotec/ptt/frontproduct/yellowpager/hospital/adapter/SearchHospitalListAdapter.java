package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalSearchByLocListEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;

import java.util.List;

/**
 * The hospitals of the chosen category: name, then grade and category; a tap opens the hospital's
 * home page. It shows the fragment's list itself, refilled in place.
 */
public class SearchHospitalListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> mHospitalList;

    public SearchHospitalListAdapter(Activity activity, List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> hospitalList) {
        mActivity = activity;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ptt_item_search_hospital_list, parent, false);
        }
        final HospitalSearchByLocListEntity.ContentEntity.HospitalEntity hospital = mHospitalList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hospital_name)).setText(StrUtils.setBlankStr(hospital.getName()));
        ((TextView) convertView.findViewById(R.id.tv_hospital_grade)).setText(
                StrUtils.setBlankStr(hospital.getGrade()) + " " + StrUtils.setBlankStr(hospital.getCategory()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HospitalHomeActivity.startActivity(mActivity, hospital.getId(), hospital.getName());
            }
        });
        return convertView;
    }
}
