/*
 * Copies view references from a layout into the fields of OnlineSeeDoctorListActivityNew and
 * clears them again. inject looks up each id through the ButterKnife Finder against the given
 * source, casts the result to the field's declared type and stores it on the target. reset sets
 * the same twenty-one fields back to null. inject must run before the activity touches any of
 * these fields, and reset only once it no longer needs them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class OnlineSeeDoctorListActivityNew$$ViewInjector {
    /**
     * Every lookup is required. findRequiredView fails with an exception, naming the field given
     * in its description string, when the id is absent from source. A layout missing one of these
     * ids therefore stops injection at that point, with the earlier fields already set. The single
     * view variable is reused for each lookup before its cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // Each cast must match the widget class the layout declares for that id; a different class
        // under the same id throws ClassCastException here.
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title_faculty, "field 'tvTitleFaculty'");
        target.tvTitleFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
        // The doctor list must be a ScrollMonitorListView in the layout, because the activity
        // registers its scroll and load-more listeners on this type.
        target.lvDoctor = (ScrollMonitorListView) view;
        view = finder.findRequiredView(source, R.id.error_message_icon, "field 'errorMessageIcon'");
        target.errorMessageIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
        target.errorMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.error_retry, "field 'errorRetry'");
        target.errorRetry = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow_area, "field 'ivArrowArea'");
        target.ivArrowArea = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_select_area_bind_top, "field 'llSelectAreaBindTop'");
        target.llSelectAreaBindTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFaculty'");
        target.tvFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow_faculty, "field 'ivArrowFaculty'");
        target.ivArrowFaculty = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_select_faculty_bind_top, "field 'llSelectFacultyBindTop'");
        target.llSelectFacultyBindTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
        target.tvDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow_disease, "field 'ivArrowDisease'");
        target.ivArrowDisease = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_select_disease_bind_top, "field 'llSelectDiseaseBindTop'");
        target.llSelectDiseaseBindTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow_sort, "field 'ivArrowSort'");
        target.ivArrowSort = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_select_sort_bind_top, "field 'llSelectSortBindTop'");
        target.llSelectSortBindTop = (LinearLayout) view;
        // llMenuBindTop is bound last; the activity toggles its visibility on scroll and drops
        // every filter popup down below it.
        view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field 'llMenuBindTop'");
        target.llMenuBindTop = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject set, in the same order, so the target stops referencing the
     * views; any of these fields read afterwards yields null.
     */
    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew target) {
        target.ivBack = null;
        target.tvTitleFaculty = null;
        target.rlTitle = null;
        target.lvDoctor = null;
        target.errorMessageIcon = null;
        target.errorMessage = null;
        target.errorRetry = null;
        target.layoutError = null;
        target.tvArea = null;
        target.ivArrowArea = null;
        target.llSelectAreaBindTop = null;
        target.tvFaculty = null;
        target.ivArrowFaculty = null;
        target.llSelectFacultyBindTop = null;
        target.tvDisease = null;
        target.ivArrowDisease = null;
        target.llSelectDiseaseBindTop = null;
        target.tvSort = null;
        target.ivArrowSort = null;
        target.llSelectSortBindTop = null;
        target.llMenuBindTop = null;
    }
}
