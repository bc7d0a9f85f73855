/*
 * An Android list screen that loads a user's medical requests page by page from the server and
 * lets the user delete one by long-pressing it. onRequest and onRequestListNextPage both send the
 * same list request, using the page id and size held in pageEntity. onEntityListCallback appends
 * the returned rows and copies the server's paging state back into pageEntity. A delete stores the
 * chosen row in deleteEntity before sending the request, and the row is removed from the list when
 * onActionCallBack runs. A RESULT_OK from a started activity clears the list and reloads it.
 */
package com.selvotec.android.activity.intention;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.intention.IntentionListAdapter;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;

import java.util.List;
import java.util.Map;

/**
 *@description:原始医疗请求列表
 */
public class IntentionListActivity extends ProfileLogicListActivity {
	/**
	 * Stays null if onCreate finishes early on missing permissions, which is why onReset checks it
	 * before notifying.
	 */
	private IntentionListAdapter adapter = null;
	/**
	 * Shared with the adapter. Requests read the page id and size from it, and each list reply
	 * overwrites it with the server's paging state.
	 */
	private PageEntity pageEntity = new PageEntity();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When a necessary permission is missing, the activity finishes before the layout and
		// adapter are set up.
		if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			this.finish();
			return;
		}
		setChildContentView(R.layout.new_activity_intention_list);
		adapter = new IntentionListAdapter(this, getmList(),pageEntity);
		setListAdapter(adapter);
	}
	
	@Override
	protected String onInitTitle() {
		return getResources().getString(R.string.medicalreqeust);
	}
	
	@Override
	protected void onRequest() {
		requestIntentionList();
	}
	
	@Override
	protected void onReset() {
		// Clearing the rows and the paging state together lets the next request start over instead
		// of appending to old data.
		getmList().clear();
		pageEntity.reset();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onRequestListNextPage() {
		requestIntentionList();
	}
	
	private void requestIntentionList(){
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("intention_getIntentionlistbyuserid");
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		showProgress("加载中");
		commit(httpClient);
	}
	
	/**
	 * A null id sends nothing. onContextItemSelected also skips ids that are empty strings.
	 */
	private void deleteIntetion(String id){
		if (id != null) {
			HttpClient httpClient = getHttpClient();
			httpClient.setServiceName("intention_deleteIntention");
			httpClient.setPostParams("intentionId", id);
			showProgress("删除中");
			commit(httpClient);
		}
	}

	@Override
	public void onErrorCallBack(String actionName, int resultcode, String errMsg) {
		super.onErrorCallBack(actionName, resultcode, errMsg);
		removeProgress();
		showTip(errMsg);
	}
	
	/**
	 * Set in onContextItemSelected before the delete request is sent, and read when
	 * onActionCallBack runs. That callback does not check actionName.
	 */
	private Map<String, Object> deleteEntity;

	@Override
	public void onActionCallBack(String actionName, int resultCode, String errMsg) {
		super.onActionCallBack(actionName, resultCode, errMsg);
		removeProgress();
		showTip("删除成功");
		if (deleteEntity != null) {
			// Removes the same map object the adapter returned, so the row vanishes from the shown
			// list.
			getmList().remove(deleteEntity);
		}
		adapter.notifyEmptyDataSetChanged();
	}

	
	@Override
	public void onEntityListCallback(String actionName, int resultCode,
			String errMsg, List<Map<String, Object>> entityList, PageEntity pEntity) {
		super.onEntityListCallback(actionName, resultCode, errMsg, entityList, pEntity);
		removeProgress();
		// Appends instead of replacing, so later pages build up until onReset clears the list.
		addAll(entityList);
		pageEntity.pageEntity(pEntity);
		adapter.notifyEmptyDataSetChanged();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		TelCaseDetailActivity.startTelCaseDetailActivity(this,241,adapter.getEntity(position).get("id").toString());
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// With a header view the menu position is one ahead of the data index. For example,
		// position 1 becomes index 0.
		int menuType = info.position;
		if (isHeaderAdapter()) {
			menuType--;
		}
		if (menuType >= 0 && menuType < getmList().size()) {
			// Only one item is ever added, so onContextItemSelected does not check which item was
			// picked.
			menu.add("删除");
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int selectPosition = info.position;
		if (isHeaderAdapter()) {
			selectPosition--;
		}
		// The same bounds as the context menu above, which offers delete only for positions below
		// size.
		if (selectPosition >= 0 && selectPosition < getmList().size()) {
			deleteEntity = adapter.getEntity(selectPosition);
			Object id = deleteEntity.get("id");
			// A missing or empty id sends no request, but deleteEntity still keeps the chosen row.
			if (id != null && id.toString().length() > 0) {
				deleteIntetion(id.toString());
			}
		}

		return true;
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the current list as it is.
		if(resultCode == RESULT_OK){
			onReset();
			onRequest();
		}
	}
	
	@Override
	public void onBackClick(View v) {
		// The extra defaults to true, so only an explicit false skips setResult(497).
		boolean isBack = getIntent().getBooleanExtra("intentOption", true);
		if(isBack){
			setResult(497);
		}
		super.onBackClick(v);
	}
	
	@Override
	public void onBackPressed() {
		boolean isBack = getIntent().getBooleanExtra("intentOption", true);
		if(isBack){
			setResult(497);
		}
		// Finishes directly instead of calling super.onBackPressed, after the result has been set.
		this.finish();
	}

	@Override
	protected String getEmptyTip() {
		return "暂无原始医疗请求";
	}

}
