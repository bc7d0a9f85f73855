/*
 * Requests a doctor team's details by team id for TeamDetailFragment. The constructor stores the
 * id as the teamId parameter, and getApi and getClazz name the endpoint and the reply type. The
 * base request then passes the parsed TeamDetailEntity to onSuccess, or a failure to onError.
 */
package com.selvotec.drcooperation.expertteam.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.drcooperation.expertteam.TeamDetailFragment;
import com.selvotec.drcooperation.expertteam.entity.TeamDetailEntity;

public class GetTeamDetailInfoApi extends AbsAPIRequestNew<TeamDetailFragment, TeamDetailEntity> {
    public GetTeamDetailInfoApi(TeamDetailFragment activity, String teamId) {
        super(activity);
        putParams("teamId", teamId);
    }

    @Override
    public Class<TeamDetailEntity> getClazz() {
        return TeamDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "docteam_getDoctorTeamInfoByTeamId";
    }

    /**
     * The entity is handed over before the status is set to success, so the fragment already holds
     * the data when its status changes.
     */
    @Override
    public void onSuccess(TeamDetailFragment presenter, TeamDetailEntity responseData) {
        presenter.setTeamDetailInfo(responseData);
        presenter.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(TeamDetailFragment presenter, int errorCode, String errorMessage) {
        // Failures go to the fragment's shared default handler with the server's code and message
        // unchanged.
        presenter.defaultErrorHandle(errorCode, errorMessage);
    }
}
