package com.selvotec.biz.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.account.entity.BankInfo;

import java.util.List;

/**
 * The banks to choose from, one name a row.
 */
public class BankAdapter extends BaseAdapter {
    private final Context context;
    private final List<BankInfo> data;

    public BankAdapter(Context context, List<BankInfo> data) {
        this.context = context;
        this.data = data;
    }

    public List<BankInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_allbank, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bank_info)).setText(data.get(position).name);
        return convertView;
    }
}
