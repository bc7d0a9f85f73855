/*
 * Lists disease labels using two layouts: one for the entry whose "id" is "0" and one for the
 * rest. The tick shows when the map has an "isLabel" key at all, whatever its value.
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

public class SubscribeDiseaseLabelListAdapter extends ListAdapter {

	public SubscribeDiseaseLabelListAdapter(Activity activity,
			List<Object> list, PageEntity page) {
		super(activity, list, page);
	}

	@Override
	public int getViewTypeCount() {
		// Both layouts share this one view type, so the tag check below decides whether a recycled
		// view fits.
		return 1;
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		Map<String, Object> map = getEntity(position);
		// The id "0" entry always gets a fresh view, never a recycled one; "id" must be present or
		// this throws.
		if (map.get("id").equals("0")) {
			convertView = inflateView(R.layout.item_subscribe_disease_category_ex);
		} else {
			// Only views tagged "item_subscribe" are reused. A recycled id-"0" view carries no
			// tag, so it is replaced rather than reused for an ordinary row.
			if (convertView == null || convertView.getTag() == null
					|| !convertView.getTag().equals("item_subscribe")) {
				convertView = inflateView(R.layout.item_subscribe_disease_category);
				convertView.setTag("item_subscribe");
			}
		}
		((TextView) convertView.findViewById(R.id.tv_subscribe_disease))
				.setText(map.get("label").toString());
		convertView.findViewById(R.id.tv_selected).setVisibility(
				map.containsKey("isLabel") ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
