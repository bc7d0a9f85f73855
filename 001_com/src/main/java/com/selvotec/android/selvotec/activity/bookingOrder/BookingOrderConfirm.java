/*
 * Shows the terms for claiming a booking voucher and, when allowed, sends the claim request.
 * onCreate reads the parameter list passed by BookingOrderActivity: index 0 is the order id,
 * indexes 2 to 4 are placed into the terms text, and index 5 decides whether the confirm button is
 * added before the return button. A confirm click runs actionBookingOrder, and the callback's
 * message 35 shows a success dialog and hides the button. The static defaultBack keeps the last
 * parent info so the screen can be rebuilt when not opened from its parent, and the back key puts
 * it first again before navigating.
 */
package com.selvotec.android.selvotec.activity.bookingOrder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.SelvotecAction;

public class BookingOrderConfirm extends SelvotecActivity {
    private String bookingOrderId;
    private TextView textView;
    private LinearLayout contentView;
    private Button btnCancel, btnConfirm;
    private SelvotecAction selvotecAction;
    /**
     * Separate from BookingOrderActivity's field of the same name; holds the parameter list
     * described above.
     */
    private static SelvotecBackACInfo defaultBack;

    /**
     * Sends the claim for bookingOrderId; the callback is set on every call, and the handler's
     * case 35 answers it.
     */
    private void actionBookingOrder() {
        if (this.selvotecAction == null) {
            this.selvotecAction = new SelvotecAction();
        }
        this.selvotecAction.putSecureParams("bookingOrderId", this.bookingOrderId);
        this.selvotecAction.putSecureParams("userId", SelvotecApplication.getUser_2()
                .getUserId() + "");
        this.selvotecAction.setOnRequestCallBack(this.selvotecCallBack);
        showProgress();
        this.selvotecAction.asyncRequest(35);
    }

    /**
     * Builds the dialog without showing it; the positive button's listener is empty, so a click
     * only closes the dialog.
     */
    public Dialog ExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("健康助手");
        builder.setMessage("预约转诊凭证领取成功，请返回上一页查看加号状态信息。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//显示确定按钮
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog noticeDialog = builder.create();//生成
        return noticeDialog;
    }

    /**
     * Each message first removes the progress shown by actionBookingOrder.
     */
    protected void onCallBackHandler() {
        this.callBackHandler = new Handler() {
            public void handleMessage(Message msg) {
                BookingOrderConfirm.this.removeProgress();
                switch (msg.what) {
                    case 35:
                        BookingOrderConfirm.this.ExitDialog(BookingOrderConfirm.this).show();
                        // btnConfirm is set here because the claim can only start from that
                        // button, which exists only when index 5 was "true"; hiding it stops a
                        // second claim.
                        BookingOrderConfirm.this.btnConfirm.setVisibility(View.GONE);
                        break;
                    // The error text is read from selvotecAction, the only request object this screen
                    // uses.
                    case -1:
                        EUtil.showRequestDialog(BookingOrderConfirm.this,
                                BookingOrderConfirm.this.selvotecAction.errorObject
                                        .getErrorMsg());
                }
            }
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Only this path stores the parent info and sets the radio info; otherwise the stored
            // defaultBack supplies the order id.
            if ((this.currentAcInfo != null) && (this.currentAcInfo.isFromParent())) {
                defaultBack = this.currentAcInfo;
                addBackAcivityInfo(defaultBack);
                setRadioIndexAcInfo(new SelvotecBackACInfo(BookingOrderConfirm.class,
                        "加号领取条款", true, this.currentAcInfo.getParams()));
                this.bookingOrderId = this.currentAcInfo.getParams().get(0);
            } else {
                addBackAcivityInfo(defaultBack);
                this.bookingOrderId = defaultBack.getParams().get(0);
            }

            setSelvotecContentView(R.layout.layout_bookingorderconfirm);
            this.contentView = ((LinearLayout) findViewById(R.id.orderButtonSure));
            // Only the exact string "true" adds the confirm row; the notice path passes "false".
            if (defaultBack.getParams().get(5).equals("true")) {
                View vb1 = getLayoutInflater()
                        .inflate(
                                R.layout.item_bookingorder_orderinfo_button4,
                                null);
                this.contentView.addView((LinearLayout) vb1);
                this.btnConfirm = ((Button) findViewById(R.id.order_sure));
                this.btnConfirm.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        BookingOrderConfirm.this.actionBookingOrder();
                    }
                });
            }

            View vb2 = getLayoutInflater().inflate(
                    R.layout.item_bookingorder_orderinfo_button5, null);
            this.contentView.addView((LinearLayout) vb2);
            this.btnCancel = ((Button) findViewById(R.id.order_return));
            this.btnCancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Forwards a back press: onKeyDown checks only its keyCode argument, so the
                    // event's own unknown key code does not matter.
                    BookingOrderConfirm.this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
                }
            });
            // Logged-in users get the terms filled with index 2 (visit time), index 4 and index 3
            // (the end time, used as the cancel deadline); others see the layout's notice view
            // instead.
            if (SelvotecApplication.user.isLogined()) {
                this.textView = ((TextView) findViewById(R.id.tv_orderConfirm));
                this.textView
                        .setText("    1.请务必依照短信凭证的提示于"
                                + defaultBack.getParams().get(2)
                                + "时间携带身份证及相关证件找"
                                + defaultBack.getParams().get(4)
                                + "大夫领取加号单，如果没收到短信凭证请联系我们："
                                + "\n" + "010-55501234/55501235。"
                                + "\n    2.请携带身份证及相关证件和短信凭证找"
                                + defaultBack.getParams().get(4)
                                + "大夫本人开去加号单，任何其他方式不能取得加号单。\n"
                                + "    3.如果您要取消加号请无比于"
                                + defaultBack.getParams().get(3)
                                + "时之前操作"
                                + "\n\n注：请仔细阅读三条注意事项才能够领取预约转诊凭证。");
            } else {
                findViewById(R.id.tv_orderconfirm).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure while reading the params or building views checks the home radio button.
            CustomRadioButton home = (CustomRadioButton) findViewById(R.id.radio_home);
            home.setChecked(true);
        }
    }

    protected void onDestroy() {
        this.textView = null;
        this.contentView = null;
        this.btnCancel = null;
        this.btnConfirm = null;
        this.bookingOrderId = null;
        if (this.selvotecAction != null) {
            this.selvotecAction.release();
        }
        super.onDestroy();
    }

    /**
     * The back key puts defaultBack first in the back info before the default handling; other keys
     * return false and are left unhandled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            addDefaultBackACinfoToFirstIndex(defaultBack);
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
