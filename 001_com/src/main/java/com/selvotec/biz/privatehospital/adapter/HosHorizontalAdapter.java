/*
 * Backs a horizontal strip of hospital tabs, each showing a hospital name and its comment count in
 * full-width brackets. A parallel Boolean list, one entry per hospital, marks the selected tab;
 * the first tab starts out selected. clickItem moves the selection and redraws, and getView gives
 * the selected tab the common_46a0f0 colour and the others the default text colours.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.entity.DoctorDetailCommentEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属医院水平导航adapter
 *
 */
public class HosHorizontalAdapter extends BaseAdapter {

	private List<DoctorDetailCommentEntity.Hospital> mHosList;
	private List<Boolean> mClickStatusList;
	private Activity activity;
	private LayoutInflater inflater;

	public HosHorizontalAdapter(Activity activity, List<DoctorDetailCommentEntity.Hospital> hositals) {
		this.activity = activity;
		mHosList = new ArrayList<>();
		mClickStatusList = new ArrayList<>();
		// Replaces the empty list from the line above with the caller's list; it must be non-null,
		// because its size is read at once.
		this.mHosList = hositals;
		for (int i = 0; i < mHosList.size(); i++) {
			// Only index 0 starts true; for example, three hospitals give [true, false, false],
			// and an empty list gives no selection.
			mClickStatusList.add(i == 0);
		}
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public int getCount() {
		return mHosList.size();
	}

	@Override
	public Object getItem(int position) {
		return mHosList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DoctorDetailCommentEntity.Hospital hos = mHosList.get(position);
		ViewHolder viewHolder = null;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			convertView = inflater.inflate(R.layout.private_comment_hos_tabs_item, null);
			viewHolder = new ViewHolder();
			viewHolder.comment_hos_tab_name = (TextView) convertView.findViewById(R.id.comment_hos_tab_name);
			viewHolder.comment_hos_tab_comment_num = (TextView) convertView.findViewById(R.id.comment_hos_tab_comment_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The name text is whatever StrUtils.isBlank returns for hospitalName.
		viewHolder.comment_hos_tab_name.setText(StrUtils.isBlank(hos.hospitalName));
		// For example, a commentNum of 12 displays as "（12）".
		viewHolder.comment_hos_tab_comment_num.setText("（" + hos.commentNum + "）");
		if (mClickStatusList.get(position)) {
			viewHolder.comment_hos_tab_name.setTextColor(activity.getResources().getColor(R.color.common_46a0f0));
			viewHolder.comment_hos_tab_comment_num.setTextColor(activity.getResources().getColor(R.color.common_46a0f0));
		} else {
			viewHolder.comment_hos_tab_name.setTextColor(activity.getResources().getColor(com.example.payui.R.color.text_color));
			viewHolder.comment_hos_tab_comment_num.setTextColor(activity.getResources().getColor(R.color.color_text_646464));
		}

		return convertView;
	}

	/**
	 * Leaves exactly one entry true, or none if position is outside the list; clickItem(2) on
	 * three tabs gives [false, false, true], and notifyDataSetChanged then recolours every tab.
	 */
	public void clickItem(int position) {
		for (int i = 0; i < mClickStatusList.size(); i++) {
			mClickStatusList.set(i, i == position);
		}
		notifyDataSetChanged();
	}

	static class ViewHolder {

		TextView comment_hos_tab_name, comment_hos_tab_comment_num;
	}
}
