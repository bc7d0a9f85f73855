/*
 * Runs a phone-number and verification-code login screen. Requesting a code calls
 * user_sendMobileKey, and on success a background thread ticks a 60-second countdown through the
 * main-thread handler. Logging in first fetches the accounts tied to the phone and code. A single
 * non-doctor account is logged in directly through user_userLogin, and several accounts open
 * AccountListActivity. A successful login loads the User singleton from the returned "_s" value,
 * saves the user name, posts a LoginEvent, registers the device token and closes the screen. The
 * UI and the countdown thread share isCount and countToken, and EventBus is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.selvotec.android.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.activity.register.AccountListActivity;
import com.selvotec.android.activity.register.RegisterPhoneActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.AzDGCrypt;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginWithMobileActivity extends ProfileLogicActivity {
    /**
     * These ids serve both as onCreateDialog ids and as view tags that onCancel parses back, so
     * they must differ from any id the superclass handles.
     */
    public static final int DIALOG_CONFIRM = 243;
    public static final int DIALOG_EXIT = 244;
    public static final String LOGIN_USERNAME = "username";
    private EditText et_phon_num;
    private EditText et_auth_code;
    private Button button_clear;
    private TextView tv_login;
    private TextView tvRequestAuthCode;
    /**
     * Volatile because the main thread writes it and the countdown thread reads it in its loop
     * condition.
     */
    private volatile boolean isCount = false;
    private volatile Object countToken;// the current countdown thread; an older one exits once this changes

    /**
     * Both input fields share this watcher. Login is enabled only when the trimmed phone is
     * non-empty and the trimmed code has exactly 6 characters, so a code of "12345" keeps it
     * disabled and "123456" enables it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            setTextClickAble(tv_login, !TextUtils.isEmpty(et_phon_num
                    .getText().toString().trim())
                    && et_auth_code.getText().toString().trim().length() == 6);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Visibility follows the untrimmed phone text, so a field holding only spaces still shows
        // the clear button.
        @Override
        public void afterTextChanged(Editable s) {

            if (et_phon_num.getText().toString() == null || et_phon_num.getText().toString().equals("")) {
                button_clear.setVisibility(View.INVISIBLE);

            } else {
                button_clear.setVisibility(View.VISIBLE);

            }

        }

    };


    /**
     * Built during field initialisation on the main thread, so it runs there and may touch views.
     * The counter keeps its value between requests.
     */
    Handler handler = new Handler() {
        int second = 60;

        @Override
        public void handleMessage(Message msg) {
            // Single digits are zero-padded, so 9 shows as "09". The label runs from 60 down to
            // 00, and on the tick that shows 00 the counter reaches -1 and resets.
            tvRequestAuthCode.setText((second < 10 ? ("0" + second) : second) + "秒后重发");
            second--;
            // When the counter passes zero, it resets to 60 for the next request. Clearing isCount
            // here stops the countdown thread's loop, as onDestroy also does.
            if (second < 0) {
                second = 60;
                tvRequestAuthCode.setText("重新发送");
                tvRequestAuthCode.setClickable(true);
                isCount = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_login_phone);
        EventBus.getDefault().register(this);
    }

    @Override
    protected String onInitTitle() {
        return "手机快速登录";
    }

    @Override
    protected void onRightBtn(TextView right) {
        right.setText("注册");
        right.setBackgroundDrawable(null);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        this.getSharedPreferences(LOGIN_USERNAME, MODE_PRIVATE);
        et_phon_num = (EditText) this.findViewById(R.id.et_phon_num);
        et_auth_code = (EditText) this.findViewById(R.id.et_auth_code);
        tv_login = (TextView) this.findViewById(R.id.tv_login);
        // Stays disabled until the watcher sees a valid phone and code.
        setTextClickAble(tv_login, false);
        et_phon_num.addTextChangedListener(watcher);
        et_auth_code.addTextChangedListener(watcher);
        tvRequestAuthCode = (TextView) this.findViewById(R.id.tv_request_author_code);
        button_clear = (Button) findViewById(R.id.button_clear);

    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackClick(View v) {
        this.finish();
    }

    /**
     * Opens registration with the "isFromLogin" flag under request code 1.
     */
    public void onRightClick(View v) {
        hideInputMethod(v);
        Intent intent = new Intent(LoginWithMobileActivity.this, RegisterPhoneActivity.class);
        intent.putExtra("flag", "isFromLogin");
        startActivityForResult(intent, 1);
    }

    /**
     * 根据手机号和验证码查询用户列表
     */
    public void getAccountList() {
        // The phone is sent untrimmed while the code is trimmed. The returned accounts are handled
        // in onEntityListCallback.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("user_getUserListByMobileAndKey");
        httpClient.setSecureParam("mobile", et_phon_num.getText().toString());
        httpClient.setSecureParam("key", et_auth_code.getText().toString().trim());
        httpClient.setSecureParam("sourceType", "Login");
        showProgress();
        commit(httpClient);
    }

    /**
     * 根据账号和验证码登录
     *
     * @param entity 用户信息
     */
    private void requestLogin(Map<String, Object> entity) {
        // Uses the userName of the chosen account entry. The reply is handled by the
        // user_userLogin branch of onEntityCallback.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("user_userLogin");
        httpClient.setSecureParam("userName", entity.get("userName").toString());
        httpClient.setSecureParam("key", et_auth_code.getText().toString().trim());
        httpClient.setSecureParam("sourceType", "Login");
        showProgress();
        commit(httpClient);
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode() {
        // Unlike the other two requests, the phone and source type go as plain GET parameters
        // rather than secure ones.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("user_sendMobileKey");
        httpClient.setGetParam("mobile", et_phon_num.getText().toString());
        httpClient.setGetParam("sourceType", "Login");
        showProgress();
        commit(httpClient);
    }

    @Override
    public void onErrorCallBack(String serviceName, int errCode, String errorMsg) {
        // Any failed service lands here. For a failed code request the countdown never starts, so
        // the request label stays clickable.
        super.onErrorCallBack(serviceName, errCode, errorMsg);
        removeProgress();
        showTip(errorMsg);
    }

    @Override
    public void onEntityCallback(String serviceName, int errCode, String errorMsg,
                                 Map<String, Object> sendBackEntity) {
        super.onEntityCallback(serviceName, errCode, errorMsg, sendBackEntity);
        removeProgress();
        // On a non-zero errCode only the progress indicator is removed.
        if (errCode == 0) {
            if (serviceName.equals("user_sendMobileKey")) {
                // Must be set before countDown, because the new thread tests isCount on its first
                // loop pass and would exit at once otherwise.
                isCount = true;
                //倒计时
                countDown();
                showTip("验证码已发送到您的手机，请查收!");
            } else if (serviceName.equals("user_userLogin")) {
                // An absent "_s" leaves key empty, and processAzDGCryptUser then leaves the User
                // untouched.
                String key = "";
                if (sendBackEntity.get("_s") != null) {
                    key = sendBackEntity.get("_s").toString();
                }
                processAzDGCryptUser(key);
                saveUser();

                showMsg("登录成功");
                //发送消息
                EventBus.getDefault().post(new LoginEvent());
                // Runs after the User is loaded because it reads the userId from the User
                // singleton.
                setDeviceToken();
                finish();
            }

        }
    }

    @Override
    public void onEntityListCallback(String serviceName, int errCode,
                                     String errorMsg, List<Map<String, Object>> entityList,
                                     PageEntity pageEntity) {
        super.onEntityListCallback(serviceName, errCode, errorMsg, entityList,
                pageEntity);
        removeProgress();
        if (errCode == 0 && entityList != null) {
            // A list of exactly one account logs in automatically unless its userType is "doctor".
            // Any other size, including an empty list, goes to intentUsers.
            if (entityList.size() == 1) {
                if (entityList.get(0).get("userType").toString().equals("doctor")) {
                    Toast.makeText(getApplicationContext(), "该账户为医生账户，请重新登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(LoginWithMobileActivity.this, LoginActivity.class));
                    finish();
                } else {
                    requestLogin(entityList.get(0));
                }
            } else {
                intentUsers(entityList);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        // DIALOG_CONFIRM reads "content" from the bundle, so it needs a non-null bundle. Tags on
        // the buttons tell onCancel and onConfirm which dialog to dismiss. The default case
        // discards this Dialog and uses the superclass's instead.
        Dialog dg = new Dialog(this, R.style.health_confirm_dialog);
        View view = null;
        switch (id) {
            case DIALOG_CONFIRM:
                view = getLayoutInflater().inflate(R.layout.new_dialog_confirm,
                        null);
                TextView tv_title = ((TextView) view.findViewById(R.id.tv_title));
                tv_title.setText("操作提示");
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_CONFIRM);
                String str = bundle.getString("content");
                TextView tv = ((TextView) view.findViewById(R.id.tv_content));
                tv.setText(str == null ? "" : str);
                dg.setContentView(view);
                break;
            case DIALOG_EXIT:
                view = getLayoutInflater().inflate(
                        R.layout.new_dialog_confirm_cancel, null);
                TextView tv_t = ((TextView) view.findViewById(R.id.tv_title));
                tv_t.setText("好大夫在线");
                view.findViewById(R.id.tv_confirm).setTag(DIALOG_EXIT);
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_EXIT);
                TextView tvo = ((TextView) view.findViewById(R.id.tv_content));
                tvo.setText("确定要退出好大夫在线吗?");
                dg.setContentView(view);
                break;
            default:
                dg = super.onCreateDialog(id, bundle);
                break;
        }
        return dg;
    }

    protected void setDeviceToken() {
        // Uses the pool client rather than getHttpClient. The token is the "cid" entry of the
        // "config" preferences, or an empty string if that entry is absent.
        HttpClient httpClient = HttpClientPool.getHttpClient();
        httpClient.makeOld();
        httpClient.setServiceName("setDeviceToken");
        httpClient.setPostParams("deviceToken", getSharedPreferences("config",
                MODE_PRIVATE).getString("cid", ""));
        httpClient.setPostParams("userId", User.newInstance().getUserId() + "");
        httpClient.setPostParams("platform", "android");
        httpClient.setPostParams("deviceType", Consts.DEVICE_OS);
        HttpClientPool.commit(httpClient);
    }

    public void onCancel(View v) {
        // The tags set in onCreateDialog carry the dialog id that is parsed here.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case DIALOG_CONFIRM:
                dismissDialog(DIALOG_CONFIRM);
                break;
            case DIALOG_EXIT:
                dismissDialog(DIALOG_EXIT);
                break;
            default:
                break;
        }
    }

    public void onConfirm(View v) {
        dismissDialog(DIALOG_EXIT);
        // Returns RESULT_EXIT to the caller when the user confirms exiting.
        setResult(RESULT_EXIT);
        finish();

    }

    protected void saveUser() {
        // Writes to the same "username" preference file named by LOGIN_USERNAME.
        SharedPreferences perfence = getSharedPreferences("username",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = perfence.edit();
        editor.putString("username", User.newInstance().getUserName());
        editor.commit();
    }

    private void intentUsers(List<Map<String, Object>> entityList) {
        removeProgress();
        int usersSize = entityList.size();
        Intent intent = new Intent(LoginWithMobileActivity.this,
                AccountListActivity.class);
        // The code extra is sent untrimmed here, unlike in requestLogin. This screen stays open
        // until a CloseEvent or LoginEvent finishes it.
        intent.putExtra("users", (ArrayList<?>) entityList);
        intent.putExtra("key", et_auth_code.getText().toString());
        intent.putExtra("size", usersSize);
        intent.putExtra("sourceType", "Login");
        startActivity(intent);
    }

    private void showMsg(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 解析_s加密数据 并保存copy于SharePre
     *
     * @param str 被加密的保存数据字符串
     */
    private void processAzDGCryptUser(String str) {
        // The raw string is stored under "_s" in "config" before parsing. Text containing "userId"
        // is parsed as plain JSON, and anything else passes through AzDGCrypt.decrypt first.
        if (str != null && str.length() != 0) {
            SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
            sp.edit().putString("_s", str).commit();
            if (str.contains("userId")) {
                User.newInstance().setUser(
                        new Gson().fromJson(str, User.class));
            } else {
                User.newInstance().setUser(
                        new Gson().fromJson(AzDGCrypt.decrypt(str),
                                User.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result.
        finish();
    }

    /**
     * 倒计时逻辑
     */
    private void countDown() {
        // Stays unclickable until the handler's counter runs out and restores it.
        tvRequestAuthCode.setClickable(false);
        // Each countdown gets its own token, so a running older thread sees the mismatch and stops
        // ticking.
        final Object token = new Object();
        countToken = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop is stopped by the handler clearing isCount once the label reaches
                // 00, by onDestroy, or by a newer countdown. The text is updated through the
                // handler because it must be set on the main thread.
                while (isCount && token == countToken) {
                    try {
                        //发送消息
                        handler.sendEmptyMessage(0);
                        // Roughly one tick per second. An interrupt is only logged, and the loop
                        // carries on while its condition holds.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void onClick(View v) {
        hideInputMethod(v);
        switch (v.getId()) {
            case R.id.tv_login:
                getAccountList();
                break;
            case R.id.tv_request_author_code:
                requestAuthCode();
                break;
            case R.id.button_clear:
                // Clearing the text fires the watcher, which hides this button and disables login.
                et_phon_num.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        isCount = false;
        // Drops any queued ticks so the handler no longer updates the label after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers events to public methods named onEvent by matching the
     * parameter type.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    public void onEvent(LoginEvent event) {
        finish();
    }


}
