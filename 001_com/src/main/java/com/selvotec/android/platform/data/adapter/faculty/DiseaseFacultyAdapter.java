/*
 * Lists disease faculty names from a list of entities, building on the shared base adapter. A
 * refresh updates isNull and dataSize and then invalidates the list, and getResView only writes a
 * name into a row view it is given.
 */
package com.selvotec.android.platform.data.adapter.faculty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.DiseaseFacultyListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

public class DiseaseFacultyAdapter extends SelvotecBaseAdapter {

	private List<DiseaseFacultyListEntity> facultyList;
	
	public DiseaseFacultyAdapter(Activity activity, ListView listView,
			List<DiseaseFacultyListEntity> facultyList, PageEntity page,
			int ResLayout, String theme, boolean fetched) {
		super();
		this.ResLayout = ResLayout;
		this.context = activity;
		this.facultyList = facultyList;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
	}
	
	/**
	 * Delegates to the first constructor, then also sets senseLogin.
	 */
	public DiseaseFacultyAdapter(Activity activity, ListView listView,
			List<DiseaseFacultyListEntity> facultyList, PageEntity page,
			boolean senseLogin, int ResLayout, String theme, boolean fetched) {
		this(activity, listView, facultyList, page, ResLayout, theme, fetched);
		this.senseLogin = senseLogin;
	}

	@Override
	public View getResView(int position, View convertView, ViewGroup parent) {
		
		// Expects convertView to be non-null and already inflated with a layout that contains
		// diease_name1.
		TextView text =(TextView)convertView.findViewById(R.id.diease_name1);
		text.setText(facultyList.get(position).getName());
		return convertView;
	}

	@Override
	public int getSourceCount() {

		// Reports one row when the list is null or empty, and the list size otherwise.
		return facultyList == null || facultyList.size() == 0 ? 1 : facultyList.size();
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		isNull = facultyList==null||facultyList.size()==0;
		// A null list, or fetched false, keeps the old dataSize; a fetched list of 5 sets it to 5.
		this.dataSize = facultyList==null?dataSize:fetched?facultyList.size():dataSize;
		this.fetched = fetched;	
		// Calls notifyDataSetInvalidated here, whereas the other adapters call
		// notifyDataSetChanged.
		this.notifyDataSetInvalidated();
		
	}

	@Override
	public void release() {
		this.facultyList = null;
		EUtil.LogDestroy(this);
	}
}
