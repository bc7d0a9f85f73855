/*
 * Lists saved search strings in a ListView, one text row per string, and reuses row views through
 * a holder kept in each row's tag. The list passed in is kept by reference, so getDataList returns
 * that same list and clearData empties it for the caller too. clearData does not notify the view,
 * so callers must call notifyDataSetChanged afterwards.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

public class SearchRecordAdapter extends BaseAdapter {
    private List<String> mSearchStrs;
    private Context mContext;

    public SearchRecordAdapter(Context context, List<String> searchStrs) {
        mContext = context;
        mSearchStrs = searchStrs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows.
        return mSearchStrs == null ? 0 : mSearchStrs.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchStrs == null ? null : mSearchStrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearData() {
        if (mSearchStrs != null) {
            mSearchStrs.clear();
        }
    }

    public List<String> getDataList() {
        return mSearchStrs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_yizhen_search_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            // A recycled row already carries its holder, so findViewById is not repeated.
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvSearch.setText(mSearchStrs.get(position));
        return convertView;
    }

    static class ViewHolder {
        public TextView tvSearch;

        public ViewHolder(View view) {
            this.tvSearch = (TextView) view.findViewById(R.id.tv_search);
        }
    }
}
