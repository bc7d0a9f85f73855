/*
 * Shows the phone verification-code login page and reports the outcome to its caller through the
 * result code. Callers go through start, which opens the page only when a network is connected and
 * passes optional mobile and action extras. onCreate reads the action and subscribes to EventBus.
 * A LoginEvent finishes with RESULT_OK, while the back button and a CloseEvent finish with LOGGED
 * or NOT_LOGGED, taken from the global User state. onCreateDialog builds two dialogs and tags
 * their buttons with the dialog id, so onCancel knows which one to dismiss.
 */
package com.selvotec.ptt.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 类描述：手机验证码登录 activity
 */
public class LoginWithMobileActivity extends ProfileLogicActivity {
    /**
     * These dialog ids are handled in onCreateDialog, and each is also set as the tag of its
     * buttons.
     */
    public static final int DIALOG_CONFIRM = 243;
    public static final int DIALOG_EXIT = 244;

    /* 返回的标识 */
    public static final int LOGGED = 1001;
    /**
     * Set from the global login state when the page is closed by back or a close event, so the
     * caller gets LOGGED or NOT_LOGGED.
     */
    public static final int NOT_LOGGED = 1002;
    /**
     * Read in onCreate. It stays null when the caller passed no action, because start only adds
     * non-empty values.
     */
    private String mAction;
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    /* 请求码 */
    protected static final int REQUEST_CODE_LOGIN_WITH_USERNAME = 1001;

    /**
     * A null activity does nothing. An offline device only gets a toast, so no page opens and no
     * result comes back. Empty mobile or action strings are left out of the intent and read back
     * as missing.
     */
    public static void start(Activity activity, int requestCode, String mobile, String action) {
        if (activity != null) {
            if (NetWorkUtils.isNetworkConnected()) {

                Intent intent = new Intent(activity, LoginWithMobileActivity.class);
                if (!TextUtils.isEmpty(mobile)) {
                    intent.putExtra("mobile", mobile);
                }
                if (!TextUtils.isEmpty(action)) {
                    intent.putExtra("action", action);
                }
                activity.startActivityForResult(intent, requestCode);
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        }
    }

    /**
     * A requestCode of -1 makes startActivityForResult behave like startActivity, so no result is
     * delivered to the caller.
     */
    public static void startLoginWithMobileActivity(Activity activity) {
        start(activity, -1, null, null);
    }

    /**
     * The action comes back with the LoginEvent, so the caller can go on with what it was doing.
     */
    public static void startLoginWithMobileActivityWithMobile(Activity activity, String mobile, String action) {
        start(activity, -1, mobile, action);
    }

    /**
     * Gives the empty string instead of null when no mobile was passed.
     */
    public String getMobileFromLastPage() {
        String mobile = getIntent().getStringExtra("mobile");

        return (mobile != null) ? mobile.toString() : "";
    }

    public String getAction() {
        return mAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the needed permissions the page closes before any layout or EventBus
        // registration. In that case shadow stays null and mAction is never read.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        closeSystemBarTint();
        closeTitleBar();
        setChildContentView(com.selvotec.android.R.layout.ptt_activity_login_phone);
        // Must come after setChildContentView, because the tv_shadow lookup needs that layout in
        // place.
        ButterKnife.inject(this);
        // Undone in onDestroy. While registered, the two onEvent methods receive CloseEvent and
        // LoginEvent posts.
        EventBus.getDefault().register(this);
        mAction = getIntent().getStringExtra("action");
    }

    public void closeTitleBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackClick(View view) {
        setLoginResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setLoginResult();
        finish();
    }

    @Override
    public void finish() {
        // Every exit path goes through here, so the close animation always runs.
        super.finish();
        overridePendingTransition(0, R.anim.login_close);
    }


    public void showTips(String tips) {
        showTip(tips);
    }

    void setTextClickAbles(TextView textView, boolean isEnabled) {
        setTextClickAble(textView, isEnabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onEvent(CloseEvent event) {
        setLoginResult();
        finish();
    }

    private void setLoginResult() {
        // Reads the login flag when the page closes, not when it opened.
        setResult(User.newInstance().isLogined() ? LOGGED : NOT_LOGGED);
    }

    public void onEvent(LoginEvent event) {
        // When offline the page stays open and only shows a toast. When online it closes with
        // RESULT_OK rather than LOGGED.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    @Override
    public void showProgress() {
        super.showProgress("正在提交");
    }

    @Override
    public void removeProgress() {
        Log.i(TAG, "==============================removeProgress");
        super.removeProgress();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden shadow takes no layout space.
     */
    public void setShadow(boolean isShow) {
        if (isShow) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog;
        View view;
        // For any id other than the two handled here, this styled dialog is dropped and the
        // superclass's dialog is used instead.
        dialog = new Dialog(LoginWithMobileActivity.this, com.selvotec.android.R.style.health_confirm_dialog);

        switch (id) {
            case DIALOG_CONFIRM:
                view = getLayoutInflater().inflate(com.selvotec.android.R.layout.new_dialog_confirm, null);
                TextView textView = (TextView) view.findViewById(com.selvotec.android.R.id.tv_title);
                textView.setText("操作提示");
                view.findViewById(com.selvotec.android.R.id.tv_cancel).setTag(id);
                // Comes from the bundle given to showDialog. A missing key shows empty text.
                String content = bundle.getString("content");
                textView = (TextView) view.findViewById(com.selvotec.android.R.id.tv_content);
                content = (content != null) ? content : "";
                textView.setText(content);
                dialog.setContentView(view);
                break;
            case DIALOG_EXIT:
                view = getLayoutInflater().inflate(com.selvotec.android.R.layout.new_dialog_confirm_cancel, null);
                textView = (TextView) view.findViewById(com.selvotec.android.R.id.tv_title);
                textView.setText("好大夫在线");
                view.findViewById(com.selvotec.android.R.id.tv_confirm).setTag(id);
                view.findViewById(com.selvotec.android.R.id.tv_cancel).setTag(id);
                textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText("确定要退出好大夫在线吗?");
                dialog.setContentView(view);
                break;
            default:
                dialog = super.onCreateDialog(id, bundle);
                break;
        }
        return dialog;
    }

    public void onCancel(View view) {
        // The tag is turned into a string and parsed, so the view needs an integer tag like the
        // ones onCreateDialog sets. An untagged view yields the string "null", and parseInt throws
        // on it.
        int id = Integer.parseInt(view.getTag() + "");
        switch (id) {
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

    public void onConfirm(View view) {
        // Always dismisses the exit dialog, whatever the view's tag, and then finishes with result
        // code -11.
        dismissDialog(DIALOG_EXIT);
        setResult(-11);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 is passed on. This page then closes with
        // RESULT_OK, as if the login had happened here.
        if(requestCode==REQUEST_CODE_LOGIN_WITH_USERNAME&&resultCode== Activity.RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same page name, so the analytics calls for this page pair up.
        UmengUtil.umengOnActivityResume(this, "QuickSigninPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "QuickSigninPage");
    }
}
