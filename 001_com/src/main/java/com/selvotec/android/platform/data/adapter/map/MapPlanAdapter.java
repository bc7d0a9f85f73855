/*
 * Lists bus plans held as Object[] rows, showing element 0 as the plan name and the text of
 * element 4 as its distance. A null or empty list yields exactly one placeholder row with a fixed
 * message instead of plan rows.
 */
package com.selvotec.android.platform.data.adapter.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

public class MapPlanAdapter extends BaseAdapter {
	private Activity context;
	private List<Object[]> mMapPlanItems;

	public MapPlanAdapter(Activity context, List<Object[]> items) {
		this.context = context;
		mMapPlanItems = items;
	}

	@Override
	public int getCount() {
		// Counts one row for a null or empty list, matching the single placeholder that getView
		// returns in that case.
		return mMapPlanItems == null ? 1 : mMapPlanItems.size() == 0 ? 1
				: mMapPlanItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mMapPlanItems == null || mMapPlanItems.size() == 0) {
			View v = context.getLayoutInflater().inflate(
					R.layout.item_tv_null,
					null);
			((TextView) v).setText("\u672a\u627e\u5230\u9002\u5408\u7684\u516c\u4ea4\u65b9\u6848\uff0c\u5982\u679c\u60a8\u4f4d\u7f6e\u672a\u5728\u6b64\u533b\u9662\u6240\u5728\u7684\u57ce\u5e02\uff0c\u8bf7\u60a8\u5904\u5728\u8be5\u57ce\u5e02\u5185\u641c\u7d22");
			// The placeholder view is given id -2, while plan rows are returned without setting an
			// id.
			v.setId(-2);
			return v;
		}
		View v = context.getLayoutInflater().inflate(
				R.layout.item_mapplan_list,
				null);
		TextView tvHospital = (TextView) v.findViewById(R.id.map_plan);
		TextView tvDistance = (TextView) v
				.findViewById(R.id.map_plan_distance);
		// Element 0 must be a String or the cast throws; element 4 may be any non-null object.
		tvHospital.setText((String) mMapPlanItems.get(position)[0]);
		tvDistance.setText(mMapPlanItems.get(position)[4].toString());

		return v;
	}

	public void notifyDataSetChangedByFetched(boolean fetched) {
		notifyDataSetChanged();

	}

}
