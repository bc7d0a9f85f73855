/*
 * Verifies the patient's ID number through FDHIPaySDK and, when the SDK reports success, fetches
 * social security info and hands it to FdSignActivity. startSDk validates the entered ID,
 * broadcasts it to YbGotoPayActivity, sends it through the API helper and starts the SDK call.
 * checkResultAction then turns the SDK's retcode into a network request, a result screen or a
 * retry dialog. mPaitentCID is overwritten from the input on each attempt and then read by
 * getYbInfo, while the order id is kept in the static AppConsts.orderId. Outcomes of child screens
 * return through onActivityResult and are relayed to this activity's caller with setResult and
 * finish.
 */
package com.selvotec.biz.pay.fenvonex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.consts.AppConsts;
import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.example.payui.FDHIPayInterface;
import com.example.payui.FDHIPaySDK;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.entity.SocialSecurityInfoEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class YbIdentityVerificationActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    ImageButton btnTitleLeft;
    @InjectView(R.id.tv_big_title)
    TextView tvTitle;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.et_id_number)
    EditText etIdNumber;
    @InjectView(R.id.tv_tip_info)
    TextView tvTipInfo;
    @InjectView(R.id.tv_btn_verification)
    TextView tvBtnVerification;

    private FDHIPaySDK mFDHiPaySDK;
    private String mPatientName,mPaitentCID,mHid,mPatientId;
    private static final String TAG = YbIdentityVerificationActivity.class.getSimpleName();
    //身份验证的返回状态码
    public static final int REQUEST_CODE_VERIFICATION_RESULT = 303;
    public static final int REQUEST_CODE_SUCCESS = 304;
    /**
     * Request code for the failure result screen; onActivityResult relays only RESULT_CANCELED
     * from it.
     */
    public static final int REQUEST_CODE_RESULT_FAIL = 305;
    /**
     * Created once when the class loads, so every instance in the process shares the value, and
     * YbGotoPayActivity's receiver compares against it.
     */
    static final String CHANGE_ID_CARD_TOKEN = UUID.randomUUID().toString();
    /**
     * Shared by both retry dialogs; each assignment replaces the previous reference, and the
     * button handlers dismiss whatever the field holds when tapped.
     */
    private Dialog dialogCheck;

    @Override
    protected int getLayoutID() {
        return R.layout.yb_activity_identity_verification;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mPatientName = getIntent().getStringExtra("patientName");
        mPaitentCID = getIntent().getStringExtra("patientCID");
        mHid = getIntent().getStringExtra("hid");
        mPatientId = getIntent().getStringExtra("patientId");
        // Kept in the static AppConsts.orderId rather than a field; getYbInfo and the
        // FdSignActivity launch read it back from there.
        AppConsts.orderId = getIntent().getStringExtra("orderId");
        tvPatientName.setText(mPatientName);
        // Prefills the input only when an ID was passed in.
        if(!TextUtils.isEmpty(mPaitentCID)){
            etIdNumber.setText(mPaitentCID);
        }
        // The SDK is configured with the app id and secret here, before any tap can reach
        // startSDk.
        mFDHiPaySDK = new FDHIPaySDK(YbIdentityVerificationActivity.this);
        mFDHiPaySDK.initConfigure(getString(R.string.fdsdk_app_id), getString(R.string.fdsdk_app_appsecret));
    }



    /**
     * Posts orderId, the global helper's class name, the patient name and mPaitentCID, so it
     * relies on startSDk having already copied the input into mPaitentCID.
     */
    private void getYbInfo() {
        Map<String , String> maps = new HashMap<String , String>();
        maps.put("orderId",AppConsts.orderId);
        maps.put("className",HelperFactory.getInstance().getGlobalHelper().getClassName());
        maps.put("patientName",mPatientName);
        maps.put("patientCID",mPaitentCID);
        OkHttpClientManager.postAsynRequest("userpaycommon_getsocialsecurityinfo", maps, new StringCallback() {

            @Override
            public void onError(String message, int statusCode) {
                UtilLog.e("selvotec 校验 onError");
                ToastUtil.longShow("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                UtilLog.e("selvotec 接口 userpaycommon_getsocialsecurityinfo 校验 onResponse");
                // Removes an empty "content" array from the raw JSON before Gson parses it, so
                // such a reply is read as if content were absent; a non-empty array is left in
                // place.
                response = response.replace(",\"content\":[]","");
                SocialSecurityInfoEntity socialSecurityInfoEntity = GsonUtil.fromJson(response, SocialSecurityInfoEntity.class);
                // errorCode 0 opens FdSignActivity with request 303, whose result comes back
                // through onActivityResult's 303 branch; any other code shows a two-button dialog.
                if (socialSecurityInfoEntity.errorCode == 0) {
                    FdSignActivity.startActivity(YbIdentityVerificationActivity.this,socialSecurityInfoEntity,mPatientName,mPaitentCID,AppConsts.orderId, REQUEST_CODE_VERIFICATION_RESULT);
                }else {
                    dialogCheck = DialogUtils.get2BtnDialog(YbIdentityVerificationActivity.this, "", "可能网络不稳定，在银川市医保中心验证身份超时或医保预结算超时", "自己支付", "再试一次", false, new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            // Retry reruns all of startSDk, including validation, the broadcast
                            // and the ID update, and only then dismisses this dialog.
                            startSDk();
                            try {
                                dialogCheck.dismiss();
                            }catch (Exception e){

                            }
                        }

                        @Override
                        public void onLeftClick() {
                            try {
                                dialogCheck.dismiss();
                            }catch (Exception e){

                            }
                            // Finishes with RESULT_OK only when the network check passes;
                            // otherwise the dialog is gone and the screen stays.
                            if(NetWorkUtils.checkNetWork()){
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    });
                    dialogCheck.show();
                }
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.tv_btn_verification})
    public void onClick(View view) {
        // Title back finishes with CommonPayActivity.INVALID_RESULT_CODE, the same as the back
        // key; the verify button starts a new attempt.
        switch (view.getId()) {
            case R.id.btn_title_left:
                setResult(CommonPayActivity.INVALID_RESULT_CODE);
                finish();
                break;
            case R.id.tv_btn_verification:
                //启动SDK验证身份
                startSDk();
                break;
        }
    }

    private void startSDk() {
        // The ID is re-read from the input on every attempt, so an edited value replaces the one
        // passed in. An empty input shows a toast and returns before any broadcast, request or SDK
        // call, and FDUtils.isCorrentIdCard gates the rest.
        mPaitentCID = etIdNumber.getText().toString();
        if(TextUtils.isEmpty(mPaitentCID)){
            ToastUtil.longShow("请输入身份证号");
            return;
        }
        if(!FDUtils.isCorrentIdCard(mPaitentCID)){
            ToastUtil.longShow("身份证号格式不正确");
            return;
        }

        // setPackage limits delivery to this app, and the token lets YbGotoPayActivity's receiver
        // ignore intents that do not carry it.
        Intent intent = new Intent("com.selvotec.changeIdCard");
        intent.setPackage(getPackageName());
        intent.putExtra("idcard",mPaitentCID);
        intent.putExtra("token", CHANGE_ID_CARD_TOKEN);
        sendBroadcast(intent);
        // Sends the new ID for mPatientId. Both callbacks are empty, so the outcome is ignored,
        // and the SDK call below starts without waiting for it.
        HelperFactory.getInstance().getAPIHelper().putAPI(new AbsAPIRequest() {
            @Override
            public String getApi() {
                return "user_modifypatientidcard";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("patientId", mPatientId);
                params.put("idCard", mPaitentCID);
                return params;
            }
        }, new AbsAPIResponse<ResponseEntity>() {
            @Override
            public void onSuccess(ResponseEntity responseEntity) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public Class getClazz() {
                return ResponseEntity.class;
            }
        });

        // The SDK gets the hid from R.string.fdsdk_app_hid, plus the patient name and the
        // validated ID; its end callback receives a JSON string.
        mFDHiPaySDK.medicalInsuranceInfo(new FDHIPayInterface() {
            @Override
            public void FDHIPaySDKStart() {

            }

            @Override
            public void FDHIPaySDKEnd(String applyResult) {
                try {
                    // optString yields an empty string for a missing key, so a result without
                    // retcode matches no branch in checkResultAction and nothing further happens.
                    // A parse failure is only printed.
                    JSONObject dataJSON = JSONObjectInjector.JSONObjectInjector(applyResult, "com/selvotec/biz/pay/fenvonex/YbIdentityVerificationActivity$4", "FDHIPaySDKEnd");
                    String retcode = dataJSON.optString("retcode");
                    String retmsg = dataJSON.optString("retmsg");
                    checkResultAction(retcode,retmsg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, getString(R.string.fdsdk_app_hid), mPatientName, mPaitentCID);
    }

    /**
     * "3000" fetches info via getYbInfo. "3001" and "3002" open
     * YbIdentityVerificationResultActivity with requests 305 and 303 respectively, so their
     * results take different onActivityResult branches. "3003" shows the retry dialog, and any
     * other code does nothing.
     */
    private void checkResultAction(String retCode, String retMsg) {
        //验证成功,去验证医保信息
        if (TextUtils.equals("3000", retCode)) {
            getYbInfo();
        }
        //验证失败
        else if(TextUtils.equals("3001", retCode)){
            YbIdentityVerificationResultActivity.startActivity(this,mPatientName,REQUEST_CODE_RESULT_FAIL);
        }
        else if(TextUtils.equals("3002", retCode)){
            YbIdentityVerificationResultActivity.startActivity(this,mPatientName,REQUEST_CODE_VERIFICATION_RESULT);
        }
        else if(TextUtils.equals("3003", retCode)){
            dialogCheck = DialogUtils.get2BtnDialog(this, "", "可能网络不稳定，在银川市医保中心验证身份超时或医保预结算超时，也可能验证失败", "自己支付", "再试一次", false, new DialogUtils.OnBtnClickListener() {
                @Override
                public void onRightClick() {
                    startSDk();
                    try {
                        dialogCheck.dismiss();
                    }catch (Exception e){

                    }
                }

                @Override
                public void onLeftClick() {
                    try {
                        dialogCheck.dismiss();
                    }catch (Exception e){

                    }
                    // As in getYbInfo's dialog, finishing with RESULT_OK needs the network check
                    // to pass.
                    if(NetWorkUtils.checkNetWork()){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
            dialogCheck.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 303, from FdSignActivity or the result screen, RESULT_CANCELED, RESULT_OK,
        // 302 and 303 are relayed to the caller; for example, a 302 reaches YbGotoPayActivity as
        // 302, which it relays again. For request 305 only RESULT_CANCELED is relayed, and any
        // other result keeps this screen open for another try.
        super.onActivityResult(requestCode, resultCode, data);
        //身份验证返回
        if (requestCode == REQUEST_CODE_VERIFICATION_RESULT) {
            //用户点击了返回
            if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                //自己支付
                setResult(Activity.RESULT_OK);
                finish();
            }else if (resultCode == YbGotoPayActivity.REQUEST_CODE_ID_VERFICATION) {
                setResult(resultCode);
                finish();
            }
            else if (resultCode == REQUEST_CODE_VERIFICATION_RESULT) {
                setResult(resultCode);
                finish();
            }
        }
        else if (requestCode == REQUEST_CODE_SUCCESS) {
        }
        //验证失败
        else if (requestCode == REQUEST_CODE_RESULT_FAIL) {
            if (resultCode == Activity.RESULT_CANCELED) {
               setResult(resultCode);
               finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the title back button and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(CommonPayActivity.INVALID_RESULT_CODE);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        UtilLog.i("---->dispatchTouchEvent");
        // 获取触摸动作，如果ACTION_DOWN，辅助判断软键盘
        int action = ev.getAction();
        // Only ACTION_DOWN is checked, and the event always continues to super, so touches still
        // reach their targets after the keyboard is hidden.
        if (action == MotionEvent.ACTION_DOWN) {

            View view = getCurrentFocus();
            boolean ret = isShouldHideSoftInput(view, ev);

            if (ret) {
                //判断软键盘是否在显示
                if (KeyboardUtils.isActive(YbIdentityVerificationActivity.this)) {
                    //显示则强制隐藏
                    UtilLog.i("---->点击空白处，隐藏键盘");
                    KeyboardUtils.hide(YbIdentityVerificationActivity.this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在当前输入框之外
     */
    @Override
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        // Compares the touch with the focused EditText's window rectangle using strict bounds.
        // Example: at left 40, top 300 and size 600x100 the box is x 40..640, y 300..400; a touch
        // at (100, 350) is inside and keeps the keyboard, while (100, 500) or x exactly 40 counts
        // as outside. A null or non-EditText focus returns false.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int left = leftTop[0];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getY() > top
                    && event.getX() < right && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The extra keys must match those read in init; pRequestCode becomes requestCode in the
     * caller's onActivityResult, and YbGotoPayActivity passes 302.
     */
    public static void startActivity(Activity pActivity, String hid, String patientName, String patientCID, String orderId,String patientId,int pRequestCode) {
        Intent intent = new Intent(pActivity, YbIdentityVerificationActivity.class);
        intent.putExtra("patientName", patientName);
        intent.putExtra("patientCID", patientCID);
        intent.putExtra("hid", hid);
        intent.putExtra("orderId", orderId);
        intent.putExtra("patientId",patientId);
        pActivity.startActivityForResult(intent,pRequestCode);
    }


}
