package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.LinkedList;

/**
 * The past keywords of a hospital search page, one a row.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private LinkedList<String> mHistory;

    public SearchHistoryAdapter(LinkedList<String> history) {
        mHistory = history;
    }

    @Override
    public int getCount() {
        return mHistory == null ? 0 : mHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptt_item_search_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(mHistory.get(position));
        return convertView;
    }
}
