package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalFacultyDiseaseEntity;

import java.util.List;

/**
 * The diseases of the chosen faculty on a hospital's disease page, one name a row. It shows the
 * fragment's list itself, refilled in place.
 */
public class DiseaseSortListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<HospitalFacultyDiseaseEntity.Disease> mList;

    public DiseaseSortListViewAdapter(Context context, List<HospitalFacultyDiseaseEntity.Disease> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.front_item_section_sort_disease, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_disease_name)).setText(mList.get(position).getDiseasename());
        return convertView;
    }
}
