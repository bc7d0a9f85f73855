/*
 * Shows subscribed doctors as plain text rows, one "doctorname" per map.
 */
package com.selvotec.android.adapter.subscribe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class SubscribeDoctorListAdapter extends ListAdapter {

	public SubscribeDoctorListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
	}

	@Override
	public int getViewTypeCount() {
		// A single view type lets every recycled row be rebound.
		return 1;
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_disease);
		}
		// The item is read straight from getList(); each item must be a Map holding a non-null
		// "doctorname".
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getList()
				.get(position);
		((TextView) convertView).setText(map.get("doctorname").toString());
		return convertView;
	}
}
