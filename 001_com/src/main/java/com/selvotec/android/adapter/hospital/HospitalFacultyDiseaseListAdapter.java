/*
 * Builds rows for a hospital or faculty's diseases, showing each disease name and its recommended
 * doctor count with "人" appended. The layout is inflated only when no view is recycled.
 */
package com.selvotec.android.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class HospitalFacultyDiseaseListAdapter extends ListAdapter {

    public HospitalFacultyDiseaseListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if(convertView == null)
			convertView = inflateView(R.layout.item_hospital_hot_disease);

		// "diseaseName" must be present, as toString is called on it; a missing count prints as
		// "null人".
		Map<String, Object> map = (Map<String, Object>)getItem(position);
		
		//疾病名称
		((TextView)convertView.findViewById(R.id.tv_disease_name)).setText(map.get("diseaseName").toString());
		//推荐大夫数量
		((TextView)convertView.findViewById(R.id.tv_doctor_count)).setText(map.get("recommendDoctorCount")+"人");
		
		return convertView;
	}

}
