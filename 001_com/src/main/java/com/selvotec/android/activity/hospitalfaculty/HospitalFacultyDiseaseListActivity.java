/*
 * Loads the disease list for one hospital faculty in a single request. Tapping a disease opens
 * HospitalFacultyDiseaseDoctorListActivity with the faculty name, the disease key and the disease
 * name as title. It also passes on the rest of this screen's intent extras. The request carries no
 * page parameters, so one reply fills the whole list.
 */
package com.selvotec.android.activity.hospitalfaculty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.adapter.hospital.HospitalFacultyDiseaseListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 医院-科室-疾病列表
 */
public class HospitalFacultyDiseaseListActivity extends ProfileLogicListActivity {
	private HospitalFacultyDiseaseListAdapter hospitalDiseaseListAdapter;
	/**
	 * Cached faculty name; see getParentTitle.
	 */
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setChildContentView(R.layout.xlistview);
		super.onCreate(savedInstanceState);
		super.closeSystemBarTint();
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		getDiseaseListByHospitalFacultyId();
	}

	@Override
	protected void onInitAdapter() {
		hospitalDiseaseListAdapter = new HospitalFacultyDiseaseListAdapter(this, this.getmList(), null);
		this.getListView().setAdapter(hospitalDiseaseListAdapter);
	}

	/**
	 * 获取科室疾病列表
	 */
	private void getDiseaseListByHospitalFacultyId() {
		HttpClient client = this.getOldHttpClient();
		client.setServiceName("getDiseaseListByHospitalFacultyId");
		client.setGetParam("hospitalFacultyId", getIntent().getStringExtra("hospitalFacultyId"));
		// The cache cycle here is 7200 * 1000 = 7,200,000, in the client's own units.
		client.setCacheCycle(7200 * 1000);
		this.commit(client);
		this.showProgress("加载中");

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEntityListCallback(String action, int error, String msg, List<Map<String, Object>> entityList,
			PageEntity pageEntity) {
		super.onEntityListCallback(action, error, msg, entityList, pageEntity);
		this.removeProgress();
		if (entityList != null) {
			// Rows are appended; repeated replies without a clear in between would add them twice,
			// which is why onRefresh clears the list.
			this.addAll(entityList);
			hospitalDiseaseListAdapter.notifyEmptyDataSetChanged();
		}
	}

	/**
	 * 科室名称，首次读取后缓存，因为点击条目时会移除 title
	 */
	private String getParentTitle() {
		if (title == null)
			title = getIntent().getStringExtra("title");
		return title;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, HospitalFacultyDiseaseDoctorListActivity.class);
		Map<String, Object> itemEntity = (Map<String, Object>) this.getObjectByPosition(position);
		i.putExtra("facultyName", getParentTitle());
		i.putExtra("key", itemEntity.get("diseaseKey").toString());
		// Removing title from this intent keeps the putExtras below from overwriting the disease
		// name with the faculty title; getParentTitle has already cached it, so later clicks still
		// get the faculty name.
		this.getIntent().removeExtra("title");
		i.putExtra("title", itemEntity.get("diseaseName").toString());
		// Forwards hospitalFacultyId and any other incoming extras, which the doctor list reads
		// back.
		i.putExtras(getIntent().getExtras());
		startActivity(i);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Clears the rows after the base refresh so the next reply does not stack onto the old
		// list.
		this.getmList().clear();
	}
}
