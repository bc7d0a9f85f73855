/*
 * Shows a list of maps as grid cells, each a single text label with the entry's name. An entry
 * with a check key is drawn with a blue shape and white text. Any other entry gets the selector
 * shape and the label's original colours. Each cell is tagged with its entry's id.
 */
package com.selvotec.android.adapter.mydoctor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {

	private List<Object> mSubList;
	private Context mContext;
	private ColorStateList mDefaultTextColors;
	public static final int PAGE_SIZE = 4;

	public GridViewAdapter(Context context, List<Object> mSubList) {
		this.mContext = context;
		this.mSubList = mSubList;

	}

	@Override
	public int getCount() {
		return mSubList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSubList.get(position);
	}

	/**
	 * Returns the list the adapter was built with, so changes made through it change what getCount
	 * and getItem report.
	 */
	public List<Object> getData() {
		return this.mSubList;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int postion, View convertview, ViewGroup parent) {

		if (convertview == null) {
			convertview = LayoutInflater.from(mContext).inflate(R.layout.new_item_grid_view, null);
			// The colours are read once, from the first inflated cell, before any cell is
			// recoloured, so they keep the layout's default state list.
			if (mDefaultTextColors == null) {
				mDefaultTextColors = ((TextView) convertview.findViewById(R.id.patient_tv)).getTextColors();
			}
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> patients = (Map<String, Object>) this.getItem(postion);
		if (patients != null) {
			TextView patient_tv = (TextView) convertview.findViewById(R.id.patient_tv);
			patient_tv.setText(patients.get("name").toString());

			Object obj = patients.get("check");
			// Only the presence of check matters; its value, even false or 0, is never read.
			if (null != obj) {
				patient_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_light5));

				patient_tv.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				// The text colour is reset to the layout's own colours, so a recycled cell that was
				// checked does not keep white text.
				patient_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_shape_blue_blackstroke));
				patient_tv.setTextColor(mDefaultTextColors);
			}

			convertview.setTag(patients.get("id"));
		}

		return convertview;

	}
}
