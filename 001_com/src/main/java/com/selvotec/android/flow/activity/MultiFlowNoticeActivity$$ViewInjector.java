/*
 * Binds the notice activity's views by resource id and routes clicks on three of them to
 * target.onViewClicked, while reset nulls the same seven fields. Each lookup goes through
 * findRequiredView, whose description string names the field or method to report when the id is
 * missing from source.
 */
package com.selvotec.android.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MultiFlowNoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MultiFlowNoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_type, "field 'tvNoticeType'");
    target.tvNoticeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_arrow_baseinfo, "field 'tvArrowBaseinfo'");
    target.tvArrowBaseinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_baseinfo, "field 'ivArrowBaseinfo'");
    target.ivArrowBaseinfo = (ImageView) view;
    // rlBaseinfoLayout both fills a field and gets a click listener, so its description names the
    // method as well.
    view = finder.findRequiredView(source, R.id.rl_baseinfo_layout, "field 'rlBaseinfoLayout' and method 'onViewClicked'");
    target.rlBaseinfoLayout = (RelativeLayout) view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // view on to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.rlEmptyView = (RelativeLayout) finder.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
    view = finder.findRequiredView(source, R.id.lv_notice_list, "field 'lvNoticeList'");
    target.lvNoticeList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_notice_screen, "field 'llNoticeScreen' and method 'onViewClicked'");
    target.llNoticeScreen = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // rl_goto_flow has no field on the activity; only its click is wired, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_goto_flow, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears only the seven field references that inject set; listeners already attached to the
   * views stay in place.
   */
  public static void reset(MultiFlowNoticeActivity target) {
    target.tvNoticeType = null;
    target.tvArrowBaseinfo = null;
    target.ivArrowBaseinfo = null;
    target.rlBaseinfoLayout = null;
    target.rlEmptyView = null;
    target.lvNoticeList = null;
    target.llNoticeScreen = null;
  }
}
