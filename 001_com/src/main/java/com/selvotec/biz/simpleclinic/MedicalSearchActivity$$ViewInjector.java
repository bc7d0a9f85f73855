/*
 * Binds the drug search screen's eleven view fields by id and attaches debouncing click listeners
 * to five views. Every listener forwards to the activity's single onClick, where the view id
 * selects the action. reset nulls the fields again but leaves the listeners on the views.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicalSearchActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with its quoted description if the id is absent, so every
   * listed view must exist in the inflated layout. The target parameter is final because the
   * anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.MedicalSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_home, "field 'etSearchHome'");
    target.etSearchHome = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search_home_clear, "field 'ivSearchHomeClear' and method 'onClick'");
    target.ivSearchHomeClear = (ImageView) view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs; the same wrapper is
    // used for all five clickable views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_medical_manual, "field 'tvAddMedicalManual' and method 'onClick'");
    target.tvAddMedicalManual = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_result_empty_tip, "field 'llResultEmptyTip'");
    target.llResultEmptyTip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_medical_keywords, "field 'lvMedicalKeywords'");
    target.lvMedicalKeywords = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_search_str, "field 'tvSearchStr'");
    target.tvSearchStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search_str, "field 'llSearchStr' and method 'onClick'");
    target.llSearchStr = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fragment_view, "field 'llFragmentView'");
    target.llFragmentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    // The cancel view has no field, only a listener, which is why reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_search_list_cancel, "method 'onClick'");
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
   * Clears the fields only; the views keep their click listeners, which still hold a reference to
   * the activity.
   */
  public static void reset(com.selvotec.biz.simpleclinic.MedicalSearchActivity target) {
    target.etSearchHome = null;
    target.ivSearchHomeClear = null;
    target.tvAddMedicalManual = null;
    target.llResultEmptyTip = null;
    target.lvMedicalKeywords = null;
    target.tvSearchStr = null;
    target.llSearchStr = null;
    target.llFragmentView = null;
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
