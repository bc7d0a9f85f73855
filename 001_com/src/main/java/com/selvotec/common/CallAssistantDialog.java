/*
 * Builds a bottom-anchored dialog with a message, a call button that shows a phone number, and a
 * cancel button. The static builder creates the instance, inflates the layout and sizes the
 * content view to 92% of the display width. setMsg, setPhoneNum and a listener setter then fill
 * the dialog in, and show() displays it. The view fields are assigned only while the dialog is
 * built, so every setter relies on the static builder having run first. useDefaultListener dials
 * the stored number or dismisses the dialog, and setBtnsClickListener can put custom handlers in
 * its place.
 */
package com.selvotec.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CallAssistantDialog {

    public interface CallAssistantBtnsClickListener {
        void btnCallClick();

        void btnCancelClick();
    }

    /**
     * Owner of the dialog, and the source of inflation, strings and system services.
     */
    private Activity mActivity;
    /**
     * Read once in the constructor; its width decides how wide the dialog content is.
     */
    private Display mDisplay;
    private Dialog baseDialog;
    //控件
    private TextView mTvMsg;
    private Button mBtnCallPhone;
    private Button mBtnCancel;
    //弹层中的电话号码
    private String mPhoneNumber = "";

    /**
     * Private, so instances come only from the static builder, which also builds the dialog.
     */
    private CallAssistantDialog(Activity context) {
        this.mActivity = context;
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public static CallAssistantDialog builder(Activity context) {
        CallAssistantDialog callAssistantDialog = new CallAssistantDialog(context);
        return callAssistantDialog.builder();
    }

    /**
     * Sets the content view before adjusting the window, then replaces the root's layout params so
     * the width rule applies.
     */
    private CallAssistantDialog builder() {
        baseDialog = new Dialog(mActivity, R.style.CallAssistantDialog);
        View vRoot = getDialogContentView();
        baseDialog.setContentView(vRoot);

        Window dialogWindow = baseDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Example: on a 1080-pixel-wide display, (int)(1080 * 0.92) gives 993 pixels of width, and
        // the height wraps the content.
        vRoot.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.92), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setWindowAnimations(R.style.dialog_down);

        return this;
    }

    /**
     * Inflates with no parent and caches the three views that setMsg, setPhoneNum and
     * setBtnsClickListener write to.
     */
    private View getDialogContentView(){
        View v = View.inflate(mActivity, R.layout.biz_dialog_contact_assistant_layout, null);
        mTvMsg = (TextView) v.findViewById(R.id.pre_contact_phone_number_tv);
        mBtnCallPhone = (Button) v.findViewById(R.id.pre_contact_call_bt);
        mBtnCancel = (Button) v.findViewById(R.id.pre_contact_cancel_bt);
        return v;
    }

    public CallAssistantDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    public CallAssistantDialog setPhoneNum(String num) {
        mPhoneNumber = num;
        // The button label is the service_phone_describe string with the number appended.
        mBtnCallPhone.setText(mActivity.getString(R.string.service_phone_describe) + num);
        return this;
    }

    /**
     * The call handler dials and dismisses only when the SIM is ready; otherwise it shows a long
     * toast and leaves the dialog open. Cancel only dismisses.
     */
    public CallAssistantDialog useDefaultListener() {
        setBtnsClickListener(new CallAssistantBtnsClickListener() {
            @Override
            public void btnCallClick() {
                TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                // Any state other than READY, such as absent or locked, blocks the call.
                if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                    ToastUtil.longShow("请确认SIM卡状态");
                } else {
                    Eutils.callPhone(mActivity, mPhoneNumber);
                    baseDialog.dismiss();
                }
            }

            @Override
            public void btnCancelClick() {
                baseDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Each click first passes the clicked view and a handler descriptor to
     * MobileDispatcher.monitorListener, then forwards to the given listener. Calling this again
     * replaces both handlers, and a null listener throws on the first click.
     */
    public CallAssistantDialog setBtnsClickListener(final CallAssistantBtnsClickListener callAssistantBtnsClickListener) {
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/common/CallAssistantDialog$2", "onClick", "onClick(Landroid/view/View;)V");
                callAssistantBtnsClickListener.btnCallClick();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/common/CallAssistantDialog$3", "onClick", "onClick(Landroid/view/View;)V");
                callAssistantBtnsClickListener.btnCancelClick();
            }
        });
        return this;
    }

    /**
     * Skips show() when the dialog is already visible.
     */
    public void show() {
        if (null != baseDialog && !baseDialog.isShowing()) {
            baseDialog.show();
        }
    }

    public boolean isShowing() {
        if (null != baseDialog) {
            return baseDialog.isShowing();
        }
        return false;
    }

    /**
     * The null check matters only if building never ran; otherwise this simply dismisses.
     */
    public void dissmiss() {
        if (null != baseDialog) {
            baseDialog.dismiss();
        }
    }
}
