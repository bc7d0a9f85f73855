/*
 * Binds the views of FillBuyMedicineOrderFragment's layout into the fragment's package-private
 * fields, wires their clicks, and clears the fields again. inject looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's type and stores it on target. For
 * ids that take clicks, it installs a DebouncingOnClickListener that forwards to the fragment's
 * single onClick, which tells the views apart by id. reset undoes only the field assignments, and
 * the fragment reaches it through ButterKnife.reset(this) in onDestroyView. inject must run before
 * any fragment code reads these fields.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.comm.view.StatusLayout;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;

/**
 * Holds only static methods and no state of its own, so every binding it makes lives on the target
 * fragment.
 */
public class FillBuyMedicineOrderFragment$$ViewInjector {
    /**
     * source is the content view passed to ButterKnife.inject. findRequiredView throws when an id
     * is missing from it, so a layout that lacks any id here fails during inject instead of
     * leaving a null field behind. The string argument only names the field or method for that
     * error message.
     */
    public static void inject(ButterKnife.Finder finder, final FillBuyMedicineOrderFragment target, Object source) {
        // One local is reused for every lookup, so each field assignment must directly follow its
        // own lookup, before view is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.id_status_layout, "field 'idStatusLayout'");
        // Each cast must match the declared field type. A different widget class under the same id
        // in the layout throws ClassCastException here.
        target.idStatusLayout = (StatusLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'tvNameTip'");
        target.tvNameTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        // When an id backs both a field and a click method, the field is stored first and the
        // listener is attached to the same view afterwards.
        view = finder.findRequiredView(source, R.id.rl_select_patients, "field 'rlSelectPatients' and method 'onClick'");
        target.rlSelectPatients = (RelativeLayout) view;
        // DebouncingOnClickListener keeps one switch shared by all such listeners. After one click
        // is handled, further clicks on any debounced view are ignored until a re-enable task
        // posted to the view runs.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                // Every bound click lands in the same onClick, which switches on p0.getId(). A
                // newly bound id needs a case there, or the click falls to default and does
                // nothing.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
        target.tvDiseaseName = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_disease, "field 'rlDisease' and method 'onClick'");
        target.rlDisease = (RelativeLayout) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_department_tip, "field 'tvDepartmentTip'");
        target.tvDepartmentTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.gv_department, "field 'gridView'");
        target.gridView = (XGridView) view;
        // The add-drug control is both stored and clickable. The fragment enforces its limit of
        // five drugs inside onClick, not here.
        view = finder.findRequiredView(source, R.id.tv_add_drug, "field 'tvAddDrug' and method 'onClick'");
        target.tvAddDrug = (TextView) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_medicinelist, "field 'llMedicinelist'");
        target.llMedicinelist = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_tag_use_before, "field 'ivTagUseBefore'");
        target.ivTagUseBefore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_use_before, "field 'rlUseBefore' and method 'onClick'");
        target.rlUseBefore = (RelativeLayout) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_tag_use_no, "field 'ivTagUseNo'");
        target.ivTagUseNo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_use_no, "field 'rlUseNo' and method 'onClick'");
        target.rlUseNo = (RelativeLayout) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing matters most on commit, because a quick double tap would otherwise run
        // validation, upload and order submission twice.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = (Button) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        // rlPay is looked up and stored but gets no listener, so it has no click behaviour of its
        // own.
        view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
        target.rlPay = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_tag_bettter, "field 'ivTagBettter'");
        target.ivTagBettter = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_tag_no_effect, "field 'ivTagNoEffect'");
        target.ivTagNoEffect = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_tag_worse, "field 'ivTagWorse'");
        target.ivTagWorse = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_renshen, "field 'llRenShen'");
        target.llRenShen = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_tag_renshen, "field 'ivTagRenShen'");
        target.ivTagRenShen = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_tag_no_renshen, "field 'ivTagNoRenShen'");
        target.ivTagNoRenShen = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_effect_info, "field 'llEffectInfo'");
        target.llEffectInfo = (LinearLayout) view;
        // Fields declared as plain View take the result without a cast.
        view = finder.findRequiredView(source, R.id.view_department_line, "field 'viewDepartmentLine'");
        target.viewDepartmentLine = view;
        view = finder.findRequiredView(source, R.id.iv_tag_allergy_have, "field 'ivTagHaveAllergy'");
        target.ivTagHaveAllergy = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_tag_allergy_no, "field 'ivTagNoHaveAllergy'");
        target.ivTagNoHaveAllergy = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_input_allgery, "field 'llInputAllergy'");
        target.llInputAllergy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_allergy_history, "field 'etAllergyHistory'");
        target.etAllergyHistory = (EditText) view;
        view = finder.findRequiredView(source, R.id.view_margin, "field 'viewMargin'");
        target.viewMargin = view;
        // The allergy list is the XListView type imported here, which the cast must match.
        view = finder.findRequiredView(source, R.id.allergy_list, "field 'allergyListView'");
        target.allergyListView = (XListView) view;
        view = finder.findRequiredView(source, R.id.tv_allergy_save, "field 'tvSaveAllergy' and method 'onClick'");
        target.tvSaveAllergy = (TextView) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_allergy_history_save, "field 'rlAllergySave'");
        target.rlAllergySave = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_allergy_add, "field 'tvAllergyAdd' and method 'onClick'");
        target.tvAllergyAdd = (TextView) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_allergy_select, "field 'llAllergySelect'");
        target.llAllergySelect = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ed_renshen_date, "field 'edRenShenDate'");
        target.edRenShenDate = (EditText) view;
        view = finder.findRequiredView(source, R.id.allergy_list_line, "field 'allergyListLine'");
        target.allergyListLine = view;
        view = finder.findRequiredView(source, R.id.ll_allergy_info, "field 'llAllergyInfo'");
        target.llAllergyInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_input_renshen_date, "field 'rlInputRenShen'");
        target.rlInputRenShen = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_allergy_history_tip, "field 'tvAllergyHistoryTip'");
        target.tvAllergyHistoryTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_allergy_history, "field 'tvAllergyHistory'");
        target.tvAllergyHistory = (TextView) view;
        // From here on, ids get only a click listener and no field. reset therefore has nothing to
        // clear for them, and their listeners stay on the views.
        view = finder.findRequiredView(source, R.id.rl_better, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_no_effect, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_worse, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_is_renshen, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_no_renshen, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_have_allergy, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_have_allergy, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_allergy_history_voice_icon, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The cancel control is the last binding; after it, every @OnClick id in the fragment has
        // a listener.
        view = finder.findRequiredView(source, R.id.tv_allergy_cancel, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that inject assigned, in the same order, dropping the fragment's references
     * to the old view tree. Click listeners are not detached, because they live on the views
     * themselves. Once this runs, any fragment code that touches these fields throws
     * NullPointerException until inject runs again.
     */
    public static void reset(FillBuyMedicineOrderFragment target) {
        target.idStatusLayout = null;
        target.tvNameTip = null;
        target.tvPatientName = null;
        target.rlSelectPatients = null;
        target.tvDiseaseName = null;
        target.rlDisease = null;
        target.tvDepartmentTip = null;
        target.gridView = null;
        target.tvAddDrug = null;
        target.llMedicinelist = null;
        target.tvTip = null;
        target.ivTagUseBefore = null;
        target.rlUseBefore = null;
        target.ivTagUseNo = null;
        target.rlUseNo = null;
        target.btnCommit = null;
        target.rlPay = null;
        target.ivTagBettter = null;
        target.ivTagNoEffect = null;
        target.ivTagWorse = null;
        target.llRenShen = null;
        target.ivTagRenShen = null;
        target.ivTagNoRenShen = null;
        target.llEffectInfo = null;
        target.viewDepartmentLine = null;
        target.ivTagHaveAllergy = null;
        target.ivTagNoHaveAllergy = null;
        target.llInputAllergy = null;
        target.etAllergyHistory = null;
        target.viewMargin = null;
        target.allergyListView = null;
        target.tvSaveAllergy = null;
        target.rlAllergySave = null;
        target.tvAllergyAdd = null;
        target.llAllergySelect = null;
        target.edRenShenDate = null;
        target.allergyListLine = null;
        target.llAllergyInfo = null;
        target.rlInputRenShen = null;
        target.tvAllergyHistoryTip = null;
        target.tvAllergyHistory = null;
    }
}
