/*
 * Binds SelectPatientFragment's three view fields to views found in the source, and sends clicks
 * on the add-patient row to the fragment's onClick; reset clears the same three fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;

public class SelectPatientFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SelectPatientFragment target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source, and the quoted text names the
        // field in that failure; each cast assumes the declared widget type.
        view = finder.findRequiredView(source, R.id.tv_choose_patient_tip, "field 'tvChoosePatientTip'");
        target.tvChoosePatientTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_patient_list, "field 'lvPatientList'");
        target.lvPatientList = (XListView) view;
        view = finder.findRequiredView(source, R.id.ll_add_new_patient, "field 'llAddNewPatient' and method 'onClick'");
        target.llAddNewPatient = (LinearLayout) view;
        // DebouncingOnClickListener drops quick repeat taps and passes the view it was given, so
        // the fragment can switch on its id.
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
    }

    /**
     * Clears every field that inject set, so the fragment keeps no references to these views.
     */
    public static void reset(SelectPatientFragment target) {
        target.tvChoosePatientTip = null;
        target.lvPatientList = null;
        target.llAddNewPatient = null;
    }
}
