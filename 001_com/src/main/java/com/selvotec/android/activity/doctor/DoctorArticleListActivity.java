/*
 * Shows a paged list of one doctor's articles, identified by the "doctorId" extra that
 * StartActivity puts in the launching intent together with "doctorName". onRequest and
 * onRequestListNextPage send the same request with pageEntity's current page id and size. The
 * callback updates pageEntity and appends the rows to the list shared with the adapter. onRefresh
 * clears paging and rows before requesting again, and tapping a row opens the article detail.
 */
package com.selvotec.android.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.article.ArticleListAdapter;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;

import java.util.List;
import java.util.Map;

@Deprecated
public class DoctorArticleListActivity extends ProfileLogicListActivity {

	private PageEntity pageEntity = new PageEntity();
	private ArticleListAdapter articleListAdapter;
	private TextView mTvTitle;

	@Override
	protected void onFindViews() {
		super.onFindViews();
		// The title is set in code after the inherited view lookup has run.
		mTvTitle = (TextView) findViewById(R.id.pre_tv_title);
		mTvTitle.setText("专家文章");
	}

	@Override
	protected void onInitAdapter() {
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance()
					.clearFragmentManagerInsideFragments(this);
			finish();
		} else {
			setChildContentView(R.layout.new_activity_doctor_article_list);
			articleListAdapter = new ArticleListAdapter(this, getmList(),
					pageEntity);
			setListAdapter(articleListAdapter);
		}
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		getArticleListByDoctorId();
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
		getArticleListByDoctorId();
	}

	private void getArticleListByDoctorId() {
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("getArticleListByDoctorId");
		httpClient.setCacheCycle(7200000L);
		httpClient.setGetParam("doctorId",getIntent().getStringExtra("doctorId"));
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		commit(httpClient);
		showProgress();
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode,
			String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		// An error or a null list leaves rows and paging untouched; an empty non-null list still
		// reaches the adapter notification.
		if (errorCode == 0&&entitys!=null) {
			if (page != null) {
				pageEntity.pageEntity(page);
			}
			addAll(entitys);
			articleListAdapter.notifyEmptyDataSetChanged();
		}
	}

	@Override
	protected void onListItemClick(ListView listView, View itemView,
			int position, long id) {
		super.onListItemClick(listView, itemView, position, id);
		Intent intent = new Intent(DoctorArticleListActivity.this,
				ArticleDetailActivity.class);
		intent.putExtras(getIntent().getExtras());
		intent.putExtra("articleId",
				((Map<String, Object>) getObjectByPosition(position)).get(
						"articleId").toString());
		intent.putExtra("title", intent.getStringExtra("doctorName"));
		startActivityForResult(intent, 0);
	}

	@Override
	public void onRefresh() {
		// Resetting first makes the repeated request go out with the reset page id over an empty
		// list.
		onReset();
		onRequest();
	}

	@Override
	protected void onReset() {
		pageEntity.reset();
		getmList().clear();
		if (articleListAdapter != null) {
			articleListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Launches without a request code, so this screen sends no result back to the caller.
	 */
	public static void StartActivity(Activity act, String doctorId,
			String doctorName) {
		Intent intent = new Intent(act, DoctorArticleListActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		act.startActivity(intent);
	}
    @Override
	protected void onResume() {
		super.onResume();
		// The same page name is given on resume and on pause so each reported pair matches.
		UmengUtil.umengOnActivityResume(this,"doctorarticlepage");
	}
    @Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this,"doctorarticlepage");
	}
}
