/*
 * Butter Knife binder that looks up the pull-to-refresh grid by id in the source and assigns it to
 * the activity's field; reset clears that field again.
 */
package com.selvotec.ptt.video;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("unchecked")
public class VideoHistoryListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.video.VideoHistoryListActivity target, Object source) {
    View view;
    // Throws if the layout lacks this id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.gv_pull_to_refresh, "field 'mPullToRefreshGridView'");
    target.mPullToRefreshGridView = (com.selvotec.android.base.components.pullview.PullToRefreshGridView) view;
  }

  public static void reset(com.selvotec.ptt.video.VideoHistoryListActivity target) {
    target.mPullToRefreshGridView = null;
  }
}
