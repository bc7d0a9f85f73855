/*
 * Binds the views of the doctor list layout to fields of a DoctorListActivity, sends clicks on
 * five of them to its onClick, and can clear those fields again. inject looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's type and stores it on target.
 * reset sets the same ten fields back to null. So inject must run before any field is read, and
 * reset only once the views are no longer needed.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorListActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so
     * every listed id must exist in the inflated layout. A widget of the wrong type fails at the
     * cast that follows instead.
     */
    public static void inject(final ButterKnife.Finder finder, final DoctorListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'");
        target.tvSelectAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.im_select_address, "field 'imSelectAddress'");
        target.imSelectAddress = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_office, "field 'tvDiseaseOffice'");
        target.tvDiseaseOffice = (TextView) view;
        view = finder.findRequiredView(source, R.id.im_disease_office, "field 'imDiseaseOffice'");
        target.imDiseaseOffice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_disease_office, "field 'llDiseaseOffice' and method 'onClick'");
        target.llDiseaseOffice = (LinearLayout) view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = (TextView) view;
        view = finder.findRequiredView(source, R.id.im_sort, "field 'imSort'");
        target.imSort = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
        target.llSort = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
        target.llMenu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'tvActionRight' and method 'onClick'");
        target.tvActionRight = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_title_left and ll_select_address are wired only for clicks and kept in no field,
        // which is why reset does not touch them.
        view = finder.findRequiredView(source, R.id.tv_title_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set by inject stay attached
     * to their views.
     */
    public static void reset(DoctorListActivity target) {
        target.tvSelectAddress = null;
        target.imSelectAddress = null;
        target.tvDiseaseOffice = null;
        target.imDiseaseOffice = null;
        target.llDiseaseOffice = null;
        target.tvSort = null;
        target.imSort = null;
        target.llSort = null;
        target.llMenu = null;
        target.tvActionRight = null;
    }
}
