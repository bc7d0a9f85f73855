/*
 * Screen for the latest outpatient and suspended-clinic notices: init binds the action bar, sets a
 * fixed title, hides the right button, makes back close the screen and shows a toast when no
 * network is connected. startActivity checks its inputs and passes the hospital id as an extra.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * description:出停诊信息
 *
 */
public class TingZhenDetailActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView buttonRight;
    @Override
    protected int getLayoutID() {
        return R.layout.ppt_activity_tingzhen_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        title.setText("最新出停诊信息");
        buttonRight.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/TingZhenDetailActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // Only informs the user; init carries on and the screen stays open offline.
        if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    public static void startActivity(Activity activity, String hospitalId) {
        // isBlank treats null, empty and whitespace-only ids alike, so an id of "  " logs an error
        // and nothing is launched.
        if (activity == null || StringUtils.isBlank(hospitalId)) {
            UtilLog.e("-------------------------------->activity or hospitalId is not invalid");
            return;
        }
        Intent intent = new Intent(activity, TingZhenDetailActivity.class);
        // Literal key "hospitalId", the same string the other screens here use for this extra.
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }
}
