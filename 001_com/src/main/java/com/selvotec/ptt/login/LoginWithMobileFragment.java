/*
 * Runs a login screen where the user types a mobile number and a code sent to that number. A text
 * watcher keeps the request-code button and the login button enabled only while the trimmed number
 * has exactly 11 characters, and the login button also needs a non-empty code. Logging in first
 * fetches every account tied to the number and code. A single account is logged in at once, or
 * sent to the existing-account screen after a delay when its type is doctor. Several accounts open
 * a bottom popup to pick one. The final login stores the session data, or opens the appeal screen
 * for a blacklisted account.
 */
package com.selvotec.ptt.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.platform.CryptVerify;
import com.selvotec.base.utils.UtilsContext;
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
import com.selvotec.android.user.login.AppealActivity;
import com.selvotec.android.user.login.UserInfoStorage;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.webapis.WebapisUser;
import com.selvotec.ptt.login.entity.SendValidateCodeEntity;
import com.selvotec.ptt.login.entity.UserListByMobileAndKeyEntity;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;
import com.selvotec.ptt.register.SelvotecServiceItemActivity;
import com.selvotec.ptt.register.RegisterActivity;
import com.selvotec.ptt.register.RegisterActivitySendMobileEvent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginWithMobileFragment extends AbsBaseFragment {
    private static final String TAG = "LoginWithMobileFragment";
    @InjectView(R.id.tv_request_author_code)
    SendValidateButton requestAuthorCode;
    @InjectView(R.id.telephone_number)
    EditText telephoneNumber;
    @InjectView(R.id.et_password)
    EditText password;
    @InjectView(R.id.tv_login)
    TextView loginBtn;
    @InjectView(R.id.btn_register)
    TextView registerBtn;
    /**
     * Set in init and used by every callback and listener below, so none of them may run before
     * init.
     */
    LoginWithMobileActivity activity;

    public static final String LOGIN_USERNAME = "username";
    /**
     * Account name last chosen. The delayed runnables read this field rather than a local copy, so
     * they use whatever value it holds when they fire.
     */
    String mUserName = "";
    /**
     * Text colours for the request-code button, applied in setValidateButtonClickable.
     */
    private int mEnableColor = Color.rgb(70, 160, 240);
    private int mDisableColor = Color.rgb(150, 150, 150);

    public ListView lvMyUsers;
    private BaseAdapter mUserAdapter;
    private PopupWindow mSwitchUserPop;
    /**
     * Backing list for the account popup. It is cleared and refilled each time the popup is built,
     * and the adapter reads this same list.
     */
    public List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos = new ArrayList<>();
    private View popup;
    /**
     * Height in dp given to the popup list once it holds four or more accounts.
     */
    private static final int POP_HEIGHT = 210;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_login_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because every field used below is set by it.
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
        // Throws ClassCastException if the host activity is not a LoginWithMobileActivity.
        activity=(LoginWithMobileActivity)getActivity();
        telephoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        password.setInputType(InputType.TYPE_CLASS_PHONE);
        telephoneNumber.addTextChangedListener(TelephoneWatcher);
        password.addTextChangedListener(TelephoneWatcher);
        // The watcher is already attached at this point, so this prefill runs afterTextChanged
        // before the explicit checks below.
        telephoneNumber.setText(activity.getMobileFromLastPage());
        // For example, an 11-character number with the button still showing its idle label enables
        // the button. Any other label, or any other length, disables it.
        setValidateButtonClickable(telephoneNumber.getText().toString().trim().length()==11&&requestAuthorCode.getText().equals("发送验证码"));
        activity.setTextClickAbles(loginBtn, ((telephoneNumber.getText().toString().trim().length()==11)&&(!TextUtils.isEmpty(password.getText().toString().trim()))));
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Called through EventBus when another screen posts a mobile number. Setting the text fires
     * the watcher, so both buttons are re-evaluated.
     */
    public void onEvent(RegisterActivitySendMobileEvent event) {
        telephoneNumber.setText(event.getMobile());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so the fragment is never unregistered when it is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One watcher is shared by both fields, so editing either field re-checks both buttons.
     */
    private TextWatcher TelephoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The label comparison keeps edits from re-enabling the button while its text differs
            // from the idle label.
            setValidateButtonClickable(telephoneNumber.getText().toString().trim().length() == 11 && requestAuthorCode.getText().toString().equals("发送验证码"));
            requestAuthorCode.setClickBleFlag(telephoneNumber.getText().toString().trim().length() == 11);
            // The login button needs an 11-character number and a non-empty trimmed code.
            activity.setTextClickAbles(loginBtn, ((telephoneNumber.getText().toString().trim().length()==11)&&(!TextUtils.isEmpty(password.getText().toString().trim()))));

        }
    };

    @OnClick({R.id.tv_request_author_code, R.id.online_rules,
            R.id.btn_login, R.id.login_close, R.id.btn_register, R.id.tv_login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_request_author_code://申请验证码
                getValidateCode();
                break;
            case R.id.tv_login://登入
                UmengUtil.umengClick(activity, "QuickSigninButtonClick");//统计登入按钮点击次数
                getUserListByMobileAndKey();
                break;
            case R.id.btn_register:
                // An empty action string uses the overload without an action. Otherwise the
                // activity's action is passed on to registration.
                if (TextUtils.isEmpty(activity.getAction())) {
                    RegisterActivity.startRegisterActivityWithMobile(getActivity(), telephoneNumber.getText().toString().trim());
                }else{
                    RegisterActivity.startRegisterActivityWithMobile(getActivity(), telephoneNumber.getText().toString().trim(),activity.getAction());
                }
                break;
            case R.id.btn_login:
                // Starts the existing-account screen with request code 1001, the trimmed number
                // and the host's action.
                ExistingAccountLoginActivity.start(getActivity(), 1001, telephoneNumber.getText().toString().trim(),((LoginWithMobileActivity)getActivity()).getAction());
                break;
            case R.id.online_rules:
                SelvotecServiceItemActivity.startSelvotecServiceItemActivity(getActivity());
                break;
            case R.id.login_close:
                getActivity().finish();
                break;
        }
    }

    /**
     * Sets clickable, enabled and the button's own flag together, then picks the matching text
     * colour, so all four always agree.
     */
    public void setValidateButtonClickable(boolean flag) {
        requestAuthorCode.setClickable(flag);
        requestAuthorCode.setEnabled(flag);
        requestAuthorCode.setMClickBle(flag);
        if (flag) {
            requestAuthorCode.setTextColor(mEnableColor);
        } else {
            requestAuthorCode.setTextColor(mDisableColor);
        }
    }

    /**
     * 获取用户验证码
     */
    public void getValidateCode() {
        UtilLog.i(TAG, "=========================getValidateCode");
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Disabled before the request so repeated taps cannot send it twice. Both callbacks
        // re-enable it.
        setValidateButtonClickable(false);
        // Sends the untrimmed number; only the UI checks trim it.
        GetValidateCodeAPI getHospitalDiseaseDoctorListAPI = new GetValidateCodeAPI(this, telephoneNumber.getText().toString(), false);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getHospitalDiseaseDoctorListAPI);
        activity.showProgress();
    }

    /**
     * 获取所有帐号
     */
    public void getUserListByMobileAndKey() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Sends the number and code as typed, with source type "Login" and action type "1".
        GetUserListByMobileAndKeyAPI getUserListByMobileAndKeyAPI = new GetUserListByMobileAndKeyAPI(this, telephoneNumber.getText().toString(), password.getText().toString(), "Login", "1");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getUserListByMobileAndKeyAPI);
        activity.showProgress();
        // The login button stays disabled until onSuccess or onError re-enables it.
        activity.setTextClickAbles(loginBtn, false);
    }

    /**
     * Packs all four parameters into one encrypted "_s" parameter instead of sending them one by
     * one.
     */
    public class GetUserListByMobileAndKeyAPI extends AbsAPIRequestNew<LoginWithMobileFragment, UserListByMobileAndKeyEntity> {
        public GetUserListByMobileAndKeyAPI(LoginWithMobileFragment reference, String mobile, String key, String sourceType, String actionType) {
            super(reference);
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();

            keys.add("mobile");
            values.add(mobile);

            keys.add("key");
            values.add(key);

            keys.add("sourceType");
            values.add(sourceType);

            keys.add("actionType");
            values.add(actionType);

            // The keys and values lists are paired by index. The API name is passed into the
            // encryption too.
            putParams("_s", makeSecureParams(keys, values, getApi()));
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
        public void onSuccess(LoginWithMobileFragment loginWithMobileFragment, UserListByMobileAndKeyEntity entitys) {
            UtilLog.i(TAG, "=================success==================");
            activity.removeProgress();
            activity.setTextClickAbles(loginBtn, true);
            // A null response does nothing more, and the login button has already been re-enabled.
            if (entitys != null) {
                // Exactly one account logs in directly. Any other count, an empty list included,
                // goes to the popup. An empty list shows only the header, reading a count of 0.
                if(entitys.content.size()==1){
                    String userType = entitys.content.get(0).userType;
                    mUserName = entitys.content.get(0).userName;
                    // For a doctor account, a tip is shown, and after 1500 ms the existing-account
                    // screen opens. The null check skips this if the fragment has lost its
                    // activity by then.
                    if (userType.equals("doctor")) {
                        activity.showTips("此帐号为医生帐号");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                ExistingAccountLoginActivity.start(getActivity(), mUserName);
                            }
                        }, 1500);
                    } else {
                        UserLoginWithMobile(entitys.content.get(0).userName);
                    }
                }else{
                  showSwitchUserPop(entitys.content);
                    // The shadow is cleared again by the popup's dismiss listener.
                    activity.setShadow(true);
                }
            }
        }

        @Override
        public void onError(LoginWithMobileFragment loginWithMobileFragment, int errorCode, String msg) {
            activity.showTips(msg);
            activity.removeProgress();
            activity.setTextClickAbles(loginBtn, true);
            UtilLog.i(TAG, "==================error:" + msg);
        }
    }


    /**
     * Logs in the chosen account, using the code field as its key.
     */
    public void UserLoginWithMobile(String username) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        String keyCode = password.getText().toString();
        WebapisUser.user_userLogin(username, null, keyCode, "Login", new RequestCallbackV2<UserLoginWithMobileEntity>() {
            @Override
            public void onSuccess(long l, BaseRequest baseRequest, UserLoginWithMobileEntity content) {
                //成功后的处理
                String _s = (content.getContent().get_s()==null?"":content.getContent().get_s().toString());
                // The constant is compared first, so a null isBlackUser counts as not blacklisted.
                if("1".equals(content.content.isBlackUser)){
                   //跳黑名单界面
                    User user;
                    // 明文包含userId时直接解析，否则先解密
                    if (_s.contains("userId")) {
                        user = new Gson().fromJson(_s, User.class);
                    } else {
                        user = new Gson().fromJson(AzDGCrypt.decrypt(_s), User.class);
                    }
                    // The user id is turned into a string by concatenation before starting the
                    // appeal screen. The login screen then closes.
                    AppealActivity.Companion.startActivity(activity, "" + user.getUserId());
                    activity.finish();
                }else{
                    //登录成功
                    String token = content.getContent().getCertificateToken();
                    UtilLog.i(TAG, "=================success==================:" + User.newInstance().toString());
                    // Stores the raw _s payload and the certificate token as the logged-in
                    // session.
                    UserInfoStorage.onLoginSuccessful(_s, token);
                    showMsg("登录成功");
                    activity.removeProgress();
                    // Returns RESULT_OK to whoever started the activity, then closes it.
                    activity.setResult(activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onFailed(long l, BaseRequest baseRequest, UserLoginWithMobileEntity content) {
                activity.showTips(content.msg);
                activity.removeProgress();
                activity.setTextClickAbles(loginBtn, true);
                UtilLog.i(TAG, "==================error:" + content.msg);
            }
        });
        // The progress bar and the disabled button are set right after the request is issued, and
        // both callbacks undo them.
        activity.showProgress();
        activity.setTextClickAbles(loginBtn, false);
    }


    private void showMsg(String msg) {
        ToastUtil.longShow(msg);
    }

    /**
     * Sends the number, source type and action type as plain parameters. Unlike the account-list
     * request, nothing here is encrypted.
     */
    public class GetValidateCodeAPI extends AbsAPIRequestNew<LoginWithMobileFragment, SendValidateCodeEntity> {
        public GetValidateCodeAPI(LoginWithMobileFragment reference, String tel, boolean mActionFlag) {
            super(reference);
            putParams("mobile", tel);
            UtilLog.i(TAG, "======================moble:" + tel);
/**     sourceType = Login   actionType = 1**/
            putParams("sourceType", "Login");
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
        public void onSuccess(LoginWithMobileFragment loginWithMobileFragment, SendValidateCodeEntity sendValidateCodeEntity) {
            UtilLog.i(TAG, "=================success==================");
            activity.removeProgress();
            // The button is re-enabled before its tick work starts.
            setValidateButtonClickable(true);
            requestAuthorCode.startTickWork();
        }

        @Override
        public void onError(LoginWithMobileFragment loginWithMobileFragment, int errorCode, String msg) {
            activity.showTips(msg);
            activity.removeProgress();
            // On failure the button is re-enabled without starting the tick work, so the user can
            // request again at once.
            setValidateButtonClickable(true);
            UtilLog.i(TAG, "==================error:" + msg);
        }
    }

    private void showSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> users) {
        mSwitchUserPop = initSwitchUserPop(users);
        // Anchored to the bottom of the login_phone_fragment view in the host activity.
        mSwitchUserPop.showAtLocation((View) activity.findViewById(R.id.login_phone_fragment), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A new popup and list view are inflated each time, so old headers and adapters are never
     * reused.
     */
    private PopupWindow initSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> users) {
        popup = View.inflate(activity, R.layout.ptt_popup_switch_user_loginlogout, null);
        lvMyUsers = (ListView) popup.findViewById(R.id.lv_my_users);
        initAllUsers(users);//准备数据
        initPatientsListView(lvMyUsers);//设置listview和监听
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, 3 accounts wrap their content, while 5 accounts are capped at 210 dp and
        // scroll.
        if (myUserInfos.size() >= 4) {
            height = UtilsContext.dip2px(activity, POP_HEIGHT);
        }
        lvMyUsers.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a background drawable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setShadow(false);
            }
        });
        return popupWindow;
    }

    /**
     * Copies into the fragment's own list, so the popup never reads the response's list directly.
     */
    public void initAllUsers(List<UserListByMobileAndKeyEntity.UserInfo> users){
        myUserInfos.clear();
        myUserInfos.addAll(users);
    }

    /**
     * 用户选择一个账号
     **/
    private void initPatientsListView(ListView lvMyUsers) {
        initUserAdapter(myUserInfos);
        lvMyUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header added in getListViewHeader and does nothing. Account
                // rows start at 1, so i - 1 gives the list index. For example, i = 1 picks the
                // first account.
                if (i == 0) {

                } else {

                    final UserListByMobileAndKeyEntity.UserInfo clickedUser = myUserInfos.get(i - 1);

                    // Without a network the popup is closed and no login is attempted.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        mSwitchUserPop.dismiss();
                        return;
                    }
                    mUserName = clickedUser.userName;
                    if (clickedUser.userType.equals("doctor")) {
                        activity.showTips("此帐号为医生帐号");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                ExistingAccountLoginActivity.start(getActivity(), mUserName);
                            }
                        }, 1500);
                    } else {
                        UserLoginWithMobile(clickedUser.userName);
                    }
                    // Dismissing the popup also runs its dismiss listener, which clears the
                    // shadow.
                    mSwitchUserPop.dismiss();
                }
            }
        });
    }

    private void initUserAdapter(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        mUserAdapter = new UserssAdapter(userInfos);
        if (lvMyUsers != null) {
            // The header is added before setAdapter, so the list shows it above the rows.
            getListViewHeader(userInfos);
            lvMyUsers.setAdapter(mUserAdapter);
        }
    }

    //列表的headview
    private void getListViewHeader(List<UserListByMobileAndKeyEntity.UserInfo> userInfos) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout headerLayout = (RelativeLayout) mInflater.inflate(R.layout.ptt_item_users_header, null);
        TextView mTvUserName = (TextView) headerLayout.findViewById(R.id.tv_user_name);
        // The header text includes the number of accounts.
        mTvUserName.setText("您的手机号已有" + userInfos.size() + "个账户，请选择");
        lvMyUsers.addHeaderView(headerLayout, null, false);
    }


    /**
     * Holds a reference to the list it is given, not a copy. Row positions here exclude the
     * header.
     */
    public class UserssAdapter extends BaseAdapter {
        private List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos = new ArrayList<>();

        public UserssAdapter(List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos) {
            this.myUserInfos = myUserInfos;
        }

        @Override
        public int getCount() {
            return myUserInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // Recycled row views are reused, and only the name text is set again.
                convertView = View.inflate(activity, R.layout.ptt_item_users, null);
            }
            TextView mTvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            UserListByMobileAndKeyEntity.UserInfo userInfo = myUserInfos.get(position);
            mTvUserName.setText(userInfo.userName);
            return convertView;
        }
    }


    /**
     * Pairs keys.get(i) with values.get(i) up to the length of keys, so values must be at least as
     * long. Returns null if the encryption throws UnsupportedEncodingException.
     */
    String makeSecureParams(List<String> keys, List<String> values, String api) {
        Map<String, Object> secureParams = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            secureParams.put(keys.get(i), values.get(i));
        }
        String _s = null;
        try {
            _s = CryptVerify.cryptParams(api, null, null, secureParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return _s;
    }
}
