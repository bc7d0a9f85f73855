/*
 * Binds the search screen's views to the activity's fields and sends clicks on the cancel label,
 * the clear icon and the add view to the activity's single onClick handler. inject must run before
 * any of these fields is read. findRequiredView throws an error naming the field when an id is
 * missing from the layout. reset nulls every field that inject set, so the activity drops its view
 * references.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiarySearchDoctorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.DiarySearchDoctorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (android.widget.TextView) view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mSearchEdit = (android.widget.EditText) finder.findRequiredView(source, R.id.et_search, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mSearchClear' and method 'onClick'");
    target.mSearchClear = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNameEmpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.activity_diary_search_doctor_name_empty, "field 'llNameEmpty'");
    view = finder.findRequiredView(source, R.id.activity_diary_search_doctor_add_ll, "field 'llAdd'");
    target.llAdd = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_diary_search_doctor_add_ll_line, "field 'llAddLine'");
    target.llAddLine = (android.widget.LinearLayout) view;
    // The add view gets a click listener but no field, so the activity reaches it only through
    // onClick.
    view = finder.findRequiredView(source, R.id.activity_diary_search_doctor_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.diary.DiarySearchDoctorActivity target) {
    target.tvCancel = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.llNameEmpty = null;
    target.llAdd = null;
    target.llAddLine = null;
  }
}
