/*
 * Binds the views of DoctorForHospitalActivity's layout to its fields and clears them again.
 * inject resolves each id through the ButterKnife finder against the given source, casts where the
 * field has a narrower type, and stores the result; reset sets the same twenty fields back to
 * null. ButterKnife.inject(this) in the activity's onViewCreated reaches this class, so the fields
 * are usable only after that call.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;

public class DoctorForHospitalActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source, and the quoted field description
     * names the missing view in that error. Every one of these ids must therefore exist in the
     * inflated layout, or injection stops at the first absent one.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorForHospitalActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_search, "field 'view_search'");
        target.view_search = view;
        view = finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
        target.layoutSearch = view;
        // Fields typed as plain View take the result as is. TextView, ImageView,
        // SyncHorizontalScrollView and LinearLayout fields are cast, so an id bound to a different
        // widget type fails with a ClassCastException at that line.
        target.tvSearch = (TextView) finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.ll_date, "field 'll_date'");
        target.ll_date = view;
        target.tv_no_limit = (TextView) finder.findRequiredView(source, R.id.tv_no_limit, "field 'tv_no_limit'");
        view = finder.findRequiredView(source, R.id.rl_hospital, "field 'rl_hospital'");
        target.rl_hospital = view;
        target.tv_hospital = (TextView) finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
        view = finder.findRequiredView(source, R.id.iv_hospital, "field 'iv_hospital'");
        target.iv_hospital = (ImageView) view;
        view = finder.findRequiredView(source, R.id.line_menu, "field 'line_menu'");
        target.line_menu = view;
        view = finder.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
        target.rl_filter = view;
        view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_red_point'");
        target.iv_red_point = view;
        target.tv_filter = (TextView) finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter'");
        view = finder.findRequiredView(source, R.id.iv_filter, "field 'iv_filter'");
        target.iv_filter = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
        target.rl_sort = view;
        target.tv_sort = (TextView) finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
        view = finder.findRequiredView(source, R.id.iv_sort, "field 'iv_sort'");
        target.iv_sort = (ImageView) view;
        view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
        target.hsv = (SyncHorizontalScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_date_content, "field 'll_date_content'");
        target.ll_date_content = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.v_area, "field 'v_area'");
        target.v_area = view;
    }

    /**
     * Drops every reference that inject took, over the same field set, so the activity no longer
     * holds the views after reset. Any field added to inject must also be cleared here.
     */
    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorForHospitalActivity target) {
        target.view_search = null;
        target.layoutSearch = null;
        target.tvSearch = null;
        target.line = null;
        target.ll_date = null;
        target.tv_no_limit = null;
        target.rl_hospital = null;
        target.tv_hospital = null;
        target.iv_hospital = null;
        target.line_menu = null;
        target.rl_filter = null;
        target.iv_red_point = null;
        target.tv_filter = null;
        target.iv_filter = null;
        target.rl_sort = null;
        target.tv_sort = null;
        target.iv_sort = null;
        target.hsv = null;
        target.ll_date_content = null;
        target.v_area = null;
    }
}
