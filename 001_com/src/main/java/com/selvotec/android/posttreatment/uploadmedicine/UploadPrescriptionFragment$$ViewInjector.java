/*
 * Connects UploadPrescriptionFragment's fields to views in a layout source. inject looks up each
 * required view by id, casts it into the matching field, and attaches click listeners to the two
 * title buttons. reset clears the same six fields. inject must run before the fragment reads any
 * of these fields.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UploadPrescriptionFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UploadPrescriptionFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_doctor_name, "field 'etDoctoName'");
        target.etDoctoName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'");
        target.etHospital = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
        target.tvTitleRight = (TextView) view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been dispatched, so a quick double tap on submit reaches onRightClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'titleLeftView' and method 'onBackClick'");
        target.titleLeftView = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.photo_icon, "field 'mPhotoView'");
        target.mPhotoView = (ImageView) view;
    }

    /**
     * Nulls every field that inject set; the click listeners stay attached to their views.
     */
    public static void reset(UploadPrescriptionFragment target) {
        target.tvTitle = null;
        target.etDoctoName = null;
        target.etHospital = null;
        target.tvTitleRight = null;
        target.titleLeftView = null;
        target.mPhotoView = null;
    }
}
