/*
 * Shows the faculties (departments) under one disease category and opens the disease list for the
 * faculty the user taps. onCreate first works out a two-item params list, with the request key at
 * index 0 and the title at index 1. It takes that list from the incoming back-info, from the
 * radio-index info, or from the static defaultACinfo saved by an earlier entry. It then sets the
 * title, builds the search bar and starts the fetch. requestDiseaseFacultyList sends request code
 * 16, and the handler built in onCallBackHandler refreshes the adapter on 16 or shows an error
 * dialog on -1. The back key hands defaultACinfo back to the base class.
 */
package com.selvotec.android.selvotec.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.selvotec.android.platform.data.adapter.faculty.DiseaseFacultyAdapter;
import com.selvotec.android.platform.data.datasource.disease.DiseaseFaultyList;
import com.selvotec.android.platform.data.entity.DiseaseFacultyListEntity;

import java.util.ArrayList;
import java.util.List;

/*************************************************************************
 * ClassName: DiseaseFacutlyActivity <br>
 * Description:疾病科室列表 <br>
 *************************************************************************/
public class DiseaseFacutlyActivity extends SelvotecActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private String requestKey;
	private TextView titleName;
	private DiseaseFacultyAdapter diseaseFacultyAdapter;
	private DiseaseFaultyList diseaseFacultyList;
	private Button buttonSearch;
	private List<String> params;
	// 控制searchBar显示或隐藏
	private boolean searchBarState = true;
	private LinearLayout linearLayout;
	/**
	 * Static, so it outlives this instance: it keeps the back-info of the last entry that came
	 * from a parent page, for use when currentAcInfo is null and when back is pressed.
	 */
	private static SelvotecBackACInfo defaultACinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			setSelvotecContentView(R.layout.layout_diseasefaculty);
			listView = (ListView) findViewById(R.id.listView_diseaseFacultList);
			listView.setOnItemClickListener(this);
			buttonSearch = (Button) findViewById(R.id.DiseaseSearch_button);
			/***************************************************************
			 * 该页面可以从其它页面进入，在进入该页面的时候，需要判断<br>
			 * 其FROM的相关信息，如果没有，将它设置为默认的来源，有的话，这里添加一个Tag用于表示底部切换到来源处
			 ***************************************************************/
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				// Saved here so that a later creation without currentAcInfo can still read the
				// params from it.
				defaultACinfo = currentAcInfo;
				params = currentAcInfo.getParams();
				setRadioIndexAcInfo(new SelvotecBackACInfo(
						DiseaseFacutlyActivity.class, "疾病科列表", params));
				// 如果来源页面不是DiseaseHomeActivity，添加它到返回堆栈
				if (defaultACinfo.getActivityCls() != DiseaseHomeActivity.class) {
					// When the page is reached from anywhere other than the disease home page, the
					// home page is pushed so that going back still passes through it.
					addBackAcivityInfo(new SelvotecBackACInfo(
							DiseaseHomeActivity.class, "疾病首页"));
				}
			} else {
				// 从首index取参数
				try {
					// Any exception here checks the home radio button and leaves params unchanged.
					params = getRadioIndexAcInfo().getParams();
				} catch (Exception e) {
					((CustomRadioButton) findViewById(R.id.radio_home))
							.setChecked(true);
				}
			}
			// With no current info the static default decides. If no earlier entry ever set it,
			// the NullPointerException lands in the outer catch, which checks the home radio
			// button.
			if (currentAcInfo == null) {
				params = defaultACinfo.getParams();
			}
			setRadioIndexAcInfo(new SelvotecBackACInfo(
					DiseaseFacutlyActivity.class, "疾病科列表", params));
			titleName = (TextView) findViewById(R.id.DiseaseName);
			// params needs at least two entries. For example, ["k1", "Heart"] shows "Heart" as the
			// title and requests with key "k1"; a shorter list throws into the outer catch.
			titleName.setText(params.get(1));
			requestKey = params.get(0);
			// 添加search view到layout
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout = (LinearLayout) findViewById(R.id.searchBar_disease);
			// The search view is added and its Search_all_bar hidden at once, matching
			// searchBarState's starting value of true (collapsed).
			linearLayout.addView(new SearchBar(this).getSearchView(), params);
			(linearLayout.findViewById(R.id.Search_all_bar))
					.setVisibility(View.GONE);
			buttonSearch.setOnClickListener(this);
			requestDiseaseFacultyList();
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}

	}

	/**
	 * <br>
	 * RequestDiseaseFacultyList: 请求疾病科室数据<br>
	 */
	private void requestDiseaseFacultyList() {
		// The data source and adapter are built only on the first call; later calls reuse them and
		// only issue the request again.
		if (diseaseFacultyList == null) {
			diseaseFacultyList = new DiseaseFaultyList();
			diseaseFacultyList.putRequestParams("facultyKey", requestKey);
			diseaseFacultyList.setOnRequestCallBack(selvotecCallBack);
			// The adapter holds the data source's entity list and page entity, so it sees whatever
			// the request loads into them.
			diseaseFacultyAdapter = new DiseaseFacultyAdapter(this, listView,
					diseaseFacultyList.getDiseaseFacultyEntityList(),
					diseaseFacultyList.getPageEntity(), false,
					R.layout.ad_disease_faculty, "疾病科室", false);
			listView.setAdapter(diseaseFacultyAdapter);
		}
		showProgress();
		// 16 is the success code that the handler matches to refresh the list.
		diseaseFacultyList.asyncRequest(16);
	}

	@Override
	protected void onCallBackHandler() {
		// The handler is assigned before the base method runs. Messages carry 16 on success and -1
		// on failure.
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress indicator is removed for every message, including codes that the
				// switch does not handle.
				removeProgress();
				switch (msg.what) {
				case 16:
					diseaseFacultyAdapter.notifyDataSetInvalidatedByFetch(true);
					break;
				case -1:
					// The error text comes from the data source's errorObject, which the failed
					// request fills.
					EUtil.showRequestDialog(DiseaseFacutlyActivity.this,
							diseaseFacultyList.errorObject.getErrorMsg());
					break;
				}

				super.handleMessage(msg);
			}

		};
		super.onCallBackHandler();
	}

	@Override
	public void onClick(View v) {

		// true means collapsed. Each click flips the flag, shows or hides the bar, and sets the
		// arrow to ▲ when open and ▼ when closed.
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
		// The adapter and data source are released before their references are cleared. The static
		// defaultACinfo is deliberately left for the next instance.
		requestKey = null;
		titleName = null;
		if (diseaseFacultyAdapter != null) {
			diseaseFacultyAdapter.release();
		}
		diseaseFacultyAdapter = null;
		if (diseaseFacultyList != null) {
			diseaseFacultyList.release();
		}
		diseaseFacultyList = null;
		buttonSearch = null;
		linearLayout = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The next page reads the same layout, id at 0 and name at 1. The true flag makes
		// isFromParent succeed in DiseaseListActivity's onCreate.
		List<String> params = new ArrayList<String>();
		params.add((diseaseFacultyList.getDiseaseFacultyEntityList()
				.get(position)).getId());
		params.add((diseaseFacultyList.getDiseaseFacultyEntityList()
				.get(position)).getName());
		Intent intent = new Intent(DiseaseFacutlyActivity.this,
				DiseaseListActivity.class);
		intent.putExtra("defaultAc", new SelvotecBackACInfo(
				DiseaseFacutlyActivity.class, "疾病列表", true, params));
		selvotecStartActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, the remembered entry info goes to the base class before the default key
			// handling runs.
			addDefaultBackACinfoToFirstIndex(defaultACinfo);
		}
		return super.onKeyDown(keyCode, event);
	}
}
