/*
 * Binds the fragment's layout views to its fields and wires up its click handlers. inject looks up
 * each required view by id in source through the ButterKnife Finder, casts it into the matching
 * field of target, and attaches debouncing click listeners that forward to onRightClick,
 * onBackClick or onClick. reset clears the same ten view fields, so the fragment stops holding the
 * views. inject has to run before any of these fields is read.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientAddFragment$$ViewInjector {
    /**
     * Each findRequiredView call passes a description that Finder uses in its failure message when
     * the id is missing from source. The first missing view stops injection, so the fields after
     * it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final PatientAddFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship'");
        target.tvRelationship = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        // The mobile view is cast to TextView, which matches the type declared on the field.
        target.etMobile = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) view;
        // The commit button is both stored and given a listener. DebouncingOnClickListener
        // suppresses rapid repeat clicks, so a double tap reaches onRightClick once.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onRightClick'");
        target.tvCommit = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onRightClick(v);
                    }
                }
        );
        target.rb_male = (RadioButton) finder.findRequiredView(source, R.id.rb_male, "field 'rb_male'");
        view = finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'");
        target.rb_female = (RadioButton) view;
        // The back button and the three rows below are looked up only to attach listeners, so they
        // are not stored and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBackClick(v);
                    }
                }
        );
        // The birthday, relationship and city rows all forward to the single onClick, which
        // branches on the view id.
        view = finder.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_relationship, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_city, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
    }

    /**
     * Clears every field that inject set. The listeners stay attached to the views themselves.
     */
    public static void reset(PatientAddFragment target) {
        target.tvTitle = null;
        target.etName = null;
        target.tvBirthday = null;
        target.tvRelationship = null;
        target.tvCity = null;
        target.etMobile = null;
        target.tvTitleRight = null;
        target.tvCommit = null;
        target.rb_male = null;
        target.rb_female = null;
    }
}
