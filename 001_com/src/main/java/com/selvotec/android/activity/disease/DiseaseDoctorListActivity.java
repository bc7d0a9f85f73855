/*
 * Lists the doctors for the disease key passed in the intent, page by page, optionally narrowed to
 * the province picked in a spinner. onCreate finishes the activity at once when the needed
 * permissions are missing; otherwise it builds the DoctorListAdapter over the shared list and page
 * state. Loads start from onRequest, from next-page requests and from later spinner picks; each
 * sends one request, and its callback merges the server's page data into pageEntity and appends
 * the rows. A row click opens DoctorHomeActivity with that doctor's fields.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.SpinnerAdapter;
import com.selvotec.android.adapter.doctor.DoctorListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DiseaseDoctorListActivity extends ProfileLogicListActivity {


	/**
	 * Paging state shared with the adapter. reset starts over at the first page, and each callback
	 * copies the server's values in.
	 */
	private PageEntity pageEntity = new PageEntity();

	private HttpClient entityListClient;

	private DoctorListAdapter doctorListAdapter;

	/**
	 * The first selection callback that carries a view only sets up the spinner, so the first load
	 * comes from onRequest and not from the spinner too.
	 */
	private boolean isCreateSpinner = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On this branch the adapter is never created, which is why clear and onReset check it for
		// null.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			this.finish();
		} else {
			super.closeSystemBarTint();
			setChildContentView(R.layout.new_activity_disease_doctor_list);
			// Each request takes a fresh client, so no parameter of an earlier request stays on it.
			entityListClient = getOldHttpClient();
			doctorListAdapter = new DoctorListAdapter(this, getListView(),getmList(), pageEntity);
			setListAdapter(doctorListAdapter);
		}
	}

	@Override
	protected String onInitTitle() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		((Spinner) findViewById(R.id.sp_province)).setAdapter(new SpinnerAdapter(this, getProvinceList(), null));
		((Spinner) findViewById(R.id.sp_province)).setOnItemSelectedListener(provinceSelectedListener);
	}

	private List<String> getProvinceList() {
		return Arrays.asList(getResources().getStringArray(R.array.disease_province));
	}

	private AdapterView.OnItemSelectedListener provinceSelectedListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/disease/DiseaseDoctorListActivity$1",
					"onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			if (view != null) {
				TextView mTvSpinner = (TextView) view.findViewById(R.id.tv_spinner);
				if (mTvSpinner != null) {
					// Appends the arrow marker to the text of the selected row view and
					// right-aligns it.
					mTvSpinner.setText(mTvSpinner.getText() + " ▼");
					mTvSpinner.setTextColor(DiseaseDoctorListActivity.this.getResources().getColor(
							android.R.color.black));
					mTvSpinner.setGravity(Gravity.RIGHT);
				}
				if (!isCreateSpinner) {
					// Clears the rows and resets paging before requesting, so a new province
					// starts at the first page.
					clear();
					requestDoctorList();
				}
				isCreateSpinner = false;
			}
		};

		public void onNothingSelected(android.widget.AdapterView<?> parent) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/disease/DiseaseDoctorListActivity$1",
					"onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
		};
	};

	@Override
	protected void onRequest() {
		requestDoctorList();
	}

	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		requestDoctorList();
	}
	
	private void clear(){
		getmList().clear();
		pageEntity.reset();
		if(doctorListAdapter!=null){
			doctorListAdapter.notifyDataSetChanged();
		}
	}

	private void requestDoctorList() {
		entityListClient = getOldHttpClient();
		// The cache cycle evaluates to 7,200,000.
		entityListClient.setCacheCycle(1000 * 60 * 60 * 2);
		entityListClient.setServiceName("getDoctorListByDiseaseKey");
		entityListClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
		String pro = getProvince();
		// Position 0 means all provinces, so the parameter is left out.
		if (pro.length() > 0)
			entityListClient.setGetParam("province", getProvince());
		// pageId and pageSize come from the state the last callback copied in.
		entityListClient.setGetParam("pageId", pageEntity.getPageId());
		entityListClient.setGetParam("pageSize", pageEntity.getPageSize());
		commit(entityListClient);
		showProgress();
	}

	@Override
	public void onEntityListCallback(String serviceName, int error, String msg, List<Map<String, Object>> data,PageEntity pageEntity) {
		super.onEntityListCallback(serviceName, error, msg, data, pageEntity);
		// Copies the server's paging into the shared entity that the adapter and the next request
		// read.
		if (pageEntity != null) {
			this.pageEntity.pageEntity(pageEntity);
		}
		// Rows are appended and the progress view removed only when error is 0 and the list is
		// non-null.
		if (error == 0 && data != null) {
			addAll(data);
			removeProgress();
			doctorListAdapter.notifyEmptyDataSetChanged();
		}
	}

	private String getProvince() {
		int pos = ((Spinner) findViewById(R.id.sp_province)).getSelectedItemPosition();
		// Reads the same array the spinner shows, so a spinner position maps directly to a
		// province name.
		return pos == 0 ? "" : this.getResources().getStringArray(R.array.disease_province)[pos];
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// A missing id, name, hospitalName or hospitalFacultyFullName is sent as an empty string.
		Map<String, Object> data = (Map<String, Object>) getObjectByPosition(position);
		Intent intent = new Intent(this, DoctorHomeActivity.class);
		Object id1=data.get("id");
		intent.putExtra("doctorId", id1==null?"":id1.toString());
		Object name=data.get("name");
		intent.putExtra("doctorName", name==null?"":name.toString());

		Object hospitalName=data.get("hospitalName");
		intent.putExtra("hospitalName", hospitalName==null?"":hospitalName.toString());

		Object hospitalFacultyFullName=data.get("hospitalFacultyFullName");
		intent.putExtra("hospitalFacultyFullName", hospitalFacultyFullName==null?"":hospitalFacultyFullName.toString());

		// These extras are added last, so an incoming extra with the same key replaces the value
		// set above.
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
	}
	//下拉刷新的方法
	@Override
	public void onRefresh() {
		// Resetting first makes the request fetch the first page into an empty list.
		onReset(); // 重置界面方法
		onRequest(); // 网络请求的方法
	}
	@Override
	protected void onReset() {
		pageEntity.reset();
		getmList().clear();//清除掉数据
		if(doctorListAdapter!=null){//adapter不为空
			doctorListAdapter.notifyEmptyDataSetChanged();//重置数据
		}
	}
}
