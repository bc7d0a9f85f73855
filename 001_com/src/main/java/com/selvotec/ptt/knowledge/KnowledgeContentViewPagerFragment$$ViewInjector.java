/*
 * Binds the knowledge-content fragment's views. inject first lets the parent class bind its own
 * views. It then looks up each required view by resource id and casts it into the matching field.
 * Three of those views also get a debouncing click listener that forwards to target.onClick. reset
 * runs the parent reset and then nulls the same five fields, releasing the view references bound
 * by inject.
 */
package com.selvotec.ptt.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment$$ViewInjector;

public class KnowledgeContentViewPagerFragment$$ViewInjector {
  /**
   * findRequiredView gets a description naming the field and method, which ButterKnife puts in its
   * error when the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.knowledge.KnowledgeContentViewPagerFragment target, Object source) {
    // Parent bindings run first, so fields declared in PttAbsViewPagerFragment are set before this
    // subclass's.
    PttAbsViewPagerFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The local view is reused: it is cast into the field, then given a DebouncingOnClickListener
    // that ignores clicks arriving in quick succession and passes the clicked view to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.iv_edit_keywords, "field 'mIvEditKeywords' and method 'onClick'");
    target.mIvEditKeywords = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_edit needs only its field; it gets no listener.
    target.mLlEdit = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    view = finder.findRequiredView(source, R.id.ll_not_login, "field 'mLlNotLogin'");
    target.mLlNotLogin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_knowledge_login, "field 'mTvKnowledgeLogin' and method 'onClick'");
    target.mTvKnowledgeLogin = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same five fields after the parent's reset, so no destroyed view stays referenced.
   */
  public static void reset(com.selvotec.ptt.knowledge.KnowledgeContentViewPagerFragment target) {
    PttAbsViewPagerFragment$$ViewInjector.reset(target);
    target.mIvEditKeywords = null;
    target.mLlEdit = null;
    target.mLlNotLogin = null;
    target.mTvKnowledgeLogin = null;
    target.ivBackTop = null;
  }
}
