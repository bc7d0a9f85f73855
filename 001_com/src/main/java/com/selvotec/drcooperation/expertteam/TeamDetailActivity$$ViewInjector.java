/*
 * Binds the views of a TeamDetailActivity to its fields, wires four click handlers, and can later
 * unbind the fields. inject walks the layout once. For each id it asks the finder for the view,
 * casts it to the field's declared type and stores it on the target. The share icon, the consult
 * header, the consult list and the back arrow also get a debouncing click listener that forwards
 * to onShareClick or onViewClicked. reset nulls the same fields, so the activity stops referencing
 * the view hierarchy. inject must run after the layout is in place, because every lookup is
 * required.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.drcooperation.expertteam.widget.OtherTeamMembersView;

public class TeamDetailActivity$$ViewInjector
{
    /**
     * When reached through ButterKnife.inject(this), the activity is both source and target.
     * Lookups run in a fixed sequence, so the first missing id throws and leaves every later field
     * unset, while earlier fields stay assigned.
     */
    public static void inject(final ButterKnife.Finder finder, final TeamDetailActivity target, Object source)
    {
        // One local is reused for every lookup; each value is stored on the target before the next
        // find overwrites it.
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method in that error. mBtnShare is declared as a plain View, so no cast is
        // needed.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mBtnShare' and method 'onShareClick'");
        target.mBtnShare = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a rapid double tap opens the share board once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramView)
            {
                // target is declared final in the signature so this anonymous listener can capture
                // it.
                target.onShareClick(paramView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        // Each cast throws ClassCastException if the layout declares a different view class for
        // the id, so the layout and the field types must change together.
        target.mIvHead = (com.selvotec.biz.present.view.CircleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
        target.mTvGroupName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_group_info, "field 'mTvGroupInfo'");
        target.mTvGroupInfo = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rl_team_leader_info, "field 'mRlTeamLeaderInfo'");
        target.mRlTeamLeaderInfo = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_profession_header, "field 'mIvProfessionHeader'");
        target.mIvProfessionHeader = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_profession_name, "field 'mTvProfessionName'");
        target.mTvProfessionName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_profession_title, "field 'mTvProfessionTitle'");
        target.mTvProfessionTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvProfessionHospital'");
        target.mTvProfessionHospital = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_profession_advice, "field 'mTvProfessionAdvice'");
        target.mTvProfessionAdvice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.v_other_team_members, "field 'mVOtherTeamMembers'");
        target.mVOtherTeamMembers = (OtherTeamMembersView) view;
        view = finder.findRequiredView(source, R.id.ll_member_club, "field 'llMemberClub'");
        target.llMemberClub = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_member_club_title, "field 'tvMemberClubTitle'");
        target.tvMemberClubTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_member_club_subtitle, "field 'tvMemberClubSubTitle'");
        target.tvMemberClubSubTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_member_club_rights_container, "field 'llMemberClubRightsContainer'");
        target.llMemberClubRightsContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_apply_member_club, "field 'btnApplyMemberClub'");
        target.btnApplyMemberClub = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.v_divider_consult, "field 'mVDividerConsult'");
        target.mVDividerConsult = view;
        view = finder.findRequiredView(source, R.id.tv_consult_title, "field 'mTvConsultTitle'");
        target.mTvConsultTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_consult_count, "field 'mTvConsultCount'");
        target.mTvConsultCount = (android.widget.TextView) view;
        // rl_consult, ll_consult and iv_back all forward to onViewClicked, which tells them apart
        // by view id. Each view gets its own listener instance passing the clicked view through.
        view = finder.findRequiredView(source, R.id.rl_consult, "field 'mRlConsult' and method 'onViewClicked'");
        target.mRlConsult = (android.widget.RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramView)
            {
                target.onViewClicked(paramView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_consult, "field 'mLlConsult' and method 'onViewClicked'");
        target.mLlConsult = (android.widget.LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramView)
            {
                target.onViewClicked(paramView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = (android.widget.ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramView)
            {
                target.onViewClicked(paramView);
            }
        });
        // Stored uncast because the field is a plain View. It and mTvTitle are the title-bar views
        // whose alpha the activity changes as the page scrolls.
        view = finder.findRequiredView(source, R.id.v_titlebar_background, "field 'mVTitlebarBackground'");
        target.mVTitlebarBackground = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rl_professional, "field 'mRlProfessional'");
        target.mRlProfessional = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tb_show_all_progression_handler, "field 'mTbShowAllProgressionHandler'");
        target.mTbShowAllProgressionHandler = (android.widget.ToggleButton) view;
        view = finder.findRequiredView(source, R.id.tv_professional_content, "field 'mTvProfessionalContent'");
        target.mTvProfessionalContent = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_ratingbar_text, "field 'mTvRatingbarText'");
        target.mTvRatingbarText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_profession_advice_left, "field 'mTvProfessionAdviceLeft'");
        target.mTvProfessionAdviceLeft = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_team_consult_btn, "field 'mTvTeamConsultBtn'");
        target.mTvTeamConsultBtn = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_team_consult_price, "field 'mTvTeamConsultPrice'");
        target.mTvTeamConsultPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.rl_team_consult_bottom, "field 'mRlTeamConsultBottom'");
        target.mRlTeamConsultBottom = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_bottom_with_member_club, "field 'llBottomWithMemberClub'");
        target.llBottomWithMemberClub = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_team_consult_entrance, "field 'llTeamConsultEntrance'");
        target.llTeamConsultEntrance = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_member_club_entrance, "field 'llMemberClubEntrance'");
        target.llMemberClubEntrance = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_team_consult_desc, "field 'mTvTeamConsultDesc'");
        target.mTvTeamConsultDesc = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_team_consult_per_price, "field 'mTvTeamConsultPerPrice'");
        target.mTvTeamConsultPerPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_member_club_desc, "field 'mTvMemberClubDesc'");
        target.mTvMemberClubDesc = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_member_club_per_price, "field 'mTvMemberClubPerPrice'");
        target.mTvMemberClubPerPrice = (android.widget.TextView) view;
        // The scroll view later receives the listener that drives the title-bar fade, so this
        // binding must succeed before initTabViewAlpha runs.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = (com.selvotec.prehospital.drinformation.PreMyScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_teamintro_layout, "field 'mTeamIntroLayout'");
        target.mTeamIntroLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_teamintro_title, "field 'mTeamIntroTitle'");
        target.mTeamIntroTitle = (android.widget.TextView) view;
    }

    /**
     * Nulls every field that inject assigns, so the activity no longer points at the views once
     * the layout is discarded. The listeners set on the views are left in place.
     */
    public static void reset(TeamDetailActivity target)
    {
        target.mBtnShare = null;
        target.mIvHead = null;
        target.mTvGroupName = null;
        target.mTvGroupInfo = null;
        target.mRlTeamLeaderInfo = null;
        target.mIvProfessionHeader = null;
        target.mTvProfessionName = null;
        target.mTvProfessionTitle = null;
        target.mTvProfessionHospital = null;
        target.mTvProfessionAdvice = null;
        target.mVOtherTeamMembers = null;
        target.llMemberClub = null;
        target.tvMemberClubTitle = null;
        target.tvMemberClubSubTitle = null;
        target.llMemberClubRightsContainer = null;
        target.btnApplyMemberClub = null;
        target.mVDividerConsult = null;
        target.mTvConsultTitle = null;
        target.mTvConsultCount = null;
        target.mRlConsult = null;
        target.mLlConsult = null;
        target.mIvBack = null;
        target.mVTitlebarBackground = null;
        target.mTvTitle = null;
        target.mRlProfessional = null;
        target.mTbShowAllProgressionHandler = null;
        target.mTvProfessionalContent = null;
        target.mTvRatingbarText = null;
        target.mTvProfessionAdviceLeft = null;
        target.mTvTeamConsultBtn = null;
        target.mTvTeamConsultPrice = null;
        target.mRlTeamConsultBottom = null;
        target.llBottomWithMemberClub = null;
        target.llTeamConsultEntrance = null;
        target.llMemberClubEntrance = null;
        target.mTvTeamConsultDesc = null;
        target.mTvTeamConsultPerPrice = null;
        target.mTvMemberClubDesc = null;
        target.mTvMemberClubPerPrice = null;
        target.mScrollView = null;
        target.mTeamIntroLayout = null;
        target.mTeamIntroTitle = null;
    }
}
