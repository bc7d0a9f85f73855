/*
 * Binds WriteReportActivity's save button, report-type label, input and scroll view to its fields,
 * and routes save clicks to the activity's onClick; reset nulls those fields again. Each lookup is
 * required, so inject fails with the quoted field description when an id is missing from the
 * inflated layout.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class WriteReportActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final WriteReportActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = (Button) view;
        // Repeated clicks in quick succession are filtered, so a fast double tap on save reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReportType = (TextView) finder.findRequiredView(source, R.id.tv_report_type, "field 'tvReportType'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = (EditTextPlus) view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = (ScrollView) view;
    }

    public static void reset(WriteReportActivity target) {
        target.mBtnSave = null;
        target.tvReportType = null;
        target.mEtInput = null;
        target.mScrollView = null;
    }
}
