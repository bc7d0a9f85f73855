/*
 * Shows a paged list of articles from the user's disease subscriptions and opens the matching
 * detail screen when a row is tapped. Loading goes through requestArticleList, which reads the
 * shared pageEntity. onEntityListCallback then appends the rows, passes the reply's paging state
 * into pageEntity and switches between the list and the empty view. onReset must run before a
 * fresh first page so that the page state and the list the adapter was built on start over
 * together. A tap also posts a read record, and the reply to that record marks the stored row as
 * read.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.subscribe.SubscribeDiseaseArticleListAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 关注的疾病
 *
 */
@Deprecated
public class SubscribeDiseaseListActivity extends ProfileLogicListActivity {

	/**
	 * Built in onCreate over the same list getmList returns and the same pageEntity object, so
	 * clearing or appending those shows up through it.
	 */
	private SubscribeDiseaseArticleListAdapter articleListAdapter;
	private PageEntity pageEntity = new PageEntity();

	boolean needRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning here leaves articleListAdapter null, which is why onReset checks it before
		// notifying.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {// 缺少权限，跳转后关闭该页面并清除FragmentManager内的Fragment
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setChildContentView(R.layout.activity_subscribe_disease_);
		articleListAdapter = new SubscribeDiseaseArticleListAdapter(this, getmList(), pageEntity);
		setListAdapter(articleListAdapter);
	}

	@Override
	public void onRefresh() {
		onReset();// 重置数据
		requestArticleList();
	}

	@Override
	protected void onReset() {// 重置数据，重要
		// The list is cleared in place rather than replaced, so the adapter keeps pointing at the
		// same object, and the next requestArticleList sends the reset page state.
		pageEntity.reset();
		getmList().clear();
		if (articleListAdapter != null)
			articleListAdapter.notifyDataSetChanged();
	}

	/**
	 * getParent() is used as the context, so this screen runs embedded inside a host activity.
	 */
	public void onRightClick(View v) {
		startActivity(new Intent(getParent(), NewSubscribeActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen, including back from a detail page, drops the current rows
		// and reloads from the reset page state.
		onReset();// 重置数据
		requestArticleList();
		// This runs right after the request is sent, so it redraws the now-empty list; the new
		// rows arrive later in onEntityListCallback.
		if (articleListAdapter != null) {
			articleListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRequestListNextPage() {
		// The next page reuses the same request; the pageId it sends is whatever the last reply
		// left in pageEntity, and addAll appends rather than replaces.
		requestArticleList();
	}

	@Override
	public void onReloadClick(View v) {
		super.onReloadClick(v);
		requestArticleList();
	}

	private void requestArticleList() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("subscription_getSubscriptionDiseaseArticleList");
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		httpClient.setGetParam("needFlow", "1");
		// The progress shown here is removed in both onErrorCallBack and onEntityListCallback.
		showProgress();
		commit(httpClient);
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
		// After an error the reload layout is offered; onReloadClick repeats the request with
		// pageEntity unchanged.
		showReloadLayout();
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity pageEntity) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, pageEntity);
		removeProgress();
		addAll(entitys);
		this.pageEntity.pageEntity(pageEntity);
		articleListAdapter.notifyEmptyDataSetChanged();
		// Decides on all rows so far, not on this page alone, so an empty later page keeps the
		// list visible.
		if (getmList().size() == 0) {
			updateUI(NO_SUB);
		} else {
			updateUI(HAS_SUB);
		}
	}

	/**
	 * Tags used only by updateUI; any other value leaves both views unchanged.
	 */
	private final int HAS_SUB = 0xff01;
	private final int NO_SUB = 0xff02;

	private void updateUI(int type) {
		switch (type) {
		case HAS_SUB:
			findViewById(R.id.listView).setVisibility(View.VISIBLE);
			findViewById(R.id.sv).setVisibility(View.GONE);
			break;
		case NO_SUB:
			findViewById(R.id.listView).setVisibility(View.GONE);
			findViewById(R.id.sv).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Article whose read state is set when the read record call returns; overwritten on every
	 * article click. The row itself is kept, not its index, because onResume may reload the list
	 * before the reply comes.
	 */
	Map<String, Object> clickedArticle;

	@Override
	protected void onListItemClick(ListView listView, View itemView, int position, long id) {
		needRefresh = false;
		// Routing goes by the row's type string, and a missing type reads as "" and so goes to
		// ArticleDetailActivity. For example, type "flow" with isSelfOwner "1" opens
		// FlowDetailActivity, while isSelfOwner "0" or absent opens OtherFlowDetailActivity with
		// from=other.
		Map<String, Object> article = articleListAdapter.getEntity(position);
		// Null or empty rows are ignored, so no screen opens and no read record is sent.
		if (article != null && article.size() > 0) {
			clickedArticle = article;
			Object object = article.get("type");
			final String type = object == null ? "" : object.toString();

			final Object subscriptionId = article.get("subscriptionId");
			if(type.equals("touchthesis")){//微访谈
				Intent intent = new Intent(this, SubscribeInterViewDetailActivity.class);
				intent.putExtra("type", type);
				object = article.get("id");
				intent.putExtra("articleId", object == null ? "" : object.toString());
				object = article.get("url");
				intent.putExtra("url", object == null ? "" : object.toString());
				object = article.get("title");
				intent.putExtra("title", object == null ? "" : object.toString());
				object = article.get("content");
				intent.putExtra("content", object == null ? "" : object.toString());
				startActivityForResult(intent, REQEUST_ARTICLE_CODE);
			}else if (type.equals("thesis")) {// 论文
				Intent intent = new Intent(this, ThesisArticleDetailActivity.class);
				object = article.get("id");
				intent.putExtra("articleId", object == null ? "" : object.toString());
				startActivityForResult(intent, REQEUST_ARTICLE_CODE);
			}else if (type.equals("flow")) {// 病程
				Object obj = article.get("isSelfOwner");
				String isSelfOwner = obj == null ? "" : obj.toString();
				if("1".equals(isSelfOwner)){
					Intent intent = new Intent(this, FlowDetailActivity.class);
					intent.putExtra("caseType", type);
					object = article.get("id");
					intent.putExtra("caseId", object == null ? "" : object.toString());
					object = article.get("title");
					intent.putExtra("title", object == null ? "" : object.toString());
					startActivityForResult(intent, REQEUST_ARTICLE_CODE);
				}else{
					Intent intent = new Intent(this, OtherFlowDetailActivity.class);
					intent.putExtra("from","other");
					intent.putExtra("caseType", type);
					object = article.get("id");
					intent.putExtra("caseId", object == null ? "" : object.toString());
					object = article.get("title");
					intent.putExtra("title", object == null ? "" : object.toString());
					startActivityForResult(intent, REQEUST_ARTICLE_CODE);
				}

			} else {// 爱问、资讯、访谈
				Intent intent = new Intent(this, ArticleDetailActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("articleId", article.get("id").toString());
				startActivityForResult(intent, REQEUST_ARTICLE_CODE);
			}

			// Sent for every branch once the detail screen has been started; its reply reaches
			// onActionCallBack, which marks clickedArticle.
			setReadedState (subscriptionId.toString(),type, article.get("id").toString(),article.get("subscriptionType").toString());
		}

	}

	private void setReadedState(String subscriptionId,String contentType,String contentId,String subscriptionType) {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("subscription_addReadRecord");
		// The numeric user id is turned into a string by concatenating it with an empty string.
		httpClient.setPostParams("userId", ""+User.newInstance().getUserId());
		httpClient.setPostParams("contentId", contentId);
		httpClient.setPostParams("contentType", contentType);
		httpClient.setPostParams("subscriptionId", subscriptionId);
		httpClient.setPostParams("subscriptionType", subscriptionType);
		commit(httpClient);
	}

	@Override
	public void onActionCallBack(String actionName, int errorCode, String msg) {
		super.onActionCallBack(actionName, errorCode, msg);
		// Only the read record reply marks a row, and only the one stored in clickedArticle.
		if("subscription_addReadRecord".equals(actionName) && getmList() != null && getmList().size() > 0){
			// The map is changed in place, so the read state sits in the row object itself rather
			// than in a copy.
			clickedArticle.put("readStatus", "1");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
		super.onParentActivityResult(requestCode, resultCode, data);
		// Either condition is enough: a return from any detail screen started here, or any
		// RESULT_OK, redraws the list.
		if(requestCode == REQEUST_ARTICLE_CODE || resultCode == RESULT_OK){
			articleListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * One request code shared by every detail screen opened from a row.
	 */
	private static final int REQEUST_ARTICLE_CODE = 0xf01f;
}
