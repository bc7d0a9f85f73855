package com.selvotec.android.adapter.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.ContentEntity;

import java.util.List;

/**
 * 复查结果里的文字反馈：每行一段文字
 */
public class ContentAdapter extends BaseAdapter {

    private Context context;
    private List<ContentEntity> contents;

    public ContentAdapter(Context context, List<ContentEntity> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public ContentEntity getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_review_content, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_review_content)).setText(getItem(position).getContent());
        return convertView;
    }
}
