/*
 * Supplies the view binding for WebViewForErrorActivity. inject looks up five views by resource ID
 * in source, casts each to its field's type and stores it in target; reset sets those same five
 * fields back to null.
 */
package com.selvotec.android.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class WebViewForErrorActivity$$ViewInjector {

    public WebViewForErrorActivity$$ViewInjector(){}
	/**
	 * findRequiredView fails when an ID is not found, and the quoted field name is used in that
	 * error; a view of a different class than the field makes the cast throw ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.android.activity.web.WebViewForErrorActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
		target.back = (ImageView)view;
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
		target.title = (TextView)view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'button'");
		target.button = (TextView)view;
		view = finder.findRequiredView(source, R.id.activity_webview_detail, "field 'fLArticledetail'");
		target.fLArticledetail = (FrameLayout)view;
		view = finder.findRequiredView(source, R.id.ll_webview_container, "field 'llWebViewContainer'");
		target.llWebViewContainer = (LinearLayout)view;
	}

	/**
	 * Clears exactly the fields inject set, so the target keeps no references to views from the
	 * old layout.
	 */
	public static void reset(com.selvotec.android.activity.web.WebViewForErrorActivity target) {
		target.back = null;
		target.title = null;
		target.button = null;
		target.fLArticledetail = null;
		target.llWebViewContainer = null;
	}
}
