/*
 * Shows a paged list of topics fetched 20 at a time, with pull-down refresh, pull-up load-more and
 * an error pager whose reload restarts from page one. mCurrentPageId holds the next page to
 * request and pageCount the server's total. getOrderListData sends the request, and its callback
 * hides the loading pager and passes successful responses to dealOrderListData. That method
 * replaces or extends themeList and advances the page counter. Each response path ends in
 * refreshComplete so the pull gesture finishes.
 */
package com.selvotec.ptt.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.knowledge.activity.RefinedAudioActivity;
import com.selvotec.knowledge.adapterItem.TopicListAdapter;
import com.selvotec.knowledge.entity.ThemeListResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ThemeListActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener{

	/**
	 * Backs getData. It is cleared when a first-page result arrives and appended to for later
	 * pages.
	 */
	private List<ThemeListResponseEntity.ContentInfo> themeList = new ArrayList<ThemeListResponseEntity.ContentInfo>();
	/**
	 * Starts at 1 and goes up after each page that is appended. An empty first page leaves it at
	 * 1.
	 */
	private int mCurrentPageId = 1;
	/**
	 * Stays 0 until a response carries pageCount. A pull-up before that sees 1 > 0 and reports no
	 * more data.
	 */
	private int pageCount = 0;
	private AllOrderLoadingPager mLoadingPage;
	private AllOrderErrorPager mErrorPager;
	
	@Override
	protected void onRecyclerViewCreated(View view)
	{
		mLoadingPage = new AllOrderLoadingPager();
		mErrorPager = new AllOrderErrorPager(this);
		// Shown before the request; the callback hides it on every response.
		mLoadingPage.showLoading(getContentView());
		if (NetWorkUtils.checkNetWork()) {
			getOrderListData();
		}else{
			mLoadingPage.hideLoading();
			mErrorPager.showLoading(getContentView());
		}
		
		setCanPullDown(new ListViewLayout.PullDownListener()
		{
			@Override
			public void onPullDown()
			{
				if (NetWorkUtils.checkNetWork()) {
					// Resetting to page 1 makes the next result clear and replace the list rather
					// than append to it.
					mCurrentPageId = 1;
					getOrderListData();
				}else{
					refreshComplete();
				}
			}
		});
		
		setCanPullUp(new ListViewLayout.PullUpListener() {
			
			@Override
			public void onPullUp() {
				// Example: with pageCount 3, after pages 1 to 3 are loaded the counter is 4. Since
				// 4 > 3, no request is sent; a toast shows and the pull completes.
				if (mCurrentPageId > pageCount) {
	    			ToastUtil.shortShow("没有更多数据了");
	    			refreshComplete();	    			
	    		}else{
	    			if (NetWorkUtils.checkNetWork()) {
	    				getOrderListData();
	    			}else{
	    				refreshComplete();
	    			}
	    		}
			}
		});
		
		
	}
	/**
	 * 重新加载
	 */
	@Override
	public void onRefresh() {
		// Without a network the reload does nothing and the error pager stays visible.
		if (NetWorkUtils.checkNetWork()) {
			mCurrentPageId = 1;
    		mErrorPager.hideLoading();
    		mLoadingPage.showLoading(getContentView());
    		getOrderListData();
		}
	}
	
	
	
	private void dealOrderListData(ThemeListResponseEntity themeListResponseEntity) {
		// pageCount changes only when the server sends a non-empty value. Integer.parseInt throws
		// on text that is not a number.
		if (!TextUtils.isEmpty(themeListResponseEntity.pageInfo.pageCount)) {
			pageCount = Integer.parseInt(themeListResponseEntity.pageInfo.pageCount);
		}
		// A first-page result clears the old rows, so a pull-down refresh replaces the list
		// instead of duplicating it.
		if (mCurrentPageId == 1) {
			themeList.clear();
			// An empty first page shows the error pager and returns early, so the counter stays at
			// 1; refreshComplete is still called.
			if (themeListResponseEntity.getContent().goodTopicList == null || themeListResponseEntity.getContent().goodTopicList.size()==0) {
    			notifyDataSetChanged();
    			mErrorPager.showLoading(getContentView());
    			refreshComplete();
    			return;
    		}
		}

		UtilLog.e("bx","size================"+themeListResponseEntity.getContent().goodTopicList.size() );
		themeList.addAll(themeListResponseEntity.getContent().goodTopicList);
		notifyDataSetChanged();
		// Example: page 1 returns 20 topics, so the list holds 20 and the counter becomes 2. The
		// next pull-up then requests pageId 2.
		mCurrentPageId++;
		refreshComplete();
	}
	
	private void getOrderListData() {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder
				.api("article_getGoodTopicList")
				.clazz(ThemeListResponseEntity.class);
		
		// pageId is read when the request is built, so the counter's value at that moment decides
		// which page is fetched.
		builder.put("pageSize", "20").put("pageId", mCurrentPageId + "");
		builder.callback(new RequestCallback() {
			@Override
			public void onReceived(long requestTime, BaseRequest request,
					ResponseEntity responseEntity) {
				mLoadingPage.hideLoading();
				// A null response shows the error pager and ends the pull without touching the
				// list.
				if(responseEntity == null){
					mErrorPager.showLoading(getContentView());
					refreshComplete();
					return;
				}
				// Only errorCode 0 counts as success. Any other code shows the error pager and
				// toasts the server's message.
				switch (responseEntity.errorCode){
					case 0:
						// The cast relies on clazz(ThemeListResponseEntity.class) set on the
						// builder above.
						ThemeListResponseEntity themeListResponseEntity = (ThemeListResponseEntity)responseEntity;
		    			dealOrderListData(themeListResponseEntity);
						break;
					default:
						mErrorPager.showLoading(getContentView());
						ToastUtil.longShow(responseEntity.msg);
						refreshComplete();
						break;
				}
			}
		});
		builder.request();
	}
	
	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
	{
		titlebar.setTitle("精品专题");
		titlebar.show();
	}
	
	@Override
	public List getData() {
		return themeList;
	}
	
	@Override
	public ListViewItem getAdapterItem(int position)
	{
		return new TopicListAdapter();
	}
	
	
	@Override
	public void onItemClickListener(int position, Object obj) {
		// The click opens the topic only with a network and a non-null topicInfo; otherwise it is
		// ignored.
		if (NetWorkUtils.checkNetWork() && themeList != null && themeList.get(position)!= null && themeList.get(position).topicInfo != null) {
			RefinedAudioActivity.startActivity(ThemeListActivity.this, themeList.get(position).topicInfo.topicId);
		}
	}
	
	
	/**
	 * Starts this screen from any Activity with no extras.
	 */
	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, ThemeListActivity.class);
		activity.startActivity(intent);
	}
	
}
