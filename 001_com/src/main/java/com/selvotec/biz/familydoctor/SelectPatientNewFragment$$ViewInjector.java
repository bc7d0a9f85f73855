/*
 * Binds SelectPatientNewFragment's five view fields from the source. Clicks on both the
 * add-patient row and the confirm button go to the fragment's single onClick, which tells them
 * apart by view id. reset nulls all five fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.widget.MyGridView;

public class SelectPatientNewFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SelectPatientNewFragment target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout has no such id, and each cast
        // assumes the widget type the fragment declares.
        view = finder.findRequiredView(source, R.id.gv_patient_list, "field 'gvPatientList'");
        target.gvPatientList = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.ll_add_new_patient, "field 'llAddNewPatient' and method 'onClick'");
        target.llAddNewPatient = (LinearLayout) view;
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
        // The confirm button gets its own debouncing listener, so a fast double tap produces one
        // onClick and one selectPatient call.
        view = finder.findRequiredView(source, R.id.btn_confirm_info, "field 'btn_confirm_info' and method 'onClick'");
        target.btn_confirm_info = (Button) view;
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
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
        target.tv_notice = (TextView) view;
        view = finder.findRequiredView(source, R.id.sl_content, "field 'sl_content'");
        target.sl_content = (ScrollView) view;
    }

    /**
     * Clears only the fields inject set; the cell views the fragment caches itself, such as
     * rlContent, are left as they are.
     */
    public static void reset(SelectPatientNewFragment target) {
        target.gvPatientList = null;
        target.llAddNewPatient = null;
        target.btn_confirm_info = null;
        target.tv_notice = null;
        target.sl_content = null;
    }
}
