/*
 * Runs the mobile registration screen, where the user enters an 11-digit number, an SMS code and a
 * password. A shared text watcher enables the code and register buttons from the field contents.
 * Requesting a code sends user_sendMobileKey. Pressing register first looks up the accounts tied
 * to that number and code: none registers a new account, one either redirects doctor accounts or
 * logs in directly, and several open a popup to choose from. A successful login or registration
 * stores the user string and token in preferences, fills the User singleton, posts a LoginEvent
 * and finishes the host RegisterActivity, which every callback reaches through the activity field.
 */
package com.selvotec.ptt.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.android.comm.platform.CryptVerify;
import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.AppealActivity;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.webapis.WebapisMobileapi;
import com.selvotec.android.webapis.WebapisUser;
import com.selvotec.common.paramutils.DecryPtionJosnUtils;
import com.selvotec.ptt.login.ExistingAccountLoginActivity;
import com.selvotec.ptt.login.SendValidateButton;
import com.selvotec.ptt.login.entity.SendValidateCodeEntity;
import com.selvotec.ptt.login.entity.UserListByMobileAndKeyEntity;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;
import com.selvotec.ptt.register.entity.RegisterCodeEntity;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 */
public class RegisterFragment extends AbsBaseFragment {
    /**
     * Log tag used by every success and error trace in the API callbacks.
     */
    private static String TAG = "RegisterFragment";
    @InjectView(R.id.tv_request_author_code)
    SendValidateButton requestAuthorCode;
    // 手机号码
    @InjectView(R.id.telephone_number)
    EditText telephoneNumber;
    @InjectView(R.id.et_validate)
    EditText validate;
    @InjectView(R.id.close_password)
    ImageButton closePassword;
    @InjectView(R.id.open_password)
    ImageButton openPassword;
    // 密码
    @InjectView(R.id.password)
    EditText password;
    // 注册
    @InjectView(R.id.tv_register)
    TextView resgisterBtn;

    /**
     * Set in init by casting the host activity, so this fragment only works inside a
     * RegisterActivity; all callbacks use it for progress, tips and button state.
     */
    RegisterActivity activity;
    /**
     * Holds the chosen account's name so the delayed doctor redirect can read it 1500 ms after it
     * was set.
     */
    private String mUserName = "";
    /**
     * Used both as the preferences file name and as the key inside it in saveUser.
     */
    public static final String LOGIN_USERNAME = "username";
    private int mEnableColor = Color.rgb(70, 160, 240);
    private int mDisableColor = Color.rgb(150, 150, 150);
    /**
     * Backs the account popup; the item click handler reads it with an offset of one because the
     * list has a header row.
     */
    public List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos = new ArrayList<>();
    private PopupWindow mSwitchUserPop;
    public ListView lvMyUsers;
    private BaseAdapter mUserAdapter;

    /**
     * Height in dp for the account list, applied only when four or more accounts are shown.
     */
    private static final int POP_HEIGHT = 210;
    private View popup;
    /**
     * Copied from the previous page in init; an empty value makes the login button open
     * LoginActivity before finishing.
     */
    private String isFromLoginMobile = "";

    //编辑框输入改变订阅者
    private TextWatcher TelephoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The code button turns on only when the trimmed number has exactly 11 characters and
            // the button text still equals the send-code label; "13800000000" passes, while 10
            // digits or a different label keeps it off. Inner spaces are not trimmed and count
            // toward the length.
            setValidateButtonClickable(telephoneNumber.getText().toString().trim().length() == 11 && requestAuthorCode.getText().toString().equals("发送验证码"));
            // Records number validity on the button separately from the clickable state set just
            // above.
            requestAuthorCode.setClickBleFlag(telephoneNumber.getText().toString().trim().length() == 11);
            // Register turns on only when the number has 11 characters and both the code and the
            // password are non-blank after trimming.
            activity.setTextClickAbles(resgisterBtn, telephoneNumber.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(validate.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()));
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_register;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because every field used below is null until then.
        ButterKnife.inject(this, contentView);
        // Registers for onEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        activity = (RegisterActivity) getActivity();
        // Both the number field and the code field use the phone keypad.
        telephoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        validate.setInputType(InputType.TYPE_CLASS_PHONE);
        telephoneNumber.addTextChangedListener(TelephoneWatcher);
        validate.addTextChangedListener(TelephoneWatcher);
        password.addTextChangedListener(TelephoneWatcher);

        //获取上个界面的电话号码并显示
        telephoneNumber.setText(activity.getMobileFromLastPage());
        setValidateButtonClickable(telephoneNumber.getText().toString().trim().length() == 11 && requestAuthorCode.getText().equals("发送验证码"));
        activity.setTextClickAbles(resgisterBtn, telephoneNumber.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(validate.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()));
        // Read after the prefill so that it matches the page the user came from.
        isFromLoginMobile = activity.getFlagFromLastPage();
        // FRAGMENT_STATUS_SUCCESS is passed through unchanged to setFragmentStatus.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    /**
     * Answers a close event by posting the currently typed number, trimmed, for whichever
     * subscriber needs it.
     */
    public void onEvent(RegisterActivityCloseEvent event) {
        EventBus.getDefault().post(new RegisterActivitySendMobileEvent(telephoneNumber.getText().toString()
                .trim()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取手机验证码
     */
    public void getValidateCode() {
        UtilLog.i(TAG, "=========================getValidateCode");
        // When offline, only a toast is shown and the button state stays as it was.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Disabled while the request is in flight; both callbacks of GetValidateCodeAPI turn
            // it back on.
            setValidateButtonClickable(false);
            // The number is sent untrimmed, and the voice flag is always false here.
            GetValidateCodeAPI getHospitalDiseaseDoctorListAPI = new GetValidateCodeAPI(this, telephoneNumber.getText
                    ().toString(), false);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getHospitalDiseaseDoctorListAPI);
            activity.showProgress();
        }
    }

    /**
     * 注册
     */
    public void register() {
        // Reached only from the lookup callback when no account exists for the number, never
        // straight from a click.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            RegisterAPI registerAPI = new RegisterAPI(this, telephoneNumber.getText().toString(), validate.getText()
                    .toString(), password.getText().toString());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(registerAPI);
            activity.showProgress();
        }
    }

    /**
     * Null or empty s stores nothing and leaves User untouched. Otherwise s and token go into the
     * "config" preferences with a synchronous commit, and then User is initialised from them.
     */
    private void processAzDGCryptUser(String s, String token) {

        if (s == null || s.length() == 0)
            return;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("_s", s).putString("certificateToken", token).commit();
        User.newInstance().initUser(s, token);
    }

    /**
     * Saves whatever name the User singleton holds, so it must run after processAzDGCryptUser has
     * filled it.
     */
    protected void saveUser() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(LOGIN_USERNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOGIN_USERNAME, User.newInstance().getUserName());
        editor.commit();
    }

    /**
     * 获取手机号下的用户列表
     */
    public void getUserListByMobileAndKey() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Sends sourceType "Register" and disables the register button; both callbacks enable
            // it again.
            GetUserListByMobileAndKeyAPI getUserListByMobileAndKeyAPI = new GetUserListByMobileAndKeyAPI(this,
                    telephoneNumber.getText().toString(), validate.getText().toString(), "Register");
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getUserListByMobileAndKeyAPI);
            activity.setTextClickAbles(resgisterBtn, false);
            activity.showProgress();
        }
    }


    /**
     * 接口名：获取用户列表
     */
    public class GetUserListByMobileAndKeyAPI extends AbsAPIRequestNew<RegisterFragment,
            UserListByMobileAndKeyEntity> {

        /**
         * Keys and values are paired by index, so each add to keyList must be matched by the add
         * to valuetList that follows it. The whole set is encrypted into the single "_s"
         * parameter.
         */
        public GetUserListByMobileAndKeyAPI(RegisterFragment r, String mobile, String key, String type) {
            super(r);
            List<String> keyList = new ArrayList<String>();
            List<String> valuetList = new ArrayList<String>();
            keyList.add("mobile");
            valuetList.add(mobile);
            keyList.add("key");
            valuetList.add(key);
            keyList.add("sourceType");
            valuetList.add(type);
            putParams("_s", makeSecureParams(keyList, valuetList, "user_getUserListByMobileAndKey"));
        }

        @Override
        public Class<UserListByMobileAndKeyEntity> getClazz() {
            return UserListByMobileAndKeyEntity.class;

        }

        @Override
        public String getApi() {
            return "user_getUserListByMobileAndKey";

        }

        @Override
        public void onSuccess(RegisterFragment registerFragment, UserListByMobileAndKeyEntity entitys) {
            UtilLog.i(TAG, "=================success==================");
            activity.removeProgress();
            activity.setTextClickAbles(resgisterBtn, true);
            // Null content or zero accounts registers a new one. Exactly one account either
            // redirects or logs in. Two or more open the chooser popup.
            if (entitys.content != null) {
                if (entitys.content.size() == 1) {
                    String type = entitys.content.get(0).userType;
                    mUserName = entitys.content.get(0).userName;
                    if (type.equals("doctor")) {
                        activity.showTips("此帐号为医生帐号");

                        // The 1500 ms delay leaves the tip on screen. The runnable returns early
                        // if the fragment has been detached in the meantime.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                // 云微监控
                                MobileDispatcher.IxnodorThreadStart();

                                // Without an "action" extra the short start is used. With one, the
                                // action is forwarded together with -1.
                                if (TextUtils.isEmpty(activity.getIntent().getStringExtra("action"))) {
                                    ExistingAccountLoginActivity.start(getActivity(), mUserName);
                                } else {
                                    ExistingAccountLoginActivity.start(getActivity(), -1, mUserName, activity
                                            .getIntent().getStringExtra("action"));
                                }
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }

                        }, 1500);
                    } else {
                        // A single non-doctor account is logged in at once, using the code just
                        // entered.
                        UserLoginWithMobile(entitys.content.get(0).userName);

                    }
                } else if (entitys.content.size() == 0) {
                    register();
                } else {
                    showSwitchUserPop(entitys.content);
                    // Dims the screen behind the popup; the popup's dismiss listener removes the
                    // dim again.
                    activity.setShadow(true);
                }
            } else {
                register();
            }
        }

        @Override
        public void onError(RegisterFragment registerFragment, int errorCode, String msg) {
            activity.showTips(msg);
            activity.removeProgress();
            // Re-enables register so the user can retry after an error.
            activity.setTextClickAbles(resgisterBtn, true);
            UtilLog.i(TAG, "==================error:" + msg);
        }
    }

    /**
     * 简单账户方式登陆
     */
    public void UserLoginWithMobile(String userName) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Logs in by account name and SMS code, with null in the second argument and source
            // "Register".
            WebapisUser.user_userLogin(userName, null, validate.getText().toString(), "Register", new
                    RequestCallbackV2<UserLoginWithMobileEntity>() {
                @Override
                public void onSuccess(long id, BaseRequest request, UserLoginWithMobileEntity userLoginWithMobileEntity) {
                    // _s stays "" when the response carries none, which later makes
                    // processAzDGCryptUser store nothing.
                    String _s = "";
                    if (userLoginWithMobileEntity.getContent().get_s() != null) {
                        _s = userLoginWithMobileEntity.getContent().get_s().toString();
                    }
                    // When isBlackUser is "1", nothing is stored. A _s containing "userId" is
                    // parsed as plain JSON, and any other is decrypted with AzDGCrypt first.
                    // AppealActivity then opens with that user's id and this screen finishes.
                    if ("1".equals(userLoginWithMobileEntity.content.isBlackUser)) {
                        User user;
                        if (_s.contains("userId")) user = new Gson().fromJson(_s, User.class);
                        else
                            user = new Gson().fromJson(AzDGCrypt.decrypt(_s), User.class);

                        AppealActivity.Companion.startActivity(activity, user.getUserId() + "");
                        activity.finish();

                    } else {
                        String token = userLoginWithMobileEntity.getContent().getCertificateToken();

                        // Storing, saving and the toast happen in this order, so saveUser reads
                        // the freshly filled User.
                        processAzDGCryptUser(_s, token);
                        UtilLog.i(TAG, "=================success==================:" + User.newInstance().toString());
                        saveUser();
                        showMsg("登录成功");
                        activity.removeProgress();
                        LoginEvent loginEvent = new LoginEvent();
                        // The "action" extra is copied into the event only when it is non-empty.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("action"))) {
                            loginEvent.action = activity.getIntent().getStringExtra("action");
                        }
                        EventBus.getDefault().post(loginEvent);
                        WebapisMobileapi.setDeviceToken();
                        activity.finish();
                    }
                }

                @Override
                public void onFailed(long id, BaseRequest request, UserLoginWithMobileEntity
                        userLoginWithMobileEntity) {
                    // Shows the server message and restores the register button.
                    activity.showTips(userLoginWithMobileEntity.msg);
                    activity.removeProgress();
                    activity.setTextClickAbles(resgisterBtn, true);
                    UtilLog.i(TAG, "==================error:" + userLoginWithMobileEntity.msg);
                }

            });
            // Progress and the disabled register button are applied right after the request is
            // issued.
            activity.showProgress();
            activity.setTextClickAbles(resgisterBtn, false);
        }
    }

    /**
     * 网络请求参数加密
     */
    String makeSecureParams(List<String> keyList, List<String> valuetList, String action) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyList.size(); i++) {
            params.put(keyList.get(i), valuetList.get(i));
        }
        String _s = null;
        try {
            _s = CryptVerify.cryptParams(action, null, null, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return _s;
    }

    /**
     * Clickable, enabled and the button's own flag are kept in step, and the colour shows the
     * state: blue when on, grey when off.
     */
    public void setValidateButtonClickable(boolean isClickable) {
        requestAuthorCode.setClickable(isClickable);
        requestAuthorCode.setEnabled(isClickable);
        requestAuthorCode.setMClickBle(isClickable);
        if (isClickable) {
            requestAuthorCode.setTextColor(mEnableColor);
        } else {
            requestAuthorCode.setTextColor(mDisableColor);
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_request_author_code, R.id.register_close, R.id.btn_login,
            R.id.online_rules, R.id.open_password, R.id.close_password})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.tv_request_author_code://请求验证码
                getValidateCode();
                break;
            // Register begins with the account lookup rather than calling register directly.
            case R.id.tv_register://注册
                UmengUtil.umengClick(activity, "SignupButtonClick");
                getUserListByMobileAndKey();
                break;

            case R.id.btn_login://登陆
                // An empty flag opens LoginActivity with the typed number before finishing.
                // Otherwise the screen only finishes and the user is returned to the previous
                // page.
                if (isFromLoginMobile.equals("")) {
                    LoginActivity.start(activity, -1, null, telephoneNumber.getText().toString());
                    activity.noSlipFinish();
                } else
                    activity.noSlipFinish();
                break;

            case R.id.register_close:

                activity.finish();

                break;
            case R.id.online_rules:

                SelvotecServiceItemActivity.startSelvotecServiceItemActivity(getActivity());
                break;
            // Shows the password as plain text and swaps which eye button is visible;
            // open_password reverses all three steps.
            case R.id.close_password://显示密码
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                openPassword.setVisibility(View.VISIBLE);
                closePassword.setVisibility(View.GONE);
                break;
            case R.id.open_password://隐藏密码
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                closePassword.setVisibility(View.VISIBLE);
                openPassword.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 输入框获取焦点
     *
     * @param view
     */
    @OnFocusChange({R.id.password})
    public void onFocusChanged(View view, boolean hasFoucs) {
        switch (view.getId()) {
            case R.id.password:
                // Every time the field gains focus the password is erased, and through the watcher
                // this turns the register button off.
                if (hasFoucs) {
                    password.getText().clear();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public class GetValidateCodeAPI extends AbsAPIRequestNew<RegisterFragment, SendValidateCodeEntity> {

        public GetValidateCodeAPI(RegisterFragment r, String cid, boolean isVoiceFlag) {
            super(r);
            putParams("mobile", cid);
            putParams("sourceType", "Register");
            // Unlike the other requests, these parameters are sent unencrypted as separate fields.
            putParams("actionType", "1");
        }

        @Override
        public Class<SendValidateCodeEntity> getClazz() {
            return SendValidateCodeEntity.class;
        }

        @Override
        public String getApi() {
            return "user_sendMobileKey";
        }

        @Override
        public void onSuccess(RegisterFragment registerFragment, SendValidateCodeEntity sendValidateCodeEntity) {
            UtilLog.i(TAG, "=================success==================");
            activity.removeProgress();
            // On success the button is re-enabled and then startTickWork is called on it.
            setValidateButtonClickable(true);
            requestAuthorCode.startTickWork();
        }

        @Override
        public void onError(RegisterFragment loginWithMobileFragment, int errorCode, String msg) {
            activity.showTips(msg);
            activity.removeProgress();
            // On error the button is re-enabled without startTickWork, so the user can ask again
            // at once.
            setValidateButtonClickable(true);
            UtilLog.i(TAG, "==================error:" + msg);
        }
    }

    /**
     * 接口名：注册
     */
    public class RegisterAPI extends AbsAPIRequestNew<RegisterFragment, RegisterCodeEntity> {

        public RegisterAPI(RegisterFragment r, String tel, String key, String password) {
            super(r);
            List<String> keyList = new ArrayList<String>();
            List<String> valuetList = new ArrayList<String>();
            keyList.add("mobile");
            valuetList.add(tel);
            keyList.add("key");
            valuetList.add(key);
            keyList.add("password");
            valuetList.add(password);
            // The credentials go encrypted in "_s", with a secretKey parameter added alongside.
            putParams("_s", makeSecureParams(keyList, valuetList, "user_register"));
            putParams("secretKey", DecryPtionJosnUtils.getInstance().generateSaveSecretKey());
        }

        @Override
        public Class<RegisterCodeEntity> getClazz() {
            return RegisterCodeEntity.class;
        }

        @Override
        public String getApi() {
            return "user_register";
        }

        @Override
        public void onSuccess(RegisterFragment registerFragment, RegisterCodeEntity registerCodeEntity) {
            UtilLog.i(TAG, "=================success==================");
            activity.removeProgress();
            // A missing _s becomes "", so nothing is written to preferences, yet the token is
            // still set on User below.
            String _s = registerCodeEntity.content._s != null ? registerCodeEntity.content._s.toString() : "";
            processAzDGCryptUser(_s, registerCodeEntity.content.certificateToken);
            saveUser();
            // The same certificate token is stored as both the certificate token and the token.
            User.newInstance().setCertificateToken(registerCodeEntity.content.certificateToken);
            User.newInstance().setToken(registerCodeEntity.content.certificateToken);
            activity.showTips("注册成功");
            LoginEvent loginEvent = new LoginEvent();
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("action"))) {
                loginEvent.action = activity.getIntent().getStringExtra("action");
            }
            EventBus.getDefault().post(loginEvent);
            // The activity finishes before the device token call is made.
            activity.finish();
            WebapisMobileapi.setDeviceToken();

        }

        @Override
        public void onError(RegisterFragment loginWithMobileFragment, int errorCode, String msg) {
            activity.showTips(msg);
            activity.removeProgress();
            UtilLog.i(TAG, "==================error:" + msg);
        }
    }


    /**
     * 显示切换用户的popupwindow
     *
     * @param userInfos
     */
    private void showSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        // A new popup is built on each call and shown at the bottom of the register_fragment view.
        mSwitchUserPop = initSwitchUserPop(userInfos);
        mSwitchUserPop.showAtLocation((View) activity.findViewById(R.id.register_fragment), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化切换用户弹窗
     */
    private PopupWindow initSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        popup = View.inflate(activity, R.layout.ptt_popup_switch_user_loginlogout, null);
        lvMyUsers = (ListView) popup.findViewById(R.id.lv_my_users);
        initAllUsers(userInfos);
        initPatientsListView(lvMyUsers);
        int height = 0;
        // The list is capped at POP_HEIGHT dp when there are four or more accounts, so five
        // accounts scroll inside 210 dp while three simply wrap their content.
        if (myUserInfos.size() >= 4) {
            height = UtilsContext.dip2px(activity, POP_HEIGHT);
        } else {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        lvMyUsers.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        PopupWindow pop = new PopupWindow(popup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With focus and a non-null transparent background, the back key and outside touches
        // dismiss the popup, and dismissing it fires the listener below.
        pop.setFocusable(true);// 使其聚集
        pop.setBackgroundDrawable(new ColorDrawable(0));// 设置背景
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setShadow(false);
            }
        });
        return pop;
    }

    /**
     * Clears and refills the list in place so that the adapter and the click handler, which share
     * this list, see the new accounts.
     */
    public void initAllUsers(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        myUserInfos.clear();
        myUserInfos.addAll(userInfos);
    }

    /**
     * 初始化用户列表并处理点击选择账户
     *
     * @param lvMyUsers 用户列表
     */
    private void initPatientsListView(final ListView lvMyUsers) {
        initUserAdapter(myUserInfos);
        lvMyUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Packs the click arguments in order and hands them to
                // MobileDispatcher.monitorListener before the click is handled.
                List<Object> listenerState = new ArrayList<>();
                listenerState.add(parent);
                listenerState.add(view);
                listenerState.add(Integer.valueOf(position));
                listenerState.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(listenerState, "com/selvotec/ptt/register/RegisterFragment$4", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

                // 第0项为列表头
                if (position != 0) {
                    UserListByMobileAndKeyEntity.UserInfo clickedUser = myUserInfos.get(position - 1);
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        // When offline, the popup is closed and nothing is sent.
                        mSwitchUserPop.dismiss();
                    } else {
                        mUserName = clickedUser.userName;
                        if (clickedUser.userType.equals("doctor")) {
                            activity.showTips("此帐号为医生帐号");

                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // 云微监控
                                    MobileDispatcher.IxnodorThreadStart();
                                    if (TextUtils.isEmpty(activity.getIntent().getStringExtra("action"))) {
                                        ExistingAccountLoginActivity.start(getActivity(), mUserName);
                                    } else {
                                        ExistingAccountLoginActivity.start(getActivity(), -1, mUserName, activity
                                                .getIntent().getStringExtra("action"));
                                    }
                                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                                }

                            }, 1500);
                        } else {
                            UserLoginWithMobile(clickedUser.userName);
                        }
                        // Dismissing here runs onDismiss, which turns the shadow off.
                        mSwitchUserPop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 该方法目前私有化
     *
     * @param userInfos void
     */
    private void initUserAdapter(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        mUserAdapter = new UserssAdapter(userInfos);
        if (lvMyUsers != null) {
            // The header is added before setAdapter, which older platform versions require for
            // list headers.
            getListViewHeader(userInfos);
            lvMyUsers.setAdapter(mUserAdapter);
        }
    }

    /**
     * 该方法目前私有化
     *
     * @param userInfos void
     */
    private void getListViewHeader(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        RelativeLayout headerLayout = (RelativeLayout) ((LayoutInflater) activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ptt_item_users_header, null);
        TextView mTvUserName = (TextView) headerLayout.findViewById(R.id.tv_user_name);
        // The header states how many accounts exist for the number.
        mTvUserName.setText("您的手机号已有" + userInfos.size() + "个账户，请选择");
        // Added as not selectable, so only account rows respond to taps.
        lvMyUsers.addHeaderView(headerLayout, null, false);
    }

    private void showMsg(String string) {
        ToastUtil.longShow(string);
    }

    public class UserssAdapter extends BaseAdapter {
        /**
         * The constructor stores the list it is given, which is the fragment's myUserInfos, so
         * updates to that list show up here.
         */
        private List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos = new ArrayList<>();

        public UserssAdapter(List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos) {
            this.myUserInfos = myUserInfos;
        }

        @Override
        public int getCount() {
            return myUserInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 for every item and id, so callers must index the list by
            // position, as the click handler does.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused, and only the name text is rebound for each position.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.ptt_item_users, null);
            }
            TextView mTvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            UserListByMobileAndKeyEntity.UserInfo userInfo = myUserInfos.get(position);
            mTvUserName.setText(userInfo.userName);
            return convertView;
        }
    }

}
