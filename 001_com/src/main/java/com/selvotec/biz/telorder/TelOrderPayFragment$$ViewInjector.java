/*
 * Binds the pay fragment's views to its fields and routes the pay button to its click handler.
 * inject() looks up each view in the source with findRequiredView, which fails with the quoted
 * field description if a view is absent. It casts each view and assigns it to the matching field,
 * then attaches a debouncing listener to the pay button that calls target.onClick. reset() nulls
 * the same view fields once the view is destroyed, and it leaves the button listener alone.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelOrderPayFragment$$ViewInjector {
    public TelOrderPayFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final TelOrderPayFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = (TextView)view;
        view = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_product_info, "field 'tvProductInfo'");
        target.tvProductInfo = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_select_pay_type, "field 'llSelectPayType'");
        target.llSelectPayType = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.rl_redpack, "field 'rl_redpack'");
        target.rl_redpack = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.biz_order_pay_title_isshow, "field 'mLlOrderPayTitle'");
        target.mLlOrderPayTitle = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt3, "field 'mTv3'");
        target.mTv3 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt4, "field 'mTv4'");
        target.mTv4 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt5, "field 'mTv5'");
        target.mTv5 = (TextView)view;
        // Only the button gets a listener here. The description names the method it triggers
        // rather than a field.
        view = finder.findRequiredView(source, R.id.btn_tel_order_pay, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so one tap starts only one payment
        // attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called from the fragment's onDestroyView(), so the fragment holds no views after they are
     * torn down.
     */
    public static void reset(TelOrderPayFragment target) {
        target.tvOrderId = null;
        target.tvDoctorName = null;
        target.tvProductInfo = null;
        target.llSelectPayType = null;
        target.rl_redpack = null;
        target.mLlOrderPayTitle = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;
    }
}
