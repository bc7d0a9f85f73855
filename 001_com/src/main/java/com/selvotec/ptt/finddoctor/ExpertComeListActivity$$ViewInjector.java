/*
 * Binds the views of ExpertComeListActivity and wires its click handlers. inject looks up each id
 * in source, casts the view to the field's type and stores it. findRequiredView fails for a
 * missing id, and the quoted text names the field or method that needed it. The translucent
 * overlay container, its expand button and the left title button each get a
 * DebouncingOnClickListener that forwards to target.onClick, so that method's switch has to handle
 * all three ids. reset nulls every bound field but leaves the listeners on the views.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class ExpertComeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpertComeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.short_department_tagFlow, "field 'mDepartmentTagFlow'");
    target.mDepartmentTagFlow = (TagFlowLayout) view;
    // btnExpand is bound here without a listener; the activity sets its own listener when it first
    // builds the compact tag flow.
    view = finder.findRequiredView(source, R.id.btn_expand, "field 'btnExpand'");
    target.btnExpand = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_department_tagFlow, "field 'llDepartmentTagFlow'");
    target.llDepartmentTagFlow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_department_tagFlow_translucent, "field 'llDepartmentTagFlowTrans' and method 'onClick'");
    target.llDepartmentTagFlowTrans = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.short_department_tagFlow_translucent, "field 'mDepartmentTagFlowTrans'");
    target.mDepartmentTagFlowTrans = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.btn_expand_translucent, "field 'btnExpandTrans' and method 'onClick'");
    target.btnExpandTrans = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The left title button only gets a listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  public static void reset(ExpertComeListActivity target) {
    target.mTitle = null;
    target.mTitleRight = null;
    target.mDepartmentTagFlow = null;
    target.btnExpand = null;
    target.llDepartmentTagFlow = null;
    target.llDepartmentTagFlowTrans = null;
    target.mDepartmentTagFlowTrans = null;
    target.btnExpandTrans = null;
  }
}
