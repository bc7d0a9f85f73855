/*
 * Renders one grid cell per DoctorTimeListEntity with its date and weekday, styled by whether the
 * day is bookable and whether it is the selected one. Selection is held in mTimeStatusList, which
 * stays index-aligned with mTimeList. The constructor seeds it from the passed entity, and
 * clickStatus moves it. getView reads both lists, so after changing the selection a caller must
 * trigger a redraw for the new colours to appear.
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

public class DoctorBusinessBookTimeAdapter extends BaseAdapter {

	private Context context;
	private List<DoctorTimeListEntity> mTimeList;
	private List<Boolean> mTimeStatusList;
	private DoctorTimeListEntity entity;

	public DoctorBusinessBookTimeAdapter(Context context,
			List<DoctorTimeListEntity> timeList, DoctorTimeListEntity entity) {
		super();
		this.context = context;
		this.mTimeList = timeList;
		this.entity = entity;
		mTimeStatusList = new ArrayList<Boolean>();
		for (int i = 0; i < timeList.size(); i++) {
			mTimeStatusList.add(false);
			// This compares by reference, so only the same object instance is marked. A null
			// entity, or an equal but distinct copy, leaves every flag false.
			if (entity == timeList.get(i)) {
				mTimeStatusList.set(i, true);
			}
		}
	}

	@Override
	public int getCount() {
		return (mTimeList == null ? 0 : mTimeList.size());
	}

	@Override
	public Object getItem(int i) {
		return (mTimeList == null ? null : mTimeList.get(i));
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Recycled cells reuse their cached holder, so each branch below resets the colours,
		// background and visibility that a previous position may have changed.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_book_date, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mDate
				.setText(StrUtils.isBlank(mTimeList.get(position).date));
		holder.mWeekday.setText(StrUtils.isBlank(mTimeList
				.get(position).weekDay));

		// Only an isCanOrder value of "1" counts as bookable; any other value, including blank,
		// takes the greyed branch.
		if ("1".equals(StrUtils.isBlank(mTimeList.get(position).isCanOrder))) {
			// Visibility is set again here because a recycled cell may have had its weekday hidden
			// by the non-bookable branch.
			holder.mWeekday.setVisibility(View.VISIBLE);
			if (mTimeStatusList.get(position)) {
				holder.mItemView
						.setBackgroundResource(R.drawable.biz_blue_no_corner);
				holder.mDate.setTextColor(Color.parseColor("#ffffff"));
				holder.mWeekday.setTextColor(Color.parseColor("#ffffff"));
			} else {
				holder.mItemView
						.setBackgroundResource(R.drawable.biz_white_gray_corner);
				holder.mDate.setTextColor(Color.parseColor("#000000"));
				holder.mWeekday.setTextColor(Color.parseColor("#646464"));
			}

		} else {
			holder.mItemView.setBackgroundResource(R.drawable.biz_gray_no_corner);
			holder.mDate.setTextColor(Color.parseColor("#ffffff"));
			holder.mWeekday.setTextColor(Color.parseColor("#ffffff"));

			// For non-bookable days the weekday slot shows the status text instead, and it is
			// hidden when the status is empty.
			if ("".equals(StrUtils.isBlank(mTimeList
					.get(position).status))) {
				holder.mWeekday.setVisibility(View.GONE);
			} else {
				holder.mWeekday.setText(StrUtils.isBlank(mTimeList
						.get(position).status));
				holder.mWeekday.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Clears every flag and then sets the one at position, so exactly one cell ends up selected;
	 * position must be within the list or set throws.
	 */
	public void clickStatus(int position) {
		for (int i = 0; i < mTimeStatusList.size(); i++) {
			mTimeStatusList.set(i, false);
		}
		mTimeStatusList.set(position, true);
	}

	static class ViewHolder {
        public LinearLayout mItemView;
        public TextView mDate, mWeekday;

		public ViewHolder(View view) {
			mItemView = (LinearLayout) view.findViewById(R.id.item_time_layout);
			mDate = (TextView) view.findViewById(R.id.doctor_booking_time_item_date);
			mWeekday = (TextView) view.findViewById(R.id.doctor_booking_time_item_weekday);
		}
	}
}
