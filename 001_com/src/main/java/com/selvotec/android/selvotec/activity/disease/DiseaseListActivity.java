/*
 * Shows the diseases of one faculty and opens DiseaseActivity for a tapped row. Params are
 * resolved as on the faculty page (key at 0, title at 1) from the incoming back-info, the
 * radio-index info, or this class's own static defaultACinfo. The data source is created in
 * onCreate and sends request code 17. notifyAdapter creates the adapter on the first successful
 * response and invalidates it on later ones. A tap goes further only when the adapter's isClick
 * approves that position.
 */
package com.selvotec.android.selvotec.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.view.SearchBar;
import com.selvotec.android.platform.data.adapter.disease.DiseaseListAdapter;
import com.selvotec.android.platform.data.datasource.disease.DiseaseList;
import com.selvotec.android.platform.data.entity.DiseaseListEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseListActivity extends SelvotecActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Static and separate from the faculty page's field: it keeps this page's last parent entry,
	 * used when currentAcInfo is null and when back is pressed.
	 */
	private static SelvotecBackACInfo defaultACinfo;
	private ListView diseaseListView;
	private String requestKey;
	private TextView titleName;
	private DiseaseListAdapter diseaseListAdapter;
	private DiseaseList diseaseList;
	private List<String> params = null;
	private Button buttonSearch;

	// 控制searchBar显示或隐藏
	private boolean searchBarState = true;
	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			setSelvotecContentView(R.layout.layout_diseaselist);
			buttonSearch = (Button) findViewById(R.id.DiseaseSearch_button);
			diseaseListView = (ListView) findViewById(R.id.listView_diseaseList);
			diseaseListView.setOnItemClickListener(this);
			/***************************************************************
			 * 该页面可以从其它页面进入，在进入该页面的时候，需要判断<br>
			 * 其FROM的相关信息，如果没有，将它设置为默认的来源，有的话，这里添加一个Tag用于表示底部切换到来源处
			 ***************************************************************/
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				defaultACinfo = currentAcInfo;
				params = currentAcInfo.getParams();
				// When reached from a page other than the faculty list, that list is pushed so
				// that going back passes through it.
				if (defaultACinfo.getActivityCls() != DiseaseFacutlyActivity.class) {
					addBackAcivityInfo(new SelvotecBackACInfo(DiseaseFacutlyActivity.class, "疾病科列表"));
				}
			} else {
				// 从首index取参数
				try {
					// Any exception here checks the home radio button and leaves params unchanged.
					params = getRadioIndexAcInfo().getParams();
				} catch (Exception e) {
					((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
				}
			}
			// If no earlier entry set the static default, the NullPointerException here goes to
			// the outer catch, which checks the home radio button.
			if (currentAcInfo == null) {
				params = defaultACinfo.getParams();
			}
			setRadioIndexAcInfo(new SelvotecBackACInfo(DiseaseListActivity.class, "疾病列表", params));
			titleName = (TextView) findViewById(R.id.DiseaseName);
			// Needs at least two entries: index 1 becomes the title and index 0 the facultyId sent
			// with the request.
			titleName.setText(params.get(1));
			requestKey = params.get(0);
			// Created here, so on the first call requestDiseaseList finds it non-null and skips
			// its own creation.
			diseaseList = new DiseaseList();
			diseaseList.setOnRequestCallBack(selvotecCallBack);
			// The request starts before the search bar is built, so an exception in the search-bar
			// setup can still leave this request in flight.
			requestDiseaseList();
			// 添加search view到layout
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout = (LinearLayout) findViewById(R.id.searchBar_disease);
			linearLayout.addView(new SearchBar(this).getSearchView(), params);
			(linearLayout.findViewById(R.id.Search_all_bar))
					.setVisibility(View.GONE);
			buttonSearch.setOnClickListener(this);
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}

	}

	/**
	 * <br>
	 * RequestDiseaseList: 请求疾病数据<br>
	 */
	private void requestDiseaseList() {
		// Rebuilt if absent. The facultyId is set on every call, so the current requestKey is
		// always the one sent.
		if (diseaseList == null) {
			diseaseList = new DiseaseList();
			diseaseList.setOnRequestCallBack(selvotecCallBack);
		}
		diseaseList.putRequestParams("facultyId", requestKey);
		showProgress();
		// 17 is the success code that the handler matches to update the list.
		diseaseList.asyncRequest(17);
	}

	private void notifyAdapter() {
		// The first success wraps the data source's list in a new adapter. Later successes only
		// invalidate it, so it re-reads that same list object.
		if (diseaseListAdapter == null) {
			diseaseListAdapter = new DiseaseListAdapter(this, diseaseList
					.getDiseaseList());
			diseaseListView.setAdapter(diseaseListAdapter);
		} else {
			diseaseListAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress indicator is removed for every message before the switch runs.
				removeProgress();
				super.handleMessage(msg);
				switch (msg.what) {
				case 17:
					notifyAdapter();
					break;
				case -1:
					// The error text comes from the data source's errorObject, which the failed
					// request fills.
					EUtil.showRequestDialog(DiseaseListActivity.this,
							diseaseList.errorObject.getErrorMsg());
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {

		// true means collapsed. Each click flips it, showing the bar with ▲ or hiding it with ▼.
		if (searchBarState) {
			searchBarState = false;
			(findViewById(R.id.Search_all_bar)).setVisibility(View.VISIBLE);
			if (buttonSearch != null) {
				buttonSearch.setText("搜索" + "  ▲");
			}
		} else {
			searchBarState = true;
			(findViewById(R.id.Search_all_bar)).setVisibility(View.GONE);
			if (buttonSearch != null) {
				buttonSearch.setText("搜索" + "  ▼");
			}
		}

	}

	@Override
	protected void onDestroy() {
		Log.i("DiseaseList", "destroy......");
		requestKey = null;
		titleName = null;
		params = null;
		// The data source is released before its reference is cleared. The static defaultACinfo is
		// deliberately kept for the next instance.
		if (diseaseList != null) {
			diseaseList.release();
		}
		diseaseList = null;
		linearLayout = null;
		buttonSearch = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows the adapter reports as not clickable are ignored, so nothing is opened for them.
		if (diseaseListAdapter.isClick(position)) {
			List<String> params = new ArrayList<String>();
			// Each row is cast to DiseaseListEntity. Its key goes to index 0 and its name to index
			// 1, the order DiseaseActivity receives them in.
			params.add(((DiseaseListEntity) diseaseList.getDiseaseList().get(position)).getKey());
			params.add(((DiseaseListEntity) diseaseList.getDiseaseList().get(position)).getName());
			Intent intent = new Intent(DiseaseListActivity.this,
					DiseaseActivity.class);
			intent.putExtra("defaultAc", new SelvotecBackACInfo(
					DiseaseListActivity.class, "疾病列表", true, params));
			selvotecStartActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, this page's remembered entry info goes to the base class before the default
			// key handling.
			addDefaultBackACinfoToFirstIndex(defaultACinfo);
		}
		return super.onKeyDown(keyCode, event);
	}
}
