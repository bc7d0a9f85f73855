/*
 * Lists the diseases of one faculty, grouped under section headers, and opens a disease detail
 * screen when a disease row is tapped. onCreate finishes at once if required permissions are
 * missing; otherwise it builds the adapter over the shared list and registers for CloseEvent. The
 * base list class calls onRequest, which asks the server for the faculty's diseases, and
 * onEntityListCallback turns the reply into header and disease rows. A title-bar button shows or
 * hides a keyword search box, and accepted text from that box opens the search screen.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.adapter.disease.DiseaseListAdapter;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class DiseaseListActivity extends ProfileLogicListActivity {

	private String searchKey;
	private DiseaseListAdapter diseaseListAdapter;
	private TextView tvRightBtn;

	private HttpClient entityListClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the finish path no content view, adapter or EventBus registration is set up, which is
		// why onReset checks the adapter for null.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
		}else{
			setChildContentView(R.layout.activity_province);
			diseaseListAdapter = new DiseaseListAdapter(this, getmList(), null);
			setListAdapter(diseaseListAdapter);
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		tvRightBtn = (TextView) findViewById(R.id.btn_title_right);
		tvRightBtn.setText(getString(R.string.search_down));
		tvRightBtn.setVisibility(View.VISIBLE);
		// The search box starts hidden to match the search_down label set above; updateSearchBtn
		// reads that label to know the current state.
		findViewById(R.id.lin_search_layout).setVisibility(View.GONE);
	}

	@Override
	protected String onInitTitle() {
		return getIntent().getStringExtra("title");
	}

	private void updateSearchBtn() {
		boolean isShow = isShowSearchLayout();
		// With the label at search_down, the box is shown and the label becomes search_up; the
		// next click reads search_up, hides the box and restores search_down.
		tvRightBtn.setText(getString(isShow ? R.string.search_up : R.string.search_down));
		findViewById(R.id.lin_search_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 用来判断是否显示搜索布局
	 */
	private boolean isShowSearchLayout() {
		// True means the label still reads search_down, so the box is hidden now and should be
		// shown next; a null button counts as false.
		return (tvRightBtn == null) ? false : tvRightBtn.getText().toString().trim().equals(getString(R.string.search_down));
	}

	public void onRightClick(View v) {
		updateSearchBtn();
	}

	@Override
	protected void onRequest() {
		requestDiseaseList();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Object object = getObjectByPosition(position);
		// Section header rows are not maps, so tapping one does nothing; a missing id, key or name
		// is passed on as an empty string.
		if (object instanceof Map<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<String, Object> disease = (Map<String, Object>) object;
			Object diseasekey = disease.get("key");
			Object diseaseId = disease.get("id");
			Object diseaseName = disease.get("name");
			DiseaseMessageInfoActivity.startActivity(this,
					diseaseId == null ? "" : diseaseId.toString(),
					diseasekey == null ? "" : diseasekey.toString(),
					diseaseName == null ? "" : diseaseName.toString());
		}
	}

	public void onSearchClick(View v) {
		this.hideInputMethod(findViewById(R.id.et_search));
		if (checkedSearchKey()) {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("searchKey", searchKey);
			startActivity(intent);
		}
	}

	private boolean checkedSearchKey() {
		EditText etSearchKey = (EditText) findViewById(R.id.et_search);
		searchKey = etSearchKey.getEditableText().toString();
		if (searchKey == null || searchKey.length() == 0) {
			showTip("请输入关键词");
			return false;
		}
		if (searchKey.indexOf("%") != -1) {
			showTip("含有非法字符%,请更正！");
			return false;
		}
		return true;
	}

	private void requestDiseaseList() {
		entityListClient = getOldHttpClient();
		entityListClient.setCacheCycle(86400000L);
		entityListClient.setServiceName("getDiseaseListByFacultyId");
		// The faculty comes from the facultyId extra of the starting intent, just as the screen
		// title comes from its title extra.
		entityListClient.setGetParam("facultyId", getIntent().getStringExtra("facultyId"));
		commit(entityListClient);
		showProgress();
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		if (entitys != null) {
			processEntitys(entitys);
			removeProgress();
			// Only a non-null list clears the progress shown by requestDiseaseList and refreshes
			// the adapter.
			diseaseListAdapter.notifyEmptyDataSetChanged();
		}
	}

	private void processEntitys(List<Map<String, Object>> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		StringBuilder lastBrief = new StringBuilder(0);
		// Headers depend on order: briefs A, A, B, A give header A, two rows, header B, one row,
		// then a second header A, so the list must arrive grouped by brief. Each entry needs a
		// brief, because toString is called on it.
		for(int i = 0; i < list.size(); i++) {
			Map<String, Object> disease = list.get(i);
			String currentBrief = disease.get("brief").toString();
			if (!currentBrief.equals(lastBrief.toString())) {
				addObject(diseaseListAdapter.new SectionItem(currentBrief, 0));
			}
			lastBrief.setLength(0);
			lastBrief.append(currentBrief);
			addObject(disease);
		}
	}

	@Override
	public void onRefresh() {
		// Clearing first keeps a refresh from appending the new reply after the old rows.
		onReset();
		onRequest();
	}

	@Override
	protected void onReset() {
		getmList().clear();
		if (diseaseListAdapter != null) {
			diseaseListAdapter.notifyDataSetChanged();
		}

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
