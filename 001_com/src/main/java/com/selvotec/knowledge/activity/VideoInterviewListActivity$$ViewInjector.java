/*
 * Binds the five views VideoInterviewListActivity uses: the top empty view, the swipe refresh
 * container, the list, the back-to-top button and the filter panel. It finds each required view by
 * id and casts it where the field type needs it. The back-to-top button also gets a debounced
 * click forwarded to onToTopClick, and reset nulls all five fields.
 */
package com.selvotec.knowledge.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class VideoInterviewListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.VideoInterviewListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topEmptyView, "field 'topEmptyView'");
    target.topEmptyView = view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.listView, "field 'listView'");
    target.listView = (ScrollMonitorListView) view;
    // One lookup serves both the field and the click handler, so the same view is assigned and
    // wired.
    view = finder.findRequiredView(source, R.id.btnToTop, "field 'btnToTop' and method 'onToTopClick'");
    target.btnToTop = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onToTopClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutDiseaseMenu, "field 'layoutDiseaseMenu'");
    target.layoutDiseaseMenu = view;
  }

  public static void reset(com.selvotec.knowledge.activity.VideoInterviewListActivity target) {
    target.topEmptyView = null;
    target.swipeLayout = null;
    target.listView = null;
    target.btnToTop = null;
    target.layoutDiseaseMenu = null;
  }
}
