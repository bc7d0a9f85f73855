/*
 * Builds the app's pop-up dialogs through static factory methods that keep no shared state, so
 * every call inflates a new layout and returns a new Dialog. Each factory follows the same order:
 * inflate a layout with a LayoutInflater, look up its views, fill in text and hide the title or
 * message when it is empty, attach click listeners, then wrap the view in a Dialog with a style
 * and outside-touch rule. Clicks either go straight to a caller's View.OnClickListener, which must
 * tell the buttons apart by view id, or go through an anonymous handler that first passes the
 * clicked view to MobileDispatcher.monitorListener and then calls the matching method of one of
 * the nested callback interfaces. Apart from showFlowVideoFirstInDialog, which shows its own
 * dialog, the caller must call show() on the result. Only the OnDialogButtonsClickListener
 * overload of get2BtnDialog, getPublicFundDialog and showFlowVideoFirstInDialog close their dialog
 * on a click; every other factory leaves dismissal to the caller.
 */
package com.selvotec.biz.vip.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.SPUtils;
import com.selvotec.biz.present.entity.WarmHeart;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.widget.PasteEditText;
import com.selvotec.common.utils.KeyboardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DialogUtils {
    /**
     * Casts findViewById's result to whatever view type the assignment asks for, so no cast is
     * written at the call. A wrong type is not caught here; it fails with a ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T getViewById(View viewGroup, int Id) {
        return (T) viewGroup.findViewById(Id);
    }

    /**
     * Has two abstract methods, so it cannot be a lambda target; callers pass an anonymous class
     * or an object that implements both methods.
     */
    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * 确定按钮 Dialog
     */
    public static Dialog get1BtnDialog(Context ctx, String title, String msg, String btn,
                                       View.OnClickListener onClickListener) {
        // Inflating with a null parent drops any layout_* attributes on the layout's root, so the
        // dialog window and its style decide how the content is sized.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_1_btn, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        // TextUtils.isEmpty treats null and "" alike. GONE, unlike INVISIBLE, also frees the row's
        // space, so a dialog without a title has no blank gap at the top.
        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msg))
            tv_msg.setVisibility(View.GONE);
        else {
            tv_msg.setText(msg);
            tv_msg.setVisibility(View.VISIBLE);
        }

        btn_ok.setText(btn);
        // The caller's listener only gets the click; this dialog does not close itself, so the
        // listener has to call dismiss on the dialog it holds.
        btn_ok.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        // Outside touches cancel the dialog. Cancelable is left at its default, so the back key
        // cancels it too.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }

    // 追加内容 + 确定按钮 Dialog
    public static Dialog get1BtnDialog(Context ctx, String title, View contentView, String btn,
                                       View.OnClickListener onClickListener) {
        // Its parameter types match the string-message overload except for the third one, so a
        // literal null there is ambiguous at compile time and must be cast to String or View.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_1_btn_set_view, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        LinearLayout layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
        // contentView is added below the title and above the button. ViewGroup.addView throws
        // IllegalStateException if the view already has a parent, so a view must not be reused
        // across two dialogs without first removing it.
        layoutContent.addView(contentView);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        btn_ok.setText(btn);
        btn_ok.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 确定按钮 Dialog 没有msg
     */
    public static Dialog get1BtnDialogWithoutMsg(Context ctx, String title, String btn,
                                                 View.OnClickListener onClickListener) {
        // Reuses the one-button layout but always hides the message row, leaving only the title
        // and the button.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_1_btn, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        tv_msg.setVisibility(View.GONE);

        btn_ok.setText(btn);
        btn_ok.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        // With outside touches off and cancelable false, neither a tap outside nor the back key
        // can close this dialog; the only way out is the button, whose listener has to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 双按钮 没有msg
     */
    public static Dialog get2BtnDialog(Context context, String title, String leftBtnStr,
                                       String rightBtnStr, OnBtnClickListener onBtnClickListener) {
        // Passes a null message, which the overload below turns into a hidden message row.
        return get2BtnDialog(context, title, null, leftBtnStr, rightBtnStr, onBtnClickListener);
    }

    /**
     * 双按钮 Dialog
     */
    public static Dialog get2BtnDialog(Context context, String title, String msg,
                                       String leftBtnStr, String rightBtnStr, OnBtnClickListener onBtnClickListener) {
        // Callback version of the two-button dialog. A null onBtnClickListener is allowed: the
        // buttons then do nothing. Neither branch dismisses the dialog.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_2_btn, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msg))
            tvMsg.setVisibility(View.GONE);
        else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);
        // One handler serves both buttons and picks the callback by the clicked view's id. Any
        // other id falls to the default branch and is ignored.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                // Called before the switch, with the clicked view in a list and fixed class,
                // method and signature strings, so it runs for every click, even when
                // onBtnClickListener is null.
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_left:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onLeftClick();
                        }
                        break;

                    case R.id.btn_right:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onRightClick();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);
        // This runs after setCanceledOnTouchOutside(true), which itself marks the dialog
        // cancelable, so this line fixes the final cancelable state. Swapping the two calls would
        // leave the back key able to cancel the dialog.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 双按钮 Dialog，可设置点击外部是否消失
     */
    public static Dialog get2BtnDialog(Context context, String title, String msg,
                                       String leftBtnStr, String rightBtnStr, boolean clickOutSideHide, OnBtnClickListener onBtnClickListener) {
        // Same as the callback version above, except that the caller decides outside-touch
        // dismissal. setCancelable is never called, so the back key cancels this dialog whatever
        // clickOutSideHide is.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_2_btn, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msg))
            tvMsg.setVisibility(View.GONE);
        else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_left:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onLeftClick();
                        }
                        break;

                    case R.id.btn_right:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onRightClick();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);

        // With true, Dialog also turns cancelable on. With false, only outside touches are turned
        // off.
        dialog.setCanceledOnTouchOutside(clickOutSideHide);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 双按钮 Dialog
     */
    public static Dialog get2BtnDialog(Context ctx, String title, String msg, String leftBtnStr,
                                       String rightBtnStr, View.OnClickListener onClickListener) {
        // Because View.OnClickListener has a single method, a lambda passed as the last argument
        // picks this overload over the callback ones. The listener gets the raw view and must
        // compare its id with R.id.btn_left or R.id.btn_right itself. A literal null there is
        // ambiguous between the overloads.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_2_btn, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        } else
            tv_msg.setVisibility(View.GONE);

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Same shape as OnBtnClickListener, but passing this type picks the get2BtnDialog overload
     * that cancels the dialog after either callback.
     */
    public interface OnDialogButtonsClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * 双按钮 Dialog 点击事件处理后，关闭dialog
     */
    public static Dialog get2BtnDialog(Context ctx, String title, String msg, String leftBtnStr,
                                       String rightBtnStr, final OnDialogButtonsClickListener listener) {
        // Unlike the other two-button overloads, this one closes the dialog after each button
        // callback.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_2_btn, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        } else
            tv_msg.setVisibility(View.GONE);

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);

        // Created before the click handler so the handler can capture it and cancel it after the
        // callback runs.
        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$3", "onClick",
                        "onClick(Landroid/view/View;)V");

                switch (view.getId()) {
                    case R.id.btn_left:
                        if (listener != null) {
                            listener.onLeftClick();
                        }
                        break;

                    case R.id.btn_right:
                        if (listener != null) {
                            listener.onRightClick();
                        }
                        break;

                    default:
                        break;
                }

                // Runs after both branches, and also for an unknown id, so any click on either
                // button closes the dialog. cancel() also fires any OnCancelListener the caller
                // has set, then dismisses.
                dialog.cancel();
            }

        };

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        return dialog;
    }

    /**
     * onEditText hands the caller the input field while the dialog is being built, before any
     * button is tapped, so hints, filters or starting text can be set up.
     */
    public interface OnInputDialogActionEdittextListener {
        void onLeftClick(String text);

        void onRightClick(String text);

        void onEditText(PasteEditText editText);
    }

    /**
     * 带输入框的双按钮 Dialog
     */
    public static Dialog getEditText2BtnDialog(Activity activity, String title, String leftBtnStr,
                                               String rightBtnStr, final OnInputDialogActionEdittextListener listener) {
        // Two-button dialog with an input field. Each button passes the field's current text to
        // the listener. The dialog stays open after a click, so the caller dismisses it when the
        // input is accepted.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_edittext_2_btn, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        final PasteEditText etMsg = (PasteEditText) view.findViewById(R.id.et_msg);
        // Called with no null check, so listener must not be null: a null here throws a
        // NullPointerException before the dialog is created.
        listener.onEditText(etMsg);
        // Asks KeyboardUtils to raise the soft keyboard for the field. This happens during
        // building, before the dialog is shown.
        KeyboardUtils.showSoftInputDelay(activity, etMsg);
        final Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        final Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);

        final Dialog dialog = new Dialog(activity, R.style.FloatNormalDialogStyle);
        // Outside touches are ignored so typed text is not lost by a stray tap. The back key can
        // still cancel.
        dialog.setCanceledOnTouchOutside(false);// 点击外部不收
        dialog.setContentView(view);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$4", "onClick",
                        "onClick(Landroid/view/View;)V");

                switch (view.getId()) {
                    case R.id.btn_left:
                        if (listener != null) {
                            // The text is read when the button is tapped, not when the dialog is
                            // built, so it reflects whatever was typed.
                            listener.onLeftClick(etMsg.getText().toString());
                        }
                        break;

                    case R.id.btn_right:
                        if (listener != null) {
                            listener.onRightClick(etMsg.getText().toString());
                        }
                        break;

                    default:
                        break;
                }
            }

        };

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        return dialog;
    }

    /**
     * VIP专享 Dialog
     */
    public static Dialog getVIPSpecialDialog(Context ctx, String title, String msg,
                                             View.OnClickListener onClickListener) {
        // The button labels come from the layout, not from arguments. One listener serves both
        // buttons, and the caller tells them apart by R.id.btn_left and R.id.btn_right.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_vip_special, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (TextUtils.isEmpty(msg))
            tv_msg.setVisibility(View.GONE);
        else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        }

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);
        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * vip过期时弹出的dialog
     */
    public static Dialog getVipOverDueDialog(Context context, String msg, View.OnClickListener onClickListener) {
        // The message is set even when empty and is never hidden. Only the right button gets the
        // listener; other layout views get no click handler here.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_vip_overdue, null);
        TextView tvVipOverDueMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnRightKnow = (Button) view.findViewById(R.id.btn_right);
        btnRightKnow.setOnClickListener(onClickListener);
        tvVipOverDueMsg.setText(msg);
        Dialog dialog = new Dialog(context, R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 心意初次入场 Dialog 的界面
     */
    public static Dialog getWarmHeartFirstInSpecialDialog(Context ctx, View.OnClickListener onClickListener) {
        // Both buttons share one listener, so the caller tells them apart by
        // R.id.btn_left_warm_heart and R.id.btn_right_warm_heart. Outside touches do not close it.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_kindly_fistin, null);
        Button leftBtnStr = (Button) view.findViewById(R.id.btn_left_warm_heart);
        Button rightBtnStr = (Button) view.findViewById(R.id.btn_right_warm_heart);
        leftBtnStr.setOnClickListener(onClickListener);
        rightBtnStr.setOnClickListener(onClickListener);
        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不收
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 医生收到心意 Dialog 的界面
     */
    public static Dialog getDoctorReceiveWarmHeartDialog(Context ctx, WarmHeart warmHeart, View.OnClickListener onClickListener) {
        // 本地存储的心意 nameKey 与服务器返回的 nameKey 对比
        String name = SPUtils.getInstance(ctx).getWarmHeartNameKey(1044482, warmHeart.nameKey);
        // Shows the count and name from warmHeart through a formatted string resource, and picks
        // the picture source from the nameKey lookup made above. warmHeart must not be null, since
        // its fields are read without a check.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.biz_doctor_recieve_warm_heart_dialog, null);
        Button btnIKnow = (Button) view.findViewById(R.id.warm_heart_i_know);
        btnIKnow.setOnClickListener(onClickListener);
        TextView warmHeartNum = (TextView) view.findViewById(R.id.warm_heart_num);
        warmHeartNum.setText(ctx.getString(R.string.warm_heart_name, warmHeart.warmHeart, warmHeart.name));
        TextView warmHeartContent = (TextView) view.findViewById(R.id.warm_heart_content);
        warmHeartContent.setText(R.string.warm_heart_has_sent);
        ImageView bgImg = (ImageView) view.findViewById(R.id.warm_heart_pic);
        // When the stored key equals the server's nameKey, the picture comes from the bundled
        // drawables through findResIdByPosition, with no network load.
        if (TextUtils.equals(name, warmHeart.nameKey)) {
            // 一致时使用本地图片
            bgImg.setImageResource(findResIdByPosition(warmHeart.nameKey));
        } else {
            // Otherwise the picture is loaded from warmHeart.imageUrl, with icon_default_image as
            // the placeholder.
            HelperFactory.getInstance().getImaghelper()
                    .load(warmHeart.imageUrl, bgImg, R.drawable.icon_default_image);
        }
        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);
        return dialog;
    }

    /*
    *将服务器返回的type值与本地对照实现
    */
    public static int findResIdByPosition(String warmHeartType) {
        // Maps a type string to a bundled drawable. For example, "xinyiduoduo" returns
        // icon_warm_heart_two. TextUtils.equals compares null safely, so a null or unknown string
        // returns icon_default_image instead of throwing.
        int imgId;
        if (TextUtils.equals(warmHeartType, "xiaoxiaoxinyi")) {
            imgId = R.drawable.icon_warm_heart_one;
        } else if (TextUtils.equals(warmHeartType, "xinyiduoduo")) {
            imgId = R.drawable.icon_warm_heart_two;
        } else if (TextUtils.equals(warmHeartType, "nuannuanxinyi")) {
            imgId = R.drawable.icon_warm_heart_three;
        } else if (TextUtils.equals(warmHeartType, "chengxinchengyi")) {
            imgId = R.drawable.icon_warm_heart_four;
        } else if (TextUtils.equals(warmHeartType, "xinyimanman")) {
            imgId = R.drawable.icon_warm_heart_five;
        } else if (TextUtils.equals(warmHeartType, "yihuantongxin")) {
            imgId = R.drawable.icon_warm_heart_six;
        } else {
            // 保底图片
            imgId = R.drawable.icon_default_image;
        }
        return imgId;
    }

    /**
     * 确定按钮的Dialog,在外部可以自动消失的
     */
    public static Dialog get1BtnDialog(Context ctx, String msg, String btn,
                                       View.OnClickListener onClickListener) {
        // Layout without a title. The message is always set and never hidden, even when empty. It
        // has one parameter fewer than the other get1BtnDialog overloads, so calls cannot be
        // mistaken between them.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_1_btn_without_title, null);

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        tv_msg.setText(msg);
        btn_ok.setText(btn);
        btn_ok.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);//点击外部可以消失
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * 发送小心心成功 不需要点击收获的Dialog
     */
    public static Dialog getSendWarmHeartSuccessDialog(Context ctx) {
        // No views are wired, so nothing in the dialog closes it. Outside touches are off, but the
        // back key still cancels; otherwise the caller must dismiss it.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_send_warm_heart_success, null);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 支付方式选择
     */
    public static Dialog getPay2MethodDialog(Context context, View.OnClickListener OnClickListener) {
        // Each part of a payment row (the row container, its icon, its text and the recommend
        // icon) gets the same listener. The caller's switch must therefore accept every one of
        // these ids, because a tap on a child view reports the child's id, not the row's.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.biz_pay_method_dialog, null);
        LinearLayout llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
        ImageView ivWxPay = (ImageView) view.findViewById(R.id.iv_wx_pay);
        TextView wxPayText = (TextView) view.findViewById(R.id.tv_wx_pay);
        ImageView imageView = (ImageView) view.findViewById(R.id.recommend_icon);
        llWxPay.setOnClickListener(OnClickListener);
        ivWxPay.setOnClickListener(OnClickListener);
        wxPayText.setOnClickListener(OnClickListener);
        imageView.setOnClickListener(OnClickListener);
        LinearLayout llAliPay = (LinearLayout) view.findViewById(R.id.ll_ali_pay);
        TextView aliPayText = (TextView) view.findViewById(R.id.tv_ali_pay);
        ImageView aliPayImage = (ImageView) view.findViewById(R.id.ali_icon);
        llAliPay.setOnClickListener(OnClickListener);
        aliPayText.setOnClickListener(OnClickListener);
        aliPayImage.setOnClickListener(OnClickListener);

        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);//点击外部可以消失
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 新支付方式选择
     */
    public static Dialog getPay3MethodDialog(Context context, View.OnClickListener clickListener) {
        // Same wiring as getPay2MethodDialog plus a third row with its container, text and icon,
        // all sharing clickListener. Outside touches do not close this one.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.biz_new_pay_method_dialog, null);
        LinearLayout llWxPay = (LinearLayout) view.findViewById(R.id.ll_wx_pay);
        ImageView ivWxPay = (ImageView) view.findViewById(R.id.iv_wx_pay);
        TextView wxPayText = (TextView) view.findViewById(R.id.tv_wx_pay);
        ImageView imageView = (ImageView) view.findViewById(R.id.recommend_icon);
        llWxPay.setOnClickListener(clickListener);
        ivWxPay.setOnClickListener(clickListener);
        wxPayText.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        LinearLayout llAliPay = (LinearLayout) view.findViewById(R.id.ll_ali_pay);
        TextView aliPayText = (TextView) view.findViewById(R.id.tv_ali_pay);
        ImageView aliPayImage = (ImageView) view.findViewById(R.id.ali_icon);
        llAliPay.setOnClickListener(clickListener);
        aliPayText.setOnClickListener(clickListener);
        aliPayImage.setOnClickListener(clickListener);
        LinearLayout union_pay = (LinearLayout)view.findViewById(R.id.ll_bank_pay);
        TextView unionText = (TextView)view.findViewById(R.id.tv_bank_pay);
        ImageView unionImage = (ImageView)view.findViewById(R.id.bank_icon);
        union_pay.setOnClickListener(clickListener);
        unionText.setOnClickListener(clickListener);
        unionImage.setOnClickListener(clickListener);
        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);//点击外部不能消失
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 电话图文 补贴规则页面
     */
    public static Dialog getTelConsultationSubsidyRulesDialog(Context ctx, SubsidyRule subsidyRule, View.OnClickListener onClickListener) {
        // Bottom-anchored, animated sheet showing four text fields from subsidyRule. Only the
        // close icon gets the listener, so the caller dismisses from there. subsidyRule must not
        // be null.
        Dialog dialog = new Dialog(ctx, R.style.FloatAnimateDialogStyle);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_tel_consulation_subsidy_rules, null);

        // A minimum width far above a phone screen's width makes the layout stretch as wide as the
        // dialog window allows.
        layout.setMinimumWidth(10000);

        ImageView ivClose = (ImageView) getViewById(layout, R.id.iv_close_dialog);
        TextView tvActivityTheme = (TextView) getViewById(layout, R.id.tv_activity_theme);
        TextView tvActivityIntro = (TextView) getViewById(layout, R.id.tv_activity_intro);
        TextView tvActivityRule = (TextView) getViewById(layout, R.id.tv_activity_rule);
        TextView tvRuleIntro = (TextView) getViewById(layout, R.id.tv_rule_intro);
        ivClose.setOnClickListener(onClickListener);
        tvActivityTheme.setText(subsidyRule.promotionName);
        tvActivityIntro.setText(subsidyRule.promotionDesc);
        tvActivityRule.setText(subsidyRule.promotionRuleName);
        tvRuleIntro.setText(subsidyRule.promotionRuleDesc);
        // The window's attribute object is edited and then passed to onWindowAttributesChanged.
        // This happens before setContentView and before show, so the dialog first appears already
        // at the bottom with the AnimationDialog enter and exit animation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With BOTTOM gravity, y is an offset measured from the bottom edge.
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.AnimationDialog;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 电话图文 填写资料 页面
     */
    public static Dialog getTelBookInformationDialog(Context ctx, View.OnClickListener onClickListener) {
        // Same bottom-sheet setup as the subsidy rules dialog. The cancel icon is the only view
        // given the listener.
        Dialog dialog = new Dialog(ctx, R.style.FloatAnimateDialogStyle);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_tel_book_information, null);
        layout.setMinimumWidth(10000);
        ImageView ivClose = (ImageView) getViewById(layout, R.id.iv_cancel);

        ivClose.setOnClickListener(onClickListener);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.AnimationDialog;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * 儿内预约福利页面
     */
    public static Dialog getPediatricsWelfareDialog(Context context, String[] floatLayerTxt, View.OnClickListener onClickListener) {
        // Fills four price labels from floatLayerTxt in order and closes nothing on its own; the
        // "i_know" button's listener must dismiss it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.biz_pediatrics_welfare_dialog, null);
        TextView textview1 = view.findViewById(R.id.welfare_price1);
        TextView textview2 = view.findViewById(R.id.welfare_price2);
        TextView textview3 = view.findViewById(R.id.welfare_price3);
        TextView textview4 = view.findViewById(R.id.welfare_price4);
        // floatLayerTxt needs at least four entries: fewer throws ArrayIndexOutOfBoundsException
        // and null throws NullPointerException. Entries past index 3 are ignored.
        textview1.setText(floatLayerTxt[0]);
        textview2.setText(floatLayerTxt[1]);
        textview3.setText(floatLayerTxt[2]);
        textview4.setText(floatLayerTxt[3]);
        Button IKnow = view.findViewById(R.id.i_know);
        IKnow.setOnClickListener(onClickListener);
        Dialog dialog = new Dialog(context, R.style.FloadNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);//点击外部不能dismiss
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 引导用户预约电话咨询的 dialog 界面
     */
    public static Dialog getLeadUserAppointTelConsultationDialog(Context ctx, String doctorName, String hasBookingOthers, View.OnClickListener onClickListener) {
        // Bottom sheet whose two texts are formatted with doctorName. The close icon and both
        // buttons share one listener, which must tell them apart by id.
        Dialog dialog = new Dialog(ctx, R.style.FloatAnimateDialogStyle);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_lead_user_appoint_tel_consultation, null);

        layout.setMinimumWidth(10000);

        ImageView ivCloseDialog = (ImageView) getViewById(layout, R.id.iv_close_dialog);
        TextView tvRecommend = (TextView) getViewById(layout, R.id.tv_recommend);
        Button btnAppointTelConsultation = (Button) getViewById(layout, R.id.btn_appoint_tel_consultation);
        TextView tvIsOpenTheService = (TextView) getViewById(layout, R.id.tv_is_open_the_service);
        Button btnSeeOtherDoctor = (Button) getViewById(layout, R.id.btn_see_other_doctor);
        ivCloseDialog.setOnClickListener(onClickListener);
        tvRecommend.setText(ctx.getString(R.string.recommended_tel_contact_doctor, doctorName));
        btnAppointTelConsultation.setText(ctx.getString(R.string.appoint_doctor_on_the_phone, doctorName));
        // Only the exact string "1" picks the open-service wording. Any other value, null
        // included, picks the not-open wording and the other-hospital button label.
        if (TextUtils.equals(hasBookingOthers, "1")) {
            tvIsOpenTheService.setText(R.string.other_doctor_open_the_service);
            btnSeeOtherDoctor.setText(R.string.see_other_doctor);
        } else {
            tvIsOpenTheService.setText(R.string.other_doctor_not_open_the_service);
            btnSeeOtherDoctor.setText(R.string.see_other_hospital_doctor);
        }
        btnAppointTelConsultation.setOnClickListener(onClickListener);
        btnSeeOtherDoctor.setOnClickListener(onClickListener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.AnimationDialog;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 私立医院转诊服务 的优惠告知
     */
    public static Dialog getDiscountNoticeDialog(Context context, View.OnClickListener onClickListener, List<String> content) {
        // Adds one notice row per string in content, in list order. For example, a list of three
        // strings gives three rows under the layout's existing views.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.biz_private_hospital_discount_notice_dialog, null);
        TextView iKnow = view.findViewById(R.id.i_know);
        iKnow.setOnClickListener(onClickListener);
        LinearLayout linearLayout = view.findViewById(R.id.private_hospital_dialog);
        // Null or empty content adds no rows, and the dialog shows only the layout's fixed parts
        // and the button.
        if (null != content && content.size() > 0) {
            int size = content.size();
            for (int i = 0; i < size; i++) {
                // Each row is inflated from its own layout with no parent, so the row's root
                // layout_* attributes are dropped and addView uses the LinearLayout's default
                // params.
                View tvContent = inflater.inflate(R.layout.biz_private_hospital_dialog_content, null);
                TextView tvNotice = tvContent.findViewById(R.id.tv_notice);
                tvNotice.setText(content.get(i));
                linearLayout.addView(tvContent);
            }
        }
        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);//点击外部可以消失
        dialog.setContentView(view);

        return dialog;
    }


    /**
     * 加载中dialog
     */
    public static Dialog getWaitDialog(Context ctx) {
        // Loading dialog whose spinner is a GIF read from the app's assets and set as the view's
        // background.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_layout_progress, null);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.gif_image_view);
        // If the asset cannot be read, the IOException is printed and the dialog is still
        // returned, just without the animation.
        try {
            GifDrawable gifDrawable = new GifDrawable(ctx.getResources().getAssets(), "icon_niudefu_loading.gif");
            // The null check lets the dialog still be built if the layout has no view with this
            // id.
            if (gifImageView != null)
                gifImageView.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        // Outside touches do not close it. The back key still can, so callers that must block
        // should also handle cancellation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 加载中dialog
     */
    public static Dialog getWaitDialog(Context ctx, String msg) {
        // Same as the loading dialog above, with an optional caption under the animation.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_layout_progress, null);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.gif_image_view);
        try {
            GifDrawable gifDrawable = new GifDrawable(ctx.getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null)
                gifImageView.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_screen_loading);

        // An empty or null msg hides the caption. Otherwise the text is set and the view keeps the
        // visibility given in the layout.
        if (TextUtils.isEmpty(msg))
            tv_msg.setVisibility(View.GONE);
        else
            tv_msg.setText(msg);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不收
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 评价确认 Dialog
     */
    public static Dialog getEvaluateConfirmDialog(Context ctx, String title, String msg,
                                                  String leftBtnStr, String rightBtnStr,
                                                  View.OnClickListener onClickListener) {
        // Same wiring as the View.OnClickListener two-button dialog, but with its own layout; one
        // listener serves both buttons.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_evaluate_confirm, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        } else
            tv_msg.setVisibility(View.GONE);

        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部收起
        dialog.setContentView(view);
        return dialog;
    }

    public static void showFlowVideoFirstInDialog(Context context) {
        // Builds and shows a full-screen dialog in one call and returns nothing, so the caller
        // cannot dismiss it later. A tap on the image closes it, and the back key can cancel it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog is created before the image's click handler so the handler can capture it and
        // dismiss it.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle2);
        View view = inflater.inflate(R.layout.ptt_dialog_flow_video_first_in, null);
        view.findViewById(R.id.iv_flow_video_first_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the screen
        // in both directions. It is set after setContentView, once the window has content.
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();
    }

    public static Dialog getFullDialog(Context context, String title,
                                       String line1, String line2, String left,
                                       String right, OnBtnClickListener onBtnClickListener) {
        // Two-button dialog whose two body lines are parsed as HTML. The caller closes it from the
        // callbacks, since clicks do not dismiss it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pre_booking_full_dialog_layout, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvLine1 = (TextView) view.findViewById(R.id.tv_line1);
        TextView tvLine2 = (TextView) view.findViewById(R.id.tv_line2);
        TextView tvGuideToRemoteClinic = (TextView) view.findViewById(R.id.tv_guide_to_remote_clinic);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        tvTitle.setText(title);
        // Html.fromHtml turns tags such as font color into styled spans, so line1 and line2 are
        // markup, not plain text.
        tvLine1.setText(Html.fromHtml(line1));
        tvLine2.setText(Html.fromHtml(line2));
        btnLeft.setText(left);
        btnRight.setText(right);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_left:
                        // Unlike get2BtnDialog, there is no null check, so a null
                        // onBtnClickListener throws a NullPointerException on the first button
                        // tap.
                        onBtnClickListener.onLeftClick();
                        break;
                    case R.id.btn_right:
                        onBtnClickListener.onRightClick();
                        break;
                    default:
                        break;
                }
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        // Outside touches and the back key both cancel it, without calling either callback.
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * The booking pool is full: how many are waiting and when a place is expected; the right
     * button queues the user, the left one closes.
     */
    public static Dialog getFullDialog(Context context, String waitingCount, String estimatedDate,
                                       OnBtnClickListener onBtnClickListener) {
        // Wraps both values in orange font tags before parsing. For waitingCount "12" the first
        // line becomes ...<font color='#ff8c28'>12</font>.... Values are inserted as they are, so
        // any tag characters inside them are parsed as markup too.
        return getFullDialog(context, "号源已满",
                "当前已有<font color='#ff8c28'>" + waitingCount + "</font>人在排队",
                "预计<font color='#ff8c28'>" + estimatedDate + "</font>可就诊",
                "取消", "排队", onBtnClickListener);
    }

    /**
     * 公益基金dialog
     */
    public static Dialog getPublicFundDialog(Context ctx, String data) {

        // Bottom sheet that renders the given HTML in a WebView. The close icon, the confirm
        // button and a transparent area all dismiss it.
        Dialog dialog = new Dialog(ctx, R.style.AnimateDialogStyle);
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_dialog_public_fund, null);
        view.setMinimumWidth(10000);
        WebView webview = (WebView) view.findViewById(R.id.webview);
        // Turns off the WebView's option to save form passwords.
        webview.getSettings().setSavePassword(false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        View view_transparent = view.findViewById(R.id.view_transparent);
        // A null base URL with text/html and utf-8 renders data as a page of its own, so relative
        // links in it have no base to resolve against.
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The three cases fall through to one dismiss, so any of the three views closes
                // the sheet.
                switch (view.getId()) {
                    case R.id.iv_close:
                    case R.id.view_transparent:
                    case R.id.btn_confirm:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        iv_close.setOnClickListener(mListener);
        btn_confirm.setOnClickListener(mListener);
        view_transparent.setOnClickListener(mListener);
        // Gravity, wrap-content height and the animation are set before show, so the sheet opens
        // from the bottom at the height of its content.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM; // 显示在底部
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        params.windowAnimations = R.style.AnimationDialog; // 添加动画
        dialog.onWindowAttributesChanged(params);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog getSuggestionBoxDialog(Context ctx, String title, String msg, String btnleftStr, String btnRightStr,
                                                View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // Two-button dialog with a separate listener for each button. A null listener leaves that
        // button with no click action.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_suggesion_box, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button btnLeft = view.findViewById(R.id.btn_left);
        Button btnRight = view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        // A button is made visible and labelled only when its text is not empty. Otherwise it
        // keeps the visibility and label set in the layout.
        if (!TextUtils.isEmpty(btnleftStr)) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(btnleftStr);
        }
        if (!TextUtils.isEmpty(btnRightStr)) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(btnRightStr);
        }

        btnLeft.setOnClickListener(onLeftClickListener);
        btnRight.setOnClickListener(onRightClickListener);

        Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }

    public interface OnInputDialogActionListener {
        void onLeftClick(String content);

        void onRightClick(String content);
    }

    public static Dialog getInputDialog(Context ctx, String title, String msg, int minLimit, int maxLimit, String leftBtnStr,
                                        String rightBtnStr, final OnInputDialogActionListener listener) {
        // The title and message are shown only when not empty; otherwise they keep the visibility
        // set in dialog_input. Each button passes the field's text at tap time, and neither closes
        // the dialog.
        View view = LayoutInflater.from(ctx)
                .inflate(R.layout.dialog_input, null);
        // Checks null and length directly, which gives the same result as TextUtils.isEmpty.
        if (title != null && title.length() > 0) {
            TextView mTitle = (TextView) view.findViewById(R.id.dialog_title);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        if (msg != null && msg.length() > 0) {
            TextView mMsg = (TextView) view.findViewById(R.id.tv_msg);
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(msg);
        }



        final EditText mContent = (EditText) view.findViewById(R.id.edt_input);
        // setMinEms and setMaxEms bound the field's width in ems, measured by the width of the
        // letter M; they do not limit how many characters can be typed.
        mContent.setMinEms(minLimit);
        mContent.setMaxEms(maxLimit);

        TextView mLeft = (TextView) view.findViewById(R.id.tv_left);
        mLeft.setText(leftBtnStr);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$8", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A null listener makes the buttons do nothing. The dialog stays open either way.
                if (listener != null)
                    listener.onLeftClick(mContent.getText().toString());
            }
        });
        TextView mRight = (TextView) view.findViewById(R.id.tv_right);
        mRight.setText(rightBtnStr);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (listener != null)
                    listener.onRightClick(mContent.getText().toString());
            }
        });


        // Outside touches do not close it; the back key still does.
        final Dialog dialog = new Dialog(ctx, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * 双按钮 偏黄色Dialog
     */
    public static Dialog get2BtnMsgYellowDialog(Context context, String title, String msg,
                                                String leftBtnStr, String rightBtnStr, OnBtnClickListener onBtnClickListener) {
        // Same layout and callback wiring as the OnBtnClickListener get2BtnDialog, but
        // setCancelable is never called, so the back key can cancel this one.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_2_btn, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msg))
            tvMsg.setVisibility(View.GONE);
        else {
            // An opaque ARGB colour with the same RGB value as the orange font tags in
            // getFullDialog. It is applied only when there is a message to show.
            tvMsg.setTextColor(0xFFFF8C28);
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        btnLeft.setText(leftBtnStr);
        btnRight.setText(rightBtnStr);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/utils/DialogUtils$10", "onClick",
                        "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_left:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onLeftClick();
                        }
                        break;

                    case R.id.btn_right:
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onRightClick();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        // Outside touches close it without calling either callback.
        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以消失
        dialog.setContentView(view);

        return dialog;
    }

}
