/*
 * Binds the two title-bar views of FollowUpPlanDetailActivity from a view source and clears them
 * again. inject must run before the activity reads tvTitle or btnTitleRight.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FollowUpPlanDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.senddoctormission.FollowUpPlanDetailActivity target, Object source) {
        View view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = (TextView) view;
    }

    /**
     * Drops both view references; the views themselves are left untouched.
     */
    public static void reset(com.selvotec.prehospital.senddoctormission.FollowUpPlanDetailActivity target) {
        target.tvTitle = null;
        target.btnTitleRight = null;
    }
}
