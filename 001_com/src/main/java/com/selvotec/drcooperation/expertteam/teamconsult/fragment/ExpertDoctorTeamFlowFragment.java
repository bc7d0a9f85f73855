/*
 * Hosts the consultation screen: a message-list child fragment and a reply-footer child fragment,
 * plus a suggestion-box button and an app-update banner. init finds both children by id in the
 * child fragment manager. The public methods only forward to the children or drive the banner, so
 * they depend on init having run first. onRefresh delegates to the list child, which reloads from
 * the first page. showUpdateTipLayout shows the banner with the server's tips text and decides
 * whether the update button appears.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpertDoctorTeamFlowFragment extends AbsBaseFragment implements View.OnClickListener {
    private ImageView ivSuggestionBox;
    private ExpertDoctorTeamListFlowFragment mExpertDoctorTeamListFlowFragment;
    private ExportDoctorTeamFootFragment mFootFragment;
    private View mLlAppUpdate;
    private TextView mTvAppUpdate;
    private View mBtnAppUpdate;

    @Override
    protected void onRefresh() {
        mExpertDoctorTeamListFlowFragment.onRefresh();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_consultation_flow_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Both children are declared in the layout from getContentLayout, so they can be looked up
        // once that view exists.
        mFootFragment = (ExportDoctorTeamFootFragment) getChildFragmentManager()
                .findFragmentById(R.id.export_doctor_team_flow_bottom);
        mExpertDoctorTeamListFlowFragment = (ExpertDoctorTeamListFlowFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_export_doctor_team_list_flow);
        ivSuggestionBox = (ImageView) contentView.findViewById(R.id.iv_suggestion_box);
        ivSuggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExpertDoctorTeamFlowFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The reception id is read from the hosting activity's intent at click time and
                // passed as both ids, with "teamreception" as both type strings.
                String teamReceptionId = getActivity().getIntent().getStringExtra("teamReceptionId");
                SuggestionActivity.startActivity(getActivity(), "teamreception", teamReceptionId, teamReceptionId,"teamreception");
            }
        });
        mLlAppUpdate = contentView.findViewById(R.id.ll_app_update);
        mTvAppUpdate = (TextView) contentView.findViewById(R.id.tv_app_update_tip);
        mBtnAppUpdate = contentView.findViewById(R.id.btn_app_update);
        mBtnAppUpdate.setOnClickListener(this);

        // The container reports success at once; the list child sets its own loading, empty and
        // error states and the activity's.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_export_doctor_team_flow;
    }

    public void refreshPosts() {
        // Resets the list to the first page and reloads, without the switch to the loading status
        // that onRefresh makes.
        mExpertDoctorTeamListFlowFragment.refresh();
    }

    public void setTranscriptMode(int transcriptMode) {
        mExpertDoctorTeamListFlowFragment.setTranscriptMode(transcriptMode);
    }

    public void onResultFromAlbum(Intent intent) {
        mFootFragment.onResultFromAlbum(intent);
    }

    public void showFootReplyFragment(String status) {
        mFootFragment.setFootState(status);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Each click first passes the view and this method's descriptor to
        // MobileDispatcher.monitorListener, then is dispatched by view id.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExpertDoctorTeamFlowFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_app_update:
                updateApp();
                break;
        }
    }

    private void updateApp() {
        AppUpateNew.getInstance().checkUpdate(getActivity(), "1");
    }

    public void showUpdateTipLayout(ExportDoctorTeamFlowEntity.ForceBottomShade forceBottomShade) {
        // Nothing in this class hides the banner again once it has been shown.
        mLlAppUpdate.setVisibility(View.VISIBLE);
        mTvAppUpdate.setText(forceBottomShade.tips);
        if (forceBottomShade.isShowUpdateButton()){
            mBtnAppUpdate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout when buttonType is
            // not "update".
            mBtnAppUpdate.setVisibility(View.INVISIBLE);
        }
    }
}
