package com.selvotec.menzhen.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.libs.dataSelectWidget.view.bean.DateEntity;
import com.selvotec.menzhen.SelectDataActivity;

/**
 * The day grid of SelectDataActivity: one cell per entry of the activity's listviewData, showing
 * the day of the month and the text under it. The day set by setDateString is highlighted, and a
 * day that can't be picked (status "wait" or none) is greyed.
 */
public class SelectDateMonthAdapter extends BaseAdapter {
    private final SelectDataActivity mActivity;
    private String mDateString;

    public SelectDateMonthAdapter(SelectDataActivity activity) {
        mActivity = activity;
    }

    public void setDateString(String dateString) {
        mDateString = dateString;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mActivity.listviewData.size();
    }

    @Override
    public DateEntity getItem(int position) {
        return mActivity.listviewData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(cell.getResources().getDisplayMetrics().widthPixels / 7);
        DateEntity day = getItem(position);
        if (TextUtils.isEmpty(day.date)) {
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            return cell;
        }
        String dayOfMonth = day.date.length() >= 10 ? day.date.substring(8, 10) : day.date;
        cell.setText(TextUtils.isEmpty(day.luna) ? dayOfMonth : dayOfMonth + "\n" + day.luna);
        boolean selectable = day.status != null && !"wait".equals(day.status);
        if (day.date.equals(mDateString)) {
            cell.setBackgroundColor(Color.parseColor("#46A0F0"));
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(Color.parseColor(selectable ? "#323232" : "#C8C8C8"));
        }
        return cell;
    }
}
