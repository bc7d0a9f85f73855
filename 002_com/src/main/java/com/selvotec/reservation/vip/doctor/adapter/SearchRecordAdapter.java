/*
 * Shows search-completion strings, one text row each, reusing inflated rows through a view holder.
 * The list is kept by reference, so getDataList and clearData act on the same object the caller
 * passed in.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;

import java.util.List;

/**
 *  设置搜索补全记录的适配器
 */
public class SearchRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSearchStrs;

    public SearchRecordAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.mSearchStrs = dataList;
    }

    @Override
    public int getCount() {
        return mSearchStrs == null ? 0 : mSearchStrs.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields no item; getCount already reports 0 for it.
        return mSearchStrs == null ? null : mSearchStrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the shared list in place without calling notifyDataSetChanged, so callers refresh
     * the view themselves; a null list is left alone.
     */
    public void clearData() {
        if (mSearchStrs != null) {
            mSearchStrs.clear();
        }
    }

    // 获取现有缓存数据
    public List<String> getDataList() {
        return mSearchStrs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_yizhen_search_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvSearch.setText(mSearchStrs.get(position));
        return convertView;
    }

    /**
     * Caches the row's single TextView so it is looked up once per inflated row.
     */
    static class ViewHolder {
        public TextView tvSearch;

        public ViewHolder(View itemView) {
            tvSearch = (TextView) itemView.findViewById(R.id.tv_search);
        }
    }
}
