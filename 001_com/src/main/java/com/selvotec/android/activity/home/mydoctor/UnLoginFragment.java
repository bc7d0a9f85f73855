package com.selvotec.android.activity.home.mydoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.user.login.LoginActivity;

/**
 * 未登录时“我的医生”显示的提示，点登录按钮进入登录页
 */
public class UnLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_fragment_mydoctor_unlogin, container, false);
        view.findViewById(R.id.btn_mydoctor_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity(), -1, null, null);
            }
        });
        return view;
    }
}
