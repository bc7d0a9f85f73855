/*
 * Binds the hospital-input activity's views to its public fields and routes taps on the images and
 * the next-step button to its onClick. inject looks up each view in the given source by id, casts
 * it to the field's type and stores it on the target. reset clears the same eight fields. onClick
 * therefore only receives events after inject has run.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MyScrollView;
import com.fenratia.zhumu.R;

public class PrivateApplyHospitalInputActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PrivateApplyHospitalInputActivity target, Object source) {
        View view;
        // The scroll view's id comes from a different R class than the other seven ids, so it must
        // exist in that package's resources. findRequiredView fails with the quoted description if
        // no view with the id is found.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (MyScrollView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.edtHospitalName, "field 'edtHospitalName'");
        target.edtHospitalName = (EditText) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.edtPhone, "field 'edtPhone'");
        target.edtPhone = (EditText) view;
        // Each clickable view gets its own DebouncingOnClickListener, which drops repeated taps
        // that arrive too close together, so one quick double tap cannot open the picker or submit
        // twice.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.ivMedicalLicense, "field 'ivMedicalLicense' and method 'onClick'");
        target.ivMedicalLicense = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v) {
                        // All five listeners call the same target.onClick, which tells the views
                        // apart by id.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.ivBusinessLicence, "field 'ivBusinessLicence' and method 'onClick'");
        target.ivBusinessLicence = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onClick'");
        target.ivIdCardFront = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.ivIdCardBack, "field 'ivIdCardBack' and method 'onClick'");
        target.ivIdCardBack = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.btnNextStep, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Sets every bound field back to null so the target no longer holds its views. Any later call
     * that touches these fields before another inject would throw a NullPointerException.
     */
    public static void reset(PrivateApplyHospitalInputActivity target) {
        target.scrollView = null;
        target.edtHospitalName = null;
        target.edtPhone = null;
        target.ivMedicalLicense = null;
        target.ivBusinessLicence = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
        target.btnNextStep = null;
    }
}
