/*
 * Binds the selection screen's six view fields from the layout and clears them again. inject looks
 * up each id on source through the finder, which requires the view to be present, and casts it to
 * the field's type; reset undoes this.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MenzhenSelectActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MenzhenSelectActivity target, Object source)
    {
        View view;
        // ButterKnife's finder puts this description into the exception it throws when the view is
        // absent.
        view = finder.findRequiredView(source, R.id.tvTimeTitle, "field 'tvTimeTitle'");
        target.tvTimeTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDoctorTitle, "field 'tvDoctorTitle'");
        target.tvDoctorTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDoctor, "field 'tvDoctor'");
        target.tvDoctor = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDoctorGrade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.layoutService, "field 'layoutService'");
        target.layoutService = (LinearLayout) view;
    }

    /**
     * Nulls exactly the six fields that inject sets, so the target holds no view references
     * afterwards.
     */
    public static void reset(MenzhenSelectActivity target)
    {
        target.tvTimeTitle = null;
        target.tvTime = null;
        target.tvDoctorTitle = null;
        target.tvDoctor = null;
        target.tvDoctorGrade = null;
        target.layoutService = null;
    }
}
