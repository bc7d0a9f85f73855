/*
 * Renders a patient list where each row shows only the item's "name", or an empty text when the
 * key is absent. Recycled rows are reused, so a non-map item leaves the row showing whatever it
 * displayed last.
 */
package com.selvotec.android.adapter.healthdiary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

/**
 * @category 患者列表适配器
 */
public class DiaryPatientListAdapter extends ListAdapter {

	public DiaryPatientListAdapter(Activity activity, List<Object> list, PageEntity pageEntity) {
		super(activity, list, pageEntity);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(R.layout.new_item_diary_patient_list, null);
		}
		Object obj = getList().get(position);
		// The type check guards the unchecked cast below, and a null item also skips binding.
		if (obj != null && obj instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) obj;
			obj = map.get("name");
			// 姓名
			((TextView) convertView.findViewById(R.id.tv_name)).setText(obj == null ? "" : obj.toString());
		}
		return convertView;
	}

}
