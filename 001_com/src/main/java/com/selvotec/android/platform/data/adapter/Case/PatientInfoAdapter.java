/*
 * Shows patient details as title and value rows. keys gives the row order, Patient.titles maps
 * each key to its label, and patientInfo holds the value. The row count is the smaller of the key
 * list and the map, so keys beyond the map's size are not shown.
 */
package com.selvotec.android.platform.data.adapter.Case;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.platform.data.datasource.Patient;

import java.util.List;
import java.util.Map;

/**
 * 
 * Title: 患者信息内容适配器
 */

public class PatientInfoAdapter extends BaseAdapter{
	
	private Activity context;
	private Map<String, String> patientInfo;
	private List<String> keys;

	/**
	 * @param context
	 * @param patientInfo
	 * @param keys
	 */
	public PatientInfoAdapter(Activity context, Map<String, String> patientInfo, List<String> keys) {
		
		this.keys = keys;
		this.patientInfo = patientInfo;
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {

		// Returns 0 when either source is null. For example, 5 keys and a map of 3 entries give 3
		// rows, which show the first three keys.
		return (patientInfo == null || keys == null) ? 0 : Math.min(patientInfo.size(), keys.size());
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {

		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// Recycled rows are reused as they are, since every row uses the same layout and both
		// texts are set below.
		if(convertView == null){
			convertView = context.getLayoutInflater().inflate(R.layout.item_newcase_patient, null);
		}
		((TextView)convertView.findViewById(R.id.tv_patientinfo_title)).setText(Patient.titles.get((keys.get(position))));
		((TextView)convertView.findViewById(R.id.tv_patientinfo_value)).setText(patientInfo.get(keys.get(position)));		
		return convertView;
	}

}
