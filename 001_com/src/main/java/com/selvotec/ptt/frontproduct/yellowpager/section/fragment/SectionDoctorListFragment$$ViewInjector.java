/*
 * Binds the doctor-list fragment's view fields to views found in the given source and wires its
 * two clickable filter rows to the fragment's onClick. inject looks up each view by resource id,
 * casts it to the field's type and stores it on the target. The service-type row and the filter
 * row each get a debouncing listener that forwards the clicked view. reset nulls the same eight
 * fields, so the fragment no longer points at views once they are released.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

public class SectionDoctorListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SectionDoctorListFragment target, Object source) {
        View view;
        // The description string names the field, so a required view missing from the layout can
        // be reported by the field that needed it.
        view = finder.findRequiredView(source, R.id.mylistview, "field 'listView'");
        target.listView = (RefreshListView) view;
        view = finder.findRequiredView(source, R.id.rl_filter_bar, "field 'filterLayout'");
        target.filterLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
        target.rlServiceType = (RelativeLayout) view;
        // Both listeners forward to the same target.onClick, which tells the two rows apart by
        // view id. ButterKnife's debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
        target.tvServiceType = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_service_type, "field 'ivServiceType'");
        target.ivServiceType = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'onClick'");
        target.rlFilter = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = (ImageView) view;
    }

    /**
     * Clears every field that inject set. The click listeners stay attached to the views
     * themselves.
     */
    public static void reset(SectionDoctorListFragment target) {
        target.listView = null;
        target.filterLayout = null;
        target.rlServiceType = null;
        target.tvServiceType = null;
        target.ivServiceType = null;
        target.rlFilter = null;
        target.tvFilter = null;
        target.ivFilter = null;
    }
}
