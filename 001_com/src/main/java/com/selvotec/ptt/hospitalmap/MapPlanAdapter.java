/*
 * Fills the list of candidate route plans, where each row is an Object[] whose elements 0 and 4
 * fill two text views in an order that depends on the mode. With a null or empty list it reports
 * one row and shows a single message view instead, so the list is never blank. Every row is
 * inflated fresh and convertView is not reused.
 */
package com.selvotec.ptt.hospitalmap;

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
		// An empty list still yields one row, so getView can show the not-found message.
		return (mMapPlanItems == null || mMapPlanItems.size() == 0) ? 1
				: mMapPlanItems.size();
	}

	public void notifyDataSetChangedByFetched(boolean isFetched) {
		notifyDataSetChanged();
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
		View v;
		if (mMapPlanItems == null || mMapPlanItems.size() == 0) {
			v = context.getLayoutInflater().inflate(R.layout.item_tv_null, null);
			((TextView) v).setText("未找到适合的公交方案，如果您位置未在此医院所在的城市，请您处在该城市内搜索");

		} else {
			v = context.getLayoutInflater().inflate(
					R.layout.ptt_item_mapplan_list, null);
			// For the transit mode, element 4 goes in the plan line and element 0 in the distance
			// line; other modes use the opposite order.
			if (mMapPlanItems.get(position)[3].equals("公交")) {

				((TextView) v.findViewById(R.id.map_plan))
						.setText(mMapPlanItems.get(position)[4].toString());
				((TextView) v.findViewById(R.id.map_plan_distance))
						.setText((String) mMapPlanItems.get(position)[0]);
			} else {
				((TextView) v.findViewById(R.id.map_plan))
						.setText((String) mMapPlanItems.get(position)[0]);
				((TextView) v.findViewById(R.id.map_plan_distance))
						.setText(mMapPlanItems.get(position)[4].toString());
			}
		}
		return v;
	}

}
