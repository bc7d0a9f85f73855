/*
 * Lists disease categories from maps with a "name" and a Boolean "label". A tick view is shown
 * when label is true; rows reuse one layout.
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

public class SubscribeDiseaseCategoryListAdapter extends ListAdapter {

	public SubscribeDiseaseCategoryListAdapter(Activity activity,
			List<Object> list, PageEntity page) {
		super(activity, list, page);
	}

	@Override
	public int getViewTypeCount() {
		// One view type, so any recycled row can be rebound.
		return 1;
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_disease_category);
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getList()
				.get(position);
		((TextView) convertView.findViewById(R.id.tv_subscribe_disease))
				.setText(map.get("name").toString());
		// "label" must be present and Boolean; null would throw NullPointerException on unboxing.
		boolean result = (Boolean) map.get("label");
		convertView.findViewById(R.id.tv_selected).setVisibility(
				result ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
