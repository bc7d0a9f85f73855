/*
 * Butter Knife binding for DoctorAssistantHomeDoctorItemView. inject looks up eight views by id
 * inside source, casts each to its field type and assigns it to the target. reset sets the same
 * eight fields back to null. A missing id makes findRequiredView fail with the quoted field name.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class DoctorAssistantHomeDoctorItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DoctorAssistantHomeDoctorItemView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
        target.mItemFlowTimeTv = (TextView) view;

        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = (CircleImageView) view;

        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_goto, "field 'mTvGoto'");
        target.mTvGoto = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_goto2, "field 'mTvGoto2'");
        target.mTvGoto2 = (TextView) view;


        view = finder.findRequiredView(source, R.id.ll_home_doctor_line, "field 'mllLine'");
        // The divider field is declared as a plain View, so no cast is needed.
        target.mllLine = view;
        // The bottom bar is looked up and cast in one step instead of going through the view
        // variable, with the same result.
        target.mllBottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_home_doctor_bottom, "field 'mllBottom'");

        view = finder.findRequiredView(source, R.id.ll_flow, "field 'viewParent'");
        target.viewParent = (LinearLayout) view;

    }

    public static void reset(DoctorAssistantHomeDoctorItemView target) {
        target.mItemFlowTimeTv = null;
        target.mIvIcon = null;
        target.mTvContent = null;
        target.mTvGoto = null;
        target.mTvGoto2 = null;
        target.mllLine = null;
        target.mllBottom = null;
        target.viewParent = null;
    }
}
