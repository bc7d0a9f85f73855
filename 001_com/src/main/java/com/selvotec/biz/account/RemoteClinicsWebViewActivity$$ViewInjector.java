/*
 * Binds the five views of RemoteClinicsWebViewActivity by id from the given source: the web view,
 * the action-bar left icon, the title, the right text and the outer frame. Each view is cast to
 * its field type. No click listeners are set here, so the back icon gets its listener in the
 * activity's init. reset nulls the same five fields.
 */
package com.selvotec.biz.account;

import android.view.View;

import com.selvotec.android.R;

public class RemoteClinicsWebViewActivity$$ViewInjector
{
	public static void inject(final butterknife.ButterKnife.Finder finder, final com.selvotec.biz.account.RemoteClinicsWebViewActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.wb_article_detail, "field 'webView'");
		target.webView = (com.android.comm.view.SecurityWebView) view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
		target.back = (android.widget.ImageView) view;
		// The title id comes from a different R class than the other ids.
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
		target.title = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tvRight'");
		target.tvRight = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLArticledetail'");
		target.fLArticledetail = (android.widget.FrameLayout) view;
	}

	public static void reset(com.selvotec.biz.account.RemoteClinicsWebViewActivity target)
	{
		target.webView = null;
		target.back = null;
		target.title = null;
		target.tvRight = null;
		target.fLArticledetail = null;
	}
}
