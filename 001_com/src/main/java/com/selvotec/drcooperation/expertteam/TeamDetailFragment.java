/*
 * Shows a doctor team's details. init binds the views, reads teamId from the hosting
 * TeamDetailActivity's intent, wires the member-row and consult-button clicks, and calls
 * getTeamDetailInfo, which sends GetTeamDetailInfoApi when the network is up. setTeamDetailInfo
 * takes the parsed TeamDetailEntity and stores the team name and doctorTeamHotId that the click
 * handlers depend on. It then fills the icon group, specialty text, member list and consult bar.
 * onRefresh sends the same request again.
 */
package com.selvotec.drcooperation.expertteam;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.drcooperation.expertteam.adapter.MemberItemAdapter;
import com.selvotec.drcooperation.expertteam.api.GetTeamDetailInfoApi;
import com.selvotec.drcooperation.expertteam.entity.TeamDetailEntity;
import com.selvotec.drcooperation.expertteam.widget.GroupView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailFragment extends AbsBaseFragment {
    @InjectView(R.id.team_icon)
    GroupView mGroupView;
    @InjectView(R.id.team_name)
    TextView mTvTeamName;
    @InjectView(R.id.etv_doctor_good_at)
    BaseExpandableTextView mBaseExpandableTextView;
    @InjectView(R.id.team_member_list)
    XListView mListView;
    @InjectView(R.id.team_member_count)
    TextView tvTeamMemberCount;
    @InjectView(R.id.ll_team_member)
    LinearLayout llTeamMember;

    /**
     * Read from the intent extra "teamId" in init and sent with every detail request.
     */
    private String mTeamId;
    private TeamDetailActivity mActivity;
    /**
     * Set from the response; until it is non-empty, both the member row and the consult button do
     * nothing for a logged-in user.
     */
    private String mTeamName;
    private MemberItemAdapter mMemberItemAdapter;
    /**
     * Also set from the response; the consult button needs it together with mTeamName.
     */
    private String mDoctorTeamHotId;
    /**
     * Reused by setDefaultIcon, which clears it before filling in placeholder bitmaps.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    @InjectView(R.id.tv_team_consult_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_team_consult_btn)
    TextView mTvConsultBtn;
    @InjectView(R.id.rl_team_consult_bottom)
    RelativeLayout mRlTeamConsultBottom;

    @Override
    protected int getContentLayout() {
        return R.layout.drcoop_expert_team_detail_fragment;
    }

    @Override
    protected void onRefresh() {
        getTeamDetailInfo();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The cast requires the fragment to be hosted by TeamDetailActivity; any other host throws
        // ClassCastException.
        mActivity = (TeamDetailActivity) getActivity();
        mTeamId = mActivity.getIntent().getStringExtra("teamId");
        llTeamMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click is first reported to MobileDispatcher.monitorListener with its
                // arguments in a list, then handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The member list screen opens only after a response has supplied a team name.
                if (!TextUtils.isEmpty(mTeamName)) {
                    TeamMemberListActivity.startTeamMemberListActivity(getActivity(), mTeamId, mTeamName);
                }
            }
        });
        getTeamDetailInfo();
        UmengUtil.umengClick(mActivity, "dctorteampage");

        mTvConsultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Logged-out users are sent to login instead; the consult page opens only when the
                // user is logged in and both the hot id and the team name have arrived.
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    if (!TextUtils.isEmpty(mDoctorTeamHotId) && !TextUtils.isEmpty(mTeamName)) {
                        NewNetConsultSubmitActivity.start(getActivity(), null, null, "TEAMCASE", mDoctorTeamHotId, mTeamName, "");
                    }
                }
            }
        });
    }

    private void getTeamDetailInfo() {
        // When offline, a toast is shown and nothing is sent; onRefresh calls this method again.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetTeamDetailInfoApi request = new GetTeamDetailInfoApi(this, mTeamId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void setTeamDetailInfo(TeamDetailEntity teamDetailEntity) {
        // A null entity or content leaves the earlier values and views untouched.
        if (null == teamDetailEntity || null == teamDetailEntity.content) {
            return;
        }

        mTeamName = teamDetailEntity.content.teamName;
        mDoctorTeamHotId = teamDetailEntity.content.doctorTeamHotId;
        // An empty name keeps whatever text the view had, although mTeamName is still overwritten
        // with the empty value.
        if (!TextUtils.isEmpty(mTeamName)) {
            mTvTeamName.setText(mTeamName);
        }

        String memberCount =  teamDetailEntity.content.memberCount;
        if (!TextUtils.isEmpty(memberCount)) {
            // The count is shown exactly as received inside parentheses; for example, "5" becomes
            // the label followed by (5).
            tvTeamMemberCount.setText("团队成员(" + memberCount + ")");
        }
        List<String> membersImgList = teamDetailEntity.content.membersImgList;
        // Placeholders are drawn first, one per image URL, and then setTeamIcon hands the URLs to
        // the group view; for example, 3 URLs give 3 placeholders. With no URLs, four placeholders
        // are shown.
        if (null != membersImgList && membersImgList.size() > 0) {
            setDefaultIcon(membersImgList.size());
            setTeamIcon(membersImgList);
        } else {
            setDefaultIcon(4);
        }

        if (!TextUtils.isEmpty(teamDetailEntity.content.specialty)) {
            mBaseExpandableTextView.setIsExpandFootViewAtBottom(false);
            mBaseExpandableTextView.setText(teamDetailEntity.content.specialty);
            // Expanding logs a click event and swaps the toggle background to the close drawable;
            // collapsing restores the open drawable.
            mBaseExpandableTextView.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                @Override
                public void setOpenClickDrawable(View view) {
                    UmengUtil.umengClick(mActivity, "dctorteampage_todocinfocenterpage");
                    view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_close);
                }

                @Override
                public void setCloseClickDrawable(View view) {
                    view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_open);
                }
            });

        } else {
            mBaseExpandableTextView.setVisibility(View.GONE);
        }

        final List<TeamDetailEntity.MemberInfo> memberInfos = teamDetailEntity.content.memberList;
        List<TeamDetailEntity.LeaderInfo> leaderInfos = teamDetailEntity.content.leaderInfo;
        // The first leader is converted and inserted at index 0 of memberList itself, which is the
        // list handed to the adapter below, so the leader becomes the first row. With no member
        // list, the leader is not shown.
        if (null != leaderInfos && !leaderInfos.isEmpty() && null != memberInfos) {
            TeamDetailEntity.MemberInfo mLeaderMember = leaderInfo2MemberInfoList(teamDetailEntity.content.leaderInfo.get(0));
            memberInfos.add(0, mLeaderMember);
        }

        // An empty member list with no leader hides the list view.
        if (null != memberInfos&& memberInfos.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mMemberItemAdapter = new MemberItemAdapter(teamDetailEntity.content.memberList, mActivity);
            mListView.setAdapter(mMemberItemAdapter);
            mListView.setDividerHeight(0);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/drcooperation/expertteam/TeamDetailFragment$4", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    UmengUtil.umengClick(mActivity, "dctorteampage_todocinfocenterpage");
                    // position indexes memberInfos directly, which is the adapter's list; for
                    // example, position 0 opens the leader's home page when a leader was inserted.
                    DoctorHomeActivity.startActivity(mActivity, memberInfos.get(position).doctorId,
                            memberInfos.get(position).doctorName);
                }
            });
        } else {
            mListView.setVisibility(View.GONE);
        }
        // When reception is shown, receptionInfo.price is formatted into team_consult_price and
        // rendered as HTML.
        if (teamDetailEntity.content.isShowReception()) {
            mRlTeamConsultBottom.setVisibility(View.VISIBLE);
            mTvPrice.setText(Html.fromHtml(getString(
                    R.string.team_consult_price, teamDetailEntity.content.receptionInfo.price)));
        } else {
            mRlTeamConsultBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the leader's fields one by one into a new MemberInfo so the leader can sit in the
     * member list; the leader's title becomes the member's grade.
     */
    private TeamDetailEntity.MemberInfo leaderInfo2MemberInfoList(TeamDetailEntity.LeaderInfo mLeaderInfo) {
        TeamDetailEntity.MemberInfo mMemberInfo = new TeamDetailEntity.MemberInfo();
        mMemberInfo.doctorId = mLeaderInfo.doctorId;
        mMemberInfo.doctorName = mLeaderInfo.doctorName;
        mMemberInfo.hospitalName = mLeaderInfo.hospitalName;
        mMemberInfo.hospitalFacultyName = mLeaderInfo.hospitalFacultyName;
        mMemberInfo.headImgUrl = mLeaderInfo.headImgUrl;
        mMemberInfo.grade = mLeaderInfo.title;
        mMemberInfo.isPhoneOpened = mLeaderInfo.isPhoneOpened;
        mMemberInfo.isBookingOpened = mLeaderInfo.isBookingOpened;
        mMemberInfo.goodVoteCount = mLeaderInfo.goodVoteCount;
        mMemberInfo.recommendIndex = mLeaderInfo.recommendIndex;
        mMemberInfo.isLeader = mLeaderInfo.isLeader;
        mMemberInfo.status4RankShow = mLeaderInfo.status4RankShow;
        return mMemberInfo;
    }

    private void setTeamIcon(List<String> list) {
        mGroupView.setImageUrls(list);
    }

    private void setDefaultIcon(int num) {
        // Clearing first keeps the count equal to num; for example, a second response with 2 URLs
        // after one with 4 yields 2 placeholders, not 6.
        mBitmapList.clear();
        for (int i = 0; i < num; i++) {
            // Each placeholder is decoded from the default head drawable through
            // BitmapInjector.decodeResource.
            mBitmapList.add(BitmapInjector.decodeResource(mActivity.getResources(), R.drawable.icon_default_doctor_head,
                    "android.graphics.BitmapFactory", "decodeResource"));
        }
        mGroupView.setImageBitmaps(mBitmapList);
    }
}
