/*
 * Lets a user sign in with an account name and password. Pressing login first sends the encrypted
 * credentials to user_getUserListByUserNameAndPassword. One matching account is logged in
 * directly; otherwise a bottom popup lists the accounts under a header that counts them. Logging
 * in calls WebapisUser.user_userLogin. On success it stores the returned _s and certificate token
 * in "config" preferences, initialises the User singleton, saves the user name for the next visit
 * and finishes the host activity with RESULT_OK. The host ExistingAccountLoginActivity supplies
 * progress, tips, the login button's enabled state and the background shadow.
 */
package com.selvotec.ptt.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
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
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.AppealActivity;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.webapis.WebapisMobileapi;
import com.selvotec.android.webapis.WebapisUser;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.ptt.login.entity.UserListByMobileAndKeyEntity;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExistingAccountLoginFragment extends AbsBaseFragment {


    /**
     * These fields are filled by the view injector; they are null before init runs and after its
     * reset.
     */
    @InjectView(R.id.close_password)
    ImageButton closePassword;
    @InjectView(R.id.open_password)
    ImageButton openPassword;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.user_account)
    EditText userAccount;
    @InjectView(R.id.clear_btn)
    ImageButton cleanBtn;
    @InjectView(R.id.tv_login)
    TextView loginBtn;

    private static String TAG = "ExistingAccountLoginFragment";
    /**
     * Set in init by casting getActivity(), so this fragment can only live in
     * ExistingAccountLoginActivity; every progress, tip and button-state call goes through it.
     */
    ExistingAccountLoginActivity activity;
    /**
     * Serves both as the SharedPreferences file name and as the key of the remembered user name.
     */
    public static final String LOGIN_USERNAME = "username";

    /**
     * Height cap in dp for the account list, converted to pixels with dip2px once four or more
     * accounts are shown.
     */
    private static final int POP_HEIGHT = 210;//弹出框的最大高度

    /**
     * Rebuilt each time the chooser opens; the item click handler dismisses it.
     */
    private PopupWindow mSwitchUserPop; //用于切换用户的popup
    private BaseAdapter mUserAdapter;
    /**
     * Holds the accounts shown in the popup. The adapter and the item click handler read this same
     * list, so list positions map directly onto it.
     */
    public List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos = new ArrayList<>();

    public ListView lvMyUsers;
    private View popup;

    /**
     * Opened through Router.go when the forget-password button is tapped.
     */
    private String changePUrl = "https://m.appsite.example/nusercenter/password/findpwdverifymobile"  ;//密码和账号找回页面url


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_existing_account_login;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Order matters: injection must come first because every later step uses the bound views,
        // and the activity cast must precede any call through activity.
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
        activity =  (ExistingAccountLoginActivity)getActivity();
        userAccount.addTextChangedListener(UserAccountWatcher);
        password.addTextChangedListener(UserAccountWatcher);
        // Sets the initial enabled state, because the watcher only reacts to later edits.
        activity.setTextClickAbles(loginBtn,!TextUtils.isEmpty(userAccount.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()) );

        // An empty account field is filled from the saved user name. A mobile passed from the
        // previous page then overrides whatever is there.
        if (userAccount.getText().toString().isEmpty()){
            initUserAccount();
        }
        if(!activity.getMobileFromLastPage().equals("")){

            userAccount.setText(activity.getMobileFromLastPage());

        }

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    /**
     * Restores the user name written by saveUser after the last successful login, defaulting to
     * empty. The clear button is shown only when a name was found.
     */
    public void initUserAccount() {
        SharedPreferences sp = activity.getSharedPreferences(
                LOGIN_USERNAME,
                Activity.MODE_PRIVATE);
        userAccount.setText(sp.getString(LOGIN_USERNAME, ""));
        if (!userAccount.getText().toString().equals("")) {
            cleanBtn.setVisibility(View.VISIBLE);
        } else {
            cleanBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * EventBus 2 delivers events to methods named onEvent by parameter type. While the fragment is
     * registered, each posted ForgetPasswordSendUserNameEvent fills the account field and empties
     * the password.
     */
    public void onEvent(ForgetPasswordSendUserNameEvent event){
        userAccount.setText(event.getUserName());
        password.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering to a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Step one of login. Without a network it only shows a toast. Otherwise it queues
     * GetUserListAPI with the untrimmed field texts, then disables the login button and shows
     * progress until GetUserListAPI's onSuccess or onError restores them.
     */
    public void getUserList(){
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            ExistingAccountLoginFragment.GetUserListAPI mGetUserListAPI = new ExistingAccountLoginFragment.GetUserListAPI(ExistingAccountLoginFragment.this, userAccount.getText().toString(),password.getText().toString());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mGetUserListAPI);
            activity.setTextClickAbles(loginBtn,false);
            activity.showProgress();
        }
    }


    /**
     * Logs in as usrName, which comes from the account lookup or the chooser, with the password
     * field's current text.
     */
    public void login(String usrName) {



        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {

            WebapisUser.user_userLogin(usrName, password.getText().toString()
                    , null, "Login", new RequestCallbackV2<UserLoginWithMobileEntity>() {

                        @Override
                        public void onSuccess(long id, BaseRequest request, UserLoginWithMobileEntity userLoginWithMobileEntity) {
                            String _s;
                            // _s becomes empty when the response lacks it, and
                            // processAzDGCryptUser then stores nothing.
                            if (userLoginWithMobileEntity.getContent().get_s() == null) {
                                _s = "";
                            } else {
                                _s = userLoginWithMobileEntity.getContent().get_s().toString();
                            }
                            String token = userLoginWithMobileEntity.getContent().getCertificateToken();
                            // An isBlackUser value of "1" sends the user to AppealActivity with
                            // their id instead of logging in. _s is parsed as JSON directly when
                            // it already contains "userId", and otherwise after AzDGCrypt.decrypt.
                            if ("1".equals(userLoginWithMobileEntity.content.isBlackUser)) {
                                User user;
                                if (_s.contains("userId")){
                                    user = new Gson().fromJson(_s, User.class);
                                }else {
                                    user = new Gson().fromJson(AzDGCrypt.decrypt(_s), User.class);
                                }
                                        AppealActivity.Companion.startActivity(activity,user.getUserId()+"");
                                activity.finish();
                            } else {
                                // processAzDGCryptUser must run before saveUser, because saveUser
                                // reads the user name from the User singleton that
                                // processAzDGCryptUser initialises.
                                processAzDGCryptUser(_s, token);
                                UtilLog.i(TAG, "=================success==================:" + User.newInstance().toString());
                                saveUser();
                                showMsg("登录成功");
                                activity.removeProgress();
                                WebapisMobileapi.setDeviceToken();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }

                        }


                        @Override
                        public void onFailed(long id, BaseRequest request, UserLoginWithMobileEntity userLoginWithMobileEntity) {

                            // Shows the server message and restores the button so the user can
                            // retry.
                            activity.showTips(userLoginWithMobileEntity.msg);
                            activity.removeProgress();
                            activity.setTextClickAbles(loginBtn,true);

                            UtilLog.i(TAG, "==================error:" + userLoginWithMobileEntity.msg);
                        }
                    });
            // Disabling the button right after sending keeps a second tap from starting another
            // request.
            activity.setTextClickAbles(loginBtn,false);
            activity.showProgress();
        }

    }


    private void showMsg(String msg) {
        ToastUtil.longShow(msg);
    }


    /**
     * Attached to both fields. Login is enabled only while both trimmed texts are non-empty:
     * account "abc" with password "   " stays disabled. The clear button follows the untrimmed
     * account text, so "  " still shows it.
     */
    private TextWatcher UserAccountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            activity.setTextClickAbles(loginBtn,!TextUtils.isEmpty(userAccount.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()) );
            if (userAccount.getText().toString().isEmpty()) {
                cleanBtn.setVisibility(View.GONE);
            } else {
                cleanBtn.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }
    };

    /**
     * Does nothing for a null or empty cryt. Otherwise it writes _s and the token to "config"
     * preferences with a synchronous commit, then initialises the User singleton from the same two
     * values.
     */
    private void processAzDGCryptUser(String cryt, String certificateToken) {
        if (cryt == null || cryt.length() == 0)
            return;
        SharedPreferences preferences = activity.getSharedPreferences(
                "config", Activity.MODE_PRIVATE);
        preferences.edit().putString("_s", cryt)
                .putString("certificateToken", certificateToken).commit();
        User.newInstance().initUser(cryt, certificateToken);
    }

    /**
     * Stores the singleton's user name under LOGIN_USERNAME, which initUserAccount reads back on
     * the next visit.
     */
    protected void saveUser() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                LOGIN_USERNAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", User.newInstance().getUserName());
        editor.commit();
    }


    /**
     * getUserList queues this request through the API helper. The constructor packs userName and
     * password as parallel key and value lists into one encrypted _s parameter. getApi returns the
     * same name that is passed to makeSecureParams.
     */
    public class GetUserListAPI extends AbsAPIRequestNew<ExistingAccountLoginFragment, UserListByMobileAndKeyEntity> {

        public GetUserListAPI(ExistingAccountLoginFragment reference, String userName,String password) {
            super(reference);
            List<String> k = new ArrayList<>();
            List<String> v = new ArrayList<>();
            k.add("userName");
            v.add(userName);
            k.add("password");
            v.add(password);
            putParams("_s", makeSecureParams(k, v, "user_getUserListByUserNameAndPassword"));
        }


        @Override
        public Class<UserListByMobileAndKeyEntity> getClazz() {
            return UserListByMobileAndKeyEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getUserListByUserNameAndPassword";
        }


        @Override
        public void onSuccess(ExistingAccountLoginFragment existingAccountLoginFragment, UserListByMobileAndKeyEntity entitys) {

                activity.removeProgress();
                activity.setTextClickAbles(loginBtn,true);
                // A null entity only restores the button. Exactly one account logs in immediately.
                // Any other count, zero included, opens the chooser and darkens the background,
                // which the popup's dismiss listener undoes.
                if(entitys != null) {
                    if (entitys.content.size() == 1) {
                        //只有一个用户直接登录
                        login(entitys.content.get(0).userName);
                    } else {
                        //多个用户弹出选择框
                        showSwitchUserPop(entitys.content);
                        activity.setShadow(true);
                    }
                }

        }

        @Override
        public void onError(ExistingAccountLoginFragment existingAccountLoginFragment, int errorCode, String msg) {

            // Same recovery as a failed login: show the message, hide progress and re-enable the
            // button.
            activity.showTips(msg);
            activity.removeProgress();
            activity.setTextClickAbles(loginBtn,true);

            UtilLog.i(TAG, "==================error:" + msg);
        }
    }


    /**
     * Zips k and v by index into a map, so both lists must be the same length, and a repeated key
     * keeps its last value. The map goes to CryptVerify.cryptParams with the api name and two
     * nulls. If that throws UnsupportedEncodingException, the stack trace is printed and null is
     * returned.
     */
    private String makeSecureParams(List<String> k, List<String> v, String api) {
        Map<String, Object> m = new HashMap<String, Object>();
        String result = null;

        for (int i = 0; i < k.size(); i++) {
            m.put(k.get(i), v.get(i));
        }

        try {
            result = CryptVerify.cryptParams(api, null, null, m);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }



    @OnClick({R.id.tv_login, R.id.btn_forget_password, R.id.open_password, R.id.close_password, R.id.clear_btn})
    public void onClick(View v) {
        // One handler serves all five clickable views, told apart by id.
        switch (v.getId()) {
            case R.id.btn_forget_password:

            Router.go(getActivity(), (RouterFilter)null, changePUrl, 0);


                break;
            case R.id.clear_btn:
                // Clearing the text also fires the watcher, which disables the login button.
                userAccount.getText().clear();  //清空所填账号
                cleanBtn.setVisibility(View.GONE);  //输入框为空则隐藏按钮
                break;
            case R.id.close_password:
                // close_password reveals the characters, then swaps the icons so open_password is
                // visible. The open_password case masks the text again and swaps back.
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                openPassword.setVisibility(View.VISIBLE);
                closePassword.setVisibility(View.GONE);
                break;
            case R.id.open_password:
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                openPassword.setVisibility(View.GONE);
                closePassword.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_login:

                // Login first resolves which accounts match; login itself is started from
                // GetUserListAPI or from the chooser.
                getUserList();
                break;
        }
    }




    @OnFocusChange(R.id.password)
    public void onFocusChanged(View v,boolean isfocused){
        switch(v.getId()){
            case R.id.password:
                if(isfocused){
                    password.getText().clear();
                }
                break;
        }
    }

    //****************切换用户选择框************************

    private void showSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos) {
        // Builds a new popup for these accounts and shows it at the bottom of the fragment's root
        // view.
        mSwitchUserPop = initSwitchUserPop(myUserInfos);
        mSwitchUserPop.showAtLocation((View) activity.findViewById(R.id.existing_account_login_fragment), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 初始化Pop用户列表
     */
    private PopupWindow initSwitchUserPop(List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos) {
        // Order matters: the accounts are copied into the field before initPatientsListView,
        // because the adapter, the header count and the height check all read the field.
        popup = View.inflate(activity,
                R.layout.ptt_popup_switch_user_loginlogout, null);

        lvMyUsers = (ListView) popup.findViewById(R.id.lv_my_users);
        initAllUsers(myUserInfos);

        initPatientsListView(lvMyUsers);
        int adult_height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Four or more accounts cap the list at POP_HEIGHT dp. Five accounts, for example, get 210
        // dp converted with dip2px, while three wrap their content.
        if (this.myUserInfos.size() >= 4) {
            adult_height = UtilsContext.dip2px(activity, POP_HEIGHT);
        }
        lvMyUsers.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, adult_height));

        final PopupWindow popupWindow = new PopupWindow(popup,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable set, the popup takes key input and closes on an
        // outside touch, which then clears the shadow.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setShadow(false);
            }
        });

        return popupWindow;
    }


    /**
     * Replaces the contents instead of the list object, so the adapter and click handler that hold
     * this list see the new accounts.
     */
    public void initAllUsers(List<UserListByMobileAndKeyEntity.UserInfo> myUserInfos) {
        this.myUserInfos.clear();
        this.myUserInfos.addAll(myUserInfos);

    }


    /**
     * initUserAdapter works on the lvMyUsers field, not on this parameter; initSwitchUserPop
     * assigns the field before calling here.
     */
    private void initPatientsListView(ListView lvMyUsers) {
        initUserAdapter(myUserInfos);
        lvMyUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 监控此方法中的代码区域
                 */
                List<Object> argus = new ArrayList<Object>();
                argus.add(parent);
                argus.add(view);
                argus.add(position);
                argus.add(id);
                // Hands the click arguments to MobileDispatcher.monitorListener before the
                // handler's own work.
                MobileDispatcher.monitorListener(argus, "com/selvotec/ptt/login/ExistingAccountLoginFragment$4", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

                // position 0 is the list header
                if(position != 0 ) {
                    // Positions include the header row, so tapping position 2 selects
                    // myUserInfos.get(1).
                    int myPositon = position-1;
                    UserListByMobileAndKeyEntity.UserInfo mUserinfo = myUserInfos.get(myPositon);
                    // Without a network the popup closes with a toast; otherwise login starts for
                    // the chosen account and the popup closes.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        mSwitchUserPop.dismiss();
                    } else {
                        login(mUserinfo.userName);
                        mSwitchUserPop.dismiss();
                    }

                }
            }
        });
    }

    private void initUserAdapter(List<UserListByMobileAndKeyEntity.UserInfo> infos) {
        // The adapter keeps a reference to infos, not a copy. The header is added before
        // setAdapter, the order ListView requires on older platform versions, and only once the
        // list view exists.
        mUserAdapter = new UserssAdapter(infos);
        if (lvMyUsers != null) {
            getListViewHeader(infos);
            lvMyUsers.setAdapter(mUserAdapter);
        }
    }

    private void getListViewHeader(List<UserListByMobileAndKeyEntity.UserInfo> infos) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout headerLayout = (RelativeLayout) inflater.inflate(R.layout.ptt_item_users_header, null);
        TextView mTvUserName = (TextView) headerLayout.findViewById(R.id.tv_user_name);
        mTvUserName.setText("您的手机号已有" +infos.size()+"个账户，请选择" );
        // The header is added as not selectable, and its text includes the account count
        // infos.size().
        lvMyUsers.addHeaderView(headerLayout, null, false);
    }

    /**
     * Renders one row per account showing its userName. The click handler reads myUserInfos by
     * position itself and does not use getItem or getItemId.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; a recycled row just gets
            // its text replaced.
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
