/*
 * Fills one intention list row per map entry, reusing a recycled row view when one is handed in.
 * The title, space, hopeHelp and ctime values are shown as text, and a missing value shows as an
 * empty string. The status value sets both the label text and the shape behind it. Every path sets
 * or clears that background, so a recycled row never keeps another row's colour.
 */
package com.selvotec.android.adapter.intention;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class IntentionListAdapter extends ListAdapter {

	public IntentionListAdapter(Activity ft, List<Object> list, PageEntity pageEntity) {
		super(ft, list, pageEntity);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(R.layout.new_item_intention, null);
		}
		// Values are shown with toString, so whatever type the map holds, such as a number for
		// ctime, is displayed in its string form.
		Map<String, Object> mMap = getEntity(position);

		Object mObject = mMap.get("title");
		((TextView) convertView.findViewById(R.id.tv_title)).setText(null == mObject ? "" : mObject.toString());

		mObject = mMap.get("space");
		((TextView) convertView.findViewById(R.id.tv_space)).setText(null == mObject ? "" : mObject.toString());

		mObject = mMap.get("hopeHelp");
		((TextView) convertView.findViewById(R.id.tv_hope_help)).setText(null == mObject ? "" : mObject.toString());

		mObject = mMap.get("ctime");
		((TextView) convertView.findViewById(R.id.tv_ctime)).setText(null == mObject ? "" : mObject.toString());

		// With no status, tv_status is cleared of text and background.
		mObject = mMap.get("status");
		if (mObject != null) {
			TextView mTextView = (TextView) convertView.findViewById(R.id.tv_status);

			// Only these three status strings pick a background. Any other status has no
			// background but still shows its text.
			if (mObject.equals("未审")) {
				mTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_orange_corners5));
			} else if (mObject.equals("已审")) {
				mTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_green_corners5));
			} else if (mObject.equals("拒绝")) {
				mTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_bluelight));
			} else {
				mTextView.setBackgroundDrawable(null);
			}

			mTextView.setText(null == mObject ? "" : mObject.toString());
			// Padding is set only when there is a status, which leaves room around the text inside
			// the shape. getDimen turns the five and two dimens into pixels.
			mTextView.setPadding(getDimen(R.dimen.five), getDimen(R.dimen.two), getDimen(R.dimen.five), getDimen(R.dimen.two));

		} else {
			TextView mTextView = (TextView) convertView.findViewById(R.id.tv_status);
			mTextView.setText("");
			mTextView.setBackgroundDrawable(null);
		}
		return convertView;
	}

	/**
	 * getDimensionPixelSize converts the dimension into a whole number of pixels for the current
	 * screen density.
	 */
	private int getDimen(int id) {
		return getActivity().getResources().getDimensionPixelSize(id);
	}

}
