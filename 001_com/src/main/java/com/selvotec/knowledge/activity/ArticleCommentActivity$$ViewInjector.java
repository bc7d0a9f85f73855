/*
 * inject binds ArticleCommentActivity's views: the title text and the submit layout are stored in
 * fields. The submit, back and back-to-detail views each get a DebouncingOnClickListener that
 * forwards to target.onClick, which dispatches on the view id. reset clears only the two fields
 * and leaves the click listeners on their views.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ArticleCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.ArticleCommentActivity target, Object source) {
    View view;
    // The description string names the field in the error that is raised if the layout lacks this
    // view.
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'mArticleCommentTitle'");
    target.mArticleCommentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.articlecomment_rl_summit, "field 'mSummitCommentRl' and method 'onClick'");
    target.mSummitCommentRl = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view and the back-to-detail view are looked up only to attach the listener, so no field
    // holds them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.articlecomment_tv_backdetail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.knowledge.activity.ArticleCommentActivity target) {
    target.mArticleCommentTitle = null;
    target.mSummitCommentRl = null;
  }
}
