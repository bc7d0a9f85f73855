/*
 * Adapter for a doctor's time slots. Each cell shows the slot time and status; it is grayed when
 * the slot cannot be booked and highlighted blue when it is the slot the user picked.
 * mTimeStatusList runs parallel to mDayList, with one flag per slot. clickStatus sets exactly one
 * flag and redraws, and getView reads the flag only for bookable slots.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorBookDayAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorTimeListEntity.BookDay> mDayList;
    /**
     * Sized once in the constructor, so mDayList must keep the same length while this adapter uses
     * it.
     */
    private List<Boolean> mTimeStatusList;

    public DoctorBookDayAdapter(Context context, List<DoctorTimeListEntity.BookDay> dayList) {
        this.context = context;
        mDayList = dayList;

        mTimeStatusList = new ArrayList<>();
        // Reads mDayList.size() directly, so a null list throws here even though getCount allows
        // null.
        for (int i = 0; i < mDayList.size(); i++) {
            mTimeStatusList.add(false);
        }
    }

    @Override
    public int getCount() {
        return mDayList == null ? 0 : mDayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDayList == null ? null : mDayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.biz_item_doctor_book_day, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTime.setText(StrUtils.isBlank(mDayList.get(position).time));
        viewHolder.mStatus.setText(StrUtils.isBlank(mDayList.get(position).status));
        // 是否可预约
        if ("0".equals(mDayList.get(position).isCanOrder)) {
            // A gray slot shows its status text and the center view only when the status is not
            // blank.
            if ("".equals(StrUtils.isBlank(mDayList.get(position).status))) {
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_gray_no_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.mStatus.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.mStatus.setVisibility(View.GONE);
                viewHolder.mCenterView.setVisibility(View.GONE);
            } else {
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_gray_no_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.mStatus.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.mStatus.setVisibility(View.VISIBLE);
                viewHolder.mCenterView.setVisibility(View.VISIBLE);
            }
        } else {
            // A picked bookable slot is blue with white time. Others use the white-gray-corner
            // background with black time, and the status is hidden either way.
            if (mTimeStatusList.get(position)) {
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_blue_no_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_white_gray_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#000000"));
            }
            viewHolder.mStatus.setVisibility(View.GONE);
            viewHolder.mCenterView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Clears every flag before setting one, so at most one slot is picked, e.g. clickStatus(2)
     * then clickStatus(0) leaves only index 0 true. A position outside the list throws from set.
     */
    public void clickStatus(int position) {
        for (int i = 0; i < mTimeStatusList.size(); i++) {
            mTimeStatusList.set(i, false);
        }
        mTimeStatusList.set(position, true);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public LinearLayout mItemView;
        public TextView mTime;
        public TextView mStatus;
        public View mCenterView;

        public ViewHolder(View v) {
            mItemView = (LinearLayout) v.findViewById(R.id.item_day_layout);
            mTime = (TextView) v.findViewById(R.id.doctor_booking_day_item_time);
            mCenterView = v.findViewById(R.id.doctor_booking_day_centertview);
            mStatus = (TextView) v.findViewById(R.id.doctor_booking_day_item_status);

        }
    }
}
