/*
 * Hosts the expert-team consultation flow screen. init binds the title bar, builds the title from
 * the team name in the launching Intent, and finds the ExpertDoctorTeamFlowFragment that does the
 * work. Several public methods only forward to that fragment, so they need init to have run first.
 * Leaving through either back path stops audio playback and hides the keyboard, and onStop also
 * posts a StopEvent on the default EventBus.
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
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.fragment.ExpertDoctorTeamFlowFragment;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopEvent;
import com.selvotec.ptt.guidediagnoseflow.view.AwaitingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExpertDoctorTeamFlowActivity extends AbsBaseActivity {


    /**
     * Intent extra keys shared by startActivity and handleIntent. If the two sides used different
     * strings, the values read in init would come back null.
     */
    public static final String START_INTENT_KEY_ID = "teamReceptionId";
    public static final String TEAM_NAME = "teamName";

    @InjectView(R.id.action_bar_left)
    ImageView mBtnTitleLeft;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTvTitle;

    private ExpertDoctorTeamFlowFragment mFragment;
    private AwaitingDialog mLoadingDialog;
    private String mTeamReceptionId;
    private String mTeamName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_export_doctor_team_flow;
    }

    @Override
    protected void init() {
        // Views are injected before init touches mTvTitle or mBtnTitleLeft. handleIntent runs
        // before the title is chosen because it fills mTeamName.
        ButterKnife.inject(this);
        handleIntent();
        String title;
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
                // The clicked view and this listener's class and method descriptor are passed to
                // MobileDispatcher.monitorListener before the screen is left.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/ExpertDoctorTeamFlowActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                back();
            }
        });
        mLoadingDialog = new AwaitingDialog();
        // The fragment is declared in the layout under this id. If it were absent, mFragment would
        // stay null and each forwarding method would throw a NullPointerException.
        mFragment = (ExpertDoctorTeamFlowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_export_doctor_team_flow);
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
     * The dialog is shown or dismissed only while the activity is not finishing, so calls that
     * arrive after finish() are ignored.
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

    public void showFootReplyFragment(String budgetStatusDesc) {
        mFragment.showFootReplyFragment(budgetStatusDesc);
    }


    public void showUpdateTipLayout(ExportDoctorTeamFlowEntity.ForceBottomShade forceBottomShade) {
        mFragment.showUpdateTipLayout(forceBottomShade);
    }

    /**
     * The third argument is stored under TEAM_NAME, so it becomes the title text in init. The
     * reception id goes under START_INTENT_KEY_ID.
     */
    public static void startActivity(Activity mActivity, String teamReceptionId, String patientName) {
        Intent intent = new Intent();
        intent.putExtra(START_INTENT_KEY_ID, teamReceptionId);
        intent.putExtra(TEAM_NAME, patientName);
        intent.setClass(mActivity, ExpertDoctorTeamFlowActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 hands the returned Intent, which can be null, to the fragment's
        // onResultFromAlbum, and 49 reloads the posts. Any other code does nothing beyond the
        // superclass.
        if (requestCode == 17) {
            mFragment.onResultFromAlbum(data);
        } else if (requestCode == 49) {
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
        // Playback stops whenever the screen leaves view, not only on back. A StopEvent is posted
        // so subscribers on the default EventBus react before the superclass stops.
        AudioPlayUtil.getInstance().stopPlay();
        EventBus.getDefault().post(new StopEvent());
        super.onStop();
    }
}
