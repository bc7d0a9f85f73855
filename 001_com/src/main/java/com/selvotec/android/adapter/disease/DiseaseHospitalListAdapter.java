/*
 * Builds list rows for hospitals, each row taking a name and a summary line from that position's
 * map. The row view is inflated only when no recycled view is passed in, then both text fields are
 * set again on every call. getSubTitle joins optional fields in a fixed order, so a recycled row
 * never keeps a value from an earlier row.
 */
package com.selvotec.android.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.platform.Const;

import java.util.List;
import java.util.Map;

public class DiseaseHospitalListAdapter extends ListAdapter {

	public DiseaseHospitalListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);

	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null)
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_hospital_sub_content, null);

		Map<String, Object> map = getEntity(position);

		Object name = map.get("name");
		((TextView) (convertView.findViewById(R.id.tv_hospital_name)))
				.setText(name == null ? "" : name.toString());
		((TextView) convertView.findViewById(R.id.tv_hospital_relative))
				.setText(getSubTitle(map));

		return convertView;
	}

	/**
	 * Appends city, grade label, doctor count and vote count in that order, skipping any that are
	 * null or empty; e.g. city "A", grade 1, doctorCount 5 gives "A/" + Const.hospitalGrade[1] +
	 * "/大夫5人/". A missing last field leaves a trailing "/".
	 */
	private String getSubTitle(Map<String, Object> map) {
		if (map == null)
			return "";
		StringBuilder sb = new StringBuilder();
		Object obj = map.get("city");
		if (obj != null && obj.toString().length() > 0)
			sb.append(obj + "/");

		obj = map.get("grade");
		// The grade value is used as an index into Const.hospitalGrade, so it must parse as an
		// int within that array's bounds.
		if (obj != null && obj.toString().length() > 0)
			sb.append(Const.hospitalGrade[Integer.parseInt(obj.toString())]
					+ "/");

		obj = map.get("doctorCount");
		if (obj != null && obj.toString().length() > 0)
			sb.append("大夫" + obj + "人/");

		obj = map.get("goodVoteCount");
		if (obj != null && obj.toString().length() > 0)
			sb.append("用户" + obj + "投票");

		return sb.toString();
	}
}
