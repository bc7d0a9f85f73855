/*
 * Binds six LeaveMessageActivity views by ID onto its fields and attaches debounced click
 * listeners: the back icon calls finishActivity and the commit button calls commitMsg. reset nulls
 * the same six fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LeaveMessageActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LeaveMessageActivity target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when its ID is missing from the
    // layout, so all six views must exist.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // actionBarRight is only bound as a field here; it gets no click handler.
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = (EditText) view;
    // The debouncing listener ignores a second tap that arrives before it re-enables, so a quick
    // double tap does not call commitMsg twice.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commitMsg'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commitMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  public static void reset(LeaveMessageActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.actionBarRight = null;
    target.edContent = null;
    target.btnCommit = null;
    target.llContent = null;
  }
}
