/*
 * Backs a ListView of dynamic entries, showing only each entry's text in one TextView per row.
 * getCount, getItem and getView all index directly into the same sortInfo reference. Row views are
 * reused through a ViewHolder stored as the view's tag.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.CommunicationDynamicEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseAdapter {
	public List<CommunicationDynamicEntity.ContentBean.DynamicListBean> sortInfo = new ArrayList<>();


	public List<CommunicationDynamicEntity.ContentBean.DynamicListBean> getSortInfo() {
		return sortInfo;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must do that
	 * for the list to redraw with the new entries.
	 */
	public void setSortInfo(List<CommunicationDynamicEntity.ContentBean.DynamicListBean> sortInfo) {
		this.sortInfo = sortInfo;
	}

	private Context mContext;




	public DynamicAdapter(Context context, List<CommunicationDynamicEntity.ContentBean.DynamicListBean> sortList) {
		this.mContext = context;
		this.sortInfo = sortList;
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
		DynamicAdapter.ViewHolder viewHolder = null;
		// A row is inflated and given a new holder only when no recycled view is offered; a
		// recycled view brings its holder back from the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.bas_item_communication_dynamic,null,false);
			viewHolder = new DynamicAdapter.ViewHolder();
			viewHolder.tv_sort = (TextView) getViewById(convertView, R.id.tv_sort);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DynamicAdapter.ViewHolder) convertView.getTag();
		}
		viewHolder.tv_sort.setText(sortInfo.get(position).getText());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_sort;
	}

	/**
	 * The cast is unchecked and takes the view type of whatever the caller assigns the result to.
	 */
	public <T extends View> T getViewById(View position, int id) {
		return (T) position.findViewById(id);
	}
}
