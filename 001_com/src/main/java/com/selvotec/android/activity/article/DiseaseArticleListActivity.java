/*
 * Shows a paged list of articles for one disease, optionally narrowed by a category picked in a
 * spinner. The "key" extra of the launching intent drives both requests: onRequest first fetches
 * the categories, and their callback fills the spinner and then asks for the first article page.
 * Next pages, refreshes and category changes request articles again with pageEntity's current page
 * id and size. Each response appends its rows to the list the adapter shows, and tapping a row
 * opens the article detail with this screen's extras plus the row's article id.
 */
package com.selvotec.android.activity.article;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.article.ArticleCategroyListAdapter;
import com.selvotec.android.adapter.article.ArticleListAdapter;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description {疾病文章列表页面}
 */
@Deprecated
public class DiseaseArticleListActivity extends ProfileLogicListActivity {

	/**
	 * Shared with the adapter; it is overwritten from each article response's page and reset on
	 * refresh and on every category selection.
	 */
	private ArticleListAdapter articleListAdapter;
	private PageEntity pageEntity = new PageEntity();
	/**
	 * Stays true until the first selection event, which arrives after the adapter is set; that
	 * first event skips the article request because the category callback has already sent one.
	 */
	private boolean isCreateCategorySpinner = true;

	@Override
	protected void onInitAdapter() {
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance()
					.clearFragmentManagerInsideFragments(this);
			finish();
		} else {
			super.closeSystemBarTint();
			setChildContentView(R.layout.new_activity_disease_article_list);
			articleListAdapter = new ArticleListAdapter(this, getmList(),
					pageEntity);
			setListAdapter(articleListAdapter);
		}
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// 请求疾病下科室下文章种类
		requestCategory();
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		requestArticleList();
	}

	/**
	 * 请求疾病下文章的科室分类列表
	 */
	private void requestCategory() {
		HttpClient httpClient = getOldHttpClient();
		// Categories are cached with a longer cycle (604800000) than the article pages (7200000).
		httpClient.setCacheCycle(604800000L);
		httpClient.setServiceName("getArticleCategoryListByDiseaseKey");
		httpClient.setGetParam("diseaseKey", getIntent()
				.getStringExtra("key"));
		commit(httpClient);
		showProgress();
	}

	/**
	 * 请求疾病下的文章列表
	 */
	private void requestArticleList() {
		HttpClient httpClient = getOldHttpClient();
		httpClient.setCacheCycle(7200000L);
		httpClient.setServiceName("getArticleListByDiseaseKeyAndCategory");
		httpClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
		// The id is 0 when the spinner has no adapter, and any id not above 0 leaves categoryId
		// out, so the server is asked for the unfiltered list.
		long categoryId = getCurrentCategoryId();
		if (categoryId > 0) {
			httpClient.setGetParam("categoryId", categoryId + "");
		}
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		commit(httpClient);
		showProgress();
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		// The category response chains the article request without checking errorCode, so articles
		// are requested even when no categories came back; the progress is left up because that
		// request shows it again.
		if (actionName.equals("getArticleCategoryListByDiseaseKey")) {
			setupCategorySpinner(entitys);
			requestArticleList();
		} else if (actionName.equals("getArticleListByDiseaseKeyAndCategory")) {
			removeProgress();
			if (page != null) {
				pageEntity.pageEntity(page);
			}
			// A null or empty page leaves the list and the adapter untouched.
			if (entitys != null && entitys.size() > 0) {
				addAll(entitys);
				articleListAdapter.notifyEmptyDataSetChanged();
			}
		}
	}

	private void setupCategorySpinner(List<Map<String, Object>> entitys) {
		// With no categories the spinner gets no adapter and keeps its layout visibility, so
		// getCurrentCategoryId returns 0.
		if (entitys == null || entitys.size() == 0) {
		} else {
			((Spinner) findViewById(R.id.sp_article_categorys))
					.setAdapter(new ArticleCategroyListAdapter(this, entitys,
							"categoryName"));
			((Spinner) findViewById(R.id.sp_article_categorys))
					.setOnItemSelectedListener(categoryItemSelectedListener);
			findViewById(R.id.sp_article_categorys).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		onReset();
		requestArticleList();
	}

	@Override
	protected void onReset() {
		pageEntity.reset();
		getmList().clear();
		if (articleListAdapter != null) {
			articleListAdapter.notifyDataSetChanged();
		}
	}

	private void resetArticleList() {
		pageEntity.reset();
		onReset();
	}

	private long getCurrentCategoryId() {
		// Looks up the item id at the spinner's selected position in the category adapter.
		SpinnerAdapter adapter = ((Spinner) findViewById(R.id.sp_article_categorys))
				.getAdapter();
		return adapter == null ? 0L
				: ((ArticleCategroyListAdapter) adapter)
						.getItemId(((Spinner) findViewById(R.id.sp_article_categorys))
								.getSelectedItemPosition());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private AdapterView.OnItemSelectedListener categoryItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			List<Object> list = new ArrayList<>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list,
					"com/selvotec/android/activity/article/DiseaseArticleListActivity$1",
					"onItemSelected",
					"onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// The selected label is cut at its first "(" and given an arrow, so "Diet(12)" is
			// shown as "Diet▼".
			String catagoryName = ((TextView) view
					.findViewById(R.id.tv_spinner)).getText().toString();
			if (catagoryName != null) {
				((TextView) view.findViewById(R.id.tv_spinner)).setText(catagoryName
						.substring(0, catagoryName.indexOf("(")) + "▼");
			}
			((TextView) view.findViewById(R.id.tv_spinner)).setTextColor(getResources()
					.getColor(R.color.dividerColor));
			((TextView) view.findViewById(R.id.tv_spinner)).setGravity(Gravity.RIGHT);
			// Paging and rows are cleared before the request, so a new category always starts from
			// the first page.
			resetArticleList();
			if (!isCreateCategorySpinner) {
				requestArticleList();
			}
			isCreateCategorySpinner = false;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			List<Object> list = new ArrayList<>();
			list.add(parent);
			MobileDispatcher.monitorListener(list,
					"com/selvotec/android/activity/article/DiseaseArticleListActivity$1",
					"onNothingSelected",
					"onNothingSelected(Landroid/widget/AdapterView;)V");
		}
	};

	@Override
	protected void onListItemClick(ListView listView, View itemView,
			int position, long id) {
		super.onListItemClick(listView, itemView, position, id);
		Intent intent = new Intent(DiseaseArticleListActivity.this,
				ArticleDetailActivity.class);
		// All extras, including "key", are copied so the detail screen receives the same context.
		intent.putExtras(getIntent().getExtras());
		intent.putExtra("articleId",
				((Map<String, Object>) getObjectByPosition(position)).get(
						"articleId").toString());
		startActivityForResult(intent, 0);
	}
}
