/*
 * Shows each item of a paged list as one text row, using the item's toString() as the label and
 * passing the data and paging state to the base list adapter.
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

public class DiseaseCategoryAdapter extends ListAdapter {

	public DiseaseCategoryAdapter(Activity activity, List<Object> data,
			PageEntity pageEntity) {
		super(activity, data, pageEntity);
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {

		// A recycled view is reused as is, since every row of this adapter has the same layout.
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_disease_category, null);
		}

		TextView tvDiseaseCategoryName = (TextView) convertView
				.findViewById(R.id.tv_disease_category_name);
		tvDiseaseCategoryName.setText(getItem(position).toString());

		return convertView;
	}

}
