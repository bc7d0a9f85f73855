package com.selvotec.biz.servicepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.ptt.mydotor.AttentionDoctorListFragment;

/**
 * The doctors I follow, under the title bar: hosts AttentionDoctorListFragment, and tells it when
 * it comes to the front again, which is when it loads the list (BaseFragment tells it on its first
 * resume).
 */
public class MyAttentionActivity extends BaseActivity {

    private static final String TAG_LIST = "attentionDoctorList";
    private FrameLayout container;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAttentionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new AttentionDoctorListFragment(), TAG_LIST).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_libs_default_fragment;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("我的关注");
    }

    @Override
    protected void onViewCreated(View rootView) {
        container = (FrameLayout) rootView;
        container.setId(View.generateViewId());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((AttentionDoctorListFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST)).onFragmentResume();
    }
}
