/*
 * Backs a list widget with faculty entries, showing each entry's faculty name in one text view per
 * row. Rows are inflated only when none is offered for reuse, and a holder tagged on the row
 * caches the text view, so rebinding a reused row only sets its text.
 */
package com.selvotec.onlineprescribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.onlineprescribe.entity.FacultyEntity;

import java.util.List;

public class FacultyAdapter extends BaseAdapter {
	private Context mContext;
	private List<FacultyEntity.Content.FacultyEntityInfo> mFacultyList;

	/**
	 * Keeps the caller's list by reference rather than copying it; getCount calls size() on it, so
	 * it must not be null.
	 */
	public FacultyAdapter(Context context, List<FacultyEntity.Content.FacultyEntityInfo> list) {
		this.mContext = context;
		this.mFacultyList = list;
	}

	@Override
	public int getCount() {
		return mFacultyList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFacultyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.onlineprescribe_item_faculty, null, false);
			viewHolder = new ViewHolder();
			viewHolder.tvFaculty = (TextView) convertView.findViewById(R.id.tv_faculty);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvFaculty.setText(mFacultyList.get(position).getFacultyName());
		return convertView;
	}

	static class ViewHolder {
		TextView tvFaculty;
	}
}
