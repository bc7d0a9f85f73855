/*
 * Binds the views of a QuestionArticleListActivity. inject finds each required view in the source
 * by id, casts it into the activity's field and routes the search button's clicks to
 * OnSearchClick. reset clears the two fields again.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class QuestionArticleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.QuestionArticleListActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the layout lacks this view.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) view;
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.btnSearch, "method 'OnSearchClick'");
    // The debouncing listener filters rapid repeat clicks before OnSearchClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnSearchClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.knowledge.activity.QuestionArticleListActivity target) {
    target.ll_search = null;
    target.tv_search = null;
  }
}
