/*
 * Lists phone services, one row per map, each with its "serviceTitle" and a check column in which
 * only row 0 shows a tick. Each bound row also hands its check TextView to the caller's shared
 * list and registers a one-time layout listener. That listener adds the row's measured height to a
 * running total, which getListViewHeight returns so the caller can size the list. The total only
 * covers rows that have been bound and laid out.
 */
package com.selvotec.android.adapter.phone;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class PhoneContractsAdapter extends BaseAdapter {

	/** 数据源 **/
	private List<Map<String, Object>> list;
	/** 上下文 **/
	private Activity context;
	/**
	 * Running sum of row heights measured by the layout listeners.
	 */
	private int height=0;
	/**
	 * Last measured height per position. When a row is measured again, only the difference is
	 * added, so its height is not counted twice.
	 */
	private SparseIntArray rowHeights=new SparseIntArray();
	private List<TextView> checkViews;
	/**
	 * checkViews is shared with the caller: getView appends each check TextView once, so
	 * recycled or redrawn rows do not add the same view again.
	 */
	public PhoneContractsAdapter(Activity context, List<Map<String, Object>> list,List<TextView> checkViews) {
		this.context = context;
		this.list = list;
		this.checkViews=checkViews;
	}

	@Override
	public int getCount() {
		// The adapter holds the caller's list without copying it, so changes the caller makes to
		// that list change the count.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		if (v == null) {
			// A recycled view keeps its earlier layout listener only until that listener's first
			// pass, because each listener removes itself.
			v = context.getLayoutInflater().inflate(R.layout.item_phonecall,
					null);
		}
		final Map<String, Object> map = list.get(position);
		String serviceTitle=map.get("serviceTitle").toString();
		final TextView tv_call = (TextView) v.findViewById(R.id.tv_phone_call);
		tv_call.setTag(position);
		tv_call.setText(serviceTitle);
		tv_call.setTag(position);
		TextView tv_check = (TextView) v.findViewById(R.id.tv_phone_select);
		// Row 0 starts ticked; every other row starts blank, including recycled views that showed
		// a tick before.
		tv_check.setText(position==0?"√":"");
		v.findViewById(R.id.tv_phone_select).setTag(position);
		if(!checkViews.contains(tv_check)) checkViews.add(tv_check);
		ViewTreeObserver vto = tv_call.getViewTreeObserver(); 
		// The listener removes itself after its first layout pass and records one height per row.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				tv_call.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// With a single row, a height already recorded is kept, and later layout passes
				// are ignored.
				if(list.size()==1&&height>0){
					return;
				}
				// If position 2 first measures 40 px, the total grows by 40 - 0 = 40; if it later
				// measures 48 px, it grows by 48 - 40 = 8.
				height+=tv_call.getHeight()-rowHeights.get(position);
				rowHeights.put(position, tv_call.getHeight());
            }   
		});  
		return v;
	}
	public int getListViewHeight(){
		// Adds one unit for each boundary between rows: three rows of 40 px give 120 + 2 = 122.
		return height+getCount()-1;
	}
	/***
	 * 刷新
	 * 
	 * @param cleanData
	 *            为真且当前集合有数据时刷新
	 */
	public void notifyDataSetInvalidatedByFetch(boolean cleanData) {
		// A refresh happens only when cleanData is true and the list has items; otherwise no
		// notification is sent.
		if (cleanData && list.size() > 0) {
			notifyDataSetChanged();
		}
	}
}
