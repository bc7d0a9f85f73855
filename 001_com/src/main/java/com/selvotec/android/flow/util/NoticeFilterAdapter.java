package com.selvotec.android.flow.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.flow.entity.BaseFlowNoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice types of a flow to filter its notices by, each with its count; the chosen one is
 * drawn blue.
 */
public class NoticeFilterAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BaseFlowNoticeEntity.NoticeType> mData = new ArrayList<>();
    private int mCheckedPosition;

    public NoticeFilterAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<BaseFlowNoticeEntity.NoticeType> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BaseFlowNoticeEntity.NoticeType getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        BaseFlowNoticeEntity.NoticeType noticeType = getItem(position);
        textView.setText(noticeType.name + "（" + noticeType.count + "）");
        textView.setTextColor(position == mCheckedPosition ? Color.parseColor("#48aeff") : Color.parseColor("#333333"));
        return textView;
    }
}
