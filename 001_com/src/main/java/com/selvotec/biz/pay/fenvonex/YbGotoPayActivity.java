/*
 * Shows the social security tips for an order and lets the user either pay by themselves or go on
 * to identity verification, reporting the choice to the caller through the activity result.
 * startActivity packs a CanUseYbEntity and an order id into the intent; init reads them back,
 * keeps the patient fields and fills llPayInfoView. The pay-on-net button opens
 * YbIdentityVerificationActivity with request code 302, and onActivityResult relays its outcome
 * upward and finishes. A broadcast receiver, registered for the activity's lifetime, keeps
 * mPatientCID matched to the ID number last entered on the verification screen.
 */
package com.selvotec.biz.pay.fenvonex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.pay.entity.CanUseYbEntity;

import java.util.ArrayList;
import java.util.List;

public class YbGotoPayActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    ImageButton btnTitleLeft;
    @InjectView(R.id.tv_big_title)
    TextView tvTitle;
    @InjectView(R.id.ll_pay_info_view)
    LinearLayout llPayInfoView;
    @InjectView(R.id.tv_btn_pay_self)
    TextView tvBtnPaySelf;
    @InjectView(R.id.tv_btn_pay_on_net)
    TextView tvBtnPayOnNet;
    /**
     * Used as the request code for the verification screen; both screens also relay it unchanged
     * when it comes back as a result code.
     */
    public static final int REQUEST_CODE_ID_VERFICATION = 302;
    private CanUseYbEntity mCanUseYbEntity;
    private String mOrderId,mPatientCID,mPatientName,mHid,mPatientId;


    /**
     * Accepts an intent only when its "token" extra equals
     * YbIdentityVerificationActivity.CHANGE_ID_CARD_TOKEN, so intents without that value are
     * ignored. The stored ID is what the next pay-on-net tap passes to the verification screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(YbIdentityVerificationActivity.CHANGE_ID_CARD_TOKEN, intent.getStringExtra("token"))) {
                return;
            }
            String idcard = intent.getStringExtra("idcard");
            mPatientCID = idcard;
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.yb_activity_goto_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action must match the one YbIdentityVerificationActivity.startSDk broadcasts; this
        // registration is paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter("com.selvotec.changeIdCard");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The keys "canUse" and "orderId" must match those written by startActivity.
        mCanUseYbEntity = (CanUseYbEntity) getIntent().getSerializableExtra("canUse");
        mOrderId = getIntent().getStringExtra("orderId");
        mPatientCID = mCanUseYbEntity.content.patientCID;
        mPatientName = mCanUseYbEntity.content.patientName;
        mPatientId = mCanUseYbEntity.content.patientId;
        // mHid comes from the app id string resource, not from the intent.
        mHid =getString(R.string.fdsdk_app_id);
        initLayout(mCanUseYbEntity);
    }

    /**
     * Builds one row per socialInfo entry; nothing is added when the entity, its content or the
     * list is null.
     */
    private void initLayout(CanUseYbEntity canUse) {
        if (canUse != null) {
            if (canUse.content != null) {
                if (canUse.content.socialInfo != null) {
                    //社保提示信息列表
                    List<CanUseYbEntity.Content.SocialInfo> socialInfo = canUse.content.socialInfo;
                    // Clearing first means a repeated call replaces the rows instead of appending
                    // duplicates.
                    llPayInfoView.removeAllViews();
                    for (int i = 0; i < socialInfo.size(); i++) {
                        View view = View.inflate(getContext(), R.layout.yb_addview_goto_pay_info, null);
                        TextView tvTipTitle = (TextView) view.findViewById(R.id.tv_tip_title);
                        TextView tvTipInfo = (TextView) view.findViewById(R.id.tv_tip_info);
                        String title = socialInfo.get(i).title;
                        String desc = socialInfo.get(i).desc;
                        //处理文字的换行
                        if(!TextUtils.isEmpty(desc)&&desc.contains("</br>")){
                            desc = desc.replaceAll("</br>","\n");
                        }
                        tvTipTitle.setText(title);
                        tvTipInfo.setText(desc);
                        llPayInfoView.addView(view);
                    }
                }
            }
        }
    }

    @OnClick({R.id.btn_title_left, R.id.tv_btn_pay_on_net, R.id.tv_btn_pay_self})
    public void onClick(View view) {
        // Back asks for confirmation; pay-on-net opens verification with the current patient
        // fields. Pay-self finishes with RESULT_OK only when NetWorkUtils.checkNetWork returns
        // true, and otherwise the screen stays open.
        switch (view.getId()) {
            case R.id.btn_title_left:
                showBackConfirmDialog();
                break;
            case R.id.tv_btn_pay_on_net:
                YbIdentityVerificationActivity.startActivity(YbGotoPayActivity.this,mHid,mPatientName,mPatientCID,mOrderId,mPatientId, REQUEST_CODE_ID_VERFICATION);
                break;
            case R.id.tv_btn_pay_self:
                if(NetWorkUtils.checkNetWork()){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Used by both the title back button and the hardware back key, and it cannot be closed by
     * touching outside. The positive button reports the view to MobileDispatcher.monitorListener
     * and then finishes with RESULT_CANCELED. The negative button only reports and leaves the
     * activity open.
     */
    private void showBackConfirmDialog() {
        GeneralDialog generalDialog = new GeneralDialog(YbGotoPayActivity.this).builder().setMsg("机会难得，确认放弃支付？").
                setCancelableOnTouchOutside(false).
                setPositiveButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/YbGotoPayActivity$3", "onClick", "onClick(Landroid/view/View;)V");
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }).setNegativeButton("我再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/YbGotoPayActivity$2", "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        generalDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 302, each of RESULT_CANCELED, RESULT_OK, 302 and 303 is passed to this
        // activity's caller before finishing; for example, a 303 from verification reaches the
        // caller as 303. Any other result code, or any other request code, leaves this screen
        // open.
        super.onActivityResult(requestCode, resultCode, data);
        //身份验证返回
        if (requestCode == REQUEST_CODE_ID_VERFICATION) {
            //用户点击了返回
            if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                //自己支付
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == REQUEST_CODE_ID_VERFICATION) {
                setResult(resultCode);
                finish();
            } else if (resultCode == YbIdentityVerificationActivity.REQUEST_CODE_VERIFICATION_RESULT) {
                setResult(resultCode);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish, so leaving by back
        // goes through the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackConfirmDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * pResultCode is passed as the request code, so the caller's onActivityResult receives it as
     * requestCode. The extra keys must match those read in init.
     */
    public static void startActivity(Activity pActivity, CanUseYbEntity pCanUse, String apOrderId,int pResultCode) {
        Intent intent = new Intent(pActivity, YbGotoPayActivity.class);
        intent.putExtra("canUse", pCanUse);
        intent.putExtra("orderId", apOrderId);
        pActivity.startActivityForResult(intent,pResultCode);
    }
}
