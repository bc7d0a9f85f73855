/*
 * Lists doctors one page at a time for a disease within a hospital faculty. The faculty id,
 * disease key and title all come from the launching intent. Each reply copies the server's paging
 * state into pageEntity and appends the rows. The same pageEntity instance is given to the
 * adapter, so both see the same page position. Tapping a row opens the doctor's home page, and a
 * CloseEvent on the EventBus finishes the screen.
 */
package com.selvotec.android.activity.hospitalfaculty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.adapter.doctor.DoctorListAdapter;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 医院-科室-疾病-相关大夫
 */
public class HospitalFacultyDiseaseDoctorListActivity extends ProfileLogicListActivity {
	private DoctorListAdapter doctorListAdapter;
	/**
	 * Shared with the adapter and used for pageId/pageSize on every request; reset only by
	 * onReset.
	 */
	private PageEntity pageEntity = new PageEntity();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected String onInitTitle() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		((TextView) this.findViewById(R.id.tip)).setText(getIntent().getStringExtra("facultyName") + "为您推荐:");
	}

	@Override
	protected void onInitAdapter() {
		this.setChildContentView(R.layout.new_activity_disease_hospital_doctor_list);
		// The adapter receives getmList() itself, so addAll and clear in this class change what it
		// displays.
		doctorListAdapter = new DoctorListAdapter(this, getListView(), getmList(), pageEntity);
		setListAdapter(doctorListAdapter);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestDoctorList();
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		// Uses the same request as the first page; which page is fetched depends only on
		// pageEntity's current pageId.
		requestDoctorList();
	}

	/**
	 * 获取大夫列表
	 */
	@SuppressWarnings("unchecked")
	private void requestDoctorList() {
		HttpClient client = getOldHttpClient();
		client.setServiceName("getDoctorListByHospiatlFacultyIdAndDiseaseKey");
		client.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
		client.setGetParam("hospitalFacultyId", getIntent().getStringExtra("hospitalFacultyId"));
		client.setGetParam("pageId", pageEntity.getPageId());
		client.setGetParam("pageSize", pageEntity.getPageSize());
		commit(client);
		showProgress();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEntityListCallback(String action, int error, String msg, List<Map<String, Object>> entityList,
			PageEntity pageEntity) {
		super.onEntityListCallback(action, error, msg, entityList, pageEntity);
		if (pageEntity != null) {
			// Copies the server's paging into the shared instance, not a replacement, so the
			// adapter's reference stays valid.
			this.pageEntity.pageEntity(pageEntity);
		}
		if (entityList != null) {
			// Rows are appended, so each page adds to the earlier ones; progress is cleared only
			// when a list arrives.
			addAll(entityList);
			removeProgress();
			doctorListAdapter.notifyEmptyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Map<String, Object> entity = (Map<String, Object>) getObjectByPosition(position);
		Intent intent = new Intent(this, DoctorHomeActivity.class);
		intent.putExtra("doctorId", entity.get("id").toString());
		intent.putExtra("doctorName", entity.get("name").toString());
		// hospitalName is filled from the faculty full name as well.
		intent.putExtra("hospitalName", entity.get("hospitalFacultyFullName").toString());
		intent.putExtra("hospitalFacultyFullName", entity.get("hospitalFacultyFullName").toString());
		// putExtras runs last, so any key already in this screen's extras, such as title, key or
		// hospitalName, replaces the value set above.
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Resetting first makes the following request fetch the first page into an empty list
		// instead of appending.
		this.onReset();
		this.onRequest();
	}

	@Override
	protected void onReset() {
		pageEntity.reset();
		this.getmList().clear();
		// The adapter is null until onInitAdapter runs, so a reset before that only clears paging
		// and the list.
		if (doctorListAdapter != null) {
			doctorListAdapter.notifyEmptyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	public void onEvent(CloseEvent event) {
		finish();
	}
}
