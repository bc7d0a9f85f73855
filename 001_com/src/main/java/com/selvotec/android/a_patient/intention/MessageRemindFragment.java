/*
 * Shows the reminder screen reached after an intention is sent. init logs an analytics event,
 * binds views, reads the doctor, intention and origin extras from the activity's intent, and sets
 * the title bar. Two actions leave the screen: the consultation-entry text opens the case detail
 * screen for the stored intention id, and the back-index view asks HelperFactory to exit and then
 * starts the home activity.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageRemindFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_title)
    public TextView tv_title;
    @InjectView(R.id.btn_title_right)
    public TextView btn_title_right;
    @InjectView(R.id.btn_title_left)
    public TextView btn_title_left;
    @InjectView(R.id.pre_start_tozixun)
    TextView pre_start_tozixun;
    private String doctorId;
    private String doctorName;
    private String forward;
    String intentionId;
    public String comeFrom;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_message_remind;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        MobclickAgent.onEvent(getContext(),"ComeBackHome");
        ButterKnife.inject(this, contentView);
        doctorId = getActivity().getIntent().getStringExtra("doctorId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        forward = getActivity().getIntent().getStringExtra("forward");
        intentionId = getActivity().getIntent().getStringExtra("intentionId");
        comeFrom = getActivity().getIntent().getStringExtra("comefrom");
        // A missing origin becomes the empty string, so the comparison below never sees null.
        if (TextUtils.isEmpty(comeFrom)) {
            comeFrom = "";
        }

        btn_title_left.setVisibility(View.INVISIBLE);
        btn_title_right.setText(""); //去掉标题栏右侧button
        btn_title_right.setClickable(false);//禁止点击
        // Unlike the success screen, only the pay-fragment origin gets the online title here, and
        // a missing or empty doctor name gets the free title whatever the origin.
        if (doctorName != null && doctorName.length() > 0) {
            String outputStr ;
            if (doctorName.length() > 3) {
                outputStr = doctorName.substring(0, 3) + "...";
            } else {
                outputStr=doctorName;
            }
            if (TextUtils.equals(comeFrom, "NetConsultPayFragment")) {
                tv_title.setText("在线咨询" + outputStr + "医生");
            } else {
                tv_title.setText("免费咨询" + outputStr + "医生");

            }
        } else {
            tv_title.setText("免费咨询" );
        }


        pre_start_tozixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The click is reported to the monitoring dispatcher, with the clicked view,
                // before the analytics event and the navigation.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/MessageRemindFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(getContext(),"checkmyadvice");
                // The intention id read in init is passed with the two fixed codes to the case
                // detail screen, which is started for a result.
                NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, intentionId, 4086);
            }
        });

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @OnClick(R.id.back_index)
    public void backIndexClick(View v) {
        // The shared helper's exit runs first, with false, and HomeActivity is then started from
        // the current activity.
        HelperFactory.getInstance().exit(false);
        startActivity(new Intent(getActivity(), HomeActivity.class));
    }
}
