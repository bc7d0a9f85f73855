/*
 * Shows faculty rows under section headers: Map items become faculty rows, and any other item a
 * header showing its text. getItemViewType picks the kind and getViewByType inflates the matching
 * layout when no view is recycled. Faculty rows bind name and doctor count, while header rows show
 * the item's text, or an empty string for null.
 */
package com.selvotec.android.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class HospitalFacultyListAdapter extends ListAdapter {

    public HospitalFacultyListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		int type = getItemViewType(position);
		if(convertView == null){
			convertView = getViewByType(type);
		}
		// getViewByType returns null for any type other than 0 or 1, and then the row is returned
		// empty.
		if(convertView == null)
			return null;
		
		Object o = getItem(position);
		switch(type){
			case 0:
				bindItem((Map<String, Object>)o, convertView);
				break;
			case 1:
				bindSection(o, convertView);
				break;
		}
		return convertView;
	}

	private void bindSection(Object o, View convertView) {
		// item_section's root must be a TextView for this cast.
		TextView tv = (TextView)convertView;
		tv.setText(o == null ? "" : o.toString());
	}

	private void bindItem(Map<String, Object> map, View convertView) {
		((TextView)convertView.findViewById(R.id.tv_faculty_name)).setText(map.get("name").toString());
        ((TextView)convertView.findViewById(R.id.tv_doctor_count)).setText(map.get("doctorCount")+"人");
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType can return.
		return 2;
	}

	public View getViewByType(int type) {
		View v = null;
		switch(type){
			case 0:
				v = getItemView();
				break;
			case 1:
				v = getSection();
				break;
		}
		return v;
	}

	@Override
	public int getItemViewType(int position) {
		Object o = getItem(position);
		// 0 selects item_hospital_faculty and bindItem; 1 selects item_section and bindSection.
		return o instanceof Map<?, ?> ? 0: 1;	
	}

	private View getItemView() {
		return inflateView(R.layout.item_hospital_faculty);
	}

	private View  getSection(){
		return inflateView(R.layout.item_section);
	}
}
