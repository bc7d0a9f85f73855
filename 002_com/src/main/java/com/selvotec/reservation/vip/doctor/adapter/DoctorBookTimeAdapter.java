/*
 * Supplies DoctorTimeListEntity items to the date grid, one inflated cell per item. It keeps a
 * parallel list of selection flags that clickStatus leaves with exactly one true. Orderable cells
 * draw blue when selected and white otherwise. Other cells draw gray and show their status text in
 * place of the weekday, or hide that line when the status is empty.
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

public class DoctorBookTimeAdapter extends BaseAdapter {

	private List<DoctorTimeListEntity> mTimeList;
	private Context context;
	/**
	 * Sized once from the list in the constructor, so its positions match the items only while the
	 * list keeps that size.
	 */
	private List<Boolean> mTimeStatusList;

	public DoctorBookTimeAdapter(Context con, List<DoctorTimeListEntity> list) {
		context = con;
		mTimeList = list;
		mTimeStatusList = new ArrayList<Boolean>();
		for (int i = 0; i < list.size(); i++) {
			mTimeStatusList.add(false);
		}
	}

	@Override
	public int getCount() {
		return mTimeList == null ? 0 : mTimeList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws from List.get.
		return mTimeList == null ? null : mTimeList.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.biz_item_doctor_book_date, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.mDate.setText(StrUtils.isBlank(mTimeList.get(position).date));
		viewHolder.mWeekday.setText(StrUtils.isBlank(mTimeList.get(position).weekDay));
		// Recycled cells may have had this line hidden by an earlier non-orderable item, so every
		// bind makes it visible again.
		viewHolder.mWeekday.setVisibility(View.VISIBLE);

		if ("1".equals(StrUtils.isBlank(mTimeList.get(position).isCanOrder))) {
			if(mTimeStatusList.get(position)) {
				// Background and both colours are set in every branch, because a recycled cell
				// keeps whatever its last item drew.
				viewHolder.mItemView.setBackgroundResource(R.drawable.biz_blue_no_corner);
				viewHolder.mDate.setTextColor(Color.parseColor("#ffffff"));
				viewHolder.mWeekday.setTextColor(Color.parseColor("#ffffff"));

			}else{
				viewHolder.mItemView.setBackgroundResource(R.drawable.biz_white_gray_corner);
				viewHolder.mDate.setTextColor(Color.parseColor("#000000"));
				viewHolder.mWeekday.setTextColor(Color.parseColor("#646464"));

			}
		} else {
			viewHolder.mItemView.setBackgroundResource(R.drawable.biz_gray_no_corner);
			viewHolder.mDate.setTextColor(Color.parseColor("#ffffff"));
			viewHolder.mWeekday.setTextColor(Color.parseColor("#ffffff"));
			// An empty result hides the weekday line; otherwise the status text replaces the
			// weekday shown above.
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
	 * Clears every flag, then sets the tapped one, and redraws the grid; an out-of-range position
	 * throws IndexOutOfBoundsException after the flags are already cleared.
	 */
	public void clickStatus(int position){
		for (int i = 0; i < mTimeStatusList.size(); i++) {
			mTimeStatusList.set(i,false);
		}
		mTimeStatusList.set(position,true);
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the three child views in the cell's tag, so recycled cells skip findViewById.
	 */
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
