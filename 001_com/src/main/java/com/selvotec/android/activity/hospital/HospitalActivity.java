/*
 * Shows one hospital as a tabbed screen, building the tabs only after two chained server calls.
 * onRequest asks for the hospital record, and a non-empty reply sends a second request for the
 * hospital's announcement. The announcement reply decides whether the "最新停诊" tab is added, and
 * only then are the tabs built and engine() run. Location data from the launching intent is held
 * in hospitalLocateInfo and replaced by decrypted coordinates when the record carries them. A
 * CloseEvent posted on the EventBus finishes the screen.
 */
package com.selvotec.android.activity.hospital;

import android.os.Bundle;
import android.widget.Toast;

import com.android.comm.activity.ProfileTabHostActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.ptt.hospitalmap.HospitalMapMarkActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalActivity extends ProfileTabHostActivity {
	/**
	 * Keys are hospitalName, hospitalLatitude and hospitalLongitude; the coordinates start as
	 * Integer from the intent and become Double once the server location is parsed.
	 */
	private Map<String, Object> hospitalLocateInfo = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setChildContentView(R.layout.new_activity_hospital);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		// Fills the location map from the intent before any request runs, so the map has values
		// even when the server sends no location.
		initHospitalLocateInfo();
	}

	@Override
	protected String onTitle() {
		return getIntent().getStringExtra("hospitalName");
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestHospitalInfo();
	}

	private void initHospitalLocateInfo() {
		hospitalLocateInfo.put("hospitalName", this.getIntent().getStringExtra("hospitalName"));
		// getInt falls back to 0 when the extra is absent; getExtras() is dereferenced directly,
		// so the intent must carry extras.
		hospitalLocateInfo.put("hospitalLatitude", this.getIntent().getExtras().getInt("hospitalLatitude", 0));
		hospitalLocateInfo.put("hospitalLongitude", this.getIntent().getExtras().getInt("hospitalLongitude", 0));
	}

	/**
	 * 网络回掉
	 */
	HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {
		@Override
		public void onActionCallBack(String action, int error, String msg) {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onEntityListCallback(String action, int error, String msg, List<Map<String, Object>> entityList,
				PageEntity pageEntity) {
			// The list reply only clears the progress shown by the two requests below.
			removeProgress();
		}

		@Override
		public void onErrorCallBack(String action, int error, String msg) {
			removeProgress();
			// An error of 0 clears progress without a toast.
			if (error != 0)
				Toast.makeText(HospitalActivity.this, msg, Toast.LENGTH_SHORT).show();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onEntityCallback(String action, int error, String msg, Map<String, Object> entity) {
			removeProgress();
			// The announcement branch ends the chain: the tab set is fixed and built here, and the
			// return keeps it from falling into the hospital-record branch.
			if (action.equals("getHospitalAnnounceByHospitalId")) {
				// 开启医院停诊模块，要判断医院是否有停诊信息
				boolean view = (error == 0 && entity != null && entity.size() > 0 && entity.get("content") != null && entity.get("content").toString().length() > 0);
				// view is true only for error 0 with a non-empty entity whose content is non-null
				// and has at least one character.
				HospitalActivity.this.initTabs(view);
				engine();
				return;
			}
			// When the hospital record is null or empty, no announcement request is sent, so
			// initTabs and engine are not reached.
			if (entity != null && entity.size() != 0) {
				// 判断是否有导航
				Object _s = entity.get("_s");
				if (_s != null) {
					processHospitalLocation(_s.toString());
				}
				// Sent after the location is stored, so the map is updated before the tabs are
				// created.
				requestHospitalAnnounce();
			}
		}
	};

	private void requestHospitalAnnounce() {
		HttpClient client = HttpClientPool.getHttpClient();
		client.makeOld();
		client.setServiceName("getHospitalAnnounceByHospitalId");
		client.setCacheCycle(0);
		client.setCallBack(callBack);
		client.setGetParam("hospitalId", this.getIntent().getStringExtra("hospitalId"));
		HttpClientPool.commit(client);
		showProgress();
	}

	private void requestHospitalInfo() {
		HttpClient client = HttpClientPool.getHttpClient();
		client.makeOld();
		client.setCallBack(callBack);
		client.setServiceName("getHospitalByHospitalId");
		client.setCacheCycle(0);
		client.setGetParam("hospitalId", this.getIntent().getStringExtra("hospitalId"));
		HttpClientPool.commit(client);
		showProgress();
	}

	/**
	 * 解密地址位置，然后解析经纬度
	 */
	@SuppressWarnings("unchecked")
	private void processHospitalLocation(String _s) {
		// A null or empty value leaves the intent-supplied coordinates in place.
		if (_s == null || _s.length() == 0)
			return;
		Gson gson = new Gson();
		String location = AzDGCrypt.decrypt(_s);
		Type fromWhichToken = new TypeToken<Map<String, String>>() {
		}.getType();
		Map<String, String> entity = gson.fromJson(location, fromWhichToken);
		// An empty string parses as 0, so {"longitude":"116.3","latitude":""} stores 116.3 and
		// 0.0.
		hospitalLocateInfo.put("hospitalLongitude", Double.parseDouble(entity.get("longitude").length() > 0 ? entity.get("longitude") : "0"));
		hospitalLocateInfo.put("hospitalLatitude", Double.parseDouble(entity.get("latitude").length() > 0 ? entity.get("latitude") : "0"));
	}

	/**
	 * Returns the live map itself, so later location updates show through to anyone holding it.
	 */
	public Map<String, Object> getHospitalLocateInfo() {
		return hospitalLocateInfo;
	}

	@SuppressWarnings("unchecked")
	private void initTabs(boolean isHasAnnounce) {
		getTabs().add(new Tab(HospitalFacultyListActivity.class, "科室列表", 0, R.layout.tab_bar_left_corner_1_1_0_0));
		getTabs().add(new Tab(HospitalDiseaseListActivity.class, "推荐大夫", 1, R.layout.tab_bar_right_corner_0_0_0_0));
		// Without announcements the tab indices run 0, 1, 3, 4, leaving a gap at 2.
		if (isHasAnnounce) {
			getTabs().add(new Tab(HospitalAnnounceActivity.class, "最新停诊", 2, R.layout.tab_bar_right_corner_0_0_0_0));
		}
		getTabs().add(new Tab(HospitalInfoActivity.class, "基本信息", 3, R.layout.tab_bar_right_corner_0_0_0_0));
		getTabs().add(new Tab(HospitalMapMarkActivity.class, "地图", 4, R.layout.tab_bar_right_corner_0_0_1_1));

	}

	@Override
	protected void onEngineTabs(List<Tab> tabs) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives CloseEvent because of the register call in onCreate; unregistering in onDestroy
	 * stops delivery after the screen is gone.
	 */
	public void onEvent(CloseEvent event) {
		finish();
	}

}
