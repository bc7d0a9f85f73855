/*
 * Binds the views of a VipWebViewActivity to its fields and wires its click handling. inject looks
 * up each required view in the given source through the finder and casts it into the matching
 * field of target. It also routes clicks on the reload area and on the back button to
 * target.onClick through debouncing listeners. reset nulls the same five fields, so it undoes an
 * earlier inject on that target.
 */
package com.selvotec.biz.vip.member;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.umeng.R;

import pl.droidsonroids.gif.GifImageView;

public class VipWebViewActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.member.VipWebViewActivity target, Object source)
  {
    target.tvTitle = ((TextView)finder.findRequiredView(source, 2131304107, "field 'tvTitle'"));
    target.webView = ((WebView)finder.findRequiredView(source, R.id.webView, "field 'webView'"));
    // One lookup serves both the rlReload field and its click listener, so the description names
    // both uses.
    View view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_reload, "field 'rlReload' and method 'onClick'");
    target.rlReload = ((RelativeLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.llLoading = ((LinearLayout)finder.findRequiredView(source, 2131299550, "field 'llLoading'"));
    target.gifImageView = ((GifImageView)finder.findRequiredView(source, 2131297950, "field 'gifImageView'"));
    // The back button is not stored in any field; only its listener is attached.
    finder.findRequiredView(source, com.selvotec.android.R.id.iv_back, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  public static void reset(com.selvotec.biz.vip.member.VipWebViewActivity target)
  {
    target.tvTitle = null;
    target.webView = null;
    target.rlReload = null;
    target.llLoading = null;
    target.gifImageView = null;
  }
}
