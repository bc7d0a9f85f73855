/*
 * Shows the dates of one place in a grid, each cell with a date and a weekday or status line,
 * backed by a parallel list of selection flags. The constructor marks as selected each entry that
 * is the same object as the entity passed in, so a rebuilt adapter keeps showing an earlier
 * choice. Dates whose isCanOrder is "1" are drawn blue when selected and white otherwise. All
 * other dates are grey, and their weekday line is reused for the status text. clickStatus changes
 * the flags but does not redraw.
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

public class DoctorBusinessBookTimeAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorTimeListEntity> mTimeList;
    private List<Boolean> mTimeStatusList;
    /**
     * The entity to preselect is compared by reference, so an equal but distinct object selects
     * nothing.
     */
    private DoctorTimeListEntity entity;

    public DoctorBusinessBookTimeAdapter(Context context, List<DoctorTimeListEntity> mTimeList, DoctorTimeListEntity entity) {
        this.context = context;
        this.mTimeList = mTimeList;
        this.entity = entity;
        mTimeStatusList = new ArrayList<>();
        // The list must be non-null, since size() is called on it. Example: if entity is the third
        // element, the flags become [false, false, true, ...].
        for (int i = 0; i < mTimeList.size(); i++) {
            mTimeStatusList.add(false);//初始化默认不选中
            if (entity == mTimeList.get(i)) {
                mTimeStatusList.set(i, true);
            }
        }
    }

    @Override
    public int getCount() {
        return (null == mTimeList) ? 0 : mTimeList.size();
    }

    @Override
    public Object getItem(int i) {
        return (null == mTimeList) ? null : mTimeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_book_date, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mDate.setText(StrUtils.isBlank(mTimeList.get(position).date));
        viewHolder.mWeekday.setText(StrUtils.isBlank(mTimeList.get(position).weekDay));
        // A date counts as bookable only when StrUtils.isBlank yields exactly "1".
        if ("1".equals(StrUtils.isBlank(mTimeList.get(position).isCanOrder))) {//蓝色与白色
            // Visibility is set back to VISIBLE because a recycled cell may have hidden the
            // weekday in the grey branch.
            viewHolder.mWeekday.setVisibility(View.VISIBLE);
            if (mTimeStatusList.get(position)) {//选中蓝色
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_blue_no_corner);
                viewHolder.mDate.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.mWeekday.setTextColor(Color.parseColor("#ffffff"));
            } else {//未选中白色
                viewHolder.mItemView.setBackgroundResource(R.drawable.biz_white_gray_corner);
                viewHolder.mDate.setTextColor(Color.parseColor("#000000"));
                viewHolder.mWeekday.setTextColor(Color.parseColor("#646464"));
            }
        } else {
            viewHolder.mItemView.setBackgroundResource(R.drawable.biz_gray_no_corner);
            viewHolder.mDate.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.mWeekday.setTextColor(Color.parseColor("#ffffff"));
            // A grey cell with an empty status hides its second line. Otherwise the weekday text
            // there is replaced by the status.
            if ("".equals(StrUtils.isBlank(mTimeList.get(position).status))) {
                viewHolder.mWeekday.setVisibility(View.GONE);
            } else {
                viewHolder.mWeekday.setText(StrUtils.isBlank(mTimeList.get(position).status));
                viewHolder.mWeekday.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Clears every flag and then sets only pos, which must be a valid index. Nothing is redrawn
     * here; the caller must refresh the grid for the change to show.
     */
    public void clickStatus(int pos) {
        /**点击之前，全部置为未选中状态*/
        for (int i = 0; i < mTimeStatusList.size(); i++) {
            mTimeStatusList.set(i, false);
        }
        //当前位置置为选中状态
        mTimeStatusList.set(pos, true);
    }

    static class ViewHolder {
        public LinearLayout mItemView;
        public TextView mDate;
        public TextView mWeekday;

        public ViewHolder(View v) {
            mItemView = (LinearLayout) v.findViewById(R.id.item_time_layout);
            mDate = (TextView) v.findViewById(R.id.doctor_booking_time_item_date);
            mWeekday = (TextView) v.findViewById(R.id.doctor_booking_time_item_weekday);
        }
    }
}
