/*
 * Shows transit plans for a map, one row per Object[] whose element 0 is the plan text and element
 * 4 the distance shown beside it. When the list is null or empty, getCount reports one row and
 * getView fills it with a fixed message instead.
 */
package com.selvotec.android.adapter.hospital.map;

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

	public MapPlanAdapter(Activity context, List<Object[]> mMapPlanItems) {
		this.context = context;
		this.mMapPlanItems = mMapPlanItems;
	}

	@Override
	public int getCount() {
		// one placeholder row when there are no plans
		if (mMapPlanItems == null || mMapPlanItems.size() == 0) {
			return 1;
		}
		return mMapPlanItems.size();
	}
	
	/**
	 * The flag is not read; this only refreshes the list.
	 */
	public void notifyDataSetChangedByFetched(boolean isAutoFetch) {
		this.notifyDataSetChanged();
		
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
		// Each call inflates a fresh view, replacing the passed convertView.
		if (mMapPlanItems != null && mMapPlanItems.size() != 0) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.item_mapplan_list, null);
			TextView map_plan = (TextView) convertView
					.findViewById(R.id.map_plan);

			// Element 0 is cast to String, so it must be one or null; element 4 must be non-null
			// for toString.
			map_plan.setText((String) mMapPlanItems.get(position)[0]);
			TextView map_plan_distance = (TextView) convertView
					.findViewById(R.id.map_plan_distance);
			map_plan_distance.setText(mMapPlanItems.get(position)[4].toString());

		} else {
			convertView = context.getLayoutInflater().inflate(
					R.layout.item_tv_null, null);
			TextView tv = (TextView) convertView;
			tv.setText("未找到适合的公交方案，如果您位置未在此医院所在的城市，请您处在该城市内搜索");
			// The placeholder view's id is set to -2.
			convertView.setId(-2);

		}
		return convertView;
	}

}
