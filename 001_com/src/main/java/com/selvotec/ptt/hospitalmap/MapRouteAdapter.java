/*
 * Fills the list of steps for one route, each row showing the string at element 0 of an Object[].
 * The first row shows a leading block and hides its header, and the last row hides its footer, so
 * the steps read as one connected chain. Unlike the plan adapter, an empty or null list gives zero
 * rows.
 */
package com.selvotec.ptt.hospitalmap;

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

	public MapRouteAdapter(Activity context, List<Object[]> mMapPlanItems) {
		this.context = context;
		this.mMapRouteItems = mMapPlanItems;
	}

	@Override
	public int getCount() {
		return mMapRouteItems != null ? mMapRouteItems.size() : 0;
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
		v = context.getLayoutInflater().inflate(
				R.layout.ptt_item_maproute_list, null);
		if (position == 0) {
			v.findViewById(R.id.v_block).setVisibility(View.VISIBLE);
			v.findViewById(R.id.neheader).setVisibility(View.GONE);
		} else
			v.findViewById(R.id.v_block).setVisibility(View.GONE);
		// This check runs separately from the first-row check, so a single-step list shows the
		// block and also hides both the header and the footer.
		if (position == mMapRouteItems.size() - 1)
			v.findViewById(R.id.nefooder).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.map_route)).setText((String) (mMapRouteItems
				.get(position))[0]);

		return v;
	}
}
