/*
 * Binds the notice fragment's title, right-hand text and web view fields by resource id from the
 * given source. It also attaches the fragment's onClick to the left action-bar view through a
 * debouncing listener, and reset clears the three fields again.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class CommentClauseFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final CommentClauseFragment target, Object source)
	{
		View view;
		// findRequiredView uses the description string in the error it raises when the id is
		// absent from source, so the text only affects that message.
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
		target.tvTitle = (TextView)view;
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'tvRight'");
		target.tvRight = (TextView)view;
		view = finder.findRequiredView(source, com.umeng.R.id.webView, "field 'mWebView'");
		target.mWebView = (WebView)view;
		// The left view is looked up only to attach the listener; no field keeps it, so reset has
		// nothing to clear for it.
		view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	public static void reset(CommentClauseFragment target)
	{
		target.tvTitle = null;
		target.tvRight = null;
		target.mWebView = null;
	}
}
