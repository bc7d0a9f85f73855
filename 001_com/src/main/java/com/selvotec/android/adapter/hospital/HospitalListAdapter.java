/*
 * Turns a list that mixes Map records and other objects into list rows: getItemViewType marks each
 * Map as type 0, a hospital row, and anything else as type 1, a section header. getConverView
 * inflates the layout for that type only when no view is passed in, then fills it, writing the
 * record's "name" and its "grade" as text picked by parseGrade. getViewTypeCount must stay at 2 to
 * cover both type values, so the list hands back only a recycled view of the same type.
 */
package com.selvotec.android.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.platform.Const;
import com.selvotec.android.utils.Assertion;

import java.util.List;
import java.util.Map;

public class HospitalListAdapter extends ListAdapter {
	public HospitalListAdapter(Activity context, List<Object> list,
			PageEntity page) {
		super(context, list, page);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps a numeric level string to an entry of Const.hospitalGrade; null or empty input yields
	 * an empty string.
	 */
	private String parseGrade(String level) {
		String grade = "";
		if (level != null && level.length() != 0) {
			int i = 0;
			try {
				i = Integer.parseInt(level);
			} catch (Exception e) {
				e.printStackTrace();
				// unparsable grade falls back to the last entry
				i = Const.hospitalGrade.length - 1;
				Assertion.reprotAssertException(e, null);
			}
			// A number outside the array bounds is clamped to the nearest valid entry.
			i = Math.max(0, Math.min(i, Const.hospitalGrade.length - 1));
			// For example, with a four-entry array, "2" picks index 2, "9" is clamped to 3 and
			// "-1" to 0.
			grade = Const.hospitalGrade[i];
		}
		return grade;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Object obj = getObject(position);
		return obj instanceof Map<?, ?> ? 0 : 1;
	}

	private View getView(int type) {
		View ret = null;
		switch (type) {
		case 0:
			ret = getItemView();
			break;
		case 1:
			ret = getSectionView();
			break;
		}
		return ret;
	}

	private View getSectionView() {
		return inflateView(R.layout.item_section);
	}

	private View getItemView() {
		return inflateView(R.layout.item_hospital_list);
	}

	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		Object obj = null;
		final int type = getItemViewType(position);
		// A non-null convertView is reused as is, so it must come from the same type's layout.
		if (convertView == null) {
			convertView = getView(type);
		}
		obj = getObject(position);
		if (type == 0) {
			bindItem((Map<String, Object>) obj, convertView);
		}
		if (type == 1) {
			bindSection(obj, convertView);
		}
		return convertView;
	}

	private void bindSection(Object obj, View view) {
		// The whole section view is cast to TextView, so the item_section layout's root must be
		// one.
		TextView textView = (TextView) view;
		textView.setText(obj.toString());
	}

	/**
	 * Both "name" and "grade" keys must be present and non-null, since each value is converted
	 * with toString.
	 */
	private void bindItem(Map<String, Object> hospital, View view) {
		((TextView) view.findViewById(R.id.tv_hospital_name)).setText(hospital
				.get("name").toString());
		((TextView) view.findViewById(R.id.tv_hospital_level))
				.setText(parseGrade(hospital.get("grade").toString()));
	}
}
