/*
 * Service page fragment that wraps the home message list and a message icon with a count label.
 * init finds the list fragment in the activity's fragment manager and opens the event bus. Login,
 * logout and resume all make the list run its resume refresh, and pause is passed to it too.
 * Clicking the icon opens the notification screen if the user is logged in, otherwise the mobile
 * login screen.
 */
package com.selvotec.android.a_patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.notification.NotificationActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.ptt.login.LoginWithMobileActivity;

/**
 * 我的服务
 *
 */
public class HomeServiceFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_message)
    ImageView iv_message;//消息图标
    @InjectView(R.id.tv_message)
    TextView tv_message;//消息个数
    /**
     * Set in init and used with no null check by the event handlers and the resume and pause
     * methods, so they assume init found it.
     */
    HomeMessageListFragment mHomeMessageListFragment;
    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_home_service;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        //1、获取消息列表子Fragment
        mHomeMessageListFragment =(HomeMessageListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.home_message_list_f);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The event bus is opened after the list fragment is stored, so the onEvent handlers below
        // can refresh it.
        openEventBus();
    }

    public void onEvent(LoginEvent loginEvent){
        mHomeMessageListFragment.onFragmentResume();
    }

    public void onEvent(LogoutEvent logoutEvent){
        //2、执行子Fragment的刷新方法
        mHomeMessageListFragment.onFragmentResume();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }
    @Override
    protected void onFragmentResume() {
        //2、执行子Fragment的刷新方法
        mHomeMessageListFragment.onFragmentResume();
        super.onFragmentResume();
    }

    @Override
    protected void onFragmentPause() {
        mHomeMessageListFragment.onFragmentPause();
        super.onFragmentPause();
    }
    public  void setTvVisibility(int vis){
        // tv_message is null before injection and after reset; in that case the null check makes
        // these setters do nothing.
        if(tv_message!=null){
            tv_message.setVisibility(vis);
        }
    }
    public  void setTvText(String text1){
        if(tv_message!=null){
            tv_message.setText(text1);
        }
    }
    //跳转至消息列表页
    @OnClick(R.id.iv_message)
    public void IvOnCilck(View v) {
        // The login state is read at click time, so a login or logout since the page opened is
        // taken into account.
        if (User.newInstance().isLogined()) {//已登录
            Intent mIntent = new Intent(getActivity(),NotificationActivity.class);
            getActivity().startActivity(mIntent);
        } else {//未登录，跳登录页
            LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
        }
    }
}
