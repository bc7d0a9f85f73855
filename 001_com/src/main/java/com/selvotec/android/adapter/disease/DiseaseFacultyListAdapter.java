/*
 * Shows each item of a paged list as one label, built from the item's "name" entry plus a fixed
 * suffix meaning a disease category, and reuses the disease category row layout.
 */
package com.selvotec.android.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class DiseaseFacultyListAdapter extends ListAdapter {

	public DiseaseFacultyListAdapter(Activity activity, List<Object> data,
			PageEntity pageEntity) {
		super(activity, data, pageEntity);
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_disease_category, null);
		}

		// Each item is assumed to be a map with a non-null "name", so for name "X" the label reads
		// "X类疾病".
		@SuppressWarnings("unchecked")
		Map<String, Object> diseaseFaculty = (Map<String, Object>) getItem(position);
		TextView tvDiseaseCategoryName = (TextView) convertView
				.findViewById(R.id.tv_disease_category_name);
		tvDiseaseCategoryName.setText(diseaseFaculty.get("name").toString()
				+ "类疾病");

		return convertView;
	}

}
