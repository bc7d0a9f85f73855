package com.selvotec.biz.simpleclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;

import java.util.List;

/**
 * The departments of a simple-clinic order as a grid; tapping one selects it (one at a time), and
 * getSelectIndex is -1 until then.
 */
public class DepartmentAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GetDepartmentsByDiseaseResponseEntity.ContentEntity> mData;
    private int mSelectIndex = -1;

    public DepartmentAdapter(Context context, List<GetDepartmentsByDiseaseResponseEntity.ContentEntity> data) {
        mContext = context;
        mData = data;
    }

    public List<GetDepartmentsByDiseaseResponseEntity.ContentEntity> getData() {
        return mData;
    }

    public int getSelectIndex() {
        return mSelectIndex;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simpleclinic_department, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_department_name);
        tvName.setText(mData.get(position).departmentName);
        boolean selected = position == mSelectIndex;
        tvName.setSelected(selected);
        tvName.setBackgroundColor(selected ? 0xFF46A0F0 : 0xFFF0F0F0);
        tvName.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
