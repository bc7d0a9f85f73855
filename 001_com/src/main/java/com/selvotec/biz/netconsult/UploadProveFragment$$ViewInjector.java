/*
 * Connects UploadProveFragment to its layout: five views are looked up by id and stored in the
 * fragment's fields, and three buttons get click listeners that call oldPatientOnClick,
 * notOldPatientOnClick and next on the fragment. reset nulls only the five view fields; the
 * listeners stay on the buttons.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UploadProveFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UploadProveFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, using the quoted field or
        // method text in its error message.
        view = finder.findRequiredView(source, R.id.layout_upload_prove_start, "field 'llUploadProveStart'");
        target.llUploadProveStart = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_upload_prove_submit, "field 'svUploadProveSubmit'");
        target.svUploadProveSubmit = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tvTip1'");
        target.tvTip1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
        target.tvTip2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tvTip3'");
        target.tvTip3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_old_patient, "method 'oldPatientOnClick'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs, so
        // a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oldPatientOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_not_old_patient, "method 'notOldPatientOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notOldPatientOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next(p0);
            }
        });
    }

    public static void reset(UploadProveFragment target) {
        target.llUploadProveStart = null;
        target.svUploadProveSubmit = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
    }
}
