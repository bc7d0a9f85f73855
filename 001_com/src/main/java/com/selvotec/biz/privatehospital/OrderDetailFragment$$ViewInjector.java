/*
 * Binds the order-detail fragment's views and its click handling in one pass over the inflated
 * layout. inject looks up each id with finder.findRequiredView, casts the result to the type of
 * the matching field on target, and stores it. For eleven of those ids it also installs a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, which tells the
 * buttons apart by view id. reset sets every stored field back to null. inject must run before the
 * fragment touches any of these fields, and reset after the views are released, so the fragment
 * keeps no reference to a discarded layout.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Holds only static methods. The fragment's view fields are package-visible, so this class in the
 * same package can assign them directly.
 */
public class OrderDetailFragment$$ViewInjector {
    /**
     * finder hides how a view is found inside source, which is the view, activity or dialog
     * holding the layout. target is final so the anonymous listeners below can capture it and call
     * back into it.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.OrderDetailFragment target, Object source) {
        // One local is reused for every lookup. After each assignment it points at the view just
        // bound, and that is the view the following setOnClickListener call attaches to.
        View view;
        // findRequiredView fails with an error that quotes this description when the id is missing
        // from the layout, so removing an id from the XML breaks inject instead of leaving a null
        // field. The cast on the next line throws ClassCastException if the layout declares an
        // unrelated widget type.
        view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip' and method 'onClick'");
        target.tvRefundTip = (android.widget.TextView) view;
        // The debouncing listener ignores a tap that lands before the main thread has re-enabled
        // it, so a quick double tap gives one onClick and does not open a screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // p0 is the tapped view itself, so the fragment's switch on v.getId()
                        // picks the branch for this id.
                        target.onClick(p0);
                    }
                });
        // Same lookup and cast as the other views, written without the temporary because this view
        // gets no listener.
        target.ivDoctorHead = (com.selvotec.android.base.components.customimageview.RoundImageView) finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
        target.tvDoctorDepartment = (android.widget.TextView) view;
        // This view is both a field and a click target. The fragment shows or hides the row by
        // comment status, and a tap opens the evaluation detail only when that status allows it.
        view = finder.findRequiredView(source, R.id.rl_look_submit_evaluation, "field 'rlLookSubmitEvaluation' and method 'onClick'");
        target.rlLookSubmitEvaluation = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Bound without a listener; the fragment only writes the review-state text into it.
        view = finder.findRequiredView(source, R.id.tv_submit_evaluation_status, "field 'tvEvaluationStatus'");
        target.tvEvaluationStatus = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_number, "field 'tvOrderNum'");
        target.tvOrderNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_patient, "field 'tvOrderPatient'");
        target.tvOrderPatient = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_tel, "field 'tvOrderTel'");
        target.tvOrderTel = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_address, "field 'tvOrderAddress'");
        target.tvOrderAddress = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.consultation_time, "field 'tvConsulationTime'");
        target.tvConsulationTime = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_disease_name, "field 'mTvDiseaseName'");
        target.mTvDiseaseName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_disease_info, "field 'mTvDiseaseInfo'");
        target.mTvDiseaseInfo = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.gv_attachments, "field 'mGvAttachments'");
        // XGridView is a project widget, so the layout must declare that class or a subclass of it
        // for the cast to succeed.
        target.mGvAttachments = (com.selvotec.android.base.components.customlistviews.XGridView) view;
        view = finder.findRequiredView(source, R.id.order_attachment_layout, "field 'mRlAttachmentLayout'");
        target.mRlAttachmentLayout = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.create_order_date, "field 'tvOrderCreateDate'");
        target.tvOrderCreateDate = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.pay_order_date, "field 'tvOrderPayDate'");
        target.tvOrderPayDate = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.pay_order_time_layout, "field 'layOrderPayTime'");
        target.layOrderPayTime = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.order_detail_ll_gopay, "field 'mLlToPay'");
        target.mLlToPay = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.order_detail_tv_book_again, "field 'mBookAgain' and method 'onClick'");
        target.mBookAgain = (android.widget.TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_detail_btn_comment_commit, "field 'mBtnCommitComment' and method 'onClick'");
        target.mBtnCommitComment = (android.widget.Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_order_detail_bottom, "field 'mRlBottom'");
        target.mRlBottom = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_out_link, "field 'mLlOutLink'");
        target.mLlOutLink = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_to_flow, "field 'mLLToFlow'");
        target.mLLToFlow = (android.widget.LinearLayout) view;
        // Field plus listener. The choice between the base-flow screen and the single-flow screen
        // is made only when this view is tapped.
        view = finder.findRequiredView(source, R.id.order_detail_to_flow, "field 'mTvToFlow' and method 'onClick'");
        target.mTvToFlow = (android.widget.TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_status_layout, "field 'mStatusLayout'");
        // StatusLayout is cleared and refilled by the fragment on every order response, so it must
        // resolve to that exact widget type.
        target.mStatusLayout = (com.android.comm.view.StatusLayout) view;
        view = finder.findRequiredView(source, R.id.rl_comment_commit_no_flow, "field 'mRlCommitCommentNoFlow'");
        target.mRlCommitCommentNoFlow = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.btn_comment_commit_no_flow, "field 'mBtnCommitCommentNoFlow' and method 'onClick'");
        target.mBtnCommitCommentNoFlow = (android.widget.Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.comment_commit_tips, "field 'mTvCommitCommentTips'");
        target.mTvCommitCommentTips = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_gaiyue_time, "field 'll_gaiyue_time'");
        target.ll_gaiyue_time = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_gaiyue_time, "field 'tv_gaiyue_time' and method 'onClick'");
        target.tv_gaiyue_time = (android.widget.TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.gv_public_fund_promises, "field 'mGvPublicFundPromises'");
        target.mGvPublicFundPromises = (com.selvotec.android.base.components.customlistviews.XGridView) view;
        view = finder.findRequiredView(source, R.id.rl_public_fund, "field 'mRlPublicFund'");
        target.mRlPublicFund = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_order_address_hospital, "field 'rl_order_address_hospital'");
        target.rl_order_address_hospital = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.order_address_hospital, "field 'order_address_hospital'");
        target.order_address_hospital = (android.widget.TextView) view;
        // From here on the ids get listeners but no fields. They are looked up only so onClick can
        // be attached, and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_gopay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_state, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.suggestion_box, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears exactly the fields inject assigned, in the same order. Click listeners are not
     * removed, so a view that is still attached keeps forwarding taps to the fragment. Calling it
     * before inject is harmless because it only writes nulls.
     */
    public static void reset(com.selvotec.biz.privatehospital.OrderDetailFragment target) {
        target.tvRefundTip = null;
        target.ivDoctorHead = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.tvDoctorDepartment = null;
        target.rlLookSubmitEvaluation = null;
        target.tvEvaluationStatus = null;
        target.tvOrderNum = null;
        target.tvOrderPatient = null;
        target.tvOrderTel = null;
        target.tvOrderAddress = null;
        target.tvOrderPrice = null;
        target.tvConsulationTime = null;
        target.tvOrderStatus = null;
        target.mTvDiseaseName = null;
        target.mTvDiseaseInfo = null;
        target.mGvAttachments = null;
        target.mRlAttachmentLayout = null;
        target.tvOrderCreateDate = null;
        target.tvOrderPayDate = null;
        target.layOrderPayTime = null;
        target.mLlToPay = null;
        target.mBookAgain = null;
        target.mBtnCommitComment = null;
        target.mRlBottom = null;
        target.mLlOutLink = null;
        target.mLLToFlow = null;
        target.mTvToFlow = null;
        target.mStatusLayout = null;
        target.mRlCommitCommentNoFlow = null;
        target.mBtnCommitCommentNoFlow = null;
        target.mTvCommitCommentTips = null;
        target.ll_gaiyue_time = null;
        target.tv_gaiyue_time = null;
        target.mGvPublicFundPromises = null;
        target.mRlPublicFund = null;
        target.rl_order_address_hospital = null;
        target.order_address_hospital = null;
    }
}
