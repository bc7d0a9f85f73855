package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

/**
 * The hospital categories of the search-by-hospital menu, one name a row. It shows the caller's
 * list itself, so a change to that list shows after notifyDataSetChanged.
 */
public class HospitalCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mCategoryList;

    public HospitalCategoryAdapter(Context context, List<String> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    @Override
    public int getCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_hospital_category)).setText(mCategoryList.get(position));
        return convertView;
    }
}
