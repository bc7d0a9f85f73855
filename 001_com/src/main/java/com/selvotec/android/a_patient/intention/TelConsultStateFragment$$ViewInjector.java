/*
 * Binds TelConsultStateFragment's layout views to its fields and wires three clickable views to
 * its handler methods, following ButterKnife's injector convention. inject needs the inflated
 * layout as source, which is why the fragment calls ButterKnife.inject from init. reset clears the
 * view fields again once the views are no longer wanted.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelConsultStateFragment$$ViewInjector {
    /**
     * Each id is looked up with findRequiredView, which throws if the id is absent from source. A
     * layout missing any of these eleven ids therefore fails here instead of leaving a null field,
     * and the quoted text names the field or method in that error.
     */
    public static void inject(ButterKnife.Finder finder, final TelConsultStateFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right'");
        target.btn_title_right = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_top_tip, "field 'tv_top_tip'");
        target.tv_top_tip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bottom_tel_consult_tip, "field 'tv_bottom_tel_consult_tip'");
        target.tv_bottom_tel_consult_tip = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_telephone_content, "field 'pre_telephone_content'");
        target.pre_telephone_content = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_no_open, "field 'pre_no_open'");
        target.pre_no_open = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_tel_p1, "field 'pre_tel_p1'");
        target.pre_tel_p1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_tel_p2, "field 'pre_tel_p2'");
        target.pre_tel_p2 = (TextView) view;
        // The three click bindings use DebouncingOnClickListener, so a rapid second tap is dropped
        // rather than running finish, the cancel flow or a submission twice.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onBackClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'giveUpClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.giveUpClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_submit_tel_consult, "method 'submitClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.submitClick(p0);
                }
            });
    }

    /**
     * Nulls only the eight view fields; the listeners set on the back, cancel and submit views
     * stay attached to those views.
     */
    public static void reset(TelConsultStateFragment target) {
        target.tv_title = null;
        target.btn_title_right = null;
        target.tv_top_tip = null;
        target.tv_bottom_tel_consult_tip = null;
        target.pre_telephone_content = null;
        target.pre_no_open = null;
        target.pre_tel_p1 = null;
        target.pre_tel_p2 = null;
    }
}
