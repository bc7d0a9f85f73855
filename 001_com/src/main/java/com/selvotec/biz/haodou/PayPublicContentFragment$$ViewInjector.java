/*
 * Binds PayPublicContentFragment to its layout for ButterKnife. inject finds each required view by
 * id inside source, casts it to the field's type and stores it on the target; reset sets the same
 * fields back to null. Six views also get a debounced click listener that calls target.onClick,
 * where the view id picks the action: the balance and bean switches, the bank, WeChat and Alipay
 * rows, and the coupon row. The fragment calls ButterKnife.inject in init and ButterKnife.reset in
 * onDestroyView, and those calls reach these two methods.
 */
package com.selvotec.biz.haodou;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Knife 增加注解代码
 */

public class PayPublicContentFragment$$ViewInjector {
    /**
     * Lookups run in a fixed sequence and stop at the first id missing from source, because
     * findRequiredView throws with the quoted field description. Fields assigned before that point
     * keep their views. A cast throws ClassCastException if the layout holds a different widget
     * type for an id.
     */
    public static void inject(ButterKnife.Finder finder, final PayPublicContentFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.ibtn_use_balance, "field 'ibtnUseBalance' and method 'onClick'");
        target.ibtnUseBalance = (ImageButton) view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
        // step, so a quick double tap reaches onClick only once. target is final so the anonymous
        // listener can capture it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed on unchanged; onClick switches on its id to
                        // choose the handler.
                        target.onClick(p0);
                    }
                });
        // This view is looked up by its R constant, so it follows the ids generated for each build.
        view = finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaoDou'");
        target.tvHaoDou = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_haodou, "field 'rlHaoDou'");
        target.rlHaoDou = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance'");
        target.rlBalance = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_need_pay, "field 'rlNeedPay'");
        target.rlNeedPay = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ibtn_use_haodou, "field 'ibtnUseHaodou' and method 'onClick'");
        target.ibtnUseHaodou = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_haodou_tip, "field 'tvHaoDouTip'");
        target.tvHaoDouTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_need_pay_value, "field 'tvNeedPayValue'");
        target.tvNeedPayValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_balance_tip, "field 'tvBalanceTip'");
        target.tvBalanceTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_wx_pay_select_status, "field 'ivWxPaySelector'");
        target.ivWxPaySelector = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_ali_pay_select_status, "field 'ivAliPaySelector'");
        target.ivAliPaySelector = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_bank_pay_select_status, "field 'ivBankPaySelector'");
        target.ivBankPaySelector = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_paytype, "field 'llPayType'");
        target.llPayType = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
        target.llBank = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onClick'");
        target.llWxPay = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onClick'");
        target.llAliPay = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_fragment_body, "field 'llFragmentBody'");
        target.llFragmentBody = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
        target.rlCoupon = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_coupon_text, "field 'tvCouponText'");
        target.tvCouponText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_unuse_tag, "field 'tvCouponUnuseTag'");
        target.tvCouponUnuseTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_use_tag, "field 'tvCouponUseTag'");
        target.tvCouponUseTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_use_enter, "field 'tvCouponUseEnter'");
        target.tvCouponUseEnter = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_wx_pay, "field 'ivWxPay'");
        target.ivWxPay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay'");
        target.tvWxPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.recommend_pay, "field 'recommendPay'");
        target.recommendPay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.content_wx_pay, "field 'contentWxPay'");
        target.contentWxPay = (TextView) view;
    }

    /**
     * Clears each field that inject assigns, so the fragment holds no view references once its
     * view is gone. A field added to inject needs a matching line here.
     */
    public static void reset(PayPublicContentFragment target) {
        target.tvBalance = null;
        target.ibtnUseBalance = null;
        target.tvHaoDou = null;
        target.rlHaoDou = null;
        target.rlBalance = null;
        target.rlNeedPay = null;
        target.ibtnUseHaodou = null;
        target.tvHaoDouTip = null;
        target.tvNeedPayValue = null;
        target.tvBalanceTip = null;
        target.ivWxPaySelector = null;
        target.ivAliPaySelector = null;
        target.ivBankPaySelector = null;
        target.llPayType = null;
        target.llBank = null;
        target.llWxPay = null;
        target.llAliPay = null;
        target.llFragmentBody = null;
        target.rlCoupon = null;
        target.tvCouponText = null;
        target.tvCouponUnuseTag = null;
        target.tvCouponUseTag = null;
        target.tvCouponUseEnter = null;
        target.tv3 = null;
        target.ivWxPay = null;
        target.tvWxPay = null;
        target.recommendPay = null;
        target.contentWxPay = null;
    }
}
