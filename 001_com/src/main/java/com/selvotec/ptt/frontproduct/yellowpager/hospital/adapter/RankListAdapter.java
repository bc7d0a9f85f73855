package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the hospital's departments on the national top-10 ranking. Each row shows the
 * department's name, in ranking order.
 */
public class RankListAdapter extends BaseAdapter {

    private List<HospitalEntity.FacultyRank> content = new ArrayList<HospitalEntity.FacultyRank>();
    private LayoutInflater inflater;

    public RankListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<HospitalEntity.FacultyRank> list) {
        content = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(content.get(position).facultyName);
        return convertView;
    }
}
