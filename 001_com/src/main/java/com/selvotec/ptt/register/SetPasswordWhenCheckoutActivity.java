/*
 * Shows a set-password screen. onCreate checks the required permissions first and closes the
 * screen if they are missing; otherwise it sets the layout, binds views and fills the action bar.
 * A click closes the screen only when it comes from the left action bar button. Resume and pause
 * report the page to the analytics helper under one fixed name.
 */
package com.selvotec.ptt.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;

public class SetPasswordWhenCheckoutActivity extends ProfileLogicActivity {
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check comes before setChildContentView, so a screen without permissions never builds
        // its layout, and return keeps init from touching unbound views.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.ptt_activity_setpassword_when_checkout);
        // Binding must follow setChildContentView, because the views it looks up only exist once
        // the layout is set.
        ButterKnife.inject(this);
        init();
    }

    public void init() {
        title.setText("设置密码");
        // INVISIBLE hides the right button but keeps its space in the bar.
        rightButton.setVisibility(View.INVISIBLE);
    }

    public void showTips(String tips) {
        showTip(tips);
    }

    public void showProgress() {
        super.showProgress("正在提交");


    }

    public void removeProgress() {
        super.removeProgress();
    }

    /**
     * 给TextView的文字添加点击事件
     *
     * @param textView 需要设置点击事件的TextView
     * @param canClick 是否添加点击事件
     */
    void setTextClickAbles(TextView textView, boolean canClick) {
        setTextClickAble(textView, canClick);
    }

    @OnClick({R.id.action_bar_left, R.id.close_password, R.id.open_password})
    public void onClick(View v) {
        switch (v.getId()) {
            // close_password and open_password also reach onClick, but they fall to default and do
            // nothing.
            case R.id.action_bar_left:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "SetPasswordPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "SetPasswordPage");
    }
}
