/*
 * Wires SearchByDiseaseSortActivity to its layout. inject finds four views by id in source, stores
 * three of them in the target's fields and sends clicks on all four to target.onClick through
 * DebouncingOnClickListener. reset clears those three fields again, while the listeners stay on
 * the views.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SearchByDiseaseSortActivity$$ViewInjector {
  /**
   * The target parameter is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder,  final SearchByDiseaseSortActivity target, Object source) {
    View view;
    // The description string names the bound field and method, and it is used in the error raised
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_section_sort, "field 'tv_section_sort' and method 'onClick'");
    target.tv_section_sort = (TextView) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                      View view
              ) {
                target.onClick(view);
              }
            });
    view = finder.findRequiredView(source, R.id.tv_typical_crowd, "field 'tv_typical_crowd' and method 'onClick'");
    target.tv_typical_crowd = (TextView) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                      View view
              ) {
                target.onClick(view);
              }
            });
    target.rl_title = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    // rl_search and iv_back only get a click listener, and the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                      View view
              ) {
                target.onClick(view);
              }
            });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                      View view
              ) {
                target.onClick(view);
              }
            });
  }

  public static void reset(SearchByDiseaseSortActivity target) {
    target.tv_section_sort = null;
    target.tv_typical_crowd = null;
    target.rl_title = null;
  }
}
