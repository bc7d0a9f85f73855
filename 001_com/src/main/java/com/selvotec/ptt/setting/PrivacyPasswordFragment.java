/*
 * Runs password entry inside the privacy password activity, taking its mode from the host
 * activity's intent extra "state". Each time the secure edit text reports a complete code, the
 * listener acts by mode. Create asks for the code twice and saves it, close removes it after a
 * match, and verify opens the home screen after a match. The password is kept in the
 * privacyPassword preferences under the current user id as a string, which the activity's
 * LoginEvent handler also clears. Successful create and close post PrivacyPassword(true or false)
 * on EventBus. The forgot link offers a re-login instead.
 */
package com.selvotec.ptt.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.adsplash.AdSplashEntity;
import com.selvotec.android.activity.adsplash.AdSplashHelper;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

public class PrivacyPasswordFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_error_password)
    TextView errorPassword;
    @InjectView(R.id.tv_forget_password)
    TextView forgetPassword;
    private SecurityPasswordEditText editText;
    /**
     * Number of completed entries in create mode. At 1 the first code is held in passwordFirst, at
     * 2 the codes are compared, and a mismatch resets it to 0.
     */
    private int inputCount;
    private String passwordFirst;
    private int state;
    @InjectView(R.id.password_title)
    TextView passwordTitle;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        inputCount = 0;
        this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Uses the same default as the activity, so both agree when the extra is missing.
        state = getActivity().getIntent().getIntExtra("state", PrivacyPasswordActivity.STATE_CREATE_PASSWORD);
        if (state == PrivacyPasswordActivity.STATE_CREATE_PASSWORD) {
            errorPassword.setVisibility(View.GONE);
            forgetPassword.setVisibility(View.GONE);
            passwordTitle.setText("设置隐私密码");

        } else {
            // Verify, close and any other value share this branch. Verify and close both check an
            // existing code, so both show the forgot link.
            errorPassword.setVisibility(View.GONE);
            forgetPassword.setVisibility(View.VISIBLE);
            passwordTitle.setText("请输入隐私密码");
        }
        // This view is found by hand rather than injected. setOnClick uses it, so this line must
        // run before that call.
        editText = (SecurityPasswordEditText) contentView.findViewById(R.id.password_layout_show);
        setOnClick();
    }


    private void setOnClick() {

        editText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String num) {
                // The preferences are opened on each completed entry. Edits go to the same file
                // the activity clears on login.
                SharedPreferences share = getActivity().getSharedPreferences("privacyPassword", Context.MODE_APPEND);
                SharedPreferences.Editor edit = share.edit();
                if (state == PrivacyPasswordActivity.STATE_CREATE_PASSWORD) {
                    // Example: entering 1234 sets inputCount to 1 and keeps 1234. Entering 1234
                    // again makes it 2 and saves the code. Entering 5678 instead shows the
                    // mismatch error and resets the count to 0, so the next code is treated as a
                    // new first entry.
                    inputCount++;
                    if (inputCount == 1) {
                        passwordFirst = num;
                        passwordTitle.setText("再次输入隐私密码");
                        errorPassword.setVisibility(View.GONE);
                    }
                    if (inputCount == 2) {
                        if (passwordFirst.equals(num)) {
                            // The user id, turned into a string, is the key, so each account on
                            // the device keeps its own password.
                            edit.putString(String.valueOf(User.newInstance().getUserId()), num);
                            // commit writes synchronously before finish, so any later reader of
                            // this file sees the new value.
                            edit.commit();
                            errorPassword.setVisibility(View.GONE);
                            EventBus.getDefault().post(new PrivacyPassword(true));
                            UmengUtil.umengClick(getActivity(), "mySetprivacypassword");
                            ToastUtil.customRectangleShow("隐私密码设置成功", 2000);
                            getActivity().finish();
                        } else {
                            passwordTitle.setText("设置隐私密码");
                            errorPassword.setVisibility(View.VISIBLE);
                            errorPassword.setText("两次输入的密码不同，请重新输入");
                            inputCount = 0;
                        }

                    }
                }
                // The three mode checks are separate ifs, but state does not change, so only one
                // branch acts per entry.
                if (state == PrivacyPasswordActivity.STATE_CLOSE_PASSWORD) {
                    // A missing key returns the given default instead of throwing.
                    String s = share.getString(String.valueOf(User.newInstance().getUserId()), "");
                    if (num.equals(s)) {
                        edit.remove(String.valueOf(User.newInstance().getUserId())).commit();
                        EventBus.getDefault().post(new PrivacyPassword(false));
                        UmengUtil.umengClick(getActivity(), "myClosetheprivacypassword");
                        ToastUtil.customRectangleShow("隐私密码已关闭", 2000);
                        getActivity().finish();
                    } else {
                        errorPassword.setVisibility(View.VISIBLE);
                    }
                }
                if (state == PrivacyPasswordActivity.STATE_VERIFY_PADDWORD) {
                    String s = share.getString(String.valueOf(User.newInstance().getUserId()), "");
                    if (num.equals(s)) {
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                        // Opened from the ad splash: the ad page opens over the home screen.
                        AdSplashEntity.Content ad = new AdSplashEntity.Content();
                        // Reads the link stored by the ad-splash starter. It is null when the
                        // plain starter was used, and openAdPage receives it as it is.
                        ad.url = getActivity().getIntent().getStringExtra("adUrl");
                        AdSplashHelper.openAdPage(getActivity(), ad);
                        // Finishing removes this check from the back stack, so pressing back on
                        // the home screen does not return here.
                        getActivity().finish();
                    } else {
                        errorPassword.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every completed entry, match or not, and clears the digits 200 ms
                // later so the next attempt starts empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.clearSecurityEdit();
                    }
                }, 200);
            }
        });

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showForgetPassword();

            }
        });

    }

    /**
     * Confirm opens mobile login, and the password is removed only if the activity later receives
     * a LoginEvent. Cancel reopens the keyboard on the secure field so typing can resume.
     */
    private void showForgetPassword() {
        GeneralDialog exitDialog = new GeneralDialog(getActivity()).builder()
                .setMsg("使用当前好大夫账号重新登录，隐私密码将在登录后关闭")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        KeyboardUtils.showSoftInputDelay(getActivity(), editText.getSecurityEdit());
                    }
                });
        exitDialog.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_privacy_password_fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login opened by the dialog, so the
        // code field is ready for typing. editText must already be set by init.
        KeyboardUtils.showSoftInputDelay(getActivity(), editText.getSecurityEdit());
    }
}
