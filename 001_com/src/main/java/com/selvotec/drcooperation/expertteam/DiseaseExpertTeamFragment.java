/*
 * Shows up to two expert-team cards for a disease or a hospital faculty, plus a link that opens
 * the full team list. init binds the views, so setTeamList can only run after it. setDiseaseValue
 * stores the ids and title name, and setTeamList then rebuilds the cards and sets the heading, so
 * setDiseaseValue should come first. Each card is inflated from a layout and filled from a
 * DoctorTeamEntity. It shows default head icons and then the members' image URLs, and opens the
 * team detail screen when tapped.
 */
package com.selvotec.drcooperation.expertteam;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.drcooperation.expertteam.widget.GroupView;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseExpertTeamFragment extends AbsBaseFragment
{

    @InjectView(R.id.tv_more_service_team)
    public TextView tvMoreServiceTeam;
    @InjectView(R.id.tv_team_service_title)
    public TextView tvTeamServiceTitle;
    @InjectView(R.id.ll_list_expert_team)
    LinearLayout mExpertTeamsView;
    @InjectView(R.id.ly_content)
    LinearLayout llRoot;

    /**
     * Set only by setDiseaseValue. The "more" click chooses between the disease id and the
     * hospital faculty id.
     */
    private String diseaseId, hospitalFacultyId, titleName;
    private List<DoctorTeamEntity> teamInfoList = new ArrayList<>();
    /**
     * Reused buffer of default head bitmaps, cleared on each setDefaultIcon call.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();

    @Override
    protected int getContentLayout()
    {
        return R.layout.drcoop_disease_expert_fragment_recycler_view;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Marks the fragment as loaded at once, because its data arrives through setTeamList
        // rather than a request made here.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, contentView);
        tvMoreServiceTeam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/DiseaseExpertTeamFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "diseasepage_dctorteammore");
                // The disease id takes priority: with it the list opens in mode "0" by disease,
                // otherwise in mode "2" by hospital faculty. With neither id set, the tap only
                // records the click. titleName fills the disease-name slot, so the list screen
                // titles itself "<titleName>专家团队".
                if (!TextUtils.isEmpty(diseaseId))
                {
                    DoctorHomeTeamListActivity.startTeamListActivity(DiseaseExpertTeamFragment.this.getActivity(), "",
                            titleName, "", "", diseaseId, "", "", "0");
                }
                else if (!TextUtils.isEmpty(hospitalFacultyId))
                {
                    DoctorHomeTeamListActivity.startTeamListActivity(DiseaseExpertTeamFragment.this.getActivity(), "",
                            titleName, "", "", "", hospitalFacultyId, "", "2");
                }
            }
        });
    }

    // 添加专家团队数据 添加点击事件
    private void setData(List<DoctorTeamEntity> list)
    {
        // Old cards are removed first so repeated calls never stack cards.
        mExpertTeamsView.removeAllViews();
        if (list != null && list.size() > 0)
        {
            llRoot.setVisibility(View.VISIBLE);
            mExpertTeamsView.setVisibility(View.VISIBLE);
            // Only the first two teams become cards, whatever the list length.
            if (list.size() >= 2)
            {
                initTeamDoctor(mExpertTeamsView, list.get(0));
                initTeamDoctor(mExpertTeamsView, list.get(1));
            }
            else
            {
                initTeamDoctor(mExpertTeamsView, list.get(0));
            }
        }
        else
        {
            // A null or empty list hides both the content root and the card container.
            llRoot.setVisibility(View.GONE);
            mExpertTeamsView.setVisibility(View.GONE);
        }
    }

    /************************** 填充专家团队数据 *********************************/

    private void initTeamDoctor(LinearLayout root, final DoctorTeamEntity doctorTeamEntity)
    {
        View teamInfo = LayoutInflater.from(getActivity()).inflate(R.layout.doctor_team_item, null);
        GroupView groupViewImg = (GroupView) teamInfo.findViewById(R.id.team_icon);
        TextView tvTitle = (TextView) teamInfo.findViewById(R.id.team_name);
        TextView tvLeaderDoctor = (TextView) teamInfo.findViewById(R.id.expert_lead);
        TextView tvGoodAt = (TextView) teamInfo.findViewById(R.id.doctor_good_at);
        TextView tvHelpCount = (TextView) teamInfo.findViewById(R.id.tv_help_count);
        TextView tvReplayDesc = (TextView) teamInfo.findViewById(R.id.tv_reply_desc);
        TextView tvReplayFate = (TextView) teamInfo.findViewById(R.id.tv_reply_count);

        if (doctorTeamEntity.membersImgList != null && doctorTeamEntity.membersImgList.size() > 0)
        {
            // Placeholders are drawn for as many members as have image URLs, and then the URLs are
            // handed over. With no URLs, four placeholders are shown.
            setDefaultIcon(groupViewImg, doctorTeamEntity.membersImgList.size());
            setTeamIcon(groupViewImg, doctorTeamEntity.membersImgList);
        }
        else
        {
            setDefaultIcon(groupViewImg, 4);
        }

        // Example: a team named "Cardio" with memberCount 6 reads "Cardio (6人)".
        tvTitle.setText(doctorTeamEntity.teamName + " (" + doctorTeamEntity.memberCount + "人)");
        tvLeaderDoctor.setText("领衔专家：" + doctorTeamEntity.leaderName);
        tvGoodAt.setText("团队擅长：" + doctorTeamEntity.specialty);
        tvHelpCount.setText(doctorTeamEntity.helpPatientCnt);
        tvReplayDesc.setText(doctorTeamEntity.replyTips);
        tvReplayFate.setText(doctorTeamEntity.replyValue);

        teamInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/DiseaseExpertTeamFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The entity is captured as final, so each card opens the detail page of its own
                // team.
                TeamDetailActivity.startTeamDetailActivity(getActivity(), doctorTeamEntity.teamId);
            }
        });
        root.addView(teamInfo);

    }

    /**
     * 设置专家团队头像
     * 
     * @param groupView
     * @param list
     */
    private void setTeamIcon(GroupView groupView, List<String> list)
    {
        groupView.setImageUrls(list);
    }

    /**
     * 设置专家团队头像默认
     * 
     * @param groupView
     * @param size
     */
    private void setDefaultIcon(GroupView groupView, int size)
    {
        mBitmapList.clear();
        // Decodes size copies of the same default drawable. A size of 0 leaves the list empty.
        for (int i = 0; i < size; i++)
        {
            mBitmapList
                    .add(BitmapInjector.decodeResource(getActivity().getResources(), R.drawable.icon_default_doctor_head,
                            "android.graphics.BitmapFactory", "decodeResource"));
        }
        groupView.setImageBitmaps(mBitmapList);
    }

    public void setTouchListener(View.OnTouchListener touchListener)
    {
    }

    public void setDiseaseValue(String disId, String hosId, String tit)
    {
        diseaseId = disId;
        hospitalFacultyId = hosId;
        titleName = tit;
    }

    public void setTeamList(List<DoctorTeamEntity> doctorTeamList)
    {
        setData(doctorTeamList);
        // titleName comes from setDiseaseValue. If that was never called, string concatenation
        // shows "null专家团队".
        tvTeamServiceTitle.setText(titleName + "专家团队");
    }
}
