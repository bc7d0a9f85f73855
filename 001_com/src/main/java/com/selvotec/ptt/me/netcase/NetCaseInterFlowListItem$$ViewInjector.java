/*
 * Binds the view fields of NetCaseInterFlowListItem. inject looks up each required view in source
 * through the ButterKnife finder and casts it to the field's type. reset sets the same seven
 * fields back to null. The string given with each lookup names the field in the finder's error
 * when a view is missing.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class NetCaseInterFlowListItem$$ViewInjector {
    public NetCaseInterFlowListItem$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, NetCaseInterFlowListItem target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView)view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
        target.iv_doctorHeadTemp = (RoundImageView)view;
        view = finder.findRequiredView(source, 2131302823, "field 'tv_doctorName'");
        target.tv_doctorName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
        target.tv_hospitalName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_communicate_content, "field 'tv_communicateContent'");
        target.tv_communicateContent = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_redPoint'");
        target.iv_redPoint = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
        target.tvTelConsultationActivityMark = (TextView)view;
    }

    /**
     * Drops every view reference that inject set, so the item no longer holds the old row's views.
     */
    public static void reset(NetCaseInterFlowListItem target) {
        target.iv_doctorHead = null;
        target.iv_doctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_communicateContent = null;
        target.iv_redPoint = null;
        target.tvTelConsultationActivityMark = null;
    }
}
