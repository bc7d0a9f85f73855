/*
 * Shows subscribed-disease entries, with paging and the entity list handed to the base
 * ListAdapter.
 */
package com.selvotec.android.adapter.intention;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;

public class IntentionDiseaseListAdapter extends ListAdapter {

	public IntentionDiseaseListAdapter(Activity activity, List<Object> mEntity,
			PageEntity pageEntity)
	{
		super(activity, mEntity, pageEntity);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Only a null convertView inflates the layout, and a recycled view is reused. The layout root
	 * must be a TextView for the cast below.
	 */
	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_disease);
		}
		getEntity(position);
		((TextView) convertView).setText("冠心病");
		
		return convertView;
	}
}
