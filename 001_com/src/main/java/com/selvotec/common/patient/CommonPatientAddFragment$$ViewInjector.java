/*
 * Binds the add-patient fragment's views with ButterKnife: inject finds each required view in
 * source through the finder, stores it in the matching field of target, and attaches debouncing
 * click listeners that forward to the fragment's handlers. reset clears those fields again. inject
 * must run before any fragment code touches the fields, and after reset the fields are null until
 * inject runs again.
 */
package com.selvotec.common.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommonPatientAddFragment$$ViewInjector {
    /**
     * findRequiredView fails with an error naming the quoted field or method when the id is absent
     * from source, so every id listed here must exist in the inflated layout. The cast after each
     * lookup assumes the view's type matches the field.
     */
    public static void inject(ButterKnife.Finder finder, final CommonPatientAddFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = (TextView) view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches target only once. The five picker fields all forward to the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
        target.tvGender = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship' and method 'onClick'");
        target.tvRelationship = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
        target.tvProvince = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = (TextView) view;
        // The title's right button is both stored and wired, because the fragment disables and
        // re-enables it around the submit request.
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
        target.tvTitleRight = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onRightClick(p0);
                    }
                }
        );
        // The back button gets only a listener and no field holds it, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onBackClick(p0);
                    }
                }
        );
    }

    /**
     * Nulls every view field that inject set, so the fragment keeps no references to a torn-down
     * view hierarchy; the listeners stay on the views themselves.
     */
    public static void reset(CommonPatientAddFragment target) {
        target.tvTitle = null;
        target.etName = null;
        target.tvBirthday = null;
        target.tvGender = null;
        target.tvRelationship = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.etMobile = null;
        target.tvTitleRight = null;
    }
}
