/*
 * Binds the rank activity's back button and hospital-name label to the views with ids
 * action_bar_left and hospital_name_tv in source, casting each found view to its field type, and
 * clears both fields again in reset.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RankSectionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity target, Object source) {
        View view;
        // The description string names the target field, so a missing view can be reported against
        // the field it was meant for.
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
        target.back = (ImageView) view;
        view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalName'");
        target.hospitalName = (TextView) view;
    }

    /**
     * Drops both view references so the activity no longer holds them.
     */
    public static void reset(com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity target) {
        target.back = null;
        target.hospitalName = null;
    }
}
