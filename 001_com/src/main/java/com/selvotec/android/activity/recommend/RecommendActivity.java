/*
 * Shows a one-shot list of recommended apps from the "getRecommendAppList" service, and opens a
 * tapped entry's url with whatever app handles ACTION_VIEW. onInitialize creates the client and
 * binds the callback. onRequest sends the single request. The callback appends a non-empty result
 * and refreshes the list. Nothing is paged, because requestListViewNextPage is empty.
 */
package com.selvotec.android.activity.recommend;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.recommend.RecommendAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

public class RecommendActivity extends ListActivity
{

	private HttpEntityListClient					httpEntityListClient;
	private RecommendAdapter recommendAdapter;

	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack()
	{

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg)
		{
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity page)
		{
			removeProgress();
			// A null or empty result returns after clearing the progress indicator, leaving the
			// list as it was.
			if( entitys == null ||  entitys.size() ==0 )
			{
				return;
			}
			addAll(entitys);
			invalidateListViewByFetched(true);
		}
	};


	protected String getActivityTitle()
	{
		return getResources().getString( R.string.recommend_apps );
	}
	
	protected int applyPattern()
	{
		return 4;
	}
	
	protected View getTopView()
	{
		return null;
	}

	protected View getBottomView()
	{
		return null;
	}

	protected View getHeaderView()
	{
		return null;
	}

	protected AbstractActivity.Margin getListViewMargin()
	{
		return null;
	}

	protected int getDividerHeight()
	{
		return 0;
	}

	protected Drawable getListViewDivider()
	{
		return null;
	}

	protected Drawable getListSelector()
	{
		return null;
	}

	protected int getListSelectorDrawableRes()
	{
		return 0;
	}

	protected View.OnTouchListener getToucheEventListenner()
	{
		return null;
	}

	protected void onInitialize()
	{
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
		
	}

	protected void onRequest()
	{
		super.onRequest();

		requestRecommend();
	}

	private void requestRecommend()
	{
		httpEntityListClient.putServiceName("getRecommendAppList");
		// The cache cycle is 7,200,000, the product 2 × 60 × 60 × 1000.
		httpEntityListClient.setCacheCycle(2 * 60 * 60 * 1000);
		httpEntityListClient.asyncRequestEntityList();

		showProgress();
	}

	protected void onInitAdapter()
	{
		// No page entity is passed, since this list is loaded in one request.
		recommendAdapter = new RecommendAdapter(this, getListView(), getmList(), R.layout.item_recommened, null, true);
	}

	protected ListAdapter getListAdapter()
	{
		return recommendAdapter;
	}

	/**
	 * Empty, so reaching the end of the list loads nothing more.
	 */
	protected void requestListViewNextPage()
	{
	}


	protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Each row is expected to be a map with a "url" entry, read through toString.
		Map<String, Object> map = (Map<String, Object>) getObjectByPosition(position);
		intentWebBrowse(map.get("url").toString());
	}

	private void intentWebBrowse(String url)
	{
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The URL is parsed as given; which app opens depends on its scheme.
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		this.startActivity(intent);
	}
	
}
