/*
 * Hosts the list and foot child fragments of another expert-team consultation screen and passes
 * calls on to them. init looks both up by id in the child fragment manager inside the content
 * layout, then marks the fragment successful. Refresh, transcript-mode and foot-display requests
 * go straight to the matching child.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class OtherExpertDoctorTeamFlowFragment extends AbsBaseFragment {
    private OtherExportDoctorTeamFootFragment mFootFragment;
    private OtherExpertDoctorTeamListFlowFragment mOtherExpertDoctorTeamListFlowFragment;

    @Override
    protected void onRefresh() {
        mOtherExpertDoctorTeamListFlowFragment.onRefresh();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_consultation_flow_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // findFragmentById returns null when an id is absent from the layout, and each method that
        // uses these fields would then throw.
        mFootFragment = (OtherExportDoctorTeamFootFragment) getChildFragmentManager()
                .findFragmentById(R.id.export_doctor_team_flow_bottom);
        mOtherExpertDoctorTeamListFlowFragment = (OtherExpertDoctorTeamListFlowFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_export_doctor_team_list_flow);

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_other_export_doctor_team_flow;
    }

    public void refreshPosts() {
        mOtherExpertDoctorTeamListFlowFragment.refresh();
    }

    public void setTranscriptMode(int mode) {
        mOtherExpertDoctorTeamListFlowFragment.setTranscriptMode(mode);
    }

    public void showFootReplyFragment() {
        mFootFragment.setFootState();
    }
}
