package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;

/**
 * 服务首页
 */
public class ServiceHomeFragment extends AbsBaseFragment {

    /**
     * Child fragment found in init; null until then, and onEvent and onFragmentPause use it
     * unchecked.
     */
    public HomeMessageFragment mHomeMessageFragment;
    @InjectView(R.id.iv_message)
    ImageView iv_message;
    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_home_service;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Views must be injected before the child fragment lookup and event registration.
        ButterKnife.inject(this, view);
        mHomeMessageFragment = (HomeMessageFragment) getChildFragmentManager().findFragmentById(R.id.home_message_list_f);
        // Status code passed as given to the base fragment.
        setFragmentStatus(65283);
        // Registers for the login and logout events handled below.
        openEventBus();
    }

    public void onEvent(LoginEvent loginEvent) {
        mHomeMessageFragment.onFragmentResume();
    }

    /**
     * Hides the unread count on logout, then refreshes the list for the logged out state.
     */
    public void onEvent(LogoutEvent logoutEvent) {
        setTvVisibility(View.GONE);
        mHomeMessageFragment.onFragmentResume();
    }


    @Override
    protected void onFragmentResume() {
        // Resume may run before init has found the child fragment; then nothing is done, including
        // the base call.
        if (mHomeMessageFragment != null){
            mHomeMessageFragment.onFragmentResume();
            super.onFragmentResume();
            UmengUtil.umengOnFragmentResume(this, "servicepage");
        }

    }

    @Override
    protected void onFragmentPause() {
        mHomeMessageFragment.onFragmentPause();
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "servicepage");
    }

    /**
     * Safe to call before injection or after reset; does nothing while the view is null.
     */
    public void setTvVisibility(int visibility) {
        if (tv_message != null) {
            tv_message.setVisibility(visibility);
        }
    }

    public void setTvText(String count) {
        if (tv_message != null) {
            tv_message.setText(count);
        }
    }


    // 消息点击事件
    @OnClick({R.id.iv_message})
    public void IvOnCilck(View v) {
        UmengUtil.umengClick(getActivity(), "message");
        // Logged out users are sent to login instead of the notification list.
        if (User.newInstance().isLogined()) {
            NotificationListActivity.startActivity(getActivity());
        } else {
            LoginActivity.start(getActivity(), -1, null, null);
        }
    }
}
