/*
 * Adapter that shows comments as rows of name, time and content, reusing recycled row views
 * through a ViewHolder stored as the view's tag. The list given to the constructor is kept as the
 * backing list. setData clears and refills that same instance in place, so the caller's list
 * changes too.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.ServiceDetailEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ServiceDetailCommentAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<ServiceDetailEntity.Comment> commentList = new ArrayList<>();


	public ServiceDetailCommentAdapter(Context mContext, ArrayList<ServiceDetailEntity.Comment> data) {
		this.mContext = mContext;
		this.commentList = data;
	}

	public void setData(ArrayList<ServiceDetailEntity.Comment> list) {
		if (commentList != null) {
			commentList.clear();
			commentList.addAll(list);
		} else {
			commentList = new ArrayList<>();
			commentList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int i) {
		return commentList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();

			view = LayoutInflater.from(mContext).inflate(R.layout.biz_item_family_doctor_evaluate, null);
			viewHolder.evaluate_name = (TextView) view.findViewById(R.id.evaluate_name);
			viewHolder.evaluate_time = (TextView) view.findViewById(R.id.evaluate_time);
			viewHolder.evaluate_content = (TextView) view.findViewById(R.id.evaluate_content);
			viewHolder.evaluate_doctor_from = (TextView) view.findViewById(R.id.evaluate_doctor_from);
			viewHolder.split_line = view.findViewById(R.id.split_line);

			view.setTag(viewHolder);
			// evaluate_doctor_from is hidden on both new and recycled rows, so this adapter never
			// shows it.
			viewHolder.evaluate_doctor_from.setVisibility(View.GONE);

		} else {
			viewHolder = (ViewHolder) view.getTag();
			// A recycled row may have been the last row, whose divider was hidden, so the divider
			// is made visible again before the last-row check.
			viewHolder.split_line.setVisibility(View.VISIBLE);
			viewHolder.evaluate_doctor_from.setVisibility(View.GONE);
		}
		// Only the last row hides its divider, using GONE so the divider takes no space.
		if (i == commentList.size() - 1) {
			viewHolder.split_line.setVisibility(View.GONE);
		}
		viewHolder.evaluate_name.setText(isBlank(commentList.get(i).patientName));
		viewHolder.evaluate_time.setText(isBlank(commentList.get(i).commentTime));
		viewHolder.evaluate_content.setText(isBlank(commentList.get(i).commentContent));

		return view;
	}

	/**
	 * Returns "" when str is null, empty or only whitespace (per StringUtils.isBlank); otherwise
	 * returns str unchanged.
	 */
	private String isBlank(String str) {
		if (StringUtils.isBlank(str)) {
			return "";
		} else
			return str;
	}


	private static class ViewHolder {

		TextView evaluate_content;//内容
		TextView evaluate_name;//昵称
		TextView evaluate_time;//时间
		TextView evaluate_doctor_from;//关联医生提示
		View split_line;//分隔线

	}
}
