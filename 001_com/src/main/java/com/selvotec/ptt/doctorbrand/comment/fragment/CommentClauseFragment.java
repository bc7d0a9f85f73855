/*
 * Shows the notice page for writing a comment. On init it binds views, sets the title, hides the
 * right action, configures the web view and queues a request; dealSuccess and dealError receive
 * the outcome. A response that carries a content URL loads it into the web view after
 * EncodeParasUtils rewrites it, and marks success. A missing entity, content or URL marks the
 * fragment as failed instead. onRefresh sends the request again, and the left action-bar button
 * closes the hosting activity.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.ptt.doctorbrand.comment.api.CommentClauseAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentClauseEntity;
import com.umeng.R;

/**
 * 写评价-评价须知
 */

public class CommentClauseFragment extends AbsBaseFragment
{
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView tvTitle;

	@InjectView(com.selvotec.android.R.id.action_bar_right)
	TextView tvRight;

	@InjectView(R.id.webView)
	WebView mWebView;

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Binding must run before initTitle and initWebView, which dereference the injected fields
		// and would fail on null views.
		ButterKnife.inject(this, contentView);

		initTitle();
		initWebView();
		loadData();
	}

	private void initTitle()
	{
		tvTitle.setText(getString(com.selvotec.android.R.string.brand_comment_clause_title));
		tvRight.setVisibility(View.GONE);
	}

	private void initWebView()
	{
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		// Stops the web view from storing form passwords entered on the loaded page.
		ws.setSavePassword(false);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
	}

	/**
	 * 获取网络数据
	 */
	private void loadData()
	{
		CommentClauseAPI commentClauseAPI = new CommentClauseAPI(this);
		// A new request object is built on every call, so each refresh submits a fresh request
		// instead of reusing the first.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(commentClauseAPI);
	}

	public void dealSuccess(CommentClauseEntity entity)
	{
		// Each level is null-checked in turn so a partial response ends in the error status rather
		// than a NullPointerException.
		if (entity != null && entity.getContent() != null && entity.getContent().getUrl() != null) {
			mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(entity.getContent().getUrl()));
			// FRAGMENT_STATUS_SUCCESS is the status passed on success and FRAGMENT_STATUS_ERROR on failure, here and in
			// CommentResultFragment.
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
		else {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}

	}

	public void dealError(int errorCode, String msg)
	{
		// The code and message go unchanged to the base class's defaultErrorHandle; this fragment
		// sets no status itself here.
		defaultErrorHandle(errorCode, msg);
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		loadData();
	}

	@OnClick(com.selvotec.android.R.id.action_bar_left)
	public void onClick(View view)
	{
		// Finishes the whole hosting activity, not just this fragment.
		getActivity().finish();
	}

	@Override
	protected int getContentLayout()
	{
		return com.selvotec.android.R.layout.brand_fragment_comment_clause;
	}
}
