package com.selvotec.ptt.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;

/**
 * Rows of the saved search keywords, newest as the history keeps them.
 */
public class SearchDoctorHistoryAdapter extends BaseAdapter {

    private final ArrayList<String> keywords;

    public SearchDoctorHistoryAdapter(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptt_search_doctor_history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_keyword)).setText(keywords.get(position));
        return convertView;
    }
}
