/*
 * Binds the activity's view fields and click handlers. inject looks up each required view in
 * source through the Finder, casts it into the matching field of target, and attaches click
 * listeners that forward to onShareClick or onClick. reset nulls the same fields. inject must run
 * before any code reads these fields, and each lookup fails if its view is missing from the
 * layout.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;

public class HospitalDiseaseDoctorListActivity$$ViewInjector {
    /**
     * Each description string names the field and method that need the view, so a failed lookup
     * says which binding broke. The cast comes after the lookup, so a layout view of a different
     * widget type throws ClassCastException on that line.
     */
    public static void inject(ButterKnife.Finder finder, final HospitalDiseaseDoctorListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'right' and method 'onShareClick'");
        target.right = (TextView) view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap on share runs onShareClick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onShareClick(p0);
                    }
                }
        );
        // This view is looked up by a raw numeric id, not an R constant. It is stored in rlFilter
        // and also routed to onClick.
        view = finder.findRequiredView(source, 2131301313, "field 'rlFilter' and method 'onClick'");
        target.rlFilter = (RelativeLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_shadow, "field 'shadow'");
        target.shadow = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
        target.rlServiceType = (RelativeLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_service_type, "field 'tvServiceType'");
        target.tvServiceType = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_service_type, "field 'ivServiceType'");
        target.ivServiceType = (ImageView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_filter, "field 'rlFilterOther' and method 'onClick'");
        target.rlFilterOther = (RelativeLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = (ImageView) view;
        // The back button is bound only for its click, so no field receives it and reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Nulls each field that inject assigned. The click listeners stay attached to the views
     * themselves.
     */
    public static void reset(HospitalDiseaseDoctorListActivity target) {
        target.title = null;
        target.right = null;
        target.rlFilter = null;
        target.shadow = null;
        target.rlServiceType = null;
        target.tvServiceType = null;
        target.ivServiceType = null;
        target.rlFilterOther = null;
        target.tvFilter = null;
        target.ivFilter = null;
    }
}
