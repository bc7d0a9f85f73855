/*
 * Lists route steps held as Object[] rows, showing element 0 of each as text in a freshly inflated
 * item_maproute_list row.
 */
package com.selvotec.android.platform.data.adapter.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

public class MapRouteAdapter extends BaseAdapter {
	private Activity context;
	private List<Object[]> mMapRouteItems;

	public MapRouteAdapter(Activity context, List<Object[]> items) {
		this.context = context;
		mMapRouteItems = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so nothing is drawn and no placeholder appears.
		return mMapRouteItems == null ? 0 : mMapRouteItems.size();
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
		View v = context.getLayoutInflater().inflate(
				R.layout.item_maproute_list,
				null);
		TextView tvHospital = (TextView) v.findViewById(R.id.map_route);
		// Element 0 is cast to String, so any other type there throws ClassCastException.
		tvHospital.setText((String) mMapRouteItems.get(position)[0]);
		return v;
	}

	/**
	 * Redraws the list; the fetched argument is not used.
	 */
	public void notifyDataSetChangedByFetched(boolean fetched) {
		notifyDataSetChanged();

	}

}
