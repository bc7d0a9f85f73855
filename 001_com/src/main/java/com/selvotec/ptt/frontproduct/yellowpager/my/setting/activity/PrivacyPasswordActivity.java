/*
 * Hosts the privacy password screen in one of three modes: create, verify or close. The mode is
 * passed in the intent extra "state", and this activity and its password fragment both read it
 * from the same intent. init binds the views, registers on EventBus and sets the title, and
 * onDestroy unregisters, so the subscription lasts as long as the activity. In verify mode the
 * back arrow is hidden and the back key is captured for a double-press exit. When a LoginEvent
 * arrives, the current user's stored password is removed and PrivacyPassword(false) is posted,
 * which is the same result as closing the password in the fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.adsplash.AdSplashEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.setting.PrivacyPassword;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class PrivacyPasswordActivity extends AbsBaseActivity {
    /**
     * Current mode, one of the three STATE_ constants. It is set once in init from the intent and
     * defaults to 0, the create mode.
     */
    private int state;
    public static final int STATE_CREATE_PASSWORD = 0;
    public static final int STATE_VERIFY_PADDWORD = 1;
    public static final int STATE_CLOSE_PASSWORD = 2;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.action_bar_title)
    TextView title;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_privacy_password_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        state = getIntent().getIntExtra("state", 0);
        initTitle();

    }

    private void initTitle() {
        // Any value other than the three modes leaves the title as the layout set it. Only verify
        // hides the top-left back arrow, so that button cannot dismiss the check.
        if (state == STATE_CREATE_PASSWORD) {
            title.setText("设置隐私密码");
        } else if (state == STATE_CLOSE_PASSWORD) {
            title.setText("关闭隐私密码");
        } else if (state == STATE_VERIFY_PADDWORD) {
            title.setText("输入隐私密码");
            back.setVisibility(View.GONE);
        }
    }


    /**
     * Launches with only the mode and sets no adUrl extra, so a later verify reads null for it.
     */
    public static void startActivity(Activity activity, int state) {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacyPasswordActivity.class);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }

    /**
     * As above, for the ad splash: the ad's link is kept in the extra "adUrl" and opened over the
     * home screen once the password is verified.
     */
    public static void startActivity(Activity activity, int state, AdSplashEntity.Content adSplashEntity) {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacyPasswordActivity.class);
        intent.putExtra("state", state);
        // A null entity stores a null link instead of failing.
        intent.putExtra("adUrl", adSplashEntity == null ? null : adSplashEntity.url);
        activity.startActivity(intent);
    }

    private long exitTime = 0;

    // While verifying, back must be pressed twice within 2 seconds to exit the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats (repeat count above 0) are ignored, so one long press cannot count as
        // two presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_VERIFY_PADDWORD) {
                // exitTime starts at 0, so the first press always shows the toast. Example: a
                // press at 10000 ms sets exitTime to 10000. A press at 11500 is 1500 ms later,
                // within 2000, and exits. A press at 12500 instead shows the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.shortShow("再按一次返回键退出好大夫在线");
                    exitTime = System.currentTimeMillis();
                } else {
                    final SelvotecApplication app = (SelvotecApplication) getApplication();
                    onPause();
                    app.exit(true);
                }
                // Returning true consumes back in verify mode, so the activity never finishes
                // here. Other modes fall through to the default handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called by EventBus for each LoginEvent while registered. It removes the password stored
     * under the current user id in the privacyPassword preferences, the same file and key the
     * fragment writes, and then posts PrivacyPassword(false). In verify mode the home screen is
     * started before finishing, because this screen stood in front of it.
     */
    public void onEvent(LoginEvent callBack) {
        UmengUtil.umengClick(this, "myClosetheprivacypassword");
        SharedPreferences share = getSharedPreferences("privacyPassword", MODE_APPEND);
        SharedPreferences.Editor edit = share.edit();
        edit.remove(String.valueOf(User.newInstance().getUserId())).commit();
        EventBus.getDefault().post(new PrivacyPassword(false));
        if (state == STATE_VERIFY_PADDWORD) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
