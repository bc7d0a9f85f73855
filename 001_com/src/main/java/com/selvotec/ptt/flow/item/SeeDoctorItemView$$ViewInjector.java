/*
 * Binds SeeDoctorItemView's label and content TextViews by id from a source, and nulls them on
 * reset. The view's initData relies on both being bound first.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SeeDoctorItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.SeeDoctorItemView target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.see_doctor_lable, "field 'seeDoctorLable'");
        target.seeDoctorLable = (TextView) view;
        view = finder.findRequiredView(source, R.id.start_seedoctor_content, "field 'startSeedoctorContent'");
        target.startSeedoctorContent = (TextView) view;
    }

    public static void reset(com.selvotec.ptt.flow.item.SeeDoctorItemView target) {
        target.seeDoctorLable = null;
        target.startSeedoctorContent = null;
    }
}
