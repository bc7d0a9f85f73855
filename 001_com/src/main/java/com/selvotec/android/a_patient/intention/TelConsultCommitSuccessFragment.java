/*
 * Shows the confirmation screen after a free consultation is submitted, reading doctorName and
 * intentionId from the activity's intent in init. Views are bound through ButterKnife.inject
 * before any of them are touched. The title shows "免费咨询" alone or with up to three characters of
 * the doctor's name. One button opens the case detail for the intention id, and back_index clears
 * the task through the helper and starts HomeActivity.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.os.Bundle;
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
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout comes from getContentLayout, and init is the only setup step.
 */
public class TelConsultCommitSuccessFragment extends AbsBaseFragment {

    /**
     * These view fields are filled by ButterKnife.inject in init and stay null before it.
     */
    @InjectView(R.id.btn_title_left)
    public TextView btn_title_left;

    @InjectView(R.id.btn_title_right)
    public TextView btn_title_right;

    @InjectView(R.id.tv_title)
    public TextView tv_title;

    private String doctorId;
    private String doctorName;
    private String forward;
    @InjectView(R.id.pre_start_tozixun)
    TextView pre_start_tozixun;
    String intentionId;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_tel_consult_commit_success;
    }

    @Override
    protected void init(Bundle savedInstanceState, View containerView) {
        // The "ComeBackHome" event is logged on every init, before the views are bound.
        MobclickAgent.onEvent(getContext(),"ComeBackHome");
        ButterKnife.inject(this, containerView);
        UtilLog.i("----------------------------TelConsultCommitSuccessFragment");
        doctorId = getActivity().getIntent().getStringExtra("doctorId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        intentionId = getActivity().getIntent().getStringExtra("intentionId");

        // The left title button is hidden but keeps its space; the right one is emptied and made
        // unclickable.
        btn_title_left.setVisibility(View.INVISIBLE);
        btn_title_right.setText("");
        btn_title_right.setClickable(false);
        pre_start_tozixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/a_patient/intention/TelConsultCommitSuccessFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");

                MobclickAgent.onEvent(getContext(),"checkmyadvice");
                // Opens the case detail for the intention id taken from the intent, with fixed
                // request codes 241 and 4086.
                NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241,intentionId,4086);
            }
        });


        // A null or empty name gives just "免费咨询".
        if (doctorName == null || doctorName.length() <= 0) {
            tv_title.setText("免费咨询");
        } else { //显示医生名字
            String title = "";
            // For example, a five-character name "ABCDE" gives "ABC...", and the title becomes
            // "免费咨询ABC...医生"; names of up to three characters are shown whole.
            if (doctorName.length() > 3) {
                title = doctorName.substring(0, 3) + "...";
            } else {
                title = doctorName;
            }
            tv_title.setText("免费咨询" + title + "医生");
        }

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Bound to back_index through the view injector's debounced listener; the helper exit(false)
     * runs before HomeActivity is started.
     */
    @OnClick(R.id.back_index)
    public void backIndexClick(View view) {
        HelperFactory.getInstance().exit(false);
        startActivity(new Intent(getActivity(), HomeActivity.class));
    }
}
