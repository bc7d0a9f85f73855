/*
 * Drives a password reset by phone number in three server steps. An 11-character number enables
 * the code request, which looks up the accounts tied to that number. The app then asks the server
 * to send a reset key for the chosen account, and finally submits that key with the new password.
 * Each call is an AbsAPIRequestNew inner class; its onSuccess and onError update the host
 * activity's progress and tips and switch buttons on or off. mUserName carries the chosen account
 * from the lookup or the chooser popup to the confirm call and to the EventBus event posted on
 * success.
 */
package com.selvotec.ptt.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.login.entity.ConfirmPasswordEntity;
import com.selvotec.ptt.login.entity.FindUsenamesByMobileEntity;
import com.selvotec.ptt.login.entity.SendMobileKeyForResetPasswordEntity;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginForgetPasswordFragment extends AbsBaseFragment
{
    private static String TAG = "LoginForgetPasswordFragment";
    @InjectView(R.id.tv_request_author_code)
    SendValidateButton requestAuthorCode;
    @InjectView(R.id.telephone_number)
    EditText telephoneNumber;
    @InjectView(R.id.et_validate)
    EditText validate;
    @InjectView(R.id.close_password)
    ImageButton closePassword;
    @InjectView(R.id.open_password)
    ImageButton openPassword;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.tv_set_new_pwd)
    TextView setNewPwdBtn;

    /**
     * Text colours of the code request button: blue when it can be pressed, grey when it cannot.
     * Only setValidateButtonClickable applies them.
     */
    private int mEnableColor = Color.rgb(70, 160, 240);
    private int mDisableColor = Color.rgb(150, 150, 150);
    /**
     * Cast from getActivity in init, so the fragment must be hosted by
     * LoginForgetPasswordActivity. Every callback below uses it for progress, tips and button
     * state.
     */
    LoginForgetPasswordActivity activity;
    private PopupWindow mSwitchUserPop;
    private View popup;

    /**
     * Height in dp of the account list once it holds four or more names; initSwitchUserPop
     * converts it to pixels.
     */
    private static final int POP_HEIGHT = 210;

    protected int getContentLayout()
    {
        return R.layout.ptt_fragment_login_forget_password;
    }

    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Injection must come first, because every following line reads the bound fields.
        ButterKnife.inject(this, contentView);
        activity = (LoginForgetPasswordActivity) getActivity();
        telephoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        validate.setInputType(InputType.TYPE_CLASS_PHONE);
        telephoneNumber.addTextChangedListener(TelephoneWatcher);
        validate.addTextChangedListener(TelephoneWatcher);
        password.addTextChangedListener(TelephoneWatcher);
        // The starting state uses the same rules as the watcher. The code button needs an
        // 11-character trimmed number and a label equal to the fixed text. The set-new-password
        // button needs that number plus a non-empty trimmed code and password.
        setValidateButtonClickable(telephoneNumber.getText().toString().trim().length() == 11 && requestAuthorCode.getText().equals("发送验证码"));
        activity.setTextClickAbles(setNewPwdBtn, telephoneNumber.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(validate.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()));
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * One watcher serves the phone, code and password fields. An edit in any of them re-evaluates
     * both buttons from all three fields, not just from the edited text.
     */
    private TextWatcher TelephoneWatcher = new TextWatcher()
    {
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void afterTextChanged(Editable s)
        {
            // With a 10-character number this gives false whatever the label says. With 11
            // characters, the button is enabled only while its label equals the fixed text.
            setValidateButtonClickable(telephoneNumber.getText().toString().trim().length() == 11 && requestAuthorCode.getText().toString().equals("发送验证码"));
            // setClickBleFlag receives only the length test, independent of the label.
            requestAuthorCode.setClickBleFlag(telephoneNumber.getText().toString().trim().length() == 11);
            activity.setTextClickAbles(setNewPwdBtn, telephoneNumber.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(validate.getText().toString().trim()) && !TextUtils.isEmpty(password.getText().toString().trim()));
        }
    };

    /**
     * Without a network this only shows a toast. Otherwise it queues the lookup, shows progress
     * and disables the code button until onSuccess or onError of FindUsernamesByMobileAPI enables
     * it again, which blocks repeated lookups.
     */
    public void findUsernamesByMobile()
    {
        Log.i(TAG, "=========================FindUsernamesByMobile");
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        }
        else
        {
            FindUsernamesByMobileAPI findUsernamesByMobileAPI = new FindUsernamesByMobileAPI(LoginForgetPasswordFragment.this, telephoneNumber.getText().toString());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(findUsernamesByMobileAPI);
            activity.showProgress();
            setValidateButtonClickable(false);
        }

    }

    /**
     * Starts empty. It is set when the lookup returns exactly one name or when a chooser row is
     * tapped, and it is read by the confirm call and the success event.
     */
    private String mUserName = "";

    /**
     * Callers invoke requestAuthorCode.startTickWork before this; onError of
     * SendMobileKeyForResetPasswordAPI calls stopTickWork.
     */
    public void sendMobileKeyForResetPassword(String userName)
    {
        Log.i(TAG, "=========================sendMobileKeyForResetPassword");
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        }
        else
        {
            SendMobileKeyForResetPasswordAPI sendMobileKeyForResetPasswordAPI = new SendMobileKeyForResetPasswordAPI(LoginForgetPasswordFragment.this, telephoneNumber.getText().toString(), userName);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(sendMobileKeyForResetPasswordAPI);
            activity.showProgress();
        }
    }

    /**
     * Pairs keys.get(i) with values.get(i) in a map and passes it, with the API name, to
     * CryptVerify.cryptParams. values must have at least as many entries as keys, or get throws
     * IndexOutOfBoundsException. If UnsupportedEncodingException is thrown, the trace is printed
     * and null is returned.
     */
    String makeSecureParams(List<String> keys, List<String> values, String api)
    {
        Map<String, Object> secureParams = new HashMap<String, Object>();
        for (int i = 0; i < keys.size(); i++)
        {
            secureParams.put(keys.get(i), values.get(i));
        }
        String s = null;
        try
        {
            s = CryptVerify.cryptParams(api, null, null, secureParams);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * While the request runs, the set-new-password button is off; onError of ConfirmPasswordAPI
     * turns it back on.
     */
    public void confirmPassword(String userName, String key, String newPasswrod)
    {
        Log.i(TAG, "=========================ConfirmPasswordAPI");
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        }
        else
        {
            ConfirmPasswordAPI confirmPasswordAPI = new ConfirmPasswordAPI(LoginForgetPasswordFragment.this, userName, key, newPasswrod);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(confirmPasswordAPI);
            activity.showProgress();
            activity.setTextClickAbles(setNewPwdBtn, false);
        }

    }

    /**
     * Sets clickable, enabled, setMClickBle and the text colour from one flag: true gives
     * mEnableColor, false gives mDisableColor.
     */
    public void setValidateButtonClickable(boolean flag)
    {
        requestAuthorCode.setClickable(flag);
        requestAuthorCode.setEnabled(flag);
        requestAuthorCode.setMClickBle(flag);
        if (flag == true)
        {
            requestAuthorCode.setTextColor(mEnableColor);
        }
        else
        {
            requestAuthorCode.setTextColor(mDisableColor);
        }
    }

    @OnFocusChange(R.id.password)
    public void onFocusChanged(View view, boolean focus)
    {
        switch (view.getId())
        {
            case R.id.password :
                if(focus)
                {
                    // Gaining focus wipes the typed password; losing focus leaves it. If the field
                    // held text, the clear fires the shared watcher, which turns the
                    // set-new-password button off.
                    password.getText().clear();
                }
                break;

            default :
                break;
        }
    }

    @OnClick({R.id.tv_request_author_code, R.id.open_password,
            R.id.close_password, R.id.tv_set_new_pwd})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_request_author_code :
                findUsernamesByMobile();
                break;

            // open_password switches the field to masked input and swaps itself for
            // close_password.
            case R.id.open_password :
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                openPassword.setVisibility(View.GONE);
                closePassword.setVisibility(View.VISIBLE);
                break;
            case R.id.close_password :
                // close_password shows the typed characters through
                // HideReturnsTransformationMethod and swaps back to open_password.
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                openPassword.setVisibility(View.VISIBLE);
                closePassword.setVisibility(View.GONE);
                break;

            case R.id.tv_set_new_pwd :
                // Sends mUserName as left by the lookup or the chooser, with the code and password
                // taken untrimmed.
                confirmPassword(mUserName, validate.getText().toString(), password.getText().toString());
                break;
            default :
                break;
        }
    }

    /**
     * Names shown in the chooser. List row i maps to index i - 1 here because row 0 is the header.
     */
    public List<String> myUserInfos = new ArrayList<String>();
    public ListView lvMyUsers;
    private BaseAdapter mUserAdapter;

    /**
     * Builds a new popup on each call and shows it at the bottom of the fragment's root view.
     */
    private void showSwitchUserPop(List<String> userNames)
    {
        mSwitchUserPop = initSwitchUserPop(userNames);
        mSwitchUserPop.showAtLocation((View) activity.findViewById(R.id.login_forget_password_fragment), Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow initSwitchUserPop(List<String> userNames)
    {
        popup = View.inflate(activity, R.layout.ptt_popup_switch_user_loginlogout, null);
        lvMyUsers = (ListView) popup.findViewById(R.id.lv_my_users);
        initAllUsers(userNames);
        initPatientsListView(lvMyUsers);
        // -2 equals LayoutParams.WRAP_CONTENT. With three names the list wraps its rows; with five
        // it is fixed at POP_HEIGHT dp and scrolls.
        int listViewHeight=-2;
        if (myUserInfos.size()>=4){
            listViewHeight = UtilsContext.dip2px(activity, POP_HEIGHT);
        }

        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,listViewHeight);
        lvMyUsers.setLayoutParams(lp);
        PopupWindow popupWindow = new PopupWindow(popup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so a back press or an outside touch closes it.
        // Closing clears the activity shadow that the lookup's onSuccess turned on.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                activity.setShadow(false);
            }
        });
        return popupWindow;
    }

    /**
     * Refills the same list object instead of replacing it. The adapter built later from
     * myUserInfos therefore shares these names.
     */
    public void initAllUsers(List<String> userNames)
    {
        myUserInfos.clear();
        myUserInfos.addAll(userNames);
    }

    private void initPatientsListView(ListView lvMyUsers)
    {
        initUserAdapter(myUserInfos);
        lvMyUsers.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The tap's arguments are boxed into a list and passed to
                // MobileDispatcher.monitorListener, together with this listener's class, method
                // name and signature, before the tap is handled.
                List<Object> list = new ArrayList<Object>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(i));
                list.add(Long.valueOf(l));
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/login/LoginForgetPasswordFragment$3", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Position 0 is the list header
                if (i != 0)
                {
                    if (!NetWorkUtils.isNetworkConnected())
                    {
                        ToastUtil.longShow(R.string.no_internet);
                        // Without a network the popup closes and no account is chosen, so
                        // mUserName keeps its previous value.
                        mSwitchUserPop.dismiss();
                    }
                    else
                    {
                        // Example: with names [a, b], tapping row 2 gives i = 2 and picks b at
                        // index 1. The name is stored before the key request so the later confirm
                        // call uses it.
                        mUserName = myUserInfos.get(i - 1);
                        requestAuthorCode.startTickWork();
                        sendMobileKeyForResetPassword(myUserInfos.get(i - 1));
                        mSwitchUserPop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The header is added before setAdapter, an order older ListView versions require.
     * initSwitchUserPop has already set lvMyUsers when this runs.
     */
    private void initUserAdapter(List<String> users)
    {
        mUserAdapter = new UserssAdapter(users);
        if (lvMyUsers != null)
        {
            getListViewHeader(users);
            lvMyUsers.setAdapter(mUserAdapter);
        }
    }

    private void getListViewHeader(List<String> users)
    {
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout headerLayout;
        headerLayout = (RelativeLayout) inflate.inflate(R.layout.ptt_item_users_header, null);
        TextView mTvUserName = (TextView) headerLayout.findViewById(R.id.tv_user_name);
        // The header text includes the number of names, for example 3 for three accounts.
        mTvUserName.setText("您的手机号已有" + users.size() + "个账户，请选择");
        lvMyUsers.addHeaderView(headerLayout, null, false);
    }

    /**
     * Fills each row with the name at its position and reuses a recycled row view when ListView
     * passes one in.
     */
    public class UserssAdapter extends BaseAdapter
    {
        /**
         * The constructor replaces this with the list passed in, which is the fragment's
         * myUserInfos, not a copy.
         */
        private List<String> myUserInfos = new ArrayList<String>();

        public UserssAdapter(List<String> myUserInfos)
        {
            this.myUserInfos = myUserInfos;
        }

        @Override
        public int getCount()
        {
            return myUserInfos.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            if (view == null)
            {
                view = View.inflate(activity, R.layout.ptt_item_users, null);
            }
            TextView mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            mTvUserName.setText(myUserInfos.get(i));
            return view;
        }
    }

    /**
     * Looks up the account names registered to a phone number; getClazz gives the response type
     * and getApi gives the API name.
     */
    public class FindUsernamesByMobileAPI extends AbsAPIRequestNew<LoginForgetPasswordFragment, FindUsenamesByMobileEntity>
    {

        public FindUsernamesByMobileAPI(LoginForgetPasswordFragment reference, String telephoneNumber)
        {
            super(reference);
            putParams("mobile", telephoneNumber);
        }

        @Override
        public Class<FindUsenamesByMobileEntity> getClazz()
        {
            return FindUsenamesByMobileEntity.class;
        }

        @Override
        public String getApi()
        {
            return "user_findUserNamesByMobile";
        }

        @Override
        public void onSuccess(LoginForgetPasswordFragment loginForgetPasswordFragment, FindUsenamesByMobileEntity findUsenamesByMobileEntity)
        {
            Log.i(TAG, "=================success==================");
            activity.removeProgress();
            setValidateButtonClickable(true);
            // If content is null, nothing happens beyond clearing progress. Exactly one name skips
            // the chooser and requests the key at once. Any other count, zero included, opens the
            // chooser and shows the activity shadow.
            if (findUsenamesByMobileEntity.getContent()!=null)
            {
                if (findUsenamesByMobileEntity.getContent().getUserNames().size() == 1)
                {
                    mUserName = findUsenamesByMobileEntity.getContent().getUserNames().get(0);
                    requestAuthorCode.startTickWork();
                    sendMobileKeyForResetPassword(findUsenamesByMobileEntity.getContent().getUserNames().get(0));
                }
                else
                {
                    showSwitchUserPop(findUsenamesByMobileEntity.getContent().getUserNames());
                    activity.setShadow(true);
                }
            }
        }

        @Override
        public void onError(LoginForgetPasswordFragment loginForgetPasswordFragment, int errorCode, String msg)
        {
            // Shows the server message and enables the code button again so the lookup can be
            // retried.
            activity.showTips(msg);
            activity.removeProgress();
            setValidateButtonClickable(true);
            Log.i(TAG, "==================errorUsers:" + msg);
        }
    }

    /**
     * Requests a reset key for the chosen account on the typed number. Success only clears
     * progress; the user then types the key into the code field.
     */
    public class SendMobileKeyForResetPasswordAPI extends AbsAPIRequestNew<LoginForgetPasswordFragment, SendMobileKeyForResetPasswordEntity>
    {
        public SendMobileKeyForResetPasswordAPI(LoginForgetPasswordFragment reference, String telephoneNumber, String userName)
        {
            super(reference);
            putParams("mobile", telephoneNumber);
            putParams("userName", userName);
        }

        @Override
        public Class<SendMobileKeyForResetPasswordEntity> getClazz()
        {
            return SendMobileKeyForResetPasswordEntity.class;
        }

        @Override
        public String getApi()
        {
            return "user_sendMobileKey4ResetPassword";
        }

        @Override
        public void onSuccess(LoginForgetPasswordFragment loginForgetPasswordFragment, SendMobileKeyForResetPasswordEntity sendMobileKeyForResetPasswordEntity)
        {
            Log.i(TAG, "=================success==================");
            activity.removeProgress();
        }

        @Override
        public void onError(LoginForgetPasswordFragment loginForgetPasswordFragment, int errorCode, String msg)
        {
            Log.i(TAG, "==================error:" + msg);
            activity.showTips(msg);
            activity.removeProgress();
            // Undoes the startTickWork call made before this request was queued.
            requestAuthorCode.stopTickWork();
        }
    }

    /**
     * userName, key and newPassword travel only inside the encrypted _s parameter.
     * makeSecureParams builds it using the same API name that getApi returns.
     */
    public class ConfirmPasswordAPI extends AbsAPIRequestNew<LoginForgetPasswordFragment, ConfirmPasswordEntity>
    {
        public ConfirmPasswordAPI(LoginForgetPasswordFragment reference, String userName, String key, String newPassword)
        {
            super(reference);
            List<String> keys = new ArrayList<String>();
            List<String> values = new ArrayList<String>();
            keys.add("userName");
            values.add(userName);
            keys.add("key");
            values.add(key);
            keys.add("newPassword");
            values.add(newPassword);
            putParams("_s", makeSecureParams(keys, values, "user_confirmPassword"));
        }

        @Override
        public Class<ConfirmPasswordEntity> getClazz()
        {
            return ConfirmPasswordEntity.class;
        }

        @Override
        public String getApi()
        {
            return "user_confirmPassword";
        }

        @Override
        public void onSuccess(LoginForgetPasswordFragment loginForgetPasswordFragment, ConfirmPasswordEntity confirmPasswordEntity)
        {
            Log.i(TAG, "=================success==================");
            activity.showTips("密码更新成功");
            activity.removeProgress();
            // Posts the reset account's name on the default EventBus before the activity finishes.
            EventBus.getDefault().post(new ForgetPasswordSendUserNameEvent(mUserName));
            activity.finish();
        }

        @Override
        public void onError(LoginForgetPasswordFragment loginForgetPasswordFragment, int errorCode, String msg)
        {
            activity.showTips(msg);
            activity.removeProgress();
            // Turns back on the set-new-password button that confirmPassword turned off, so the
            // user can try again.
            activity.setTextClickAbles(setNewPwdBtn, true);
            Log.i(TAG, "==================error:" + msg);
        }
    }
}
