/*
 * Binds the title TextView of SelectFacultyActivity by id through findRequiredView, which fails
 * with the field name if it is missing; reset sets the field back to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectFacultyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SelectFacultyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) view;
    }

    public static void reset(com.selvotec.biz.vip.doctor.SelectFacultyActivity target) {
        target.titleTv = null;
    }
}
