/*
 * Binds the view fields of OrderConfirmFragment and later clears them. inject looks up each id in
 * source through the supplied ButterKnife Finder and casts the result to the field's declared
 * widget type. reset sets every one of those fields back to null. The fragment calls inject from
 * its init method. Every field that inject assigns is nulled again in reset, so the two method
 * bodies must keep the same field list whenever a view is added or removed.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderConfirmFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so an id absent from the inflated layout ends binding at
     * that field. The quoted third argument names the field for the failure message. The casts
     * assume the layout declares each id with a compatible widget class.
     */
    public static void inject(ButterKnife.Finder finder, OrderConfirmFragment target, Object source) {
        // One local is reused for every lookup because each found view is stored on target
        // straight away.
        View view;
        // Doctor summary views come first: avatar, name, position, grade, hospital and faculty
        // texts.
        view = finder.findRequiredView(source, R.id.doctor_icon, "field 'doctorIcon'");
        target.doctorIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_position, "field 'doctorPosition'");
        target.doctorPosition = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_grade, "field 'doctorGrade'");
        target.doctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_hospital, "field 'doctorHospital'");
        target.doctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.good_at_factory, "field 'goodAtFactory'");
        target.goodAtFactory = (TextView) view;
        view = finder.findRequiredView(source, R.id.doctor_factory, "field 'doctorFactory'");
        target.doctorFactory = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_ad, "field 'activityAd'");
        target.activityAd = (TextView) view;
        // The read_status id is stored in ivReadStatus. The fragment swaps this icon's drawable to
        // show whether the notice has been read.
        view = finder.findRequiredView(source, R.id.read_status, "field 'ivReadStatus'");
        target.ivReadStatus = (ImageView) view;
        view = finder.findRequiredView(source, R.id.service_name, "field 'serviceName'");
        target.serviceName = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
        target.orderPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_safeguard, "field 'orderSafeguard'");
        target.orderSafeguard = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddress'");
        target.orderAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
        target.arrow = (ImageView) view;
        // Phone, name, disease and detail are cast to EditText. The fragment reads them back as
        // typed input when validating.
        view = finder.findRequiredView(source, R.id.patient_tel, "field 'patientTel'");
        target.patientTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
        target.patientName = (EditText) view;
        // Birthday is a plain TextView rather than an EditText. The fragment fills it only from
        // its date dialog.
        view = finder.findRequiredView(source, R.id.patient_age, "field 'patientAge'");
        target.patientAge = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_disease, "field 'patientDisease'");
        target.patientDisease = (EditText) view;
        view = finder.findRequiredView(source, R.id.patient_detail, "field 'patientDetail'");
        target.patientDetail = (EditText) view;
        view = finder.findRequiredView(source, R.id.rule_first, "field 'ruleFirst'");
        target.ruleFirst = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second, "field 'ruleSecond'");
        target.ruleSecond = (TextView) view;
        // Each of the three cancellation-rule rows has a left (condition) and right (punish) text.
        // The fragment fills rows one and two always, and row three only when it is present.
        view = finder.findRequiredView(source, R.id.rule_second_child_one_left, "field 'ruleSecondChildOneLeft'");
        target.ruleSecondChildOneLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second_child_one_right, "field 'ruleSecondChildOneRight'");
        target.ruleSecondChildOneRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second_child_two_left, "field 'ruleSecondChildTwoLeft'");
        target.ruleSecondChildTwoLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second_child_two_right, "field 'ruleSecondChildTwoRight'");
        target.ruleSecondChildTwoRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second_child_three_left, "field 'ruleSecondChildThreeLeft'");
        target.ruleSecondChildThreeLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rule_second_child_three_right, "field 'ruleSecondChildThreeRight'");
        target.ruleSecondChildThreeRight = (TextView) view;
        // The rule_third id binds to the field named ruleThree, not ruleThird. The fragment turns
        // part of its text into the clickable protocol link.
        view = finder.findRequiredView(source, R.id.rule_third, "field 'ruleThree'");
        target.ruleThree = (TextView) view;
        // These three containers wrap the rule rows. The fragment changes visibility only on
        // rlRuleThird.
        view = finder.findRequiredView(source, R.id.rl_rule_first, "field 'rlRuleFirst'");
        target.rlRuleFirst = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_rule_second, "field 'rlRuleSecond'");
        target.rlRuleSecond = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_rule_third, "field 'rlRuleThird'");
        target.rlRuleThird = (RelativeLayout) view;
        // The submit button that starts validation and order creation.
        view = finder.findRequiredView(source, R.id.order_now, "field 'orderNow'");
        target.orderNow = (Button) view;
        // Progress overlay and its message text, toggled by showProgress and closeProgress.
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
        target.llProgress = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
        target.tvLoading = (TextView) view;
    }

    /**
     * Nulls the same fields that inject assigns, so the fragment no longer holds references to
     * views after unbinding.
     */
    public static void reset(OrderConfirmFragment target) {
        target.doctorIcon = null;
        target.doctorName = null;
        target.doctorPosition = null;
        target.doctorGrade = null;
        target.doctorHospital = null;
        target.goodAtFactory = null;
        target.doctorFactory = null;
        target.activityAd = null;
        target.ivReadStatus = null;
        target.serviceName = null;
        target.orderPrice = null;
        target.orderSafeguard = null;
        target.orderTime = null;
        target.orderAddress = null;
        target.arrow = null;
        target.patientTel = null;
        target.patientName = null;
        target.patientAge = null;
        target.patientDisease = null;
        target.patientDetail = null;
        target.ruleFirst = null;
        target.ruleSecond = null;
        target.ruleSecondChildOneLeft = null;
        target.ruleSecondChildOneRight = null;
        target.ruleSecondChildTwoLeft = null;
        target.ruleSecondChildTwoRight = null;
        target.ruleSecondChildThreeLeft = null;
        target.ruleSecondChildThreeRight = null;
        target.ruleThree = null;
        target.rlRuleFirst = null;
        target.rlRuleSecond = null;
        target.rlRuleThird = null;
        target.orderNow = null;
        target.llProgress = null;
        target.tvLoading = null;
    }
}
