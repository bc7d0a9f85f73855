package com.selvotec.android.adapter.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 订单状态筛选列表：每行一个状态名，选中的一行高亮；getCategory() 是选中行的序号
 */
public class StatusAdapter extends BaseAdapter {

    private Context context;
    private String[] categories;
    private int category;

    public StatusAdapter(Context context, String[] categories) {
        this.context = context;
        this.categories = categories;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public String getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_status_filter, parent, false);
        }
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status_filter);
        tvStatus.setText(categories[position]);
        tvStatus.setSelected(position == category);
        return convertView;
    }
}
