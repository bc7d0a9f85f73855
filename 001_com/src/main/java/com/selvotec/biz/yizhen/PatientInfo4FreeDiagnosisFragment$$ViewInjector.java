/*
 * Binds the views of PatientInfo4FreeDiagnosisFragment's layout to its public fields and sends
 * their clicks to its one onClick method. inject looks up each view by id through the ButterKnife
 * finder, casts it and stores it in the fragment. For five of the ids it also installs a
 * DebouncingOnClickListener that forwards the click to target.onClick. reset nulls the same
 * thirteen fields, so the fragment no longer holds the views. inject must run before the fragment
 * reads any of these fields.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfo4FreeDiagnosisFragment$$ViewInjector
{
    public PatientInfo4FreeDiagnosisFragment$$ViewInjector()
    {
    }

    /**
     * findRequiredView fails instead of returning null when an id is absent, and the quoted
     * description (field and/or method) names the binding in that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final PatientInfo4FreeDiagnosisFragment target, Object source)
    {
        // The title is looked up by a raw numeric id, not an R constant. The same number appears
        // in the fragment's @InjectView and @OnClick, so all three must stay in step.
        View view = finder.findRequiredView(source, 2131304107, "field 'mTitle' and method 'onClick'");
        target.mTitle = (TextView)view;
        // The debouncing listener drops rapid repeat clicks, then forwards the view so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onClick(view1);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onClick'");
        target.mTitleRight = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onClick(view1);
            }

        });
        // The description field only gets a field binding and no click handler; its text changes
        // are watched by the fragment itself.
        target.mDiseaseDesc = (EditText)finder.findRequiredView(source, R.id.et_disease_desc, "field 'mDiseaseDesc'");
        // The phone view is stored as a TextView. The fragment reads it through getEditableText,
        // which has text only if the layout view is editable.
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mPhoneNum'");
        target.mPhoneNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.et_recently_hospital, "field 'et_hospital'");
        target.et_hospital = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_hospital_left_length, "field 'tv_hospital_left_length'");
        target.tv_hospital_left_length = (TextView)view;
        view = finder.findRequiredView(source, R.id.et_recently_faculty, "field 'et_faculty'");
        target.et_faculty = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_faculty_left_length, "field 'tv_faculty_left_length'");
        target.tv_faculty_left_length = (TextView)view;
        view = finder.findRequiredView(source, R.id.et_disease, "field 'et_disease'");
        target.et_disease = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_disease_left_length, "field 'tv_disease_left_length'");
        target.tv_disease_left_length = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tv_disease_desc_left_length'");
        target.tv_disease_desc_left_length = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_recently_hospital_tip, "field 'tvRecentlyHospitalTip' and method 'onClick'");
        target.tvRecentlyHospitalTip = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onClick(view1);
            }

        });
        target.ll_hospital_layout = (LinearLayout)finder.findRequiredView(source, R.id.ll_hospital_layout, "field 'll_hospital_layout'");
        // The back button and the voice icon have no field; only their clicks are wired, so reset
        // has nothing to clear for them.
        finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        finder.findRequiredView(source, R.id.iv_disease_voice_icon, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
    }

    /**
     * Clears every field that inject assigned. The click listeners stay attached to the views,
     * which still reference target.
     */
    public static void reset(PatientInfo4FreeDiagnosisFragment target)
    {
        target.mTitle = null;
        target.mTitleRight = null;
        target.mDiseaseDesc = null;
        target.mPhoneNum = null;
        target.et_hospital = null;
        target.tv_hospital_left_length = null;
        target.et_faculty = null;
        target.tv_faculty_left_length = null;
        target.et_disease = null;
        target.tv_disease_left_length = null;
        target.tv_disease_desc_left_length = null;
        target.tvRecentlyHospitalTip = null;
        target.ll_hospital_layout = null;
    }
}
