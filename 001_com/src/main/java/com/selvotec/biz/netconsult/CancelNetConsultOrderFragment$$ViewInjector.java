/*
 * Binds the cancel-order fragment's views: inject looks up each id in source, casts the view to
 * the field's type and stores it on the target, and wires the back and confirm buttons to the
 * fragment's handlers. reset sets all six fields to null, so the fragment holds no view references
 * afterwards.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class CancelNetConsultOrderFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CancelNetConsultOrderFragment target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the id is missing
        // from source, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onBackClick'");
        target.btnTitleLeft = (TextView) view;
        // DebouncingOnClickListener ignores repeat clicks arriving in the same frame, so a fast
        // double tap calls onBackClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBackClick(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The right title button only gets a field; no listener is set on it.
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_flowlayout, "field 'expandFlowlayout'");
        // Each cast throws ClassCastException if the layout uses another widget type for that id.
        target.expandFlowlayout = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.et_other_reasons, "field 'etOtherReasons'");
        target.etOtherReasons = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(CancelNetConsultOrderFragment target) {
        target.btnTitleLeft = null;
        target.tvTitle = null;
        target.btnTitleRight = null;
        target.expandFlowlayout = null;
        target.etOtherReasons = null;
        target.tvConfirm = null;
    }
}
