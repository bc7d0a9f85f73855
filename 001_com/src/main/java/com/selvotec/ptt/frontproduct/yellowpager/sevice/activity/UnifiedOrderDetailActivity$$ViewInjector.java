/*
 * Binds the order detail screen's widgets to the fields of UnifiedOrderDetailActivity.
 * ButterKnife.inject(this) in that activity leads to inject, which finds each required view by
 * resource id, casts it to the field's widget type and stores it. reset sets the same fields back
 * to null. inject must run before any of these fields is read.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class UnifiedOrderDetailActivity$$ViewInjector {
    /**
     * For an activity, source is the activity itself. Each findRequiredView fails when the id is
     * missing from the layout, and its last argument names the field in that error. A view whose
     * real type differs from the field's type fails at the cast. After a failure, the fields set
     * before it keep their views and later ones stay null.
     */
    public static void inject(ButterKnife.Finder finder, final UnifiedOrderDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_goto, "field 'rl_goto'");
        target.rl_goto = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_goto_detail, "field 'tv_goto_detail'");
        target.tv_goto_detail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tv_order_name'");
        target.tv_order_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
        target.tv_service_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_goto_pay, "field 'bt_goto_pay'");
        target.bt_goto_pay = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_goto_refund, "field 'bt_goto_refund'");
        target.bt_goto_refund = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
        target.tv_order_num = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tv_commit_time'");
        target.tv_commit_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
        target.tv_pay_status = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_total, "field 'rl_total'");
        target.rl_total = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon'");
        target.rl_coupon = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
        target.tv_coupon = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_hao_been, "field 'rl_hao_been'");
        target.rl_hao_been = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_hao_been, "field 'tv_hao_been'");
        target.tv_hao_been = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_yue, "field 'rl_yue'");
        target.rl_yue = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_actual_pay, "field 'rl_actual_pay'");
        target.rl_actual_pay = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_actual_pay, "field 'tv_actual_pay'");
        target.tv_actual_pay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
        target.tv_pay_time = (TextView) view;
        // Unlike the other entries, the field name here differs from the id. The description
        // string names the field ivFeedback, not iv_feedback.
        view = finder.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback'");
        target.ivFeedback = (ImageView) view;
    }

    /**
     * Clears the same 22 fields that inject sets. A field added to the activity must be added to
     * both lists, or it is never bound or never cleared.
     */
    public static void reset(UnifiedOrderDetailActivity target) {
        target.rl_goto = null;
        target.tv_goto_detail = null;
        target.tv_order_name = null;
        target.tv_service_name = null;
        target.ll_bottom = null;
        target.bt_goto_pay = null;
        target.bt_goto_refund = null;
        target.tv_order_num = null;
        target.tv_commit_time = null;
        target.tv_pay_status = null;
        target.rl_total = null;
        target.tv_total = null;
        target.rl_coupon = null;
        target.tv_coupon = null;
        target.rl_hao_been = null;
        target.tv_hao_been = null;
        target.rl_yue = null;
        target.tv_yue = null;
        target.rl_actual_pay = null;
        target.tv_actual_pay = null;
        target.tv_pay_time = null;
        target.ivFeedback = null;
    }
}
