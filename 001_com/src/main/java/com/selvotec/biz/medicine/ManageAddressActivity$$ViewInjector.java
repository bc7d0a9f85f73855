/*
 * Binds the address form's views onto a ManageAddressActivity and wires its click handlers, and
 * later clears those view fields again. inject looks up each required view in source, stores it in
 * the matching field, and attaches a debouncing listener where a handler is declared. reset nulls
 * the same fields, so it belongs after inject, once the views are no longer needed.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ManageAddressActivity$$ViewInjector {
    /**
     * Each findRequiredView call makes the lookup mandatory, and its text argument names the field
     * or method in the error that ButterKnife raises when the id is absent.
     */
    public static void inject(ButterKnife.Finder finder, final ManageAddressActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight' and method 'onClick'");
        target.mBtnTitleRight = (TextView) view;
        // DebouncingOnClickListener drops rapid repeat clicks. The title button, area field and
        // default toggle all forward to the single onClick, which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.mEtName = (EditText) finder.findRequiredView(source, R.id.consignee_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.contact_phone, "field 'mEtPhone'");
        target.mEtPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.local_area, "field 'mTvLocalArea' and method 'onClick'");
        target.mTvLocalArea = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.mEtLocation = (EditText) finder.findRequiredView(source, R.id.location, "field 'mEtLocation'");
        view = finder.findRequiredView(source, R.id.ibtn_set_default, "field 'mIbtnSetDefault' and method 'onClick'");
        target.mIbtnSetDefault = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.v_set_default_line_top, "field 'mSetDefaultLineTop'");
        target.mSetDefaultLineTop = view;
        view = finder.findRequiredView(source, R.id.v_set_default_line_bottom, "field 'mSetDefaultLineBottom'");
        target.mSetDefaultLineBottom = view;
        target.mLlSetDefault = (LinearLayout) finder.findRequiredView(source, R.id.ll_set_default, "field 'mLlSetDefault'");
        // The back button is bound only to a method, with no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onBackClick(p0);
                    }
                });
    }

    /**
     * Only the view fields are nulled. The click listeners set in inject stay attached to their
     * views.
     */
    public static void reset(ManageAddressActivity target) {
        target.mTvTitle = null;
        target.mBtnTitleRight = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvLocalArea = null;
        target.mEtLocation = null;
        target.mIbtnSetDefault = null;
        target.mSetDefaultLineTop = null;
        target.mSetDefaultLineBottom = null;
        target.mLlSetDefault = null;
    }
}
