/*
 * Shows the doctor sort options as a list, one text row per SortEntity.doctorSort holding its
 * showName. The constructor's list replaces the empty default. Because sortInfo is public, a
 * caller can replace the list and then refresh the adapter.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.SortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤条件
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    public List<SortEntity.doctorSort> sortInfo = new ArrayList<>();

    public SortAdapter(Context context, List<SortEntity.doctorSort> sortList) {
        mContext = context;
        // Replaces the initial empty list, so passing null makes getCount throw
        // NullPointerException.
        sortInfo = sortList;
    }

    @Override
    public int getCount() {
        return sortInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return sortInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating with a null parent means the root element's layout_* attributes in
        // bas_item_sort_doctor are not applied to the row.
        if (convertView == null) {
            // 获取listView对应的item的布局
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.bas_item_sort_doctor, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_sort = getViewById(convertView, R.id.tv_sort);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_sort.setText(sortInfo.get(position).showName);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_sort;
    }

    /**
     * The unchecked cast lets the caller choose the view type. A mismatch only shows up as
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }
}
