/*
 * Loads and lists the members of one team inside TeamMemberListActivity, and opens a doctor's home
 * page when a row is tapped. init takes the team id from the host activity's Intent and sends a
 * request, and a refresh sends the same request again. The request is built with this fragment and
 * the id, then queued with the API helper. setItemInfo takes a loaded entity and either hands its
 * member list to the base list or switches to the empty state. mMemberInfos keeps that same list
 * so that a tap can be mapped back to a member.
 */
package com.selvotec.drcooperation.expertteam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.adapter.TeamMemberAdapter;
import com.selvotec.drcooperation.expertteam.api.GetTeamMemberListInfoApi;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberItemEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.List;

/**
 * @ 医生合作团队成员列表
 */
public class TeamMemberListFragment extends AbsBaseListFragment {

    /**
     * activity
     */
    private TeamMemberListActivity mActivity;

    /**
     * 团队id
     */
    private String mTeamId;

    /**
     * Same list that was passed to setData, so onItemClick can index it by row position. It is
     * null until a non-empty result has been set.
     */
    private List<TeamMemberItemEntity.MemberInfo> mMemberInfos;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TeamMemberAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast requires the host to be TeamMemberListActivity; any other host throws
        // ClassCastException here.
        mActivity = (TeamMemberListActivity) getActivity();
        setDividerHeight(0);
        // Read from the host's Intent, so it is null if the activity was started without the
        // "teamId" extra, and it goes to the request unchanged.
        mTeamId = mActivity.getIntent().getStringExtra("teamId");
        getMemberListInfo();
    }

    @Override
    protected void onRefresh() {
        getMemberListInfo();
    }

    /**
     * @ 获取团队成员列表信息
     */
    private void getMemberListInfo() {
        // When offline, only a toast is shown and no request is queued, so the list keeps whatever
        // it showed before.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetTeamMemberListInfoApi request = new GetTeamMemberListInfoApi(this, mTeamId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mMemberInfos, the list last given to setData.
        DoctorHomeActivity.startActivity(mActivity, mMemberInfos.get(position).doctorId, mMemberInfos.get(position).doctorName);
    }

    /**
     * @ 设置团队信息
     */
    public void setItemInfo(TeamMemberItemEntity teamMemberItemEntity) {
        // On an empty result mMemberInfos keeps its previous value while the status switches to
        // empty.
        if (!isEmpty(teamMemberItemEntity)) {
            mMemberInfos = teamMemberItemEntity.content.memberList;
            setData(teamMemberItemEntity.content.memberList);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    /**
     * True for a null entity, null content, a null list or a list of size zero; for example,
     * content holding an empty memberList counts as empty.
     */
    public boolean isEmpty(TeamMemberItemEntity teamMemberItemEntity) {
        return teamMemberItemEntity == null || teamMemberItemEntity.content == null || teamMemberItemEntity.content.memberList == null
                || teamMemberItemEntity.content.memberList.size() <= 0;
    }
}
