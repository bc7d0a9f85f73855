/*
 * Confirms the contact phone number before a VIP product is bought, then creates the order and
 * hands it to the payment screen. On creation it shows a loading dialog and, when online, fetches
 * the user's stored mobile number to prefill the input. submit checks the number, sends it with
 * the productId and price that the launching intent carried, and opens CommonPayActivity for a
 * result only when the server marks the order payable. The orderId saved from that order response
 * is what onActivityResult passes on when it routes each payment result code. The one dialog is
 * shared by both requests, and taps outside the focused input hide the soft keyboard.
 */
package com.selvotec.android.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

public class VipPhoneActivity extends BaseActivity {

    @InjectView(R.id.tv_vip_phone_title)
    TextView tvPhoneTitle;

    @InjectView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Request code for the pay screen; onActivityResult acts only on results that come back under
     * this code.
     */
    private final int REQUEST_PAY_VIP = 10;

    /**
     * Loading dialog shared by the phone lookup and order submission; each response callback
     * dismisses it only if it is still showing.
     */
    RefreshDialog dialog;

    private BroadcastReceiver finishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_phone;
    }

    /**
     * productId and price are read back from these extras unchanged in submit and sent as order
     * parameters; getStringExtra yields null for one a caller left out.
     */
    public static void startActivity(Context ctx, String productId, String price) {
        Intent intent = new Intent(ctx, VipPhoneActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("price", price);
        ctx.startActivity(intent);
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        // The receiver closes this screen when the payment-success screen broadcasts its finish
        // tag, so the user cannot back into a paid order form. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter(VipPaySuccessActivity.BROADCAST_TAG_FINISH));

        // The dialog is shown before the network check so it covers the phone lookup; the offline
        // branch dismisses it at once and leaves the input empty.
        dialog = new RefreshDialog(this, R.style.FloatNormalDialogStyle);
        dialog.show();

        if (NetWorkUtils.isNetworkConnected()) {
            getPhoneFromServer();
        } else {
            tvPhoneTitle.setText("请输入手机号码");
            dialog.dismiss();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("确认联系方式");
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering means a second pass through onDestroy skips the
        // unregister call.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Looks up the user's stored mobile by userId and parses the reply as PhoneInfoEntity; the
     * outcome only changes the title text and the prefilled input.
     */
    private void getPhoneFromServer() {
        new BaseRequest.Builder()
                .api("vipmember_getUserInfo")
                .put("userId", "" + User.newInstance().getUserId())
                .clazz(PhoneInfoEntity.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // A reply that arrives once the screen is finishing is dropped, so no view
                        // is touched then.
                        if (VipPhoneActivity.this == null || isFinishing()) {
                            return;
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A null or differently typed entity is handled like a user with no
                        // number: the enter-number prompt is shown and the input stays as it was.
                        if (entity == null || !(entity instanceof PhoneInfoEntity)) {
                            tvPhoneTitle.setText("请输入手机号码");
                            return;
                        }
                        PhoneInfoEntity phoneInfoEntity = (PhoneInfoEntity) entity;
                        // Prefill needs errorCode 0, a content object and an isHasMobile value
                        // other than the string "0"; a null isHasMobile also passes, because
                        // "0".equals(null) is false.
                        if (phoneInfoEntity.errorCode == 0 && phoneInfoEntity.getContent() != null && !"0".equals(phoneInfoEntity.getContent().getIsHasMobile())) {
                            tvPhoneTitle.setText("请确认手机号码");
                            etPhoneNumber.setText(phoneInfoEntity.getContent().getMobile());
                            // Puts the cursor after the prefilled number so typing extends or
                            // corrects it from the end.
                            etPhoneNumber.setSelection(etPhoneNumber.getText().length());
                        } else {
                            tvPhoneTitle.setText("请输入手机号码");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        UmengUtil.umengClick(this, " vip_querenquzhifu");
        String phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.longShow("请输入手机号码");
        } else if (phoneNumber.length() != 11) {
            ToastUtil.longShow("请输入正确的手机号码");
        } else {
            if (NetWorkUtils.isNetworkConnected()) {
                // The dialog is shown only if it is not already up, so a second tap while a
                // request runs does not show it again.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                new BaseRequest.Builder()
                        .api("vipmember_submitVipMemberOrder")
                        .put("userId", "" + User.newInstance().getUserId())
                        .put("mobile", phoneNumber)
                        .put("productId", getIntent().getStringExtra("productId"))
                        .put("price", getIntent().getStringExtra("price"))
                        .clazz(OrderInfoEntity.class)
                        .request(new RequestCallback() {
                            @Override
                            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                                if (VipPhoneActivity.this == null || isFinishing()) {
                                    return;
                                }
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A null or differently typed entity gets a generic submit-failed
                                // toast, with no order id kept.
                                if (entity == null || !(entity instanceof OrderInfoEntity)) {
                                    ToastUtil.longShow("提交失败");
                                    return;
                                }
                                if (entity.errorCode == 0) {
                                    OrderInfoEntity.Content orderInfoEntityContent = ((OrderInfoEntity) entity).getContent();
                                    // Stored on the field so onActivityResult can pass the order
                                    // id on once the pay screen returns.
                                    orderId = orderInfoEntityContent.getOrderId();
                                    // Only the string "1" opens the pay screen; any other value
                                    // shows the server's notice instead, and no payment is
                                    // started.
                                    if ("1".equals(orderInfoEntityContent.getIsCanPay())) {
                                        Intent intent = new Intent(VipPhoneActivity.this,
                                                CommonPayActivity.class);
                                        intent.putExtra("OrderNumber",
                                                orderInfoEntityContent.getOrderId());
                                        intent.putExtra("OrderName",
                                                orderInfoEntityContent.getOrderName());
                                        intent.putExtra("ServiceType",
                                                orderInfoEntityContent.getOrderType());
                                        intent.putExtra("PayTime",
                                                Long.valueOf(orderInfoEntityContent.getMaxPayTime()));
                                        intent.putExtra("ClassName",
                                                orderInfoEntityContent.getClassName());
                                        // Price arrives as text and is parsed to a double for
                                        // TotalPayment; text that is not a number makes
                                        // Double.parseDouble throw NumberFormatException.
                                        intent.putExtra("TotalPayment",
                                                Double.parseDouble(orderInfoEntityContent.getPrice()));
                                        startActivityForResult(intent,
                                                REQUEST_PAY_VIP);
                                    } else {
                                        ToastUtil.longShow(orderInfoEntityContent.getCanNotPayNotice());
                                    }
                                } else {
                                    // A non-zero errorCode shows the server's message and keeps
                                    // the user on this screen.
                                    ToastUtil.longShow(entity.msg);
                                }
                            }
                        });
            } else {
                // Offline, no request is made and the dialog is left as it was.
                ToastUtil.longShow(R.string.no_internet);
            }
        }
    }


    /**
     * Empty until an order response sets it.
     */
    String orderId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under any other request code get only the super call.
        switch (requestCode) {
            case REQUEST_PAY_VIP:
                // Code 1 opens the success screen with the saved orderId and closes this one;
                // codes 0, -2 and -3 only show a toast and leave this screen open so the user can
                // submit again, and any other code does nothing.
                if (resultCode == 1) {
                    // 支付成功
                    VipPaySuccessActivity.startActivity(this, orderId);
                    finish();
                } else if (resultCode == -1) {
                    // 取消支付
                    ToastUtil.longShow("取消支付");
                    // The starts are issued in this order: home with its extras and the clear-top
                    // and single-top flags, then the order list, then the service card for the
                    // saved orderId, after which this screen finishes.
                    Intent intent = new Intent(VipPhoneActivity.this,
                            HomeActivity.class);
                    intent.putExtra("target_activity",
                            22);
                    intent.putExtra("isOrderList", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // 跳转到我的订单
                    startActivity(intent);
                    MyOrderIntegrateV2Activity.startActivity(VipPhoneActivity.this, "");
                    MyVipServiceCardActivity.startActivity(VipPhoneActivity.this, orderId);
                    finish();
                } else if (resultCode == 0) {
                    // 支付结果确认中
                    ToastUtil.longShow("支付结果确认中");
                } else if (resultCode == -2) {
                    // 支付失败
                    ToastUtil.longShow("支付失败");
                } else if (resultCode == -3) {
                    // 支付超时
                    ToastUtil.longShow("支付超时");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听点击空白处输入法消失事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-up, the keyboard is hidden when the focused view is an EditText and the touch
        // ended outside its bounds.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The rest repeats the default Activity dispatch: onUserInteraction on finger-down, the
        // window's dispatch, and onTouchEvent when no view consumed the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 焦点在输入框上且点击落在输入框之外时返回 true
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds come from the view's window position and size; for an input at (40, 200) sized
        // 600 by 100, a tap at (100, 250) lies inside and keeps the keyboard, while (100, 350)
        // lies outside and hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or focus on something other than an EditText, the keyboard is left
        // alone.
        return false;
    }

}
