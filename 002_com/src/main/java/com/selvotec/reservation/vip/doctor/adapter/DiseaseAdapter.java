package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.RecomDoctorListEntity;

import java.util.List;

/**
 * Grid of the disease buttons of the hospital-and-doctor page: one name a cell.
 */
public class DiseaseAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecomDoctorListEntity.Disease> mList;

    public DiseaseAdapter(Context mContext, List<RecomDoctorListEntity.Disease> list) {
        this.mContext = mContext;
        this.mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_vip_select_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).diseaseName);
        return convertView;
    }
}
