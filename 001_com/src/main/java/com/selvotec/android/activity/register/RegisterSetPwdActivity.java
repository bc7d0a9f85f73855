/*
 * Lets a new user set a password and register. The password must be 6 to 20 characters and the
 * terms checkbox must be ticked before the request is sent, together with the phone and key taken
 * from the launching Intent. A panel slides up to show the terms of service, whose HTML is fetched
 * from a service and loaded into a WebView. Server replies come back through onEntityCallback and
 * are told apart by action name. A successful registration stores the returned user data, saves
 * the user name, posts a LoginEvent, closes the screen and then reports the device token.
 */
package com.selvotec.android.activity.register;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.consts.HttpConsts;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.platform.Consts;
import com.selvotec.android.utils.AzDGCrypt;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 注册
 */
public class RegisterSetPwdActivity extends ProfileLogicActivity {
    private WebView subWebView;//子链网页
    private EditText etPwd;
    private TextView btnSetPwd;
    private LinearLayout linOther;
    private Display display;
    /**
     * Enables the button only while the trimmed text is 6 to 20 characters long; for example "
     * abc12  " trims to 5 characters, so the button stays disabled. The checkbox is not read here,
     * so a click still has to pass checkService.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setTextClickAble(btnSetPwd, s.toString().trim().length() >= 6 && s.toString().trim().length() <= 20);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private CheckBox cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_register_set_pwd);
        // Kept so that the panel can be laid out to the full screen size once the slide-in
        // animation ends.
        display = this.getWindowManager().getDefaultDisplay();
    }

    @Override
    protected String onInitTitle() {
        return "注册";
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd.addTextChangedListener(watcher);
        btnSetPwd = (TextView) findViewById(R.id.btn_set_pwd);
        btnSetPwd.addTextChangedListener(watcher);
        // The button starts disabled; only the watcher or the checkbox listener can enable it.
        setTextClickAble(btnSetPwd, false);
        cb = (CheckBox) findViewById(R.id.ck_agree);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Needs both the tick and a password length of 6 to 20; this length is taken from
                // the raw text without trimming.
                setTextClickAble(btnSetPwd, isChecked && etPwd.getText().toString().length() >= 6 && etPwd.getText().toString().length() <= 20);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // linOther stays null until show has run, so back closes the terms panel if it is open;
        // otherwise it finishes the screen with RESULT_CANCELED.
        if (linOther != null && linOther.getVisibility() == View.VISIBLE) {
            hidden();
        } else {
            this.setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }


    /**
     * Starts the terms request first, so that the reply can fill subWebView, then sets up the
     * panel header and slides the panel in.
     */
    public void show(View v) {
        getServiceItem();
        linOther = (LinearLayout) findViewById(R.id.lin_other);
        linOther.findViewById(R.id.lin_tv_left).setVisibility(View.VISIBLE);
        ((TextView) linOther.findViewById(R.id.lin_tv_left)).setText("返回");
        linOther.findViewById(R.id.lin_tv_title).setVisibility(View.VISIBLE);
        ((TextView) linOther.findViewById(R.id.lin_tv_title)).setText("服务条款");

        subWebView = (WebView) findViewById(R.id.wv_sublink);
        // Moves from one own-height below (Y delta 1) to the resting place (0), so the panel rises
        // from the bottom in 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);

        // Blanks the page so nothing shows until the terms reply arrives.
        subWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        linOther.setAnimation(animation);
        linOther.setVisibility(View.VISIBLE);
        animation.setDuration(500);
        animation.startNow();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets the panel's bounds to the whole display once it has slid in.
                RegisterSetPwdActivity.this.linOther.layout(0, 0, display.getWidth(), display.getHeight());
            }
        });

        subWebView.getSettings().setJavaScriptEnabled(true);
        subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        subWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        subWebView.setScrollContainer(true);
        subWebView.getSettings().setSupportZoom(true);
        subWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        subWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same view rather than handing it to another app.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                removeProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }
        });
    }

    /**
     * Slides the panel down by its own height over 400 ms; on the animation's end its bounds
     * shrink to zero.
     */
    private void hidden() {
        TranslateAnimation transAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1);

        linOther.setAnimation(transAnimation);
        transAnimation.setDuration(400);
        transAnimation.setRepeatCount(0);
        transAnimation.setFillAfter(true);
        transAnimation.startNow();
        // Visibility is set to GONE right after the animation starts, so back press sees the panel
        // as closed at once.
        linOther.setVisibility(View.GONE);
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RegisterSetPwdActivity.this.linOther.layout(0, 0, 0, 0);
            }
        });
    }

    /**
     * The reply is handled in onEntityCallback under SELVOTEC_SERVICE_ITEM, where its "html" entry
     * is loaded into subWebView.
     */
    private void getServiceItem() {
        HttpClient httpClient = getOldHttpClient();
        httpClient.setServiceName(HttpConsts.SELVOTEC_SERVICE_ITEM);
        showProgress();
        commit(httpClient);
    }


    /**
     * The phone and key come from the "phone" and "key" Intent extras. The password is sent
     * untrimmed, while the watcher checks the trimmed length.
     */
    private void registerUser() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("user_register");
        httpClient.setSecureParam("mobile", getIntent().getStringExtra("phone"));
        httpClient.setSecureParam("key", getIntent().getStringExtra("key"));
        httpClient.setSecureParam("password", etPwd.getText().toString());
        showProgress();
        commit(httpClient);
    }

    @Override
    public void onErrorCallBack(String actionName, int errorCode, String msg) {
        // Any failed request only hides the progress and shows the server message.
        removeProgress();
        showTip(msg);
    }

    @Override
    public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
        super.onEntityCallback(actionName, errorCode, errMsg, entity);
        removeProgress();
        if (errorCode == 0) {
            if (actionName.equals(HttpConsts.SELVOTEC_SERVICE_ITEM)) {
                // A non-empty reply is expected to hold an "html" entry.
                if (entity != null && entity.size() > 0) {
                    subWebView.loadDataWithBaseURL(null, entity.get("html").toString(), "text/html", "utf-8", null);
                }
            } else if (actionName.equals("user_register")) {
                // The order matters: the User singleton must be filled before saveUser reads the
                // user name and before setDeviceToken reads the userId.
                processAzDGCryptUser(entity.get("_s").toString());
                saveUser();
                showTip("注册成功");
                EventBus.getDefault().post(new LoginEvent());
                finish();
                setDeviceToken();

            }
        }
    }

    /**
     * Sends the push id stored as "cid" in the "config" preferences, or an empty string if none is
     * stored, together with the current user's id.
     */
    protected void setDeviceToken() {
        HttpClient httpClient = HttpClientPool.getHttpClient();
        httpClient.makeOld();
        httpClient.setServiceName("setDeviceToken");
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        httpClient.setPostParams("deviceToken", sp.getString("cid", ""));
        httpClient.setPostParams("userId", "" + User.newInstance().getUserId());
        httpClient.setPostParams("platform", "android");
        httpClient.setPostParams("deviceType", com.selvotec.android.consts.Consts.DEVICE_OS);
        HttpClientPool.commit(httpClient);
    }

    /**
     * 判断返回加密分     进行转换
     *
     * @param cryt
     */
    private void processAzDGCryptUser(String cryt) {
        // Empty or null input returns early and changes neither the preferences nor the User.
        if (cryt == null || cryt.length() == 0) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        // The raw string is stored under "_s" before it is parsed.
        sp.edit().putString("_s", cryt).commit();

        // Text that contains "userId" is parsed directly as JSON; any other text is first passed
        // through AzDGCrypt.decrypt.
        if (cryt.contains("userId")) {
            User.newInstance().setUser(new Gson().fromJson(cryt, User.class));
        } else {
            User.newInstance().setUser(new Gson().fromJson(AzDGCrypt.decrypt(cryt), User.class));
        }
    }

    public void onClick(View v) {
        hideInputMethod(v);
        switch (v.getId()) {
            case R.id.btn_set_pwd:
                // Registration is sent only when checkService accepts.
                if (checkService()) {
                    registerUser();
                }
                break;
            case R.id.lin_tv_left:
                hidden();
                break;
        }
    }

    /**
     * Uses a separate "username" preference file, distinct from "config".
     */
    protected void saveUser() {
        SharedPreferences sp = getSharedPreferences("username", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//通过编辑器对象Editor对SharedPreferences进行操作
        editor.putString("username", User.newInstance().getUserName());
        //提交所有数据
        editor.commit();
    }

    /**
     * Returns true only when the agreement box is ticked; otherwise it shows a tip and returns
     * false.
     */
    public boolean checkService() {
        boolean flag = false;
        if (cb.isChecked())
            flag = true;
        else
            showTip("您未同意服务条款");
        return flag;
    }
}
