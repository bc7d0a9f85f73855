/*
 * Runs the insurance signing and payment screen for one order. init reads the insurance entity,
 * patient name, ID number and order id from the intent, fills the labels, and registers EventBus
 * plus two local broadcast receivers that onDestroy releases. The pay button hands settlement
 * fields to FDHIPaySDK and starts payment. ResultReceiver turns the resulting JSON broadcast into
 * a result code, a retry dialog, or a launch of FenvoNexSuccessActivity with request code 303.
 * That activity answers through EventBus strings handled by onEvent, or through a cancelled result
 * caught in onActivityResult.
 */
package com.selvotec.biz.pay.fenvonex;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.example.payui.FDHIPayInterface;
import com.example.payui.FDHIPaySDK;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.Eutils;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.entity.SocialSecuritayPaySuccessEntity;
import com.selvotec.biz.pay.entity.SocialSecurityInfoEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保签约及医保支付
 */
public class FdSignActivity extends AbsBaseActivity {

    /**
     * These are package-private so the view injector in the same package can assign them from the
     * fd_activity_sign layout.
     */
    @InjectView(R.id.use_service)
    TextView useService;
    @InjectView(R.id.pay_num)
    TextView payNum;
    @InjectView(R.id.tip)
    TextView tip;
    @InjectView(R.id.goto_pay)
    Button gotoPay;
    @InjectView(R.id.phone)
    TextView phone;

    /**
     * Created and configured in init, then used by the pay button, the sign-up link and the retry
     * button of ResultReceiver's dialogs.
     */
    private FDHIPaySDK mFDHiPaySDK;
    /**
     * Set once from the socialSecurity extra. init reads the callback URL, service name and amount
     * from its content, and the pay button reads its insurance fields at click time.
     */
    private SocialSecurityInfoEntity mSocialSecurityInfoEntity;
    private String mPatientName;
    private String mIDC;
    private String mOrderId;
    private String mContentUrl;
    private String mUserService;
    private String mServiceAmount;
    /**
     * Registered through LocalBroadcastManager in init and unregistered in onDestroy.
     */
    private YbResultBroadcastReceiver mReceiver;
    private ResultReceiver mResultReceiver;
    /**
     * Holds the dialog last built by ResultReceiver so that its button listeners can dismiss it;
     * each failed result replaces it.
     */
    private Dialog dialogReceiver;

    @Override
    protected int getLayoutID() {
        return R.layout.fd_activity_sign;
    }

    @Override
    protected void init() {
        // Views must be injected before anything below touches useService, payNum, tip, gotoPay or
        // phone.
        ButterKnife.inject(this);
        // Registration lets onEvent receive the String events posted by FenvoNexSuccessActivity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mFDHiPaySDK = new FDHIPaySDK(this);
        // The SDK is configured with the app id and secret from string resources before any
        // payment or signing call uses it.
        mFDHiPaySDK.initConfigure(getString(R.string.fdsdk_app_id), getString(R.string.fdsdk_app_appsecret));
        Intent intent = getIntent();
        mSocialSecurityInfoEntity = (SocialSecurityInfoEntity) intent.getSerializableExtra("socialSecurity");
        mPatientName = intent.getStringExtra("patientName");
        mIDC = intent.getStringExtra("IDC");
        mOrderId = intent.getStringExtra("orderId");
        // The socialSecurity extra and its content are dereferenced without null checks, so the
        // caller must supply them; startActivity puts that extra in.
        mContentUrl = mSocialSecurityInfoEntity.content.callBackUrl;
        mUserService = mSocialSecurityInfoEntity.content.serviceName;
        mServiceAmount = mSocialSecurityInfoEntity.content.serviceAmount;
        phone.setText(Html.fromHtml(getResources().getString(R.string.fd_pay_sign_phone)));
        useService.setText(String.format(getString(R.string.fd_pay_sign_use_service), mUserService));
        // The amount is formatted into the resource string first and the result is then parsed as
        // HTML, so any markup in the resource is rendered.
        payNum.setText(Html.fromHtml(getResources().getString(R.string.fd_pay_sign_money, mServiceAmount)));
        gotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Reports the click to MobileDispatcher, with this listener's class name and
                // method signature, before the payment work starts.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/FdSignActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                Gson gson = new Gson();
                // Fields are read at click time from the entity passed in the intent, so every tap
                // sends the same settlement data.
                SocialSecurityInfoEntity.ContentBean.SocialseCurityInfo socialseCurityInfo = mSocialSecurityInfoEntity.content.socialseCurityInfo;
                String dpocd = gson.toJson(socialseCurityInfo.dpocd);//因为要json串，所以需要单独转成json
                // The hospital id comes from resources, not from the entity; the remaining
                // arguments follow the SDK's parameter order, with dpocd passed as its JSON text.
                mFDHiPaySDK.setMedicalSettlementInfo(getString(R.string.fdsdk_app_hid)
                        , socialseCurityInfo.ksdm
                        , socialseCurityInfo.ysdm
                        , socialseCurityInfo.czy
                        , socialseCurityInfo.name
                        , socialseCurityInfo.idc
                        , socialseCurityInfo.ddid
                        , dpocd
                        , socialseCurityInfo.dpoa
                        , socialseCurityInfo.yllb
                        , socialseCurityInfo.ryzdbm
                        , socialseCurityInfo.ryzdmc
                        , socialseCurityInfo.fphm
                        , socialseCurityInfo.xmbj
                );
                // The call returns nothing. The outcomes handled in this class arrive as the
                // com.selvotec.fd_result broadcast that ResultReceiver processes.
                mFDHiPaySDK.startFDHIPay(FdSignActivity.this, mContentUrl);
            }
        });

        //签约
        SpannableString spannableString = new SpannableString("点击这里去签约");
        // The span covers the whole text, so tapping any part of it starts signing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Text size is converted from 14dp to pixels each time the span is drawn, and the
                // link color is a fixed opaque blue.
                ds.setTextSize(DensityUtils.dp2px(FdSignActivity.this, 14));
                ds.setColor(Color.argb(0xff, 0x46, 0xa0, 0xf0));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // A transparent highlight color keeps LinkMovementMethod from showing a colored
                // box over the tapped span.
                tip.setHighlightColor(getResources().getColor(android.R.color.transparent));
                //签约
                mFDHiPaySDK.moreMedicalService(new FDHIPayInterface() {
                    @Override
                    public void FDHIPaySDKStart() {

                    }

                    @Override
                    public void FDHIPaySDKEnd(String s) {

                    }
                }, getString(R.string.fdsdk_app_hid), mPatientName, mIDC);
            }
        }, 0, spannableString.length(), 33);
        // append keeps any text the layout already gives tip and adds the link after it.
        tip.append(spannableString);
        tip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tip.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击

        //拨打电话
        SpannableString spannableString1 = new SpannableString("0951-12345");
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTextSize(DensityUtils.dp2px(FdSignActivity.this, 14));
                ds.setColor(Color.argb(0xff, 0x46, 0xa0, 0xf0));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                phone.setHighlightColor(getResources().getColor(android.R.color.transparent));
                // callPhone receives the whole text of the phone view, which is the HTML resource
                // text followed by the appended number, not the span text alone.
                Eutils.callPhone(FdSignActivity.this, phone.getText().toString());
            }
        }, 0, spannableString1.length(), 33);
        phone.append(spannableString1);
        phone.setHighlightColor(getResources().getColor(android.R.color.transparent));
        phone.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击


        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach it.
        mReceiver = new YbResultBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FDHIPaySDKResult");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        // ResultReceiver is an inner class so it can set results, show dialogs and finish this
        // activity.
        mResultReceiver = new ResultReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.selvotec.fd_result");
        LocalBroadcastManager.getInstance(this).registerReceiver(mResultReceiver, intentFilter1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 303 is the one ResultReceiver passes when it launches
        // FenvoNexSuccessActivity. That activity returns RESULT_CANCELED when its timeout dialog
        // is confirmed, and this screen then passes the cancel on to its own caller.
        if (303 == requestCode && RESULT_CANCELED == resultCode) {//从下一个界面，放弃支付，返回到初始界面
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering is wrapped so that an exception here is only printed and does not
        // interrupt destruction.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择自己支付
     */
    private void setOkActivityResult() {
        // onEvent also sets RESULT_OK for YB_SUCCESS, so the caller gets the same code whether the
        // user chose to pay alone or the insurance payment completed.
        this.setResult(RESULT_OK);
    }

    /**
     * 个人无需现金支付
     */
    private void setNoPersonMoneyActivityResult() {
        // This 303 is a result code, separate from the 303 request code used for
        // FenvoNexSuccessActivity. The caller gets it when the personal cash amount converts to
        // zero.
        this.setResult(303);
    }

    /**
     * 支付成功，或者放弃支付
     */
    public void onEvent(String s) {
        // With greenrobot EventBus, a public onEvent method taking a String receives every String
        // posted to the default bus while this activity is registered. Empty strings and any other
        // values are ignored.
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("YB_SUCCESS")) {//支付成功，结束本页面
                setResult(RESULT_OK);
                finish();
            } else if (s.equals("Balance_give_up")) {
                setResult(302);
                finish();
            }
        }
    }


    /**
     * Turns a payment result broadcast into the next step. The JSON in the vavsal extra is parsed.
     * When data is present, a listed success code either ends the screen or moves on to the
     * balance screen, and any other code offers a pay-yourself-or-retry dialog. Without data, the
     * same dialog shows a default tip, or the server's message for code 1602.
     */
    public class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String vavsal = intent.getStringExtra("vavsal");
            SocialSecuritayPaySuccessEntity entity = GsonUtil.fromJson(vavsal, SocialSecuritayPaySuccessEntity.class);
            if (entity != null && entity.getData() != null) {
                // Expects at least one element in the data list; only the first is read.
                SocialSecuritayPaySuccessEntity.Data data = entity.getData().get(0);
                // The test is a substring search in one comma-joined string, so 8420, 8410 and
                // 8400 all pass.
                if ("8420,8410,8400".contains(entity.getRetcode())) {//医保支付成功
                    // grxjzfje is read as a number; a value that converts to 0 means no cash is
                    // left to pay.
                    if (Str.toDouble(data.getGrxjzfje()) == 0) {//不需要个人现金支付，结束该页面
                        setNoPersonMoneyActivityResult();
                        finish();
                    } else {//个人还需要现金支付，跳到支付剩余金额页面
                        // Example: ybzfje "30.5" and grzhzfje "10" give 40.5, which string
                        // concatenation sends to the next screen as the text "40.5".
                        double yb_price_total = Str.toDouble(data.getYbzfje()) + Str.toDouble(data.getGrzhzfje());//医保已支付总费用，传递给下一个界面
                        // The arguments map to payed, orderId, allPay, needPay, cid and jsid, and
                        // onActivityResult checks for request code 303.
                        FenvoNexSuccessActivity.startActivityForResult(FdSignActivity.this, yb_price_total + "", mOrderId, data.getFyje(), data.getGrxjzfje(), mIDC, data.getJsid(), 303);
                    }
                } else {
                    // The dialog is stored in the field before show, so the button listeners,
                    // which run later, can dismiss it.
                    dialogReceiver = DialogUtils.get2BtnDialog(FdSignActivity.this
                            , ""
                            , getString(R.string.fd_result_default_tip)
                            , "自己支付"
                            , "再试一次"
                            , new DialogUtils.OnBtnClickListener() {
                                @Override
                                public void onLeftClick() {
                                    //关闭这个窗口
                                    try {
                                        dialogReceiver.dismiss();
                                    } catch (Exception e) {
                                    }
                                    //自己支付
                                    if (NetWorkUtils.checkNetWork()) {
                                        setOkActivityResult();
                                        FdSignActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onRightClick() {
                                    // Retry restarts the SDK payment with the same callback URL.
                                    mFDHiPaySDK.startFDHIPay(FdSignActivity.this, mContentUrl);//再试一次
                                    //关闭这个窗口
                                    try {
                                        dialogReceiver.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                    dialogReceiver.show();
                }
            } else {
                String msg = getString(R.string.fd_result_default_tip);
                // Only retcode 1602 swaps in the server's retmsg; a null entity or any other code
                // keeps the default tip.
                if (entity != null && entity.getRetcode().equals("1602")) {//1602时显示返回的提示信息
                    msg = entity.getRetmsg();
                }
                dialogReceiver = DialogUtils.get2BtnDialog(FdSignActivity.this
                        , ""
                        , msg
                        , "自己支付"
                        , "再试一次"
                        , new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onLeftClick() {
                                //关闭这个窗口
                                try {
                                    dialogReceiver.dismiss();
                                } catch (Exception e) {
                                }
                                //自己支付
                                if (NetWorkUtils.checkNetWork()) {
                                    setOkActivityResult();
                                    FdSignActivity.this.finish();
                                }
                            }

                            @Override
                            public void onRightClick() {
                                mFDHiPaySDK.startFDHIPay(FdSignActivity.this, mContentUrl);//再试一次
                                //关闭这个窗口
                                try {
                                    dialogReceiver.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                dialogReceiver.show();
            }
        }
    }

    /**
     * The extra keys must match those read in init, and the caller gets this screen's result under
     * the given request code.
     */
    public static void startActivity(Activity activity, SocialSecurityInfoEntity socialSecurityInfoEntity, String patientName, String IDC, String orderId, int code) {
        Intent intent = new Intent(activity, FdSignActivity.class);
        intent.putExtra("socialSecurity", socialSecurityInfoEntity);
        intent.putExtra("patientName", patientName);
        intent.putExtra("IDC", IDC);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, code);
    }

    @OnClick(R.id.btn_title_left)
    protected void onClick() {
        // The title-bar button reports CommonPayActivity's INVALID_RESULT_CODE and closes the
        // screen.
        setResult(CommonPayActivity.INVALID_RESULT_CODE);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets the same result as the title button, then leaves the key to super's
            // default handling.
            setResult(CommonPayActivity.INVALID_RESULT_CODE);
        }
        return super.onKeyDown(keyCode, event);
    }
}
