/*
 * Shows a list of keyword strings, one text row for each string, backed directly by the list given
 * to the constructor, so changes to that list appear once the adapter is notified.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;

import java.util.List;

public class SearchMedicalKeywordsAdapter extends BaseAdapter {
	private Activity activity;
	private List<String> drugNameList;

	public SearchMedicalKeywordsAdapter(Activity activity,List<String> drugNameList) {
		this.activity = activity;
		this.drugNameList = drugNameList;
	}

	@Override
	public int getCount() {
		return drugNameList.size();
	}

	@Override
	public Object getItem(int i) {
		return drugNameList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A fresh row is inflated on every call and the recycled view is ignored, so every bind
		// repeats the inflation and the id lookup.
		view = activity.getLayoutInflater().inflate(R.layout.simpleclinic_keywords_adapter, null);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.tvSearchKeywords.setText(drugNameList.get(i));
		return view;
	}

	static  class ViewHolder {
		@InjectView(R.id.tv_search_keywords)
		TextView tvSearchKeywords;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
