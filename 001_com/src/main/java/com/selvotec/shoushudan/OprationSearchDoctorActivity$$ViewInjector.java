/*
 * Connects the search screen's five view fields to views in its layout, and clears them again.
 * ButterKnife.inject(this) in OprationSearchDoctorActivity reaches inject with the activity as
 * both target and source. reset sets every one of those fields back to null.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenratia.zhumu.R;

/**
 * Binds each field to its required view and fails with the field name if a view is missing.
 * edtSearch uses the other R class, while the rest use com.selvotec.android.R.
 */
public class OprationSearchDoctorActivity$$ViewInjector {
        /**
         * Each cast must match the view type in the layout, or a ClassCastException is thrown. The
         * fields are package-private, which lets this same-package class assign them.
         */
        public static void inject(ButterKnife.Finder finder, final OprationSearchDoctorActivity target, Object source) {
                View view;
                view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
                target.edtSearch = (EditText) view;
                view = finder.findRequiredView(source, com.selvotec.android.R.id.btnClearInput, "field 'btnClearInput'");
                target.btnClearInput = (ImageView) view;
                view = finder.findRequiredView(source, com.selvotec.android.R.id.btnSearchOrCancel, "field 'btnSearchOrCancel'");
                target.btnSearchOrCancel = (TextView) view;
                view = finder.findRequiredView(source, com.selvotec.android.R.id.layoutLoading, "field 'layoutLoading'");
                target.layoutLoading = (RelativeLayout) view;
                view = finder.findRequiredView(source, com.selvotec.android.R.id.layoutEmpty, "field 'layoutEmpty'");
                target.layoutEmpty = (FrameLayout) view;
        }

        /**
         * After reset, the activity's view fields are null until inject runs again.
         */
        public static void reset(OprationSearchDoctorActivity target) {
                target.edtSearch = null;
                target.btnClearInput = null;
                target.btnSearchOrCancel = null;
                target.layoutLoading = null;
                target.layoutEmpty = null;
        }
}
