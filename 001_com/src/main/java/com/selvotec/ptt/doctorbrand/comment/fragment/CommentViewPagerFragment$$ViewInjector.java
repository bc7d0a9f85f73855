/*
 * Binds the views of CommentViewPagerFragment after its parent class's bindings: four layouts are
 * found by id and stored in the target's fields, and clicks on the down-arrow layout reach
 * target.onClick through a debouncing listener. reset clears the parent's bindings, then nulls the
 * same four fields.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.fragment.CommentViewPagerFragment target, Object source) {
    com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The text names the field and method for the error ButterKnife raises when a required view is
    // absent.
    view = finder.findRequiredView(source, R.id.ll_down_arrow, "field 'mLlDownArrow' and method 'onClick'");
    target.mLlDownArrow = (LinearLayout) view;
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLlTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
    target.mLlEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_divide, "field 'mLlDivide'");
    target.mLlDivide = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.doctorbrand.comment.fragment.CommentViewPagerFragment target) {
    com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment$$ViewInjector.reset(target);
    target.mLlDownArrow = null;
    target.mLlTitle = null;
    target.mLlEmpty = null;
    target.mLlDivide = null;
  }
}
