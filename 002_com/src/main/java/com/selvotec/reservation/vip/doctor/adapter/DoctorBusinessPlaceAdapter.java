/*
 * Lists the doctor's consultation places: each row shows an address above a grid of days, backed
 * by a new DoctorBusinessBookTimeAdapter. Tapping a bookable day stores it in itemTime, marks it
 * selected and redraws the list. At most once per second the tap also opens
 * DoctorBookingDayActivity with that day's slots and the doctor data given to this adapter.
 * Because every redraw rebuilds each grid adapter from itemTime, the highlighted cell is the one
 * holding that same object.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.DoctorBookingDayActivity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;

import java.util.List;

public class DoctorBusinessPlaceAdapter extends BaseAdapter {

	private Context context;
	private List<DoctorBusinessPlaceListEntity> mPlaceList;
	private String doctorId;
	private String doctorName;
	private int height;
	private String btnStr = "立即预约";
	/**
	 * Shared by all rows: the last tapped day, handed to every new grid adapter so its cell stays
	 * highlighted after notifyDataSetChanged.
	 */
	private DoctorTimeListEntity itemTime = null;
	private String availableClickFrom;
	/**
	 * Time of the last launch in milliseconds, shared across rows so the one-second guard covers
	 * the whole list.
	 */
	private long time = 0;

	public DoctorBusinessPlaceAdapter(Context context,
			List<DoctorBusinessPlaceListEntity> mPlaceList, String doctorId,
			String doctorName, String btnStr, String from) {
		super();
		this.context = context;
		this.mPlaceList = mPlaceList;
		this.doctorId = doctorId;
		this.doctorName = doctorName;
		this.btnStr = btnStr;
		this.availableClickFrom = from;
	}

	@Override
	public int getCount() {
		return (mPlaceList == null ? 0 : mPlaceList.size());
	}

	@Override
	public Object getItem(int i) {
		return (mPlaceList == null ? null : mPlaceList.get(i));
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_business_place, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mAddress.setText(StrUtils
				.isBlank(mPlaceList.get(position).adress));

		// A new adapter is built on every bind, which discards any selection held by the old one;
		// itemTime restores it.
		holder.mAdapter = new DoctorBusinessBookTimeAdapter(context,
				mPlaceList.get(position).timeList, itemTime);
		holder.mGridView.setAdapter(holder.mAdapter);
		holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// This position is the tapped cell within the grid and shadows the row position of
			// getView.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				itemTime = ((DoctorTimeListEntity) holder.mAdapter
						.getItem(position));
				if (itemTime.isCanOrder != null
						&& itemTime.isCanOrder.equals("1")) {
					holder.mAdapter.clickStatus(position);
					notifyDataSetChanged();
					// With a launch at 5000 ms, a tap at 5600 ms gives a gap of 600 and is
					// skipped, while a tap at 6200 ms gives 1200 and launches; the highlight
					// updates either way.
					if (System.currentTimeMillis() - time > 1000) {
						time = System.currentTimeMillis();
						// The context is cast to Activity here, and height is read at tap time, so
						// setHeight only needs to run before the first tap.
						DoctorBookingDayActivity
								.startDoctorBookingDayActivity((Activity)context, itemTime.dayList,
								doctorId, itemTime.date, itemTime.year,
								itemTime.weekDay, btnStr, height, doctorName,
								availableClickFrom);
					}

				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		public DoctorBusinessBookTimeAdapter mAdapter;
		public View mLine;
		public TextView mAddress;
		public GridView mGridView;

		public ViewHolder(View view) {
			mGridView = (GridView) view
					.findViewById(R.id.doctor_booking_business_place_grid);
			mAddress = (TextView) view
					.findViewById(R.id.doctor_booking_business_place_tv);
			mLine = view.findViewById(R.id.doctor_booking_business_place_line);
		}

	}

	public void setHeight(int height) {
		this.height = height;
	}
}
