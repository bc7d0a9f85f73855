/*
 * Supplies its base adapter with a row count and per-row binding for disease entries, each row
 * showing the disease name and its recommended-doctor count with a 人 suffix.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.AheadDiseaseEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

/**
 * 接台设置可接疾病列表<br>
 * 此类封装的是重写 {@link SelvotecBaseAdapter} 的getResView,getSourceCount方法 <br>
 * 这两方法， 它的使用是给 {@link SelvotecBaseAdapter} 使用的。 <br>
 * AheadDiseaseAdapater
 */
public class AheadDiseaseAdapater extends SelvotecBaseAdapter {


	private List<AheadDiseaseEntity> hospitalDiseaseItems;   

	/**
	 * 构造函数<br>
	 * @param activity
	 * @param listView
	 * @param hospitalDiseaseItems
	 * @param pageInfo
	 * @param resLayout
	 * @param theme
	 * @param fetched
	 * @param senseLogin
	 */
	public AheadDiseaseAdapater(Activity activity,ListView listView,
			List<AheadDiseaseEntity> hospitalDiseaseItems,PageEntity pageInfo,
			int resLayout,String theme,boolean fetched,boolean senseLogin) {
		// The fields set here are inherited from SelvotecBaseAdapter, which is given the row
		// layout, list view, page info and flags.
		super();
		this.senseLogin = senseLogin;
		ResLayout = resLayout;
		this.context = activity;
		this.hospitalDiseaseItems = hospitalDiseaseItems;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = pageInfo;
		EUtil.LogInit(this);

	}

	@Override
	public View getResView(int position, View convertView, ViewGroup parent) {  

		TextView aheadDiseaseName = null;
		TextView aheadDiseaseDoctorCount = null;
		// convertView is used as passed in: it must already be a row holding both ids.
		aheadDiseaseName =(TextView) convertView.findViewById(R.id.aheadDiseaseName);
		aheadDiseaseDoctorCount =(TextView) convertView.findViewById(R.id.aheadDiseaseDoctorCount);

		aheadDiseaseName.setText(hospitalDiseaseItems.get(position).getDiseaseName());
		// A count of 5 shows as "5人".
		aheadDiseaseDoctorCount.setText(hospitalDiseaseItems.get(position).getRecommendDoctorCount()+"人");
		
		return convertView;
	}

	@Override
	public int getSourceCount() {
		if (hospitalDiseaseItems == null || hospitalDiseaseItems.size() == 0) {
			// An empty or null list still reports one row.
			return 1;
		} else {
			return hospitalDiseaseItems.size();
		}
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		isNull = hospitalDiseaseItems == null || hospitalDiseaseItems.size() == 0;
		// dataSize changes only when fetched is true and the list exists; otherwise the previous
		// value is kept.
		dataSize = hospitalDiseaseItems != null?(fetched?hospitalDiseaseItems.size():dataSize):dataSize;
		this.fetched = fetched;
		this.notifyDataSetChanged();
	}

	@Override
	public void release() {
		// Only the entry list is dropped; the inherited references stay set.
		this.hospitalDiseaseItems = null;
		EUtil.LogDestroy(this);
	}

}
