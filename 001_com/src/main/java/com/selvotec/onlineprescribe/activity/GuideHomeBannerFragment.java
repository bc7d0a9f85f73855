/*
 * Shows a web page chosen by the host activity: init injects the WebView from the content view,
 * sets the success status and loads the URL held by GuideHomeBannerActivity.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class GuideHomeBannerFragment extends AbsBaseFragment {
	@InjectView(R.id.webview_headerinfo)
	WebView mWebView;
	@Override
	protected int getContentLayout() {
		return R.layout.onlineprescribe_fragment_guidehome_banner;
	}

	@Override
	protected void init(Bundle savedInstanceState,View contentView) {
		ButterKnife.inject(this,contentView);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// The cast ties this fragment to GuideHomeBannerActivity; any other host throws
		// ClassCastException.
		mWebView.loadUrl(((GuideHomeBannerActivity)getActivity()).getmWebviewUrl());
	}

}
