/*
 * Shows faculty entries, each as its name and recommended-doctor count with a 人 suffix, inflating
 * a new row for every position.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.entity.AheadFacutlyEntity;

import java.util.List;

public class AheadHospitalFacutlyAdapater extends BaseAdapter {
	
	/**
	 * Must be non-null: getCount reads its size without a check.
	 */
	private List<AheadFacutlyEntity> AheadFacutlyItems;

	/**
	 * Overwritten on every getView, so these hold only the views of the last row built.
	 */
	private TextView tvDisease;
	private TextView tvDoctorCount;
	private Activity activity;

	/**
	 * 构造函数    AheadHospitalFacutlyAdapater
	 * @param activity
	 * @param aheadFacutlyItems
	 */
	public AheadHospitalFacutlyAdapater(Activity activity,List<AheadFacutlyEntity> aheadFacutlyItems) {
		this.activity = activity;
		AheadFacutlyItems = aheadFacutlyItems;
		EUtil.LogInit(this);
	}

	@Override
	public int getCount() {
		return AheadFacutlyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is replaced, so no row is reused and each call inflates a new one.
		convertView = activity.getLayoutInflater().inflate(R.layout.ahead_facutly_listitem, null);
		tvDisease = (TextView) convertView.findViewById(R.id.aheadFacutlyName);
		tvDoctorCount = (TextView) convertView.findViewById(R.id.aheadFacutlyDoctorCount);

		tvDisease.setText(AheadFacutlyItems.get(position).getHospitalFacultyName());
		// A count of 3 shows as "3人".
		tvDoctorCount.setText(AheadFacutlyItems.get(position).getRecommendDoctorCount()+"人");
		return convertView;
	}


}
