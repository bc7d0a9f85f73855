/*
 * Lists the recommended doctors of one hospital faculty, page by page. The faculty id comes from
 * the intent extras. Each reply updates the shared pageEntity and appends rows.
 * onRequestListNextPage repeats the request for the current page, and onRefresh resets paging and
 * clears the list before asking again. Tapping a row opens the doctor's home page.
 */
package com.selvotec.android.activity.hospitalfaculty;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.adapter.doctor.DoctorListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.List;
import java.util.Map;

/**
 * 医院-科室-推荐大夫
 */
public class HospitalFacultyDoctorListActivity extends ProfileLogicListActivity {
	private DoctorListAdapter doctorListAdapter;
	/**
	 * Passed to the adapter, so the screen and adapter track one paging position.
	 */
	private PageEntity pageEntity = new PageEntity();

	@Override
	protected void onInitAdapter() {
		// Layout and system bar set here instead of onCreate.
		this.setChildContentView(R.layout.new_activity_faculty_doctor_list);
		super.closeSystemBarTint();
		// The adapter gets the live list from getmList(), so addAll and clear show up in it
		// directly.
		doctorListAdapter = new DoctorListAdapter(this, getListView(), this.getmList(), pageEntity);
		this.setListAdapter(doctorListAdapter);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		getDoctorListByHospitalFacultyId();
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		getDoctorListByHospitalFacultyId();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEntityListCallback(String action, int error, String msg, List<Map<String, Object>> entityList,
			PageEntity pageEntity) {
		super.onEntityListCallback(action, error, msg, entityList, pageEntity);
		if (pageEntity != null) {
			// Copies the paging fields into the existing instance so the adapter's reference keeps
			// working.
			this.pageEntity.pageEntity(pageEntity);
		}
		if (entityList != null) {
			addAll(entityList);
			// Progress is cleared only when a list arrives.
			removeProgress();
			doctorListAdapter.notifyEmptyDataSetChanged();
		}
	}

	/**
	 * 获取科室推荐大夫列表
	 */
	private void getDoctorListByHospitalFacultyId() {
		HttpClient client = this.getOldHttpClient();
		client.setServiceName("getDoctorListByHospitalFacultyId");
		// getExtras() is dereferenced directly, so the launching intent must have extras.
		client.setGetParam("hospitalFacultyId", getIntent().getExtras().getString("hospitalFacultyId"));
		client.setGetParam("pageId", pageEntity.getPageId());
		client.setGetParam("pageSize", pageEntity.getPageSize());
		// Both first and later pages use a cache cycle of 7200 * 1000 = 7,200,000, in the client's
		// own units.
		client.setCacheCycle(7200 * 1000);
		this.commit(client);
		this.showProgress("加载中");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Map<String, Object> entity = (Map<String, Object>) getObjectByPosition(position);
		Intent intent = new Intent(this, DoctorHomeActivity.class);
		intent.putExtra("doctorId", entity.get("id").toString());
		intent.putExtra("doctorName", entity.get("name").toString());
		intent.putExtra("hospitalFacultyFullName", entity.get("hospitalFacultyFullName").toString());
		// Applied last, so same-named incoming extras replace doctorId, doctorName or
		// hospitalFacultyFullName set above.
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Reset before request so the first page refills an empty list instead of being appended.
		this.onReset();
		this.onRequest();
	}

	@Override
	protected void onReset() {
		pageEntity.reset();
		this.getmList().clear();
		// The adapter is null until onInitAdapter runs; the check lets reset work before then.
		if (doctorListAdapter != null) {
			doctorListAdapter.notifyEmptyDataSetChanged();
		}
	}

}
