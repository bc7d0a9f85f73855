/*
 * Binds DoctorCommentActivity's three action-bar views from a source object. inject looks up each
 * required id and stores the cast view in the matching field, and reset sets all three fields back
 * to null. No click handling is wired here; the activity attaches its own listener.
 */
package com.selvotec.ptt.doctorcomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

@SuppressWarnings("ALL")
public class DoctorCommentActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, DoctorCommentActivity target, Object source) {
        View view;
        // Cast to ImageView, so the layout's left action-bar view must be an ImageView.
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft'");
        target.mActionBarLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
        target.mActionBarRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
    }

    public static void reset(DoctorCommentActivity target) {
        target.mActionBarLeft = null;
        target.mActionBarRight = null;
        target.mActionBarTitle = null;
    }
}
