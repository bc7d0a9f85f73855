/*
 * Binds the sixteen view fields of OtherFlowDetailFragment to views in its inflated layout, and
 * clears them again. inject looks up each id through the ButterKnife Finder on the given source
 * and casts the result to the field's type. reset sets the same fields back to null, so the
 * fragment holds no views once its view is gone.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;

public class OtherFlowDetailFragment$$ViewInjector
{
    /**
     * Every lookup is required: findRequiredView throws an exception naming the field when the id
     * is missing from source, so a layout without any of these ids fails at the first missing one.
     * Each cast must match the layout's widget type, or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.activity.OtherFlowDetailFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.lv_flow, "field 'mLvFlow'");
        target.mLvFlow = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.iv_present_icon, "field 'mIvPresentIcon'");
        target.mIvPresentIcon = (ImageView) view;
        // img_doctor_logo and iv_doctor_logo are two separate RoundImageView fields; the fragment
        // loads the doctor picture into the top bar through one and into the bottom bar through
        // the other.
        view = finder.findRequiredView(source, R.id.img_doctor_logo, "field 'mImgDoctorLogo'");
        target.mImgDoctorLogo = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.layout_flow_top, "field 'mLayoutFlowTop'");
        target.mLayoutFlowTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_logo, "field 'mIvDoctorLogo'");
        target.mIvDoctorLogo = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
        target.mTvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_faculty, "field 'mTvHospitalFaculty'");
        target.mTvHospitalFaculty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'mTvDoctorPosition'");
        target.mTvDoctorPosition = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_help_count, "field 'mTvHelpCount'");
        target.mTvHelpCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_effect, "field 'mTvEffect'");
        target.mTvEffect = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_attitude, "field 'mTvAttitude'");
        target.mTvAttitude = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'mLlDoctorInfo'");
        target.mLlDoctorInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_or_toask, "field 'mTvInfoOrToask'");
        target.mTvInfoOrToask = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_doctor_head_name, "field 'mRlDoctorHeadName'");
        target.mRlDoctorHeadName = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_name, "field 'mIvDoctorHeadName'");
        target.mIvDoctorHeadName = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_bottom_name, "field 'mTvDoctorBottomName'");
        target.mTvDoctorBottomName = (TextView) view;
    }

    /**
     * Nulls the same sixteen fields that inject sets. The fragment calls this from onDestroyView,
     * so code that can run later must check a view for null first, as pullDone does with mLvFlow.
     */
    public static void reset(com.selvotec.ptt.flow.activity.OtherFlowDetailFragment target)
    {
        target.mLvFlow = null;
        target.mIvPresentIcon = null;
        target.mImgDoctorLogo = null;
        target.mLayoutFlowTop = null;
        target.mIvDoctorLogo = null;
        target.mTvDoctorName = null;
        target.mTvHospitalFaculty = null;
        target.mTvDoctorPosition = null;
        target.mTvHelpCount = null;
        target.mTvEffect = null;
        target.mTvAttitude = null;
        target.mLlDoctorInfo = null;
        target.mTvInfoOrToask = null;
        target.mRlDoctorHeadName = null;
        target.mIvDoctorHeadName = null;
        target.mTvDoctorBottomName = null;
    }
}
