package com.selvotec.biz.privatehospital.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The recent search words, one a row.
 */
public class SearchDoctorHistoryAdapter extends BaseAdapter {
    private final List<String> mWords;

    public SearchDoctorHistoryAdapter(List<String> words) {
        mWords = words;
    }

    @Override
    public int getCount() {
        return mWords == null ? 0 : mWords.size();
    }

    @Override
    public String getItem(int position) {
        return mWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mWords.get(position));
        return convertView;
    }
}
