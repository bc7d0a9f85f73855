/*
 * Binds the views of PatientInfo4TelFragment's layout to its fields and sends clicks on them to
 * the fragment's one onClick method. inject looks up each id through the ButterKnife Finder and
 * casts the view into the matching field. For each id marked with method 'onClick', it also
 * attaches a DebouncingOnClickListener that forwards to target.onClick. reset nulls the same
 * twelve fields that inject assigns. The fragment triggers both through ButterKnife: inject from
 * init, before any of these fields are read, and reset from onDestroyView.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfo4TelFragment$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails here instead
     * of leaving a null field. The string argument only names the field or method for that failure
     * message. Each listener captures target as final, so clicks reach the instance passed in.
     * DebouncingOnClickListener filters rapid repeat taps before doClick runs.
     */
    public static void inject(ButterKnife.Finder finder, final PatientInfo4TelFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_disease_name, "field 'etDiseaseName'");
        target.etDiseaseName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_enter_disease, "field 'tvEnterDisease' and method 'onClick'");
        target.tvEnterDisease = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle' and method 'onClick'");
        target.mTitle = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onClick'");
        target.mTitleRight = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'mDiseaseDesc'");
        target.mDiseaseDesc = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mPhoneNum' and method 'onClick'");
        // The phone view is typed as TextView to match the field, and the fragment reads its
        // content through getEditableText when it saves and checks the number.
        target.mPhoneNum = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_disease_left_length, "field 'tvDiseaseLeftLength'");
        target.tvDiseaseLeftLength = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tvDiseaseDescLeftLength'");
        target.tvDiseaseDescLeftLength = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_select_patient, "field 'rlSelectPatient' and method 'onClick'");
        target.rlSelectPatient = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_photograph_tip, "field 'mTvPhotographTip'");
        target.mTvPhotographTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_disease_name, "field 'llDiseaseName'");
        target.llDiseaseName = (LinearLayout) view;
        // These four ids only get click handling and no field holds them, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view is bound by its numeric id. In onClick the same value selects the submit
        // branch, which saves the form, rebuilds the upload list and runs the checks.
        view = finder.findRequiredView(source, 2131302578, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_patient_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field inject assigned so the fragment drops its view references after its view
     * is destroyed; the click listeners stay set on the views themselves.
     */
    public static void reset(PatientInfo4TelFragment target) {
        target.etDiseaseName = null;
        target.tvEnterDisease = null;
        target.mTitle = null;
        target.mTitleRight = null;
        target.mDiseaseDesc = null;
        target.mPhoneNum = null;
        target.tvDiseaseLeftLength = null;
        target.tvDiseaseDescLeftLength = null;
        target.tvPatientName = null;
        target.rlSelectPatient = null;
        target.mTvPhotographTip = null;
        target.llDiseaseName = null;
    }
}
