/*
 * Looks up each view of OrderDetailFragment's layout by id in the given source, casts it to the
 * field's declared type and stores it on the target, so the fragment can use its views once inject
 * returns. Seven views also get a debounced click listener that forwards to target.onClick, which
 * then branches on the view id. reset clears the stored fields again; the listeners stay attached
 * to their views, and the patient info row is never stored at all, only wired for clicks.
 */
package com.selvotec.biz.vip.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class OrderDetailFragment$$ViewInjector {
    /**
     * Every lookup is required, so a layout without one of these ids makes findRequiredView throw,
     * quoting the description string (for example "field 'mOrder_code'") to name what was missing.
     * A view of another class fails at the cast instead. Lookups run in order, so a failure part
     * way leaves the earlier fields set and the later ones null.
     */
    public static void inject(ButterKnife.Finder finder, final OrderDetailFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_patient_head_temp, "field 'mPatient_head_temp'");
        target.mPatient_head_temp = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'mPatient_icon'");
        target.mPatient_icon = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'mDoctor_head_temp'");
        target.mDoctor_head_temp = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mDoctor_icon' and method 'onClick'");
        target.mDoctor_icon = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap on the doctor head starts one action, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mPatient_name'");
        target.mPatient_name = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mDoctor_name'");
        target.mDoctor_name = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrder_time'");
        target.mOrder_time = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_address, "field 'mOrder_address'");
        target.mOrder_address = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_code, "field 'mOrder_code'");
        target.mOrder_code = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.order_sn_tv, "field 'mOrder_sn'");
        target.mOrder_sn = (android.widget.TextView) view;
        // Two neighbouring ids: order_sn is the row container and goes to mOrder_sn_layout, while
        // order_sn_tv is the text inside it and goes to mOrder_sn. Swapping them would fail the
        // casts.
        view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrder_sn_layout'");
        target.mOrder_sn_layout = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.bottom_btn_one_layout, "field 'mBottom_btn_one_layout'");
        target.mBottom_btn_one_layout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bottom_btn_two_layout, "field 'mBottom_btn_two_layout'");
        target.mBottom_btn_two_layout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_layout_btn_text, "field 'rl_layout_btn_text'");
        target.rl_layout_btn_text = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
        target.tv_tip_info = (android.widget.TextView) view;
        // tv_status and btn_order_status both forward to onClick, which sends them to the same
        // handler; the fragment shows only one of their containers at a time.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
        target.tv_status = (android.widget.TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_order_status, "field 'btn_order_status' and method 'onClick'");
        target.btn_order_status = (android.widget.TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeft_btn' and method 'onClick'");
        target.mLeft_btn = (android.widget.TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.right_btn, "field 'mRight_btn' and method 'onClick'");
        target.mRight_btn = (android.widget.TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider is kept as a plain View with no cast, so any view class may back this id.
        view = finder.findRequiredView(source, R.id.order_sn_line, "field 'mOrder_sn_line'");
        target.mOrder_sn_line = view;
        view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
        target.mOrderPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rl_refund, "field 'rl_refund' and method 'onClick'");
        target.rl_refund = (android.widget.RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'll_evaluation'");
        target.ll_evaluation = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
        target.tv_comment_time = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rb_show, "field 'rb_show'");
        target.rb_show = (android.widget.RatingBar) view;
        // This is only a click binding. The patient row needs no field, so its view is not kept
        // and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.patient_info_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls each field that inject stored, so the fragment stops holding views once its layout is
     * torn down. It reads nothing from the views, and calling inject again rebinds every field
     * from scratch.
     */
    public static void reset(OrderDetailFragment target) {
        target.mPatient_head_temp = null;
        target.mPatient_icon = null;
        target.mDoctor_head_temp = null;
        target.mDoctor_icon = null;
        target.mPatient_name = null;
        target.mDoctor_name = null;
        target.mOrder_time = null;
        target.mOrder_address = null;
        target.mOrder_code = null;
        target.mOrder_sn = null;
        target.mOrder_sn_layout = null;
        target.mBottom_btn_one_layout = null;
        target.mBottom_btn_two_layout = null;
        target.rl_layout_btn_text = null;
        target.tv_tip_info = null;
        target.tv_status = null;
        target.btn_order_status = null;
        target.mLeft_btn = null;
        target.mRight_btn = null;
        target.mOrder_sn_line = null;
        target.mOrderPrice = null;
        target.rl_refund = null;
        target.ll_evaluation = null;
        target.tv_comment = null;
        target.tv_comment_time = null;
        target.rb_show = null;
    }
}
