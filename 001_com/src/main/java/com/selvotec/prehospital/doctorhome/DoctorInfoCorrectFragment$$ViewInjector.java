/*
 * Connects a DoctorInfoCorrectFragment to its layout. It stores the content, name and phone inputs
 * in the target's fields. Clicks on the container layout go to target.onClick through a debouncing
 * listener. reset sets the three input fields back to null and leaves the container listener in
 * place.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorInfoCorrectFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.doctorhome.DoctorInfoCorrectFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_info_correct_content, "field 'et_correct_content'");
        target.et_correct_content = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_info_correct_name, "field 'et_correct_name'");
        target.et_correct_name = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_info_correct_phone, "field 'et_correct_phone'");
        target.et_correct_phone = (EditText) view;
        // The container is not stored; it only forwards clicks, which the fragment uses to hide
        // the keyboard.
        view = finder.findRequiredView(source, R.id.ll_doctor_info_correct, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(com.selvotec.prehospital.doctorhome.DoctorInfoCorrectFragment target) {
        target.et_correct_content = null;
        target.et_correct_name = null;
        target.et_correct_phone = null;
    }
}
