/*
 * Shows a fixed-size list of names taken from nested string lists, using the element at index 1 of
 * each inner list. Each row is inflated once, stored in the views array, and returned from that
 * array on every later request.
 */
package com.selvotec.android.platform.data.adapter.faculty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;

import java.util.List;

public class DiseaseFacultyadpter extends BaseAdapter implements ReleaseObj {

	private LayoutInflater li;

	List<List<String>> listData ;
	private int maxLength;    //adapter的size
	private View []views;
	private View view;
	
	public DiseaseFacultyadpter(Activity activity,List<List<String>> listData) {
		this.li = activity.getLayoutInflater();
		this.listData = listData;
		// The count and the size of the cache are fixed here, so entries added to the list later
		// are never shown.
		this.maxLength = listData.size();
		this.views = new View[maxLength];
	
		EUtil.LogInit(this);
	}
	
	/**
	 * Inflates a new row on each call; the public getView calls it only for rows not yet cached.
	 */
	private View getView(int position) {
		view = li.inflate(R.layout.ad_disease_faculty, null, true);
		TextView text = (TextView) view.findViewById(R.id.diease_name1);
		// Each inner list must hold at least two entries.
		text.setText(listData.get(position).get(1));
		return view;
	}

	@Override
	public int getCount() {
		return maxLength;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// If inflation throws, the slot stays null, null is returned, and the next request
			// tries again.
			if(views[position]==null) try{	views[position] = getView(position); }catch(Exception e){}
		return views[position];
	}

	@Override
	public void release() {
		listData = null;
		li = null;
		view = null;
		views = null;
		EUtil.LogDestroy(this);
	}
}
