/*
 * Backs a list widget with doctor sort options, each row showing an option's showName in a text
 * view cached through a holder tagged on the reused row.
 */
package com.selvotec.onlineprescribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.onlineprescribe.entity.SortEntity;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor always replaces this initial empty list with the caller's list; being
	 * public, other code can swap or edit it directly.
	 */
	public List<SortEntity.doctorSort> sortInfo = new ArrayList<SortEntity.doctorSort>();

	public SortAdapter(Context context, List<SortEntity.doctorSort> list) {
		this.mContext = context;
		this.sortInfo = list;
	}

	@Override
	public int getCount() {
		return sortInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return sortInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.onlineprescribe_item_sort_doctor, null, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_sort = getViewById(convertView, R.id.tv_sort);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_sort.setText(sortInfo.get(position).showName);
		return convertView;
	}

	/**
	 * Generic lookup whose unchecked cast lets the caller choose the view type; a wrong type fails
	 * with ClassCastException where the result is assigned.
	 */
	public <T extends View> T getViewById(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	static class ViewHolder {
		TextView tv_sort;
	}
}
