/*
 * Supplies one view per disease category name for a list or grid. Each view is built the first
 * time its position is requested and kept in the views array, so later calls return the same View
 * object and convertView is never used. Positions 30 and 31 become blank text cells, and every
 * other position shows its category name. release clears the inflater, names and view cache.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;

/**
 * @Description 疾病分类列表的适配器
 */

public class DiseaseCategoryAdapter extends BaseAdapter implements ReleaseObj {
	/**
	 * view only holds the most recently built view while getHospitalData works on it.
	 */
	private View view = null;
	private String[] diseaseName;
	private LayoutInflater li = null;
	private View[] views;
	/**
	 * maxLength is the number of names, and it sets both the count and the size of the view cache.
	 */
	private int maxLength = 0;

	public DiseaseCategoryAdapter(Activity context, String[] diseaseName) {
		this.diseaseName = diseaseName;
		li = context.getLayoutInflater();
		maxLength = diseaseName.length;
		views = new View[maxLength];
		// LOG初始化
		EUtil.LogInit(this);
	}

	@Override
	public int getCount() {
		return maxLength;
	}

	public View getHospitalData(int position) {
		// 第30、31项显示为空白
		if (position == 30) {
			view = li.inflate(R.layout.item_tv_null, null);
			((TextView)view).setText("");
		} else if (position == 31) {
			view = li.inflate(R.layout.item_tv_null, null);
			((TextView)view).setText("");
		} else {
			view = li.inflate(R.layout.ad_disease_category, null, true);
			((TextView) view.findViewById(R.id.diease_name))
					.setText(diseaseName[position]);
			// Blank cells are not stored here. getView still caches them, because it assigns
			// whatever this method returns.
			views[position] = view;
		}
		return view;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the boxed position; callers get no name from it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each position is built once and then reused. Example: 40 names keep 40 separate views
		// alive until release.
		if (views[position] == null) {
			try {
				// If building throws, the slot stays null and null is returned; the next call for
				// that position tries again.
				views[position] = getHospitalData(position);
			} catch (Exception e) {
			}
		}
		return views[position];
	}

	@Override
	public void release() {
		// views becomes null here, so getView must not run after release.
		li = null;
		view = null;
		diseaseName = null;
		views = null;
		EUtil.LogDestroy(this);
	}

}
