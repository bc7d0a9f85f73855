package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.FacultyListEntity;

import java.util.List;

/**
 * The second-level faculties of one faculty on the find-doctor page, one name a cell; the last
 * cell is the page's "more" cell, whose name is coloured HTML.
 */
public class FindDoctorAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> mList;

    public FindDoctorAdapter(Activity activity, List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> list) {
        mActivity = activity;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ptt_item_find_doctor_second_faculty, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_second_faculty_name)).setText(Html.fromHtml(mList.get(position).getName()));
        return convertView;
    }
}
