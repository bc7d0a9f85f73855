/*
 * Lists a hospital's departments grouped under category headers. onRequest fetches
 * getHospitalFacultyListByHospitalId for the "hospitalId" extra. The list callback hands the rows
 * to processEntitys, which appends a SectionItem header and the rows of each category to the base
 * class's list, and the adapter from onInitAdapter renders that shared list. Tapping a department
 * row opens its detail screen, refresh clears the list, and a CloseEvent posted on EventBus
 * finishes the activity.
 */
package com.selvotec.android.activity.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.hospital.HospitalFacultyListAdapter;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HospitalFacultyListActivity extends ProfileLogicListActivity {

	private HospitalFacultyListAdapter hospitalFacultyListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The permission check runs before super.onCreate; a failed check still sets up the list
		// base class and then finishes.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			setChildContentView(R.layout.xlistview);
			super.onCreate(savedInstanceState);
			finish();
			return;
		}

		setChildContentView(R.layout.xlistview);
		super.onCreate(savedInstanceState);

		// 关闭状态栏颜色渲染
		closeSystemBarTint();
		
		// Registered here and unregistered in onDestroy, so onEvent(CloseEvent) can close this
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestHospitalFacultyList();
	}

	@Override
	protected void onInitAdapter() {
		hospitalFacultyListAdapter = new HospitalFacultyListAdapter(this, getmList(),null);
		getListView().setAdapter(hospitalFacultyListAdapter);
	}

	private void requestHospitalFacultyList() {
		HttpClient client=getOldHttpClient();
		client.setServiceName("getHospitalFacultyListByHospitalId");
		client.setGetParam("hospitalId",getIntent().getStringExtra("hospitalId"));
		client.setCacheCycle(2*60*60*1000L);
		commit(client);
		showProgress("加载中");
	}

	@Override
	public void onEntityListCallback(String serviceName, int error,
			String errorMsg, List<Map<String, Object>> response,PageEntity pageEntity) {
		super.onEntityListCallback(serviceName, error, errorMsg, response,pageEntity);
		removeProgress();
		if(response!=null){
			processEntitys(response);
			hospitalFacultyListAdapter.notifyEmptyDataSetChanged();
		}
	}
	
	/**
	 * Rows without a "category" are dropped. Categories keep first-seen order through the
	 * LinkedHashMap, and "其他" rows are held back and appended last under their own header. For
	 * example, rows with categories A, 其他, B, A yield header A, both A rows, header B, the B row,
	 * then header 其他 and its row. Rows are appended to what the list already holds, so emptying it
	 * is left to onRefresh.
	 */
	private void processEntitys(List<Map<String, Object>> list){
		if(list == null || list.size()==0) return;
		LinkedHashMap<String,List<Map<String,Object>>> categoryMap=new LinkedHashMap<String,List<Map<String,Object>>>();
		//所有不被识别的分类
		List<Map<String,Object>> unkownCategoryList=new ArrayList<Map<String,Object>>();
		for(int i =0 ,len=list.size();i<len;i++){
			Map<String,Object> map=list.get(i);
			Object categoryEntity=map.get("category");
			if (categoryEntity!=null) {
				boolean unkownCategory=categoryEntity.equals("其他");
				if (unkownCategory) {
					unkownCategoryList.add(map);
				} else {
					if (!categoryMap.containsKey(categoryEntity)) {
						categoryMap.put(categoryEntity.toString(),
								new ArrayList<Map<String,Object>>());
					}
					categoryMap.get(categoryEntity).add(map);
				}
			}
		}
		for(Map.Entry<String,List<Map<String,Object>>> entry:categoryMap.entrySet()){
			addObject(hospitalFacultyListAdapter.new SectionItem(entry.getKey(),
					0));
			addAll(entry.getValue());
		}
		if (unkownCategoryList.size()!=0) {
			addObject(hospitalFacultyListAdapter.new SectionItem("其他",
					0));
			addAll(unkownCategoryList);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Headers are SectionItem objects, so only Map rows open SectionDetailNewNewActivity,
		// passing the row's "name" and "id".
		Object o = getObjectByPosition(position);
		if (o instanceof Map){
			Map<String, String> deptMap = (Map<String, String>) o;
			SectionDetailNewNewActivity.startSectionDetailActivity(this, deptMap.get("name"), deptMap.get("id"));
		}
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		// Drops the accumulated rows so the next callback does not append to the old list.
		this.getmList().clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(CloseEvent event){
		finish();
	}
}
