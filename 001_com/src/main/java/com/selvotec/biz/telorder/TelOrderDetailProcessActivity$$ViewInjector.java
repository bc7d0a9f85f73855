/*
 * Looks up the six views of the appointment-progress screen by id through a ButterKnife Finder and
 * stores them on a TelOrderDetailProcessActivity, and reset sets them back to null. A missing id
 * makes findRequiredView throw, with the quoted field name in its message.
 */
package com.selvotec.biz.telorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TelOrderDetailProcessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.selvotec.biz.telorder.TelOrderDetailProcessActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.riv_header, "field 'rivHeader'");
        target.rivHeader = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_educate_grade, "field 'tvEducateGrade'");
        target.tvEducateGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvInfo'");
        target.tvInfo = (TextView) view;
        // rcv_process must be a RecyclerView, because the activity sets its layout manager
        // straight after injection.
        view = finder.findRequiredView(source, R.id.rcv_process, "field 'rcvProcess'");
        target.rcvProcess = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) view;
    }

    public static void reset(com.selvotec.biz.telorder.TelOrderDetailProcessActivity target) {
        target.rivHeader = null;
        target.tvName = null;
        target.tvEducateGrade = null;
        target.tvInfo = null;
        target.rcvProcess = null;
        target.llBottom = null;
    }
}
