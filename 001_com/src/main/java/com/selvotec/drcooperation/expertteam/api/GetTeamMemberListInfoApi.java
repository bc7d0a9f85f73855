/*
 * Fetches the member list of one doctor team for TeamMemberListFragment. The team id is sent as
 * teamId to the endpoint that getApi names, and the reply is parsed into TeamMemberItemEntity. The
 * base request calls onSuccess to pass it to the fragment and mark it loaded, or onError on
 * failure.
 */
package com.selvotec.drcooperation.expertteam.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.TeamMemberListFragment;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberItemEntity;

public class GetTeamMemberListInfoApi extends AbsAPIRequestNew<TeamMemberListFragment, TeamMemberItemEntity> {
    public GetTeamMemberListInfoApi(TeamMemberListFragment activity, String teamId) {
        super(activity);
        putParams("teamId", teamId);
    }

    @Override
    public Class<TeamMemberItemEntity> getClazz() {
        return TeamMemberItemEntity.class;
    }

    @Override
    public String getApi() {
        return "docteam_getDoctorTeamMembersByTeamId";
    }

    /**
     * As in the detail request, the entity is stored before the success status is set, so the
     * fragment has its rows when it switches to the loaded state.
     */
    @Override
    public void onSuccess(TeamMemberListFragment presenter, TeamMemberItemEntity responseData) {
        presenter.setItemInfo(responseData);
        presenter.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(TeamMemberListFragment presenter, int errorCode, String errorMessage) {
        // Unlike the detail request, errors skip defaultErrorHandle: the fragment is put into
        // status FRAGMENT_STATUS_ERROR and the message is shown as a long toast.
        presenter.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(errorMessage);
    }
}
