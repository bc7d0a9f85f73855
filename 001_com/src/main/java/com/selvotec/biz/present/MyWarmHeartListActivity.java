/*
 * Hosts the list of the user's warm hearts, whose list fragment calls showImage when its first
 * page comes back empty. init binds the views, sets the title, hides the right icon and wires two
 * click handlers. The doctor button records an analytics click, raises a static flag on
 * HomeActivity and opens HomeActivity with a target extra. The icon opens the introduction screen.
 */
package com.selvotec.biz.present;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyWarmHeartListActivity extends AbsBaseActivity {

    @InjectView(R.id.warm_heart_right_icon)
    ImageView btnTitleRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.go_to_my_doctor)
    Button goToMyDoctor;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_my_warm_heart_list_activity;
    }

    @Override
    protected void init() {
        // Removes the window's background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.my_warm_heart));
        btnTitleRight.setVisibility(View.INVISIBLE);
        goToMyDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before its own work, each click hands the clicked view, plus fixed class, method
                // and signature strings, to the static dispatcher call.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/MyWarmHeartListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(MyWarmHeartListActivity.this,"UMengWarmHeartHitsGoToGive");
                Intent intent = new Intent(MyWarmHeartListActivity.this,HomeActivity.class);
                // The static flag is written before startActivity, so it is already set when
                // HomeActivity is created. Being static, it keeps its value until other code
                // changes it. The extra 16 is passed through as a literal.
                intent.putExtra("target_activity",16);
                HomeActivity.isFromMyWarmHeartListActivity = true;
                startActivity(intent);
            }
        });
        btnTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/MyWarmHeartListActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                IntroductionWarmHeartActivity.startActivity(MyWarmHeartListActivity.this);
            }
        });
    }

    /**
     * Called by MyWarmHeartListFragment.callBackData when page 1 returns no entries, making the
     * introduction icon reachable on the empty screen.
     */
    public void showImage() {
        btnTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyWarmHeartListFragment myFragment =
                (MyWarmHeartListFragment) getSupportFragmentManager().findFragmentById(R.id.my_warmheart_list_fragment);
    }
}
