/*
 * Binds the views of HospitalFacultyDiseaseDoctorActivity to its fields and wires its click
 * handlers. inject looks up each view in source through the ButterKnife finder and casts it into
 * the matching activity field. It also attaches debounced listeners that forward clicks to
 * onShareClick or onClick. reset nulls the same ten fields that inject assigned.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class HospitalFacultyDiseaseDoctorActivity$$ViewInjector
{

    /**
     * target is final so the anonymous listeners can call back into it. findRequiredView fails
     * when the id is absent from source, and the description string names the field or method in
     * that error.
     */
    public static void inject(ButterKnife.Finder finder, final HospitalFacultyDiseaseDoctorActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
        target.title = (TextView)view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'right' and method 'onShareClick'");
        target.right = (TextView)view;
        // The debouncing listener suppresses rapid repeated clicks before calling doClick, so a
        // double tap on the share button does not open the share board twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onShareClick(v);
            }

        });
        // This view is looked up by a raw numeric id and gets no listener. The activity uses it
        // only as the anchor for its popups.
        target.rlFilter = (RelativeLayout)finder.findRequiredView(source, 2131301313, "field 'rlFilter'");
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_shadow, "field 'shadow'");
        target.shadow = (TextView)view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
        target.rlServiceType = (RelativeLayout)view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }

        });
        target.tvServiceType = (TextView)finder.findRequiredView(source, com.selvotec.android.R.id.tv_service_type, "field 'tvServiceType'");
        view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_service_type, "field 'ivServiceType'");
        target.ivServiceType = (ImageView)view;
        // rl_filter is stored as rlFilter2 and shares onClick with rl_service_type and the back
        // button. onClick tells them apart by view id.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_filter, "field 'rlFilter2' and method 'onClick'");
        target.rlFilter2 = (RelativeLayout)view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }

        });
        target.tvFilter = (TextView)finder.findRequiredView(source, com.selvotec.android.R.id.tv_filter, "field 'tvFilter'");
        view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = (ImageView)view;
        // The back button is not kept in a field, only given a listener, so reset has nothing to
        // clear for it.
        finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }

        });
    }

    /**
     * Only the field references are cleared; the listeners attached in inject remain on the views.
     */
    public static void reset(HospitalFacultyDiseaseDoctorActivity target)
    {
        target.title = null;
        target.right = null;
        target.rlFilter = null;
        target.shadow = null;
        target.rlServiceType = null;
        target.tvServiceType = null;
        target.ivServiceType = null;
        target.rlFilter2 = null;
        target.tvFilter = null;
        target.ivFilter = null;
    }
}
