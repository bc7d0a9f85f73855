/*
 * Binds the disease-entry view model. It stores the required disease input in mDisease and routes
 * save-button clicks, debounced against quick repeats, to onSaveClick. reset sets mDisease back to
 * null.
 */
package com.selvotec.biz.netconsult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

/**
 * CreateDiseaseViewModel ViewInjector
 *
 */
public class CreateDiseaseViewModel$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CreateDiseaseViewModel target, Object source) {
        View view;
        // The field is assigned directly, so mDisease must not be private in the target class.
        view = finder.findRequiredView(source, R.id.etp_disease, "field 'mDisease'");
        target.mDisease = (EditTextPlus) view;
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onSaveClick(view);
            }
        });
    }

    public static void reset(CreateDiseaseViewModel target) {
        target.mDisease = null;
    }
}
