package com.selvotec.biz.simpleclinic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.platform.data.entity.DiseaseEntity;

import java.util.List;

/**
 * The diseases found by the simple-clinic disease search, by name.
 */
public class DiseaseListAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<DiseaseEntity> mData;

    public DiseaseListAdapter(Activity activity, List<DiseaseEntity> data) {
        mActivity = activity;
        mData = data;
    }

    public List<DiseaseEntity> getData() {
        return mData;
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_simpleclinic_disease, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(mData.get(position).getName());
        return convertView;
    }
}
