/*
 * Connects the fragment's header views to its fields. The quick find-doctor row is both stored and
 * clickable, the help-count text and tag layout are only stored, and the quick-consult and
 * by-faculty rows are only clickable. Every click reaches myClick through a debouncing listener.
 * reset nulls the three stored fields.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionHomeDocListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.preIntention.IntentionHomeDocListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_find_doc_quick, "field 'll_find_doc_quick' and method 'myClick'");
    target.ll_find_doc_quick = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myClick(p0);
        }
      });
    target.tv_help_cnt = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_help_cnt, "field 'tv_help_cnt'");
    view = finder.findRequiredView(source, R.id.intention_expand_flowlayout, "field 'expandFlowLayout'");
    target.expandFlowLayout = (com.selvotec.biz.telorder.widget.TagFlowLayout) view;
    // ll_quick_consult and rl_find_doc_by_faculty have no fields, so only their listeners are set
    // and reset does not touch them.
    view = finder.findRequiredView(source, R.id.ll_quick_consult, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_find_doc_by_faculty, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.intention.preIntention.IntentionHomeDocListFragment target) {
    target.ll_find_doc_quick = null;
    target.tv_help_cnt = null;
    target.expandFlowLayout = null;
  }
}
