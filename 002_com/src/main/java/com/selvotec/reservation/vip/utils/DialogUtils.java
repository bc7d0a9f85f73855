/*
 * Builds Android Dialog objects for the VIP booking screens, and maps heart-icon keys to
 * drawables. Every builder follows one path: inflate a layout with no parent, look up its views,
 * fill in text and visibility from the arguments, attach the caller's click listener, then wrap
 * the view in a styled Dialog and return it unshown. None of the builders shows or dismisses the
 * dialog, so the caller must call show() and dismiss it from its listener. Where one listener is
 * attached to several views, it must tell them apart by the clicked view's id.
 */
package com.selvotec.reservation.vip.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 公共
 * DialogUtils
 */

public class DialogUtils {

    /**
     * Public no-argument constructor. Every other member is static, so an instance carries no
     * state.
     */
    public DialogUtils() {
    }

    /**
     * Unchecked generic cast of findViewById. The type is inferred from the assignment, so a view
     * of the wrong class fails with ClassCastException where the result is assigned, not inside
     * this method.
     */
    private static <T extends View> T getViewById(View viewGroup, int id) {
        return (T) viewGroup.findViewById(id);
    }

    /**
     * One-button dialog with an optional title. A null or empty title hides the title view.
     * Otherwise the title is shown and the message view's layout params are replaced. The button's
     * listener is the caller's only hook.
     */
    public static Dialog get1BtnDialog(final Context ctx, String title, String msg, String btn, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_1_btn, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnOK = (Button) view.findViewById(R.id.btn_ok);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            // Replacing the params discards whatever RelativeLayout rules tvMsg had in the layout
            // file. It is left with full width, content height and the single rule added next.
            // This happens only when a title is shown.
            RelativeLayout.LayoutParams params_h = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_h.addRule(RelativeLayout.END_OF);
            tvMsg.setLayoutParams(params_h);
        }

        // Message and button text are set with no empty check, so null or empty text leaves these
        // views blank but still visible.
        tvMsg.setText(msg);
        btnOK.setText(btn);
        btnOK.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        // Touching outside the dialog cancels it, which closes it without calling the button
        // listener.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        return dialog;
    }



    /**
     * Callback for the title-only two-button builder. That builder dispatches by button id, so the
     * caller gets a separate method for each button.
     */
    public interface OnBtnClickListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * Two-button dialog with a title only. The title is set even when null or empty and is never
     * hidden, and the message view is always hidden.
     */
    public static Dialog get2BtnDialog(final Context context, String title, String leftBtnStr, String rightBtnStr, final OnBtnClickListener onBtnClickListener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_2_btn, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        tvTitle.setText(title);
        tvMsg.setVisibility(View.GONE);
        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is first reported to NBSEventTrace and then routed by id. A click
                // from a view with any other id matches no case and does nothing.
                NBSEventTrace.onClickEvent(v);
                switch (v.getId()) {
                    case R.id.btn_left:
                        onBtnClickListener.onLeftClick();
                        break;

                    case R.id.btn_right:
                        onBtnClickListener.onRightClick();
                        break;
                }
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Two-button dialog with a title and a message, each hidden when null or empty. Both buttons
     * share one listener, so it must compare v.getId() with btn_left and btn_right to know which
     * was pressed.
     */
    public static Dialog get2BtnDialog(final Context ctx, String title, String msg, String leftBtnStr, String rightBtnStr, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_2_btn, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // The message test is inverted relative to the title test above, but both give the same
        // result: show when non-empty, hide otherwise.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Uses the same show-or-hide rules for title and message as the builder above. The button
     * labels are not set here; they come from the dialog_vip_special layout. Both buttons again
     * share one listener.
     */
    public static Dialog getVIPSpecialDialog(final Context ctx, String title, String msg, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_vip_special, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Message-only dialog with one button. The message is set as given with no empty check. It
     * uses the FloadNormalDialogStyle theme rather than FloatNormalDialogStyle.
     */
    public static Dialog getVipOverDueDialog(Context context, String msg, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_vip_overdue, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(onClickListener);
        tvMsg.setText(msg);
        final Dialog dialog = new Dialog(context, R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Fixed-content dialog with two buttons and no text arguments. Outside touches do not cancel
     * it, so it closes only through the listener or the back key.
     */
    public static Dialog getWarmHeartFirstInSpecialDialog(final Context ctx, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_kindly_fistin, null);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left_warm_heart);
        Button btnRight = (Button) view.findViewById(R.id.btn_right_warm_heart);
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);
        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Maps a heart-icon key to a drawable. Each of six known keys maps to its own icon_warm_heart
     * drawable. Any other value, including null or a known key with different letter case, returns
     * icon_default_image. For example, an unrecognised key "abc" yields the default image.
     * Matching is by string equality only.
     */
    public static int findResIdByPosition(String headIcon) {
        int iconResId;
        if (TextUtils.equals(headIcon, "xiaoxiaoxinyi")) {
            iconResId = R.drawable.icon_warm_heart_one;
        } else if (TextUtils.equals(headIcon, "xinyiduoduo")) {
            iconResId = R.drawable.icon_warm_heart_two;
        } else if (TextUtils.equals(headIcon, "nuannuanxinyi")) {
            iconResId = R.drawable.icon_warm_heart_three;
        } else if (TextUtils.equals(headIcon, "chengxinchengyi")) {
            iconResId = R.drawable.icon_warm_heart_four;
        } else if (TextUtils.equals(headIcon, "xinyimanman")) {
            iconResId = R.drawable.icon_warm_heart_five;
        } else if (TextUtils.equals(headIcon, "yihuantongxin")) {
            iconResId = R.drawable.icon_warm_heart_six;
        } else {
            iconResId = R.drawable.icon_default_image;
        }
        return iconResId;
    }

    /**
     * Overload without a title parameter. It inflates a separate layout that has no title view and
     * sets the message and button text directly, so null text shows as empty.
     */
    public static Dialog get1BtnDialog(final Context ctx, String msg, String btn, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_1_btn_without_title, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnOK = (Button) view.findViewById(R.id.btn_ok);
        tvMsg.setText(msg);
        btnOK.setText(btn);
        btnOK.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Display-only dialog with no text or listener set. Outside touches do not cancel it, so the
     * caller must dismiss it or rely on the back key.
     */
    public static Dialog getSendWarmHeartSuccessDialog(final Context ctx) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_send_warm_heart_success, null);
        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Payment-method chooser with two rows. Each row's container, icon and label all get the same
     * listener, because a tap is delivered to the child that was hit. The listener therefore has
     * to accept every id in a row; for the first row these are ll_wx_pay, iv_wx_pay, tv_wx_pay and
     * recommend_icon.
     */
    public static Dialog getPay2MethodDialog(Context context, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.biz_pay_method_dialog, null);
        LinearLayout llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
        ImageView ivWxPay = (ImageView) view.findViewById(R.id.iv_wx_pay);
        TextView tvWxPay = (TextView) view.findViewById(R.id.tv_wx_pay);
        ImageView recommend = (ImageView) view.findViewById(R.id.recommend_icon);
        llWxPay.setOnClickListener(onClickListener);
        ivWxPay.setOnClickListener(onClickListener);
        tvWxPay.setOnClickListener(onClickListener);
        recommend.setOnClickListener(onClickListener);

        // Second row, wired the same way: the listener must accept ll_ali_pay, tv_ali_pay and
        // ali_icon.
        LinearLayout llAliPay = (LinearLayout) view.findViewById(R.id.ll_ali_pay);
        TextView tvAliPay = (TextView) view.findViewById(R.id.tv_ali_pay);
        ImageView aliIcon = (ImageView) view.findViewById(R.id.ali_icon);
        llAliPay.setOnClickListener(onClickListener);
        tvAliPay.setOnClickListener(onClickListener);
        aliIcon.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 新的支付方式选择
     * getPay3MethodDialog
     */
    public static Dialog getPay3MethodDialog(Context context, View.OnClickListener onClickListener) {
        // Uses the same row wiring as the two-method chooser, with a third row added below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.biz_new_pay_method_dialog, null);
        LinearLayout llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
        ImageView ivWxPay = (ImageView) view.findViewById(R.id.iv_wx_pay);
        TextView tvWxPay = (TextView) view.findViewById(R.id.tv_wx_pay);
        ImageView recommendIcon = (ImageView) view.findViewById(R.id.recommend_icon);
        llWxPay.setOnClickListener(onClickListener);
        ivWxPay.setOnClickListener(onClickListener);
        tvWxPay.setOnClickListener(onClickListener);
        recommendIcon.setOnClickListener(onClickListener);

        LinearLayout llAliPay = (LinearLayout) view.findViewById(R.id.ll_ali_pay);
        TextView tvAliPay = (TextView) view.findViewById(R.id.tv_ali_pay);
        ImageView aliIcon = (ImageView) view.findViewById(R.id.ali_icon);
        llAliPay.setOnClickListener(onClickListener);
        tvAliPay.setOnClickListener(onClickListener);
        aliIcon.setOnClickListener(onClickListener);

        // The third row is wired like the first two, so the listener must also handle ll_bank_pay,
        // tv_bank_pay and bank_icon.
        LinearLayout llBankPay = (LinearLayout) view.findViewById(R.id.ll_bank_pay);
        TextView tvBankPay = (TextView) view.findViewById(R.id.tv_bank_pay);
        ImageView bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
        llBankPay.setOnClickListener(onClickListener);
        tvBankPay.setOnClickListener(onClickListener);
        bankIcon.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);

        // Unlike the two-method chooser, touching outside does not cancel this one, so the user
        // must pick a row or press back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Single-button notice whose text is the pediatrics_dialog_content_two format string with
     * price substituted as its argument. The price is inserted as given, with no formatting here.
     * Outside touches do not cancel it.
     */
    public static Dialog getPediatricsWelfareDialog(Context context, String price, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.biz_pediatrics_welfare_dialog, null);

        TextView welfarePrice = (TextView) view.findViewById(R.id.welfare_price);
        welfarePrice.setText(context.getString(R.string.pediatrics_dialog_content_two, price));
        Button IKnow = (Button) view.findViewById(R.id.i_know);
        IKnow.setOnClickListener(onClickListener);
        final Dialog dialog = new Dialog(context, R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Bottom-anchored dialog offering a phone consultation with doctorName. The close icon and
     * both buttons share the listener. hasBookingOthers chooses the second line and button text:
     * exactly "1" gives the other-doctor-open strings, and anything else, including null, gives
     * the not-open strings.
     */
    public static Dialog getLeadUserAppointTelConsultationDialog(Context ctx, String doctorName, String hasBookingOthers, View.OnClickListener onClickListener) {
        // The dialog is created first so that its window attributes can be edited below before the
        // content is set.
        final Dialog dialog = new Dialog(ctx,
                R.style.FloatAnimateDialogStyle);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_lead_user_appoint_tel_consultation,
                null);
        layout.setMinimumWidth(10000);

        ImageView ivCloseDialog = (ImageView) getViewById(layout, R.id.iv_close_dialog);
        TextView tvRecommend = (TextView) getViewById(layout, R.id.tv_recommend);
        Button btnAppointTelConsultation = (Button) getViewById(layout, R.id.btn_appoint_tel_consultation);
        TextView tvIsOpenTheService = (TextView) getViewById(layout, R.id.tv_is_open_the_service);
        Button btnSeeOtherDoctor = (Button) getViewById(layout, R.id.btn_see_other_doctor);

        ivCloseDialog.setOnClickListener(onClickListener);
        //为tvRecommend添加内容
        tvRecommend.setText(ctx.getString(R.string.recommended_tel_contact_doctor, doctorName));
        //为电话预约按钮添加文字显示
        btnAppointTelConsultation.setText(ctx.getString(R.string.appoint_doctor_on_the_phone, doctorName));
        if (TextUtils.equals(hasBookingOthers, "1")) {
            tvIsOpenTheService.setText(R.string.other_doctor_open_the_service);
            btnSeeOtherDoctor.setText(R.string.see_other_doctor);

        } else {
            tvIsOpenTheService.setText(R.string.other_doctor_not_open_the_service);
            btnSeeOtherDoctor.setText(R.string.see_other_hospital_doctor);
        }
        btnAppointTelConsultation.setOnClickListener(onClickListener);
        btnSeeOtherDoctor.setOnClickListener(onClickListener);

        // getAttributes returns the window's own params object, so the edits below change it
        // directly and take effect when the dialog is shown.
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.x = 0;
        wlp.y = -1000;
        //这里的对话框出现的位置是 靠下的
        wlp.gravity = Gravity.BOTTOM;
        // Enter and exit animations come from the AnimationDialog style.
        wlp.windowAnimations = R.style.AnimationDialog;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        return dialog;
    }

}
