/*
 * Binds the views of ContactDoctorAssistantActivity's layout to its package-visible fields and
 * sends clicks on five of them to the activity's onViewClicked. inject looks up each id in source
 * through the ButterKnife Finder, casts the result to the field's widget type and stores it on
 * target. reset sets the same twenty fields back to null. The activity calls
 * ButterKnife.inject(this) at the start of onViewCreated, which leads to inject here, so none of
 * the fields can be used before that call. onViewClicked then tells the five click senders apart
 * by view id.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ContactDoctorAssistantActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing, and its string argument names the field, and
     * the method where there is one, so the Finder's error shows which binding broke. Each cast
     * matches the field's declared type, so changing a widget type in the layout without changing
     * the field makes the cast throw here.
     */
    public static void inject(ButterKnife.Finder finder, final ContactDoctorAssistantActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_leave_message, "field 'tvLeaveMessage'");
        target.tvLeaveMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.cb_arrange_doctor, "field 'cbArrangeDoctor'");
        target.cbArrangeDoctor = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_arrange_doctor, "field 'tvArrangeDoctor'");
        target.tvArrangeDoctor = (TextView) view;
        // The row layouts receive the clicks, not their CheckBoxes: the activity makes the three
        // CheckBoxes non-clickable, and onViewClicked toggles each box when its row is tapped.
        view = finder.findRequiredView(source, R.id.ll_arrange_doctor, "field 'llArrangeDoctor' and method 'onViewClicked'");
        target.llArrangeDoctor = (LinearLayout) view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and forwards the
        // clicked view to doClick, which passes it on to onViewClicked so the switch on getId can
        // pick the branch.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_cancel_order, "field 'cbCancelOrder'");
        target.cbCancelOrder = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'");
        target.tvCancelOrder = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_cancel_order, "field 'llCancelOrder' and method 'onViewClicked'");
        target.llCancelOrder = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_other_reason, "field 'cbOtherReason'");
        target.cbOtherReason = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_other_reason, "field 'tvOtherReason'");
        target.tvOtherReason = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_other_reason, "field 'llOtherReason' and method 'onViewClicked'");
        target.llOtherReason = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_other_reason, "field 'etOtherReason'");
        target.etOtherReason = (EditText) view;
        view = finder.findRequiredView(source, R.id.rb_callback_asap, "field 'rbCallbackAsap'");
        target.rbCallbackAsap = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_no_callback, "field 'rbNoCallback'");
        target.rbNoCallback = (RadioButton) view;
        // The group is bound after its two buttons; when submitting, the activity reads only
        // rbCallbackAsap.isChecked().
        view = finder.findRequiredView(source, R.id.rg_need_callback, "field 'rgNeedCallback'");
        target.rgNeedCallback = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.tv_assistant_working_time_desc, "field 'tvAssistantWorkingTimeDesc'");
        target.tvAssistantWorkingTimeDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_assistant_working_time, "field 'tvAssistantWorkingTime'");
        target.tvAssistantWorkingTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_people_enqueue, "field 'tvPeopleEnqueue'");
        target.tvPeopleEnqueue = (TextView) view;
        // The submit button shares the same handler; the activity adds its own fast-click check on
        // top of this debounce.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls the same twenty fields that inject set, so the activity no longer holds its views;
     * listeners that run after this would see null fields.
     */
    public static void reset(ContactDoctorAssistantActivity target) {
        target.tvLeaveMessage = null;
        target.cbArrangeDoctor = null;
        target.tvArrangeDoctor = null;
        target.llArrangeDoctor = null;
        target.cbCancelOrder = null;
        target.tvCancelOrder = null;
        target.llCancelOrder = null;
        target.cbOtherReason = null;
        target.tvOtherReason = null;
        target.llOtherReason = null;
        target.etOtherReason = null;
        target.rbCallbackAsap = null;
        target.rbNoCallback = null;
        target.rgNeedCallback = null;
        target.tvAssistantWorkingTimeDesc = null;
        target.tvAssistantWorkingTime = null;
        target.tvPeopleEnqueue = null;
        target.btnSubmit = null;
        target.tvCount = null;
        target.ivVoice = null;
    }
}
