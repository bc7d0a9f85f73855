/*
 * Binds the doctor-appointment fragment's view fields to views in its inflated layout, wires their
 * clicks, and later clears those fields. inject looks up each required id through the Finder,
 * casts the result to the field's widget type and stores it on the target. Five of the views also
 * get a DebouncingOnClickListener that forwards to the target's single onClick(View), which picks
 * a branch by view id. reset nulls every field that inject set. inject has to run before the
 * fragment touches any of these fields; the fragment calls ButterKnife.reset from onDestroyView.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.view.XListView;

public class PteDoctorAppointV1Fragment$$ViewInjector {
    /**
     * Each id must exist in the layout behind source, because findRequiredView fails instead of
     * returning null when a required id is absent. The description string names the field, and the
     * method where one is bound, for that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final PteDoctorAppointV1Fragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_regist_notice, "field 'llRegistNotice'");
        // The cast has to match the widget class used in the layout; a mismatch throws
        // ClassCastException here during injection rather than at first use.
        target.llRegistNotice = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_regist_notice, "field 'tvRegistNotice'");
        target.tvRegistNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_diagnose_notice, "field 'tvDiagnoseNotice'");
        target.tvDiagnoseNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_diagnose_notice_list, "field 'llDiagnoseNoticeList'");
        target.llDiagnoseNoticeList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_warm_notice, "field 'tvWarmNotice'");
        target.tvWarmNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_warm_notice_list, "field 'llWarmNoticeList'");
        target.llWarmNoticeList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.hlv_private_hos_list, "field 'hlvHos'");
        target.hlvHos = (HorizontalListView) view;
        view = finder.findRequiredView(source, R.id.xlv_private_hos_comment, "field 'xlvComment'");
        target.xlvComment = (XListView) view;
        view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
        target.tvMoreComment = (TextView) view;
        // The listener goes on the view just stored, so a tap reaches target.onClick with this
        // same view and its id selects the branch. The debouncing base class ignores taps that
        // come in quick succession.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // target is final in the signature so that this anonymous listener can
                        // capture it.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
        target.llCommentContent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_comment_content_none, "field 'llNoDataLayout'");
        target.llNoDataLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.gv_public_fund_promises, "field 'mGvPublicFundPromises'");
        target.mGvPublicFundPromises = (XGridView) view;
        view = finder.findRequiredView(source, R.id.rl_public_fund, "field 'mRlPublicFund' and method 'onClick'");
        target.mRlPublicFund = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.xlistView_doctor_work_time, "field 'mXlistViewDoctorWorkTime'");
        target.mXlistViewDoctorWorkTime = (XListView) view;
        view = finder.findRequiredView(source, R.id.tv_no_source, "field 'tvNoSource'");
        target.tvNoSource = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.hospital_name, "field 'mHospitalName'");
        target.mHospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_work_see, "field 'mTvSee'");
        target.mTvSee = (TextView) view;
        // The back button uses the same shared onClick handler; the btn_title_left branch there
        // finishes the host activity.
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft' and method 'onClick'");
        target.mBtnTitleLeft = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_tag_renzheng, "field 'mIvTagRenzheng' and method 'onClick'");
        target.mIvTagRenzheng = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_tag_yibao, "field 'mIvTagYibao' and method 'onClick'");
        target.mIvTagYibao = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Clears the same set of fields that inject filled, so none of them keeps a view from a
     * destroyed layout. Listeners already set on the views are not touched here.
     */
    public static void reset(PteDoctorAppointV1Fragment target) {
        target.llRegistNotice = null;
        target.tvRegistNotice = null;
        target.tvDiagnoseNotice = null;
        target.llDiagnoseNoticeList = null;
        target.tvWarmNotice = null;
        target.llWarmNoticeList = null;
        target.hlvHos = null;
        target.xlvComment = null;
        target.tvMoreComment = null;
        target.llCommentContent = null;
        target.llNoDataLayout = null;
        target.mGvPublicFundPromises = null;
        target.mRlPublicFund = null;
        target.mXlistViewDoctorWorkTime = null;
        target.tvNoSource = null;
        target.tvDoctorName = null;
        target.mHospitalName = null;
        target.mTvSee = null;
        target.mBtnTitleLeft = null;
        target.mIvTagRenzheng = null;
        target.mIvTagYibao = null;
    }
}
