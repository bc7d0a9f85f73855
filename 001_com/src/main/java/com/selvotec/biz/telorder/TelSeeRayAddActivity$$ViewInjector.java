/*
 * Binds the views of TelSeeRayAddActivity and wires their clicks. inject finds each required view
 * in source through the Finder, casts it to its field's type and stores it on target. Three of
 * them (action_bar_right, action_bar_left and time) also get a click listener that forwards to
 * target.onClick, where the activity chooses the action by view id. reset sets the same twelve
 * fields back to null, so the activity holds no view references after it is unbound.
 */
package com.selvotec.biz.telorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelSeeRayAddActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TelSeeRayAddActivity target, Object source) {
        // findRequiredView fails when the id is not in the layout, and its message names the field
        // given in the third argument.
        View view = finder.findRequiredView(source, R.id.recy, "field 'mRecy'");
        target.mRecy = (RecyclerView) view;
        // Some ids come from com.example.payui.R instead of the app's own R, so the layout must
        // hold views under those ids too.
        view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mRightBtn' and method 'onClick'");
        target.mRightBtn = (TextView) view;
        // DebouncingOnClickListener drops clicks that come right after one it has handled, so a
        // quick double tap runs onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.upload, "field 'mUploadTitle'");
        target.mUploadTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'actionBarLeft' and method 'onClick'");
        target.actionBarLeft = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, com.example.payui.R.id.time, "field 'time' and method 'onClick'");
        target.time = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.check_hospital, "field 'checkHospital'");
        target.checkHospital = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.check_hospital_name, "field 'mHospitalName'");
        target.mHospitalName = (EditText) view;
        view = finder.findRequiredView(source, R.id.biz_expert_slice_main, "field 'bizExpertSliceMain'");
        target.bizExpertSliceMain = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.select_date, "field 'selectDate'");
        target.selectDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = (TextView) view;
        view = finder.findRequiredView(source, com.example.payui.R.id.line1, "field 'line1'");
        target.line1 = (TextView) view;
    }

    /**
     * Clears every field that inject set, including those that had click listeners. The listeners
     * themselves stay on the views.
     */
    public static void reset(TelSeeRayAddActivity target) {
        target.mRecy = null;
        target.mTitle = null;
        target.mRightBtn = null;
        target.mUploadTitle = null;
        target.actionBarLeft = null;
        target.time = null;
        target.checkHospital = null;
        target.mHospitalName = null;
        target.bizExpertSliceMain = null;
        target.selectDate = null;
        target.line = null;
        target.line1 = null;
    }
}
