/*
 * Binds the views of a DiagnoseNewFragment to their layout ids and later releases them. inject
 * looks up each of nineteen views through the Finder, casts it to the field's declared type and
 * assigns it to the target. It also wires the more_inquiry_history view to the target's onClick.
 * reset nulls the same nineteen fields. inject has to run once the layout has been inflated, and
 * reset once those views are no longer used, so the fragment keeps no references to a dead view
 * hierarchy.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class DiagnoseNewFragment$$ViewInjector {
    /**
     * The Finder hides whether source is a View or an Activity. findRequiredView throws with the
     * quoted description when an id is absent, so every id below must exist in the inflated
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.DiagnoseNewFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'ivMydoctorHead'");
        target.ivMydoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
        target.tvMydoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reception_num, "field 'tvReceptionNum'");
        target.tvReceptionNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'tvMydoctorGrade'");
        target.tvMydoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'tvMydoctorHospitalInfo'");
        target.tvMydoctorHospitalInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_score, "field 'doctorScore'");
        target.doctorScore = (TextView) view;
        view = finder.findRequiredView(source, R.id.hot_or_recommend, "field 'hotOrRecommend'");
        target.hotOrRecommend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_count, "field 'tvVoteCount'");
        target.tvVoteCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_flowlayout, "field 'expandFlowlayout'");
        target.expandFlowlayout = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.rl_vote_flowtag, "field 'rlVoteFlowtag'");
        target.rlVoteFlowtag = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.inquiry_history, "field 'inquiryHistory'");
        target.inquiryHistory = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.more_inquiry_history, "field 'moreInquiryHistory' and method 'onClick'");
        target.moreInquiryHistory = (TextView) view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. Each accepted click is
        // forwarded to the fragment's onClick with the clicked view, which that method then
        // switches on by id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.view_inquiry_history, "field 'viewInquiryHistory'");
        target.viewInquiryHistory = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // bottomLine is declared as a plain View, so it is assigned without a cast.
        target.bottomLine = view;
        view = finder.findRequiredView(source, R.id.patient_vote, "field 'patient_vote'");
        target.patient_vote = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tvArrow'");
        target.tvArrow = (TextView) view;
        view = finder.findRequiredView(source, R.id.way_sickness, "field 'waySickness'");
        target.waySickness = (LinearLayout) view;
    }

    /**
     * Nulls every field set in inject. The click listener attached there stays on the view itself,
     * not on the fragment.
     */
    public static void reset(com.selvotec.onlineprescribe.activity.DiagnoseNewFragment target) {
        target.scrollView = null;
        target.ivMydoctorHead = null;
        target.tvMydoctorName = null;
        target.tvReceptionNum = null;
        target.tvMydoctorGrade = null;
        target.tvMydoctorHospitalInfo = null;
        target.doctorScore = null;
        target.hotOrRecommend = null;
        target.tvVoteCount = null;
        target.expandFlowlayout = null;
        target.rlVoteFlowtag = null;
        target.tvTip = null;
        target.inquiryHistory = null;
        target.moreInquiryHistory = null;
        target.viewInquiryHistory = null;
        target.bottomLine = null;
        target.patient_vote = null;
        target.tvArrow = null;
        target.waySickness = null;
    }
}
