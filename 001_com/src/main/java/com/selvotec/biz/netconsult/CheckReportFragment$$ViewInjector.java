/*
 * Binds the check-report fragment's views from an inflated source. Each required view is looked up
 * by id, cast, and stored in the matching fragment field. Five of them also get a click listener
 * that forwards to the fragment's single onClick. The description string passed with each lookup
 * names the field, and the method where there is one, that needs the view. reset clears the same
 * eleven fields, so after it the fragment holds no view references until inject runs again.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CheckReportFragment$$ViewInjector
{
  /**
   * Runs after the fragment's layout exists. findRequiredView fails instead of returning null when
   * the id is absent from source, so every listed id must be present in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final CheckReportFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.rb_have, "field 'mRbHave' and method 'onClick'");
    target.mRbHave = ((RadioButton)view);
    // DebouncingOnClickListener routes the click through doClick and drops repeat clicks that
    // arrive in quick succession. A double tap on a radio button or the next button therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_not_have, "field 'mRbNotHave' and method 'onClick'");
    target.mRbNotHave = ((RadioButton)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // Views bound without a method only get their field set; they receive no listener.
    target.mTvUploadTitle = ((TextView)finder.findRequiredView(source, R.id.tv_upload_title, "field 'mTvUploadTitle'"));
    target.mTvUploadSubtitle = ((TextView)finder.findRequiredView(source, R.id.tv_upload_subtitle, "field 'mTvUploadSubtitle'"));
    view = finder.findRequiredView(source, R.id.tv_show_ct_notice, "field 'mTvShowCtNotice' and method 'onClick'");
    target.mTvShowCtNotice = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvUploadHistoryHint = ((TextView)finder.findRequiredView(source, R.id.tv_upload_history_hint, "field 'mTvUploadHistoryHint'"));
    view = finder.findRequiredView(source, R.id.tv_show_history, "field 'mTvShowHistory' and method 'onClick'");
    target.mTvShowHistory = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mRlHaveChecked = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_have_checked, "field 'mRlHaveChecked'"));
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvTitle = ((TextView)finder.findRequiredView(source, 2131304107, "field 'mTvTitle'"));
    target.mTvSubtitle = ((TextView)finder.findRequiredView(source, R.id.tv_subtitle, "field 'mTvSubtitle'"));
  }
  
  /**
   * Nulls each field that inject set. After this the fragment must not touch these views until
   * inject runs on a new view.
   */
  public static void reset(CheckReportFragment target)
  {
    target.mRbHave = null;
    target.mRbNotHave = null;
    target.mTvUploadTitle = null;
    target.mTvUploadSubtitle = null;
    target.mTvShowCtNotice = null;
    target.mTvUploadHistoryHint = null;
    target.mTvShowHistory = null;
    target.mRlHaveChecked = null;
    target.mBtnNext = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
  }
}
