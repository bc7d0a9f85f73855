/*
 * Binds the views of OpenVipFragment's layout to its fields and sends clicks on six of those views
 * to the fragment's onClick. inject looks up each id in source through the given finder and casts
 * the result to the field's type. reset clears the fourteen field bindings when the fragment's
 * view goes away. The two methods form a pair: inject must run before the fragment touches any
 * field, and after reset those fields are null again.
 */
package com.selvotec.biz.vip.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OpenVipFragment$$ViewInjector
{
    /**
     * findRequiredView throws if an id is not found in source, so the layout must contain every
     * listed id. The description string, such as "field 'tvVipBond'", only names what was being
     * bound in that error message.
     */
    public static void inject(ButterKnife.Finder finder, final OpenVipFragment target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.tv_service_guarantee, "field 'tvServiceGuarantee'");
        target.tvServiceGuarantee = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vip_bond, "field 'tvVipBond'");
        target.tvVipBond = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_vip_bond, "field 'llVipBond'");
        target.llVipBond = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_vip_bond_explain, "field 'tvVipBondExplain'");
        target.tvVipBondExplain = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_vip_bond_explain, "field 'llVipBondExplain'");
        target.llVipBondExplain = (LinearLayout) view;
        // ivChosen is both stored in a field and made clickable, so one lookup serves both needs.
        view = finder.findRequiredView(source, R.id.iv_chosen, "field 'ivChosen' and method 'onClick'");
        target.ivChosen = (ImageView) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener()
        {
            // DebouncingOnClickListener drops a repeat click that arrives right after another one,
            // and only then calls doClick. Every click view here forwards to the same
            // target.onClick, which tells the views apart by id.
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Same binding as the others, but the found view is cast and stored in one step without
        // going through the shared local.
        target.rlNoDeposit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_deposit, "field 'rlNoDeposit'");
        view = finder.findRequiredView(source, R.id.tv_please_deposit_vip_bond, "field 'tvPleaseDepositVipBond'");
        target.tvPleaseDepositVipBond = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
        target.tvAccountBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.v_divider_account_balance_payment, "field 'vDividerAccountBalancePayment'");
        // No cast is needed here because the field is declared as a plain View.
        target.vDividerAccountBalancePayment = view;
        view = finder.findRequiredView(source, R.id.rl_balance_payment, "field 'rlBalancePayment' and method 'onClick'");
        target.rlBalancePayment = (RelativeLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.ivAccountBalancePaymentCheckbox = (ImageView) finder.findRequiredView(source, R.id.iv_account_balance_payment_checkbox, "field 'ivAccountBalancePaymentCheckbox'");
        view = finder.findRequiredView(source, R.id.iv_micromsg_payment_checkbox, "field 'ivMicromsgPaymentCheckbox'");
        target.ivMicromsgPaymentCheckbox = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_alipay_payment_checkbox, "field 'ivAlipayPaymentCheckbox'");
        target.ivAlipayPaymentCheckbox = (ImageView) view;
        // Views from here on get only a click listener and are never stored in a field. reset
        // therefore has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_selvotec_vip_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_micromsg_payment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_alipay_payment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fourteen fields are nulled. Listeners set in inject stay on their views, and those
     * views are dropped along with the fragment's view.
     */
    public static void reset(OpenVipFragment target)
    {
        target.tvServiceGuarantee = null;
        target.tvVipBond = null;
        target.llVipBond = null;
        target.tvVipBondExplain = null;
        target.llVipBondExplain = null;
        target.ivChosen = null;
        target.rlNoDeposit = null;
        target.tvPleaseDepositVipBond = null;
        target.tvAccountBalance = null;
        target.vDividerAccountBalancePayment = null;
        target.rlBalancePayment = null;
        target.ivAccountBalancePaymentCheckbox = null;
        target.ivMicromsgPaymentCheckbox = null;
        target.ivAlipayPaymentCheckbox = null;
    }
}
