/*
 * Runs username-and-password login in two steps and routes the caller once it succeeds. login()
 * asks the server for every account that matches the typed credentials, and onEntityListCallback()
 * either authenticates a single account through httpEntityClient or hands several accounts to
 * AccountListActivity. On successful authentication, processAzDGCryptUser() fills the shared User
 * singleton and calls requestCurrentUserStatus(), which stores profile counters, registers the
 * device token and posts LoginEvent. This activity's own onEvent(LoginEvent) then picks the next
 * screen from the launch extras, sets LOGGED or NOT_LOGGED and finishes. The EventBus registration
 * in onCreate and the unregistration in onDestroy must stay paired so that these events reach a
 * live instance only.
 */
package com.selvotec.android.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClient.RequestCallBack;
import com.android.comm.platform.HttpClientPool;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.activity.option.DebugUrlListActivity;
import com.selvotec.android.activity.pwd.PwdPhoneActivity;
import com.selvotec.android.activity.register.AccountListActivity;
import com.selvotec.android.activity.register.RegisterPhoneActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.OpenSelectMyPatientEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.posttreatment.treatdiary.TreatDiaryActivity;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.AzDGCrypt;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends ProfileLogicActivity {
    /**
     * 输入框用户名
     */
    private EditText et_name;
    /**
     * 输入框密码
     */
    private EditText et_password;
    private Button button_clear;
    private String userName;
    /**
     * Filled only on the single-account path from the first entry's "userType" value.
     */
    private String userType = "";
    /**
     * Read from the "param" launch extra, with 0 when absent; onEvent compares it with DRAW_ID and
     * forwards it in OpenSelectMyPatientEvent.
     */
    private int param = 0;
    private TextView tv_login;
    private HttpEntityClient httpEntityClient;

    //确认/取消对话框
    public static final int DIALOG_CONFIRM = 243;
    public static final int DIALOG_EXIT = 244;
    public static final String LOGIN_USERNAME = "username";

    private static final int REQUEST_CODE_PWDPHONEACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_login);
        getCallFromInfo();
        // Registering here lets the LoginEvent posted by requestCurrentUserStatus, and any
        // CloseEvent, reach this activity's onEvent methods.
        EventBus.getDefault().register(this);

    }

    /**
     * Stays NO_SOURCE until getCallFromInfo reads the "from" extra, so a plain launch finishes
     * after login without opening another screen.
     */
    private WhoCallLogin from = WhoCallLogin.NO_SOURCE;
    /**
     * 调用此界面的枚举
     */
    public enum WhoCallLogin {
        NO_SOURCE(0),// 没有任何来源
        USE_DRAG(1)// 从左侧菜单抽屉过来的
        ;
        private int value = 0;

        private WhoCallLogin(int value) {
            this.value = value;
        }

        /**
         * An int overload beside the generated valueOf(String): only 1 maps to USE_DRAG, and any
         * other value, such as 0 or 7, falls back to NO_SOURCE.
         */
        public static WhoCallLogin valueOf(int value) {
            switch (value) {
                case 1:
                    return USE_DRAG;
                default:
                    return NO_SOURCE;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * 获取调用此界面的方式
     */
    private void getCallFromInfo() {
        Intent intent = getIntent();
        if(null != intent){
            // A missing "from" extra defaults to 0, which valueOf turns into NO_SOURCE.
            from = WhoCallLogin.valueOf(getIntent().getIntExtra("from", 0));
            param = getIntent().getIntExtra("param", 0);
        }
    }

    @Override
    protected String onInitTitle() {
        return "普通登录";
    }

    @Override
    protected void onRightBtn(TextView rightBtn) {
        rightBtn.setText("注册");
        rightBtn.setBackgroundDrawable(null);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        button_clear = (Button) findViewById(R.id.button_clear);
        // Reads the same preferences file and key that saveUser writes, so the last successful
        // login pre-fills the name field.
        userName = this.getSharedPreferences(LOGIN_USERNAME, Context.MODE_PRIVATE).getString(LOGIN_USERNAME, "");
        //检测本地有没有保存的用户名，有的话显示清除按钮
        if (!userName.equals("")) {
            button_clear.setVisibility(View.VISIBLE);
        } else {
            button_clear.setVisibility(View.INVISIBLE);
        }
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setText(userName);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        // The login button starts disabled even with a saved name, because only the watcher's
        // onTextChanged enables it once both fields are valid.
        this.setTextClickAble(tv_login, false);
        et_name.addTextChangedListener(watcher);
        et_password.addTextChangedListener(watcher);

    }

    public void onRightClick(View v) {
        hideInputMethod(v);
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        intent.putExtra("flag","isFromLogin");
        // The request code is shared with the mobile-login and find-password screens, so a result
        // cannot tell these three callers apart by code alone.
        startActivityForResult(intent, REQUEST_CODE_PWDPHONEACTIVITY);
    }

    /**
     * 正常登录
     *
     * @param v
     */
    public void login(View v) {
        hideInputMethod(v);
        // The reply to this request arrives in this class's onErrorCallBack or
        // onEntityListCallback overrides, not in httpEntityResponseCallBack.
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("user_getUserListByUserNameAndPassword");
        httpClient.setSecureParam("userName", ((EditText) findViewById(R.id.et_name)).getText().toString());
        // Field values are sent untrimmed; the progress indicator shown next stays up through the
        // authUser call until one of the later callbacks removes it.
        httpClient.setSecureParam("password", ((EditText) findViewById(R.id.et_password)).getText().toString());
        showProgress();
        commit(httpClient);
    }

    /**
     * Checks the name first, so at most one toast appears; the result is true only when both
     * trimmed fields are non-empty.
     */
    private boolean checkLoginInfo() {
        boolean ret_a = ((EditText) findViewById(R.id.et_name)).getText().toString().trim().length() > 0;
        if (!ret_a) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
        } else {
            boolean ret_b = ((EditText) findViewById(R.id.et_password)).getText().toString().trim().length() > 0;
            if (!ret_b) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            }
            ret_a = ret_b;
        }
        return ret_a;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
        View view;
        switch (id) {
            case DIALOG_CONFIRM:
                view = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText("操作提示");
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_CONFIRM);
                // A missing "content" string displays as empty text; the cancel button's tag
                // routes its click back through onCancel.
                String content = bundle.getString("content");
                ((TextView) view.findViewById(R.id.tv_content)).setText(content == null ? "" : content);
                dialog.setContentView(view);
                break;

            case DIALOG_EXIT:
                view = getLayoutInflater().inflate(R.layout.new_dialog_confirm_cancel, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText("康安医助");
                // Both buttons carry DIALOG_EXIT so that onCancel and onConfirm can dismiss this
                // dialog by id.
                view.findViewById(R.id.tv_confirm).setTag(DIALOG_EXIT);
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_EXIT);
                ((TextView) view.findViewById(R.id.tv_content)).setText("确定要退出康安医助吗?");
                dialog.setContentView(view);
                break;

            default:
                dialog = super.onCreateDialog(id, bundle);
                break;
        }
        return dialog;
    }

    protected void setDeviceToken() {
        HttpClient hc = HttpClientPool.getHttpClient();
        hc.makeOld();
        hc.setServiceName("setDeviceToken");
        // The device token is the "cid" value from the "config" preferences, and an empty string
        // is sent when none is stored.
        String cid = this.getSharedPreferences("config", Context.MODE_PRIVATE).getString("cid", "");
        hc.setPostParams("deviceToken", cid);
        hc.setPostParams("userId", "" + User.newInstance().getUserId());
        hc.setPostParams("platform", "android");
        hc.setPostParams("deviceType", Consts.DEVICE_OS);
        HttpClientPool.commit(hc);
    }

    /**
     * 监听所有对话框的取消按钮
     *
     * @param v
     */
    public void onCancel(View v) {
        // Tags are set as Integer objects in onCreateDialog and parsed back from their text; an
        // unknown tag is ignored.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case DIALOG_CONFIRM:
                this.dismissDialog(DIALOG_CONFIRM);
                break;
            case DIALOG_EXIT:
                this.dismissDialog(DIALOG_EXIT);
                break;
            default:
                break;
        }
    }

    /**
     * 监听所有对话框的确定按钮
     *
     * @param v
     */
    public void onConfirm(View v) {
        // This only ever dismisses DIALOG_EXIT, the sole dialog whose confirm button is tagged. It
        // then returns RESULT_EXIT.
        dismissDialog(DIALOG_EXIT);
        setResult(RESULT_EXIT);
        finish();
    }

    protected void saveUser() {
        // Stores the name from the User singleton, so it must run after processAzDGCryptUser has
        // filled that singleton.
        SharedPreferences prf = this.getSharedPreferences(LOGIN_USERNAME, Context.MODE_PRIVATE);
        Editor edt = prf.edit();
        edt.putString(LOGIN_USERNAME, User.newInstance().getUserName());
        edt.commit();
    }


    public void requestCurrentUserStatus() {
        HttpClient hc = HttpClientPool.getHttpClient();
        hc.setServiceName("patientfile_getCurrentUserStatus");
        // The user id comes from the singleton that processAzDGCryptUser has just set.
        hc.setGetParam("userId", User.newInstance().getUserId());

        hc.setCallBack(new RequestCallBack() {
            @Override
            public void onErrorCallBack(String actionName, int errorCode, String msg) {
                // A failed status request still counts as a login: it registers the device token
                // and posts LoginEvent, but shows no toast and writes no profile data.
                LoginActivity.this.removeProgress();
                setDeviceToken();
                EventBus.getDefault().post(new LoginEvent());
            }

            @Override
            public void onEntityListCallback(String actionName, int errorCode, String errMsg,
                                             List<Map<String, Object>> entitys, PageEntity page) {

            }

            @Override
            public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
                Map<String, Object> map = entity;
                // Profile data is written only for this action with a non-null map; absent amount
                // and integral become "0", and other absent fields become an empty string.
                if (actionName != null && actionName.equals("patientfile_getCurrentUserStatus") && map != null) {
                    SharedPreferences prf = LoginActivity.this.getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
                    Editor edt = LoginActivity.this.getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).edit();
                    edt.putString("amount", map.get("amount") == null ? "0" : map.get("amount").toString());
                    edt.putString("integral", map.get("integral") == null ? "0" : map.get("integral").toString());
                    edt.putString("patientId", map.get("patientId") == null ? "" : map.get("patientId").toString());
                    edt.putString("patientName", map.get("patientName") == null ? "" : map.get("patientName").toString());
                    edt.putString("hasService", map.get("hasService") == null ? "" : map.get("hasService").toString());
                    edt.putString("unReadRecordCount", map.get("unReadRecordCount") == null ? "" : map.get("unReadRecordCount").toString());
                    edt.commit();
                }
                LoginActivity.this.removeProgress();
                // Runs whether or not the map was stored, so the success toast and LoginEvent
                // follow any entity reply.
                showMsg("登录成功");
                setDeviceToken();

                // 登录成功
                EventBus.getDefault().post(new LoginEvent());

            }

            @Override
            public void onActionCallBack(String actionName, int errorCode, String msg) {
            }
        });

        HttpClientPool.commit(hc);
    }

    @Override
    public void onErrorCallBack(String actionName, int errorCode, String msg) {
        super.onErrorCallBack(actionName, errorCode, msg);
        // Handles failure of the account-list request started by login(), showing the server
        // message as a tip.
        removeProgress();
        showTip(msg);
    }

    @Override
    public void onEntityListCallback(String actionName, int errorCode, String errMsg,
                                     List<Map<String, Object>> entitys, PageEntity page) {
        super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
        if (errorCode == 0 && entitys != null) {
            // Exactly one account logs in directly; any other count opens the account list
            // instead.
            if (entitys.size() == 1) {
                //当用户仅有一个账号的时候，直接登录
                requestLogin(entitys.get(0));
                userType = entitys.get(0).get("userType").toString();
            } else {
                intentUsers(entitys);
            }
        }
    }

    //当用户名账号不止1个的时候，跳转至账号列表界面
    private void intentUsers(List<Map<String, Object>> entitys) {
        //移除菊花加载框
        removeProgress();
        int usersSize = entitys.size();
        Intent intent = new Intent(this, AccountListActivity.class);
        //进入第二个选择账号界面
        intent.putExtra("users", (ArrayList) entitys);
        intent.putExtra("password", ((EditText) findViewById(R.id.et_password)).getText().toString());
        intent.putExtra("size", usersSize);
        intent.putExtra("flag","isFromLogin");
        startActivity(intent);
    }



    /**
     * 由账号用户名 密码登录
     *
     * @param users
     */
    private void requestLogin(Map<String, Object> users) {
        httpEntityClient.putServiceName("authUser");
        // A cache cycle of 0 is set for the authentication request.
        httpEntityClient.setCacheCycle(0);
        // The user name is taken from the matched account entry rather than the text field, while
        // the password is read from the field.
        httpEntityClient.putSecureParams("userName", users.get("userName").toString());
        httpEntityClient.putSecureParams("password", ((EditText) findViewById(R.id.et_password)).getText().toString());
        httpEntityClient.asyncRequestEntity();
    }

    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String actionName, int errorCode, String msg) {
            LoginActivity.this.removeProgress();
            LoginActivity.this.setResult(Activity.RESULT_CANCELED);
            Bundle data = new Bundle();
            data.putString("content", msg);
            // Removing the dialog first makes showDialog rebuild it through onCreateDialog, since
            // Android would otherwise reuse the cached dialog with its old message.
            LoginActivity.this.removeDialog(DIALOG_CONFIRM);
            LoginActivity.this.showDialog(DIALOG_CONFIRM, data);
        }

        @Override
        public void onHttpEntityCallback(String actionName, int errorCode, String errMsg,
                                         Map<String, Object> entity) {
            if (errorCode == 0 && entity != null) {
                // An absent "_s" value becomes an empty string, so processAzDGCryptUser returns at
                // once and no status request follows.
                LoginActivity.this.processAzDGCryptUser(entity.get("_s") != null ? entity.get("_s").toString() : "");
                LoginActivity.this.saveUser();
            }
        }
    };

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private OnLongClickListener onLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            startActivity(new Intent(LoginActivity.this, DebugUrlListActivity.class));
            return false;
        }
    };

    /**
     * Keeps the raw "_s" string in the "config" preferences and builds the User from it.
     */
    private void processAzDGCryptUser(String cryt) {
        if (cryt == null || cryt.length() == 0)
            return;
        SharedPreferences prf = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        prf.edit().putString("_s", cryt).commit();
        if (cryt.contains("userId")) {
            // A string that contains "userId" is parsed as plain JSON; any other string is first
            // passed through AzDGCrypt.decrypt.
            User.newInstance().setUser(new Gson().fromJson(cryt, User.class));
        } else {
            User.newInstance().setUser(new Gson().fromJson(AzDGCrypt.decrypt(cryt), User.class));
        }

        //登录后再请求一次个人信息接口
        requestCurrentUserStatus();


    }

    @Override
    public void onBackClick(View v) {
        // Both back paths finish with the login result instead of the default result.
        setLoginResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setLoginResult();
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear:
                //清除点击事件
                et_name.setText("");
                break;
            case R.id.tv_mobile_login:
                //手机快速登录跳转
                Intent intent = new Intent(LoginActivity.this, LoginWithMobileActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PWDPHONEACTIVITY);
                break;
            case R.id.tv_find_pwd:
                //输入框找回密码点击事件
                Intent intentPwd = new Intent(LoginActivity.this, PwdPhoneActivity.class);
                startActivityForResult(intentPwd, REQUEST_CODE_PWDPHONEACTIVITY);
                break;
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled only for a non-blank name and a trimmed password of 4 to 16
            // characters; for example "abc" keeps it disabled, "abcd" enables it, and 17
            // characters disables it again.
            setTextClickAble(tv_login, !TextUtils.isEmpty(et_name.getText().toString().trim()) && et_password.getText().toString().trim().length() > 3
                    && et_password.getText().toString().trim().length() < 17);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_name.getText().toString() != null && !et_name.getText().toString().equals("")) {
                button_clear.setVisibility(View.VISIBLE);
            } else {
                button_clear.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Result codes set by setLoginResult, which callers of this activity compare against.
     */
    public static final int LOGGED = 1001;
    public static final int NOT_LOGGED = 1002;

    /**
     * Called by EventBus through the onEvent naming convention for LoginEvent; every branch ends
     * with the result being set and the activity finishing.
     */
    public void onEvent(LoginEvent event) {
        // From the drawer, any param other than DRAW_ID opens the treatment diary and also asks it
        // to select a patient with that param.
        if (from == WhoCallLogin.USE_DRAG && param != DRAW_ID) {
            //登录成功后跳转到疗程日记，并通知选择患者
            Intent intent = new Intent(LoginActivity.this, TreatDiaryActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new OpenSelectMyPatientEvent(param));
        } else if (from == WhoCallLogin.USE_DRAG && (param == DRAW_ID)) {
            //只跳转，不通知选择患者
            Intent intent = new Intent(LoginActivity.this, TreatDiaryActivity.class);
            startActivity(intent);
        } else if (from == WhoCallLogin.NO_SOURCE) {
            //页面直接进入 登录后不做任何动作 不跳转
        }
        setLoginResult();
        finish();
    }

    /**
     * The param value for which onEvent opens the diary without posting OpenSelectMyPatientEvent.
     */
    private static final int DRAW_ID = 3;

    /**
     * A CloseEvent from elsewhere finishes this screen with the current login result.
     */
    public void onEvent(CloseEvent event) {
        setLoginResult();
        finish();
    }

    /**
     * The result code reports whether User is logged in (LOGGED or NOT_LOGGED); it is set before
     * each finish() so that it reaches the caller.
     */
    private void setLoginResult() {
        setResult(User.newInstance().isLogined() ? LOGGED : NOT_LOGGED);
    }

}
