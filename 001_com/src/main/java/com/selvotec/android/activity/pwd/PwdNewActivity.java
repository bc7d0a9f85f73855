/*
 * Lets the user set a new password with a verification code and then signs them in with it. The
 * request phase calls getAuthCode, which sends "sendPassword" and starts a 60-second countdown; a
 * worker thread posts one message per second to the handler, which updates the resend button. One
 * HttpEntityClient and one callback serve every request, and the callback routes each response by
 * service name. A successful "confirmPassword" triggers authUser. A successful "authUser" stores
 * the token and user and posts LoginEvent, which also finishes this screen. Dialog ids travel as
 * view tags so onConfirm and onCancel know which dialog to dismiss.
 */
package com.selvotec.android.activity.pwd;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.BroadCastUtil;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PwdNewActivity extends ProfileLogicActivity {
    private EditText etAuthCode;
    private EditText etNewPwd;
    private TextView tvAuthorCode;
    private TextView tvSetPwd;
    private TextView tvTopTip;
    private TextView tvDownTip;
    private HttpEntityClient httpEntityClient;
    /**
     * Set true just before each countdown thread starts and false by the handler when the count
     * passes zero or the screen is destroyed; the worker thread loops only while it is true.
     */
    private volatile boolean isCount = false;
    /**
     * Identifies the current countdown thread; an older thread exits once this changes.
     */
    private volatile Object countToken;
    /**
     * Holds the map from the last non-null "sendPassword" response. JayceSpan shows the call
     * dialog only when it is non-empty, and onConfirm reads "selvotecHotline" from it.
     */
    private HashMap<String, Object> authorCode = new HashMap<String, Object>();
    /**
     * Dialog ids. The same values are stored as view tags and parsed back in onConfirm and
     * onCancel.
     */
    public static final int DILAOG_CALL_CONFIRM = 3841;
    public static final int DILAOG_TIP_CONFIRM = 3842;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_pwdnew);
        // Registering means the LoginEvent this screen posts after a successful authUser also
        // reaches onEvent and finishes this screen.
        EventBus.getDefault().register(this);
    }

    public void onEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the worker loop, and removing queued messages stops pending ticks
        // from touching views after the screen is gone.
        isCount = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String onInitTitle() {
        return "设置新密码";
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityClient = new HttpEntityClient();
        // The same client and callback are reused for "sendPassword", "confirmPassword" and
        // "authUser". That is why each request sets its own service name and the callback branches
        // on it.
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        tvSetPwd = (TextView) findViewById(R.id.tv_set_pwd);
        // The set button starts disabled; the watcher enables it once both fields qualify.
        setTextClickAble(tvSetPwd, false);
        tvTopTip = (TextView) findViewById(R.id.tv_top_tip);
        tvDownTip = (TextView) findViewById(R.id.tv_down_tip);
        tvAuthorCode = (TextView) findViewById(R.id.tv_author_code);
        etAuthCode = (EditText) findViewById(R.id.et_auth_code);
        // Both fields share one watcher, so an edit to either one re-evaluates the button.
        etAuthCode.addTextChangedListener(watcher);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwd.addTextChangedListener(watcher);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // The first code is requested as soon as the screen loads, and this also starts the
        // countdown.
        getAuthCode();
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Enabled only when both fields are non-empty and the trimmed password is 6 to 20
            // characters long, both ends included. For example, "abc12" (5) leaves it disabled and
            // "abc123" (6) enables it. checkInput repeats these checks when the button is clicked.
            setTextClickAble(
                    tvSetPwd,
                    !TextUtils.isEmpty(etNewPwd.getText())
                            && !TextUtils.isEmpty(etAuthCode.getText())
                            && etNewPwd.getText().toString().trim().length() >= 6
                            && etNewPwd.getText().toString().trim().length() <= 20);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String actionName, int errNum,
                String errMsg) {
            // Progress shown by the failed request is removed before the error dialog appears.
            removeProgress();
            Bundle bundle = new Bundle();
            bundle.putString("content", errMsg);
            showDialog(DILAOG_TIP_CONFIRM, bundle);
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int errNum,
                String errMsg, Map<String, Object> map) {
            if ("sendPassword".equals(serviceName)) {
                removeProgress();
                // On a null map only the progress is removed; the panel and tips stay as they
                // were.
                if (map != null) {
                    authorCode.clear();
                    authorCode.putAll(map);
                    // If the panel is already visible from an earlier response, this is a resend,
                    // so a dialog reports that the code was already sent before the tips are
                    // updated.
                    if (findViewById(R.id.lin_parent).getVisibility() == View.VISIBLE) {
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "content",
                                getResources().getString(
                                        R.string.auth_code_already));
                        showDialog(DILAOG_TIP_CONFIRM, bundle);
                    }
                    findViewById(R.id.lin_parent).setVisibility(View.VISIBLE);
                    tvTopTip.setText(map.get("sendMsg") != null ? map.get("sendMsg").toString() : "");
                    // The resend text is parsed as HTML so that its links become URLSpans, which
                    // are then replaced below.
                    tvDownTip.setText(Html.fromHtml(map.get("resendLinkMsg") != null ? map.get("resendLinkMsg").toString() : ""));
                    tvDownTip.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置
                    // Each URLSpan is swapped for a JayceSpan over the same range, so tapping a
                    // link opens the call dialog instead of a browser. clearSpans also drops any
                    // other HTML styling; only the link ranges are restored.
                    CharSequence text = tvDownTip.getText();
                    if (text instanceof Spannable) {
                        int end = text.length();
                        Spannable sp = (Spannable) tvDownTip.getText();
                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.clearSpans();
                        for (URLSpan url : urls) {
                            JayceSpan myURLSpan = new JayceSpan(url.getURL());
                            style.setSpan(myURLSpan, sp.getSpanStart(url),
                                    sp.getSpanEnd(url),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvDownTip.setText(style);
                    }
                }
            } else if ("confirmPassword".equals(serviceName)) {
                removeProgress();
                // A nonzero errNum ends the flow here with only the progress removed.
                if (errNum == 0) {
                    // After the password change succeeds, the user is signed in automatically with
                    // the new password.
                    authUser();
                }
            } else if ("authUser".equals(serviceName)) {
                removeProgress();
                if (errNum == 0 && null != map) {
                    showTip("设置成功");
                    // The token is saved first because processAzDGCryptUser reads
                    // "certificateToken" back from the same preferences to attach it to the User.
                    saveToken(map.get("certificateToken") != null ? map.get("certificateToken")
                            .toString() : null);
                    processAzDGCryptUser(map.get("_s") != null ? map.get("_s")
                            .toString() : "");
                    // LoginEvent finishes this screen and the phone-entry screen, which is also
                    // registered for it.
                    EventBus.getDefault().post(new LoginEvent());
                    BroadCastUtil.sendBroadCast(PwdNewActivity.this,
                            "selvotec.intent.action.LOGIN_SUCCESS");
                }
            }
        }
    };

    /**
     * 加密解析user
     */
    private void processAzDGCryptUser(String cryt) {
        // An empty or null value returns early and leaves the stored "_s" and the current User
        // unchanged. Otherwise the string is stored, decrypted with AzDGCrypt, parsed as JSON into
        // a User, and given the saved token.
        if (cryt == null || cryt.length() == 0) {
            return;
        }
        SharedPreferences settings = getSharedPreferences("config", MODE_PRIVATE);
        settings.edit().putString("_s", cryt).commit();
        Gson gson = new Gson();
        User.newInstance().setUser(
                gson.fromJson(AzDGCrypt.decrypt(cryt), User.class));
        User.newInstance().setCertificateToken(
                settings.getString("certificateToken", ""));
    }

    /**
     * 缓存登录的token
     */
    private void saveToken(String token) {
        // A null or empty token is skipped, so any token already stored stays in place.
        if (token == null || token.length() == 0) {
            return;
        }
        SharedPreferences settings = getSharedPreferences("config", MODE_PRIVATE);
        settings.edit().putString("certificateToken", token)
                .commit();
    }

    /**
     * 执行登陆
     */
    private void authUser() {
        // The sign-in uses the "user" extra and the trimmed new password, sent through
        // putSecureParams rather than as GET parameters.
        httpEntityClient.putServiceName("authUser");
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient
                .putSecureParams("userName", getIntent().getStringExtra("user"));
        httpEntityClient.putSecureParams("password", etNewPwd.getText()
                .toString().trim());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * Click handler bound from the layout. It hides the keyboard first, then either submits the
     * new password after validation or requests another code.
     */
    public void onClick(View view) {
        hideInputMethod(view);
        switch (view.getId()) {
        case R.id.tv_set_pwd:
            if (checkInput()) {
                resetPwd();
            }
            break;
        case R.id.tv_author_code:
            getAuthCode();
            break;
        }
    }

    /**
     * The count lives in the handler and survives between countdowns. Each message shows the
     * current value and then decrements it. Trace: the first tick shows "60", and the tick that
     * shows "00" moves the count to -1. That resets it to 60, restores the button and clears
     * isCount, so a full countdown takes 61 ticks.
     */
    Handler handler = new Handler() {
        int second = 60;

        @Override
        public void handleMessage(Message message) {
            // Values below ten get a leading zero, so 9 is shown as "09".
            tvAuthorCode.setText("还有"
                    + (second < 10 ? "0" + second : second) + "秒");
            second--;
            if (second < 0) {
                second = 60;
                tvAuthorCode.setText("重新发送");
                tvAuthorCode.setClickable(true);
                tvAuthorCode
                        .setBackgroundResource(R.drawable.selector_white_round);
                isCount = false;
            }
        }
    };

    /**
     * The button is disabled while counting and is re-enabled by the handler when the count runs
     * out.
     */
    private void countDown() {
        tvAuthorCode.setClickable(false);
        tvAuthorCode
                .setBackgroundResource(R.drawable.background_white_round_light);
        // A fresh token per countdown means a thread left from an earlier countdown fails the
        // identity check and stops.
        final Object token = new Object();
        countToken = token;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass posts one tick and then sleeps one second. The loop ends when the
                // handler or onDestroy clears isCount, or when a newer countdown replaces the
                // token.
                while (isCount && token == countToken) {
                    try {
                        handler.sendEmptyMessage(0);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop goes on while its condition holds.
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * 验证数据
     */
    private boolean checkInput() {
        // Checks run in order and only the first failure's message is shown. For example, an empty
        // code is reported even when the password is also too short.
        boolean isTrue = true;
        Bundle bundle = null;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("confirm", getResources().getString(R.string.confirm));
        if (etAuthCode.getText().toString().trim().length() == 0) {
            isTrue = false;
            bundle.putString("content",
                    getResources().getString(R.string.auth_code_null));
        } else if (etNewPwd.getText().toString().trim().length() == 0) {
            isTrue = false;
            bundle.putString("content",
                    getResources().getString(R.string.pwd_null));
        } else if (etNewPwd.getText().toString().trim().length() < 6
                || etNewPwd.getText().toString().trim().length() > 20) {
            isTrue = false;
            bundle.putString("content",
                    getResources().getString(R.string.pwd_error));
        }
        if (!isTrue) {
            showDialog(DILAOG_TIP_CONFIRM, bundle);
        }
        return isTrue;
    }

    /**
     * 修改密码
     */
    private void resetPwd() {
        // Reset clears the previous request's parameters. The code is sent as "key" along with the
        // user name and the trimmed new password.
        httpEntityClient.reset();
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.putGetParams("userName",
                getIntent().getStringExtra("user"));
        httpEntityClient.putGetParams("key", etAuthCode.getText().toString()
                .trim());
        httpEntityClient.putGetParams("newPassword", etNewPwd.getText()
                .toString().trim());
        httpEntityClient.putServiceName("confirmPassword");
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // Parameters come from the intent extras that PwdPhoneActivity set: "phone", "user" and
        // "type".
        httpEntityClient.reset();
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.putGetParams("mobileOrEmail",
                getIntent().getStringExtra("phone"));
        httpEntityClient.putGetParams("userName",
                getIntent().getStringExtra("user"));
        httpEntityClient.putGetParams("type", getIntent().getStringExtra("type"));
        httpEntityClient.putServiceName("sendPassword");
        httpEntityClient.asyncRequestEntity();
        showProgress();
        // The flag must be true before countDown starts its thread, or the worker loop would exit
        // at once.
        isCount = true;
        countDown();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // onCreateDialog runs once per id; onPrepareDialog refreshes the message on each later
        // showDialog.
        Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
        View view;
        switch (id) {
        case DILAOG_CALL_CONFIRM:
            view = getLayoutInflater().inflate(
                    R.layout.new_dialog_confirm_cancel, null);
            view.findViewById(R.id.tv_cancel).setTag(
                    Integer.valueOf(DILAOG_CALL_CONFIRM));
            view.findViewById(R.id.tv_confirm).setTag(
                    Integer.valueOf(DILAOG_CALL_CONFIRM));
            ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("content")); // 设置dialog显示信息
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(args.getString("confirm")); // 设置dialog显示确定按钮文字
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(args.getString("cancel"));   // 设置dialog显示取消按钮文字
            ((TextView) view.findViewById(R.id.tv_title)).setText("操作提示");
            dialog.setContentView(view);
            break;
        case DILAOG_TIP_CONFIRM:
            view = getLayoutInflater().inflate(R.layout.new_dialog_confirm,
                    null);
            view.findViewById(R.id.tv_cancel).setTag(
                    Integer.valueOf(DILAOG_TIP_CONFIRM));
            ((TextView) view.findViewById(R.id.tv_title)).setText("操作提示");
            // A null "content" hides the message view.
            if (args.getString("content") != null) {
                view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_content)).setText(args
                        .getString("content"));
            } else {
                view.findViewById(R.id.tv_content).setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            break;
        default:
            dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
        case DILAOG_CALL_CONFIRM:
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(args.getString("content")); // 设置dialog显示信息
            break;
        case DILAOG_TIP_CONFIRM:
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(args.getString("content")); // 设置dialog显示信息
            break;
        default:
            break;
        }
        super.onPrepareDialog(id, dialog, args);
    }

    public void onConfirm(View v) {
        // The tag is the Integer set in onCreateDialog; the number is dialed only if the response
        // supplied "selvotecHotline", otherwise the fixed number below is used.
        int id = Integer.parseInt(v.getTag().toString());
        // The dialog is dismissed before dialing or before the fallback tip is shown.
        dismissDialog(id);
        String tel;
        if (authorCode.get("selvotecHotline") != null) {
            tel = authorCode.get("selvotecHotline").toString();
        } else {
            tel = "01012345678";
        }
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        // When Eutils.checkResponseIntent rejects the call intent, a tip dialog is shown instead
        // of starting the call.
        if (Eutils.checkResponseIntent(PwdNewActivity.this, it)) {
            startActivity(it);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", "您的设备暂时不能拨打电话。您可以使用身边的电话拨打");
            showDialog(DILAOG_TIP_CONFIRM, bundle);
        }
    }

    public void onCancel(View v) {
        // The tag holds the dialog id set in onCreateDialog.
        int id = Integer.parseInt(v.getTag().toString());
        dismissDialog(id);
    }

    /**
     * Replaces each link in the resend tip. It keeps the URL only for logging; clicking it opens
     * the call dialog with its own text and button labels.
     */
    private class JayceSpan extends ClickableSpan {
        private String mSpan;

        JayceSpan(String url) {
            this.mSpan = url;
        }

        @Override
        public void onClick(View widget) {
            UtilLog.e("mSpan", mSpan);
            // Nothing happens until a "sendPassword" response has filled authorCode.
            if (authorCode.size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString(
                        "content",
                        "工作时间：周一至周五 \n8：30-18：30 \n打电话给我们："
                                + "010-12345678");
                bundle.putString("confirm", "打电话");
                bundle.putString("cancel",
                        getResources().getString(R.string.cancel)); // 设置dialog显示取消按钮文字
                showDialog(DILAOG_CALL_CONFIRM, bundle);
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }
}
