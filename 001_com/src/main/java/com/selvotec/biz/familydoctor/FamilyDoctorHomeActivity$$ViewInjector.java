/*
 * Binds the back button of FamilyDoctorHomeActivity. inject looks up btn_title_left in the given
 * source and sends its debounced clicks to onBackClick. reset has nothing to clear because no view
 * fields are bound.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FamilyDoctorHomeActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final FamilyDoctorHomeActivity target, final Object source) {
        final View headerView = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        headerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onBackClick(v);
            }
        });
    }
    
    public static void reset(final FamilyDoctorHomeActivity target) {
    }
}
