/*
 * Binds the nine view fields of BaseConsultOrderFragment to views found in a given source, and
 * clears them again. inject looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. reset sets the same fields back
 * to null, so both methods must stay in step with the fields declared on the fragment.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class BaseConsultOrderFragment$$ViewInjector
{
    /**
     * findRequiredView throws when no view with the id exists in the source, and the description
     * string names the field in that error. Each cast must match the widget type in the layout, or
     * a ClassCastException is raised at bind time.
     */
    public static void inject(ButterKnife.Finder finder, final BaseConsultOrderFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'doctorHead'");
        target.doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, 2131302823, "field 'doctorName'");
        target.doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'doctorGrade'");
        target.doctorGrade = (TextView) view;
        view = finder.findRequiredView(source, 2131302814, "field 'doctorHospital'");
        target.doctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
        target.orderStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_city, "field 'orderCity'");
        target.orderCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
        target.orderPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.look_diease_detail, "field 'dieaseDetail'");
        target.dieaseDetail = (RelativeLayout) view;

    }

    /**
     * Nulls exactly the fields that inject assigns, so the fragment stops holding references to
     * views of a layout that has gone away.
     */
    public static void reset(BaseConsultOrderFragment target)
    {
        target.doctorHead = null;
        target.doctorName = null;
        target.doctorGrade = null;
        target.doctorHospital = null;
        target.orderStatus = null;
        target.orderCity = null;
        target.orderTime = null;
        target.orderPrice = null;
        target.dieaseDetail = null;
    }
}
