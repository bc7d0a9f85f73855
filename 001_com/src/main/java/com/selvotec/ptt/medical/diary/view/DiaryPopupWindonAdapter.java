package com.selvotec.ptt.medical.diary.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

/**
 * Rows of the diary's first-level menu: each shows an entry's name and keeps its tag in the row's
 * Holder, which the window reads on a click.
 */
public class DiaryPopupWindonAdapter extends BaseAdapter {

    private final Context context;
    private final List<DiaryPopupWindowEntity> list;

    public DiaryPopupWindonAdapter(Context context, List<DiaryPopupWindowEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ptt_diary_popupwindon_item, null);
            holder = new Holder();
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DiaryPopupWindowEntity entity = list.get(position);
        holder.item_name.setText(entity.name);
        holder.tag = entity.tag;
        return convertView;
    }

    public static class Holder {
        public TextView item_name;
        public int tag;
    }
}
