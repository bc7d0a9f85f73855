/*
 * Binds the five view fields of the disease-description fragment to views looked up by id in the
 * given source, and clears them again. Each lookup is required, and each result is cast to its
 * field's type, so the layout must hold views of those types under those ids.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class NetCaseDiseaseDescInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.NetCaseDiseaseDescInputFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_disease_desc, "field 'edtDiseaseDesc'");
    target.edtDiseaseDesc = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.btn_add_from_history, "field 'btnAddFromHistory'");
    target.btnAddFromHistory = view;
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = view;
    view = finder.findRequiredView(source, R.id.tv_show_ct_notice, "field 'tv_show_ct_notice'");
    target.tv_show_ct_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_history, "field 'tv_show_history'");
    target.tv_show_history = (TextView) view;
  }

  /**
   * Sets every field bound by inject back to null, so the fragment keeps no reference to the old
   * views.
   */
  public static void reset(com.selvotec.biz.netconsult.NetCaseDiseaseDescInputFragment target) {
    target.edtDiseaseDesc = null;
    target.btnAddFromHistory = null;
    target.btnNextStep = null;
    target.tv_show_ct_notice = null;
    target.tv_show_history = null;
  }
}
