/*
 * Lists the time slots of one day from DoctorTimeListEntity.BookDay items and keeps a parallel
 * list of selection flags, one per slot. Slots whose isCanOrder is "0" are drawn grey and ignore
 * selection. Every other slot is drawn blue when its flag is set and white otherwise. clickStatus
 * makes one slot the only selected one and redraws. The adapter sets no click listener itself, so
 * the caller invokes clickStatus from its own click handling.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一天的可预约时段列表
 */
public class DoctorBookDayAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorTimeListEntity.BookDay> mDayList;
    /**
     * Same length and order as mDayList; index i holds whether slot i is selected.
     */
    private List<Boolean> mTimeStatusList;

    public DoctorBookDayAdapter(Context context, List<DoctorTimeListEntity.BookDay> mDayList) {
        this.context = context;
        this.mDayList = mDayList;

        mTimeStatusList = new ArrayList<>();
        // size() is called on the list here, so the constructor needs a non-null list even though
        // getCount accepts null.
        for (int i = 0; i < mDayList.size(); i++) {
            mTimeStatusList.add(false);//初始化默认不选中
        }
    }

    @Override
    public int getCount() {
        return (null == mDayList) ? 0 : mDayList.size();
    }

    @Override
    public Object getItem(int i) {
        return (null == mDayList) ? null : mDayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_book_day, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTime.setText(StrUtils.isBlank(mDayList.get(position).time));
        viewHolder.mStatus.setText(StrUtils.isBlank(mDayList.get(position).status));
        // Only the exact string "0" counts as not bookable. Null or any other value falls through
        // to the blue/white branch.
        if ("0".equals(mDayList.get(position).isCanOrder)) {//灰色
            // StrUtils.isBlank returns a string here. When it equals "", the status label and its
            // divider are hidden; otherwise both show, with the status in white.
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
        } else {//蓝色与白色
            // The index is valid only while mDayList keeps the size it had when the flags were
            // built in the constructor.
            if (mTimeStatusList.get(position)) {//选中蓝色
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_blue_no_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#ffffff"));
            } else {//未选中白色
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_white_gray_corner);
                viewHolder.mTime.setTextColor(Color.parseColor("#000000"));
            }
            // Bookable slots never show the status label or divider, even when a recycled view had
            // them visible.
            viewHolder.mStatus.setVisibility(View.GONE);
            viewHolder.mCenterView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Clearing every flag first keeps at most one slot selected: clicking slot 2 after slot 0
     * leaves only index 2 true. pos must be a valid index, or set throws
     * IndexOutOfBoundsException.
     */
    public void clickStatus(int pos) {
        /**点击之前，全部置为未选中状态*/
        for (int i = 0; i < mTimeStatusList.size(); i++) {
            mTimeStatusList.set(i, false);
        }
        //当前位置置为选中状态
        mTimeStatusList.set(pos, true);
        // Redraws the visible slots, so the old highlight goes away and the new one appears.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public LinearLayout mItemView;
        public TextView mTime;
        public View mCenterView;
        public TextView mStatus;

        public ViewHolder(View v) {
            mItemView = (LinearLayout) v.findViewById(R.id.item_day_layout);
            mTime = (TextView) v.findViewById(R.id.doctor_booking_day_item_time);
            mCenterView = v.findViewById(R.id.doctor_booking_day_centertview);
            mStatus = (TextView) v.findViewById(R.id.doctor_booking_day_item_status);
        }
    }
}
