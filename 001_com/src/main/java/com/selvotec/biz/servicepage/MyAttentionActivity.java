package com.selvotec.biz.servicepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.selvotec.ptt.mydotor.AttentionDoctorListFragment;

/**
 * The doctors I follow: hosts AttentionDoctorListFragment, and tells it when it comes to the
 * front again, which is when it loads the list (BaseFragment tells it on its first resume).
 */
public class MyAttentionActivity extends FragmentActivity {

    private static final String TAG_LIST = "attentionDoctorList";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAttentionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的关注");
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new AttentionDoctorListFragment(), TAG_LIST).commit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((AttentionDoctorListFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST)).onFragmentResume();
    }
}
