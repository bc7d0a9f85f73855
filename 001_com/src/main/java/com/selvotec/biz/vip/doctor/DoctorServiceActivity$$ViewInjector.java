/*
 * Binds DoctorServiceActivity's views. It stores the service list view in target.listView. Clicks
 * on the background layout and on the "known" button go to target.onClick. The description strings
 * passed to findRequiredView name the field or method in the error raised when a required view is
 * missing. reset clears listView.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorServiceActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.DoctorServiceActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.doctor_service_list, "field 'listView'");
        target.listView = (ListView) view;
        // Both views share the one onClick handler. DebouncingOnClickListener drops rapid repeat
        // taps so onClick does not run twice for a double tap.
        view = finder.findRequiredView(source, R.id.layout_doctor_service, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.doctor_service_known_btn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the field binding is cleared; the click listeners remain on their views.
     */
    public static void reset(com.selvotec.biz.vip.doctor.DoctorServiceActivity target) {
        target.listView = null;
    }
}
