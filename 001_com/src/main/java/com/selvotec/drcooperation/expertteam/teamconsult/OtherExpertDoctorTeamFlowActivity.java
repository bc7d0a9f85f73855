/*
 * Hosts a consultation flow screen backed by OtherExpertDoctorTeamFlowFragment. init binds the
 * title bar, sets the title from the team name in the launching Intent, and looks up the fragment
 * by its layout id. setTranscriptMode, freshPosts, setFragmentStatus and showFootReplyFragment
 * only forward to that fragment, so they need init first. Both back paths stop audio and hide the
 * keyboard, and onStop also posts a StopEvent on the default EventBus.
 */
package com.selvotec.drcooperation.expertteam.teamconsult;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.AudioPlayUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.drcooperation.expertteam.teamconsult.fragment.OtherExpertDoctorTeamFlowFragment;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopEvent;
import com.selvotec.ptt.guidediagnoseflow.view.AwaitingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OtherExpertDoctorTeamFlowActivity extends AbsBaseActivity {


    /**
     * Keys written by startActivity and read by handleIntent. Both sides must agree on these
     * strings or the extras read back as null.
     */
    public static final String START_INTENT_KEY_ID = "teamReceptionId";
    public static final String TEAM_NAME = "teamName";

    @InjectView(R.id.action_bar_left)
    ImageView mBtnTitleLeft;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTvTitle;

    private OtherExpertDoctorTeamFlowFragment mFragment;
    private AwaitingDialog mLoadingDialog;
    private String mTeamReceptionId;
    private String mTeamName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_other_export_doctor_team_flow;
    }

    @Override
    protected void init() {
        // Injection must come before the views are used, and handleIntent before the title is
        // built, since it sets mTeamName.
        ButterKnife.inject(this);
        handleIntent();
        String title;
        // A null or empty name falls back to the fixed title. Otherwise the name follows the
        // prefix, so "Cardio" gives "咨询Cardio".
        if (TextUtils.isEmpty(mTeamName)) {
            title = "咨询专家团队";
        } else {
            title = "咨询" + mTeamName;
        }
        mTvTitle.setText(title);
        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view and this listener's descriptor to
                // MobileDispatcher.monitorListener, then leaves the screen.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/OtherExpertDoctorTeamFlowActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                back();
            }
        });
        mLoadingDialog = new AwaitingDialog();
        // If the layout lacked this fragment id, mFragment would be null and every forwarding
        // method would throw.
        mFragment = (OtherExpertDoctorTeamFlowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_export_doctor_team_flow);
    }

    public void setTitle(String patientName) {
        mTvTitle.setText("咨询" + patientName);
    }

    private void handleIntent() {
        mTeamReceptionId = getIntent().getStringExtra(START_INTENT_KEY_ID);
        mTeamName = getIntent().getStringExtra(TEAM_NAME);
    }

    public void setTranscriptMode(int transcriptMode) {
        mFragment.setTranscriptMode(transcriptMode);
    }

    public void freshPosts() {
        mFragment.refreshPosts();
    }

    /**
     * Skipped while the activity is finishing, so late callbacks do not try to show or dismiss the
     * dialog.
     */
    public void showLoadingDialog() {
        if (!isFinishing()) {
            mLoadingDialog.show(this, null);
        }
    }

    public void hideLoading() {
        if (!isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setFragmentStatus(int status) {
        mFragment.setFragmentStatus(status);
    }

    public void showFootReplyFragment() {
        mFragment.showFootReplyFragment();
    }

    /**
     * The third argument is stored under TEAM_NAME and ends up as the title.
     */
    public static void startActivity(Activity mActivity, String teamReceptionId, String patientName) {
        Intent intent = new Intent();
        intent.putExtra(START_INTENT_KEY_ID, teamReceptionId);
        intent.putExtra(TEAM_NAME, patientName);
        intent.setClass(mActivity, OtherExpertDoctorTeamFlowActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 49 is handled, by reloading the posts, and every other result is left
        // to the superclass.
        if (requestCode == 49) {
            freshPosts();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        AudioPlayUtil.getInstance().stopPlay();
        KeyboardUtils.hide(this);
        finish();
    }

    @Override
    protected void onStop() {
        // Audio stops whenever the screen is hidden. The StopEvent lets EventBus subscribers react
        // before the superclass stop runs.
        AudioPlayUtil.getInstance().stopPlay();
        EventBus.getDefault().post(new StopEvent());
        super.onStop();
    }
}
