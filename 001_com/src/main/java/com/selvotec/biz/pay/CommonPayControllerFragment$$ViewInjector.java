/*
 * Binds the pay fragment's widgets and click handlers from an inflated layout, and later clears
 * them. inject looks up each required view by its resource id, casts it to the field's widget type
 * and stores it on the target. Three views get a debounced listener that forwards to the
 * fragment's onClick, and the coupon row gets one that forwards to onClickRlCoupon. reset nulls
 * the same nineteen fields, so the fragment holds no views after its view is destroyed.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommonPayControllerFragment$$ViewInjector {
    /**
     * Called through ButterKnife.inject from the fragment's init, with the inflated container as
     * source. findRequiredView fails with the quoted description when an id is absent from the
     * layout, so every id listed here must exist in the content layout. Each description names the
     * field, and the method where one is bound, for that error message.
     */
    public static void inject(ButterKnife.Finder finder, final CommonPayControllerFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.ibtn_use_balance, "field 'ibtnUseBalance' and method 'onClick'");
        target.ibtnUseBalance = (ImageButton) view;
        // DebouncingOnClickListener drops a click that arrives right after another, so onClick
        // sees one event per burst. The fragment also checks Utils.isFastClick before acting.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Fields without a click binding are cast straight from the lookup; the cast fails if the
        // layout uses a different widget type for that id.
        target.tvHaoDou = (TextView) finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaoDou'");
        view = finder.findRequiredView(source, R.id.rl_haodou, "field 'rlHaoDou'");
        target.rlHaoDou = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance'");
        target.rlBalance = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.layout_yb, "field 'layoutYiBao'");
        target.layoutYiBao = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ibtn_use_haodou, "field 'ibtnUseHaodou' and method 'onClick'");
        target.ibtnUseHaodou = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tvHaoDouTip = (TextView) finder.findRequiredView(source, R.id.tv_haodou_tip, "field 'tvHaoDouTip'");
        view = finder.findRequiredView(source, R.id.tv_balance_tip, "field 'tvBalanceTip'");
        target.tvBalanceTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_fragment_body, "field 'llFragmentBody'");
        target.llFragmentBody = (LinearLayout) view;
        // The coupon row is the one view routed to onClickRlCoupon instead of the shared onClick.
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClickRlCoupon'");
        target.rlCoupon = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickRlCoupon(p0);
                    }
                });
        target.tvCouponText = (TextView) finder.findRequiredView(source, R.id.tv_coupon_text, "field 'tvCouponText'");
        view = finder.findRequiredView(source, R.id.tv_coupon_use_tag, "field 'tvCouponUseTag'");
        target.tvCouponUseTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_use_enter, "field 'tvCouponUseEnter'");
        target.tvCouponUseEnter = (TextView) view;
        view = finder.findRequiredView(source, R.id.recharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tvPriceYbValue = (TextView) finder.findRequiredView(source, R.id.tv_price_yb_value, "field 'tvPriceYbValue'");
        view = finder.findRequiredView(source, R.id.tv_price_balance_value, "field 'tvBalanceValue'");
        target.tvBalanceValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hint_warm, "field 'tv_hint_warm'");
        target.tv_hint_warm = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goto_look, "field 'tv_goto_look'");
        target.tv_goto_look = (TextView) view;
    }

    /**
     * Run from the fragment's onDestroyView. Any field added to inject must also be cleared here,
     * or the fragment keeps a reference to a destroyed view tree.
     */
    public static void reset(CommonPayControllerFragment target) {
        target.tvBalance = null;
        target.ibtnUseBalance = null;
        target.tvHaoDou = null;
        target.rlHaoDou = null;
        target.rlBalance = null;
        target.layoutYiBao = null;
        target.ibtnUseHaodou = null;
        target.tvHaoDouTip = null;
        target.tvBalanceTip = null;
        target.llFragmentBody = null;
        target.rlCoupon = null;
        target.tvCouponText = null;
        target.tvCouponUseTag = null;
        target.tvCouponUseEnter = null;
        target.tvRecharge = null;
        target.tvPriceYbValue = null;
        target.tvBalanceValue = null;
        target.tv_hint_warm = null;
        target.tv_goto_look = null;
    }
}
