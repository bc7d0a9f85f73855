/*
 * Connects the add-patient fragment to its inflated layout. inject looks up each view in source
 * through the finder and stores it in the matching fragment field. For clickable views it also
 * installs a debouncing listener that forwards to the fragment's single onClick. reset clears the
 * stored view references but leaves the listeners attached. inject must run before any of those
 * fields are read.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AddPatientFragment$$ViewInjector {
    /**
     * The last argument of findRequiredView is only the description used in the failure message;
     * an id absent from source makes the lookup fail rather than leave the field null.
     */
    public static void inject(ButterKnife.Finder finder, final AddPatientFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = (TextView) view;
        // Each clickable view gets its own listener instance, but all call the same
        // target.onClick, which branches on the view id. DebouncingOnClickListener drops repeat
        // clicks that arrive before it re-enables.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
        target.tvGender = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship' and method 'onClick'");
        target.tvRelationship = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
        target.tvProvince = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        // The cast follows the fragment field's declared type, TextView, not EditText.
        target.etMobile = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // The back button is bound only for its click and has no field, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Only nulls the fields; listeners set by inject stay on the views.
     */
    public static void reset(AddPatientFragment target) {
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
