/*
 * Shows one expert team's detail page. It reads a team id from the launching intent, fetches the
 * team record from the server, and fills the header, specialty text, leader card, member list,
 * member-club card, consultation list and bottom purchase bar from that record. onViewCreated
 * binds the views, sets up a title bar that fades in as the page scrolls, then calls
 * requestTeamInfo. A successful reply is stored in mDoctorTeamInfoEnity, and refreshView runs each
 * init step over it. Click handlers attached during that refresh read the shared entity later, and
 * onReload repeats the fetch.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.drcooperation.expertteam.adapter.OtherTeamConsultItem;
import com.selvotec.drcooperation.expertteam.entity.DoctorTeamConsultEntity;
import com.selvotec.drcooperation.expertteam.entity.DoctorTeamInfoEnity;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberEntity;
import com.selvotec.drcooperation.expertteam.widget.OtherTeamMembersView;
import com.selvotec.libs.router.Router;
import com.selvotec.prehospital.drinformation.PreMyScrollView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家团队详情页
 */
public class TeamDetailActivity extends BaseActivity
{

	/**
	 * Team record from the latest successful response, and null until one arrives. The init
	 * methods dereference it without checks, so they run only from the success path.
	 */
	private DoctorTeamInfoEnity mDoctorTeamInfoEnity;
	/**
	 * Taken from the "teamId" extra and sent as the request parameter; it is null if the activity
	 * was started without that extra.
	 */
	private String mTeamId;
	/**
	 * Product and contract ids are copied from serviceBuyInfo when the consult entrance is wired
	 * and read only when that click fires. They stay null if serviceBuyInfo never arrives.
	 */
	private String mBasicProductId;
	private String mCompactId;

	/**
	 * 启动入口
	 * @param activity
	 * @param teamId
	 */
	public static void startTeamDetailActivity(Activity activity, String teamId)
	{
		// The extra key "teamId" must match the key read back in onViewCreated.
		Intent intent = new Intent(activity, TeamDetailActivity.class);
		intent.putExtra("teamId", teamId);
		activity.startActivity(intent);
	}


	@InjectView(R.id.iv_share)
	View mBtnShare;

	@InjectView(R.id.iv_head)
	CircleImageView mIvHead;
	@InjectView(R.id.tv_group_name)
	TextView mTvGroupName;
	@InjectView(R.id.tv_group_info)
	TextView mTvGroupInfo;
	@InjectView(R.id.rl_team_leader_info)
	RelativeLayout mRlTeamLeaderInfo;
	@InjectView(R.id.iv_profession_header)
	RoundImageView mIvProfessionHeader;
	@InjectView(R.id.tv_profession_name)
	TextView mTvProfessionName;
	@InjectView(R.id.tv_profession_title)
	TextView mTvProfessionTitle;
	@InjectView(R.id.tv_hospital)
	TextView mTvProfessionHospital;
	@InjectView(R.id.tv_profession_advice)
	TextView mTvProfessionAdvice;
	@InjectView(R.id.v_other_team_members)
	OtherTeamMembersView mVOtherTeamMembers;
	@InjectView(R.id.ll_member_club)
	LinearLayout llMemberClub;
	@InjectView(R.id.tv_member_club_title)
	TextView tvMemberClubTitle;
	@InjectView(R.id.tv_member_club_subtitle)
	TextView tvMemberClubSubTitle;
	@InjectView(R.id.ll_member_club_rights_container)
	LinearLayout llMemberClubRightsContainer;
	@InjectView(R.id.btn_apply_member_club)
	Button btnApplyMemberClub;

	@InjectView(R.id.v_divider_consult)
	View mVDividerConsult;
	@InjectView(R.id.tv_consult_title)
	TextView mTvConsultTitle;
	@InjectView(R.id.tv_consult_count)
	TextView mTvConsultCount;
	@InjectView(R.id.rl_consult)
	RelativeLayout mRlConsult;
	@InjectView(R.id.ll_consult)
	LinearLayout mLlConsult;
	/**
	 * 标题回退按钮
	 */
	@InjectView(R.id.iv_back)
	ImageView mIvBack;
	/**
	 * 标题view
	 */
	@InjectView(R.id.v_titlebar_background)
	View mVTitlebarBackground;
	/**
	 * 标题
	 */
	@InjectView(R.id.tv_title)
	TextView mTvTitle;

	@InjectView(R.id.rl_professional)
	RelativeLayout mRlProfessional;
	/**
	 * Shown only when the specialty text needs more than two lines; its checked state switches the
	 * text between two and 100 lines.
	 */
	@InjectView(R.id.tb_show_all_progression_handler)
	ToggleButton mTbShowAllProgressionHandler;
	@InjectView(R.id.tv_professional_content)
	TextView mTvProfessionalContent;
	@InjectView(R.id.tv_ratingbar_text)
	TextView mTvRatingbarText;
	@InjectView(R.id.tv_profession_advice_left)
	TextView mTvProfessionAdviceLeft;

	/**
	 * 团队购买和私人医生购买的底部组件
	 */
	@InjectView(R.id.tv_team_consult_btn)
	TextView mTvTeamConsultBtn;

	@InjectView(R.id.tv_team_consult_price)
	TextView mTvTeamConsultPrice;


	@InjectView(R.id.rl_team_consult_bottom)
	RelativeLayout mRlTeamConsultBottom;

	/** 定义成员卡后的底部*/
	@InjectView(R.id.ll_bottom_with_member_club)
	LinearLayout llBottomWithMemberClub;
	/** 团队咨询入口*/
	@InjectView(R.id.ll_team_consult_entrance)
	LinearLayout llTeamConsultEntrance;
	/** 成员卡入口*/
	@InjectView(R.id.ll_member_club_entrance)
	LinearLayout llMemberClubEntrance;
	@InjectView(R.id.tv_team_consult_desc)
	TextView mTvTeamConsultDesc;
	@InjectView(R.id.tv_team_consult_per_price)
	TextView mTvTeamConsultPerPrice;
	@InjectView(R.id.tv_member_club_desc)
	TextView mTvMemberClubDesc;
	@InjectView(R.id.tv_member_club_per_price)
	TextView mTvMemberClubPerPrice;

	@InjectView(R.id.scroll_view)
	PreMyScrollView mScrollView;


	/**
	 * 专家团队简介的组件
	 */
	@InjectView(R.id.tv_teamintro_layout)
	LinearLayout mTeamIntroLayout;
	@InjectView(R.id.tv_teamintro_title)
	TextView mTeamIntroTitle;

	/**
	 * Built from the response's share info. It stays null when there is none, which onShareClick
	 * checks.
	 */
	private WebShareBuilder mShareBuilder;

	@Override
	protected int getLayoutId() {
		return R.layout.drcoop_expert_team_detail_activity;
	}

	@Override
	protected void onViewCreated(View contentView) {
		getWindow().setBackgroundDrawableResource(R.color.bg_gray);
		// Views must be bound before any field is touched; mTvTitle is used right after this.
		ButterKnife.inject(this);

		mTeamId = getIntent().getStringExtra("teamId");
		// Placeholder title until initHeaderView replaces it with the team name.
		mTvTitle.setText("专家团队");
		initTabViewAlpha();
		requestTeamInfo();
	}


	private void initTabViewAlpha()
	{
		// View.setAlpha exists from API 11, so on older devices the title bar keeps its laid-out
		// look and never fades.
		if(Build.VERSION.SDK_INT>=11)
		{
			// The fade completes over the first 120 dp of scrolling. The value is converted to
			// pixels so the scroll distance matches the scroll values reported in pixels on every
			// screen density.
			final int headY = DensityUtils.dp2px(this,120);
			// Both views start fully transparent, so the page header shows through until the user
			// scrolls.
			mVTitlebarBackground.setAlpha(0);
			mTvTitle.setAlpha(0);

			mScrollView.setMylistener(new PreMyScrollView.myScrollChangedListener()
			{
				@Override
				@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
				public void changed(int x, int y) {
					float alpha;
					// Past headY the bar stays opaque, and at the very top it is fully
					// transparent.
					if (y >= headY) {
						alpha = 1;
					} else if (y == 0) {
						alpha = 0;
					} else {
						// For y between 0 and headY the alpha is 1 - (headY - y) / headY. With headY =
						// 360, y = 180 gives 1 - 180/360 = 0.5, and y = 90 gives 0.25.
						alpha = 1 - ((float) (headY - y))/headY;
					}

					// Both views get the same value, so the background and the title fade
					// together.
					mVTitlebarBackground.setAlpha(alpha);
					mTvTitle.setAlpha(alpha);
				}
			});
		}
	}


	@Override
	public void onReload() {
		// Re-runs the team fetch with the stored id.
		requestTeamInfo();
	}

	private void requestTeamInfo() {
		// With no network the method returns without sending anything or changing the page status.
		if (NetWorkUtils.checkNetWork()) {
			// Status 2 is set before the call, 3 after the views are filled, and 4 when the reply
			// carries an error or an unexpected type; the numeric meanings belong to BaseActivity.
			setStatus(2);
			// clazz tells the request which type to build for the reply; TeamInfoResponse carries
			// the team record in its content field.
			new BaseRequest.Builder()
					.api("docTeam_getDoctorTeamInfo")
					.put("teamId", mTeamId)
					.clazz(TeamInfoResponse.class)
					.callback(new RequestCallback() {
						@Override
						public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity response) {
							// The reply needs both a zero errorCode and the TeamInfoResponse type.
							// Otherwise the stored entity is left untouched and status 4 is set.
							if (response.errorCode == 0 && response instanceof TeamInfoResponse) {
								TeamInfoResponse teamInfoResponse = (TeamInfoResponse) response;
								mDoctorTeamInfoEnity = teamInfoResponse.content;
								// refreshView runs before status 3, so the views already hold data
								// when the loaded state is set.
								refreshView();
								setStatus(3);
							} else {
								setStatus(4);
							}
						}

					})
					.request();
		}
	}

	private void refreshView() {
		// Fills each section from mDoctorTeamInfoEnity in turn. An exception in one step stops
		// every step after it.
		initShareInfo();
		initHeaderView();
		initSpecializeView();
		initLeaderView();
		initOtherTeamMembers();
		initMemberClubView();
		initTeamConsultView();
		initBottom();
	}

	/**
	 * 初始化分享info
	 */
	private void initShareInfo()
	{
		ShareInfoEntity shareInfo = mDoctorTeamInfoEnity.getShareInfo();
		// With share info, the builder is prepared now and the share button is shown; without it
		// the button is hidden.
		if(shareInfo!=null)
		{
			// The builder holds the title, text, link and thumbnail until the share button opens
			// the share board.
			mShareBuilder = new WebShareBuilder(this)
					.setTitle(shareInfo.shareTitle)
					.setText(shareInfo.shareContent)
					.setUrl(shareInfo.shareUrl)
					.setDefaultThumb(new UMImage(this, R.drawable.icon_default_doctor_head))
					.setThumb(shareInfo.sharePic);
			mBtnShare.setVisibility(View.VISIBLE);
		}
		else
		{
			mBtnShare.setVisibility(View.GONE);

		}
	}



	/** 条件判断，展示或者隐藏*/
	private void initBottom()
	{
		// The consult entrance needs serviceBuyInfo.showBuyBtn equal to "1", and the member-club
		// entrance needs memberClubInfo.isShow equal to "1". Any other value, including a missing
		// info object, counts as off.
		boolean isShowTeamConsultEntrance = false;
		boolean isShowMemberClubEntrance = false;

		// 如果团队咨询存在且可购买
		if (mDoctorTeamInfoEnity.serviceBuyInfo != null && "1".equals(mDoctorTeamInfoEnity.serviceBuyInfo.showBuyBtn))
		{
			isShowTeamConsultEntrance = true;
		}

		// 如果成员卡也存在且展示
		if (mDoctorTeamInfoEnity.memberClubInfo != null && "1".equals(mDoctorTeamInfoEnity.memberClubInfo.isShow))
		{
			isShowMemberClubEntrance = true;
		}

		if (!isShowTeamConsultEntrance && !isShowMemberClubEntrance)
		{
			// With neither entrance available, the page has no bottom bar.
			mRlTeamConsultBottom.setVisibility(View.GONE);
			llBottomWithMemberClub.setVisibility(View.GONE);
		}
		// 只展示团队咨询入口
		else if (isShowTeamConsultEntrance && !isShowMemberClubEntrance)
		{
			mRlTeamConsultBottom.setVisibility(View.VISIBLE);
			llBottomWithMemberClub.setVisibility(View.GONE);

			// The price is formatted into a string resource and passed through Html.fromHtml, so
			// markup in the resource is rendered.
			mTvTeamConsultPrice.setText(Html.fromHtml(getString(R.string.team_consult_price, mDoctorTeamInfoEnity.serviceBuyInfo.price)));
			mTvTeamConsultBtn.setText("咨询");

			// In the single-entrance bar, the consult click is bound to the button text view only.
			dealTeamConsultEntranceClick(mTvTeamConsultBtn);
		}
		else if (!isShowTeamConsultEntrance && isShowMemberClubEntrance)
		{
			// With only the member club available, the single-entrance bar is reused with the club
			// price and the "购买" label, and the club URL as its action.
			mRlTeamConsultBottom.setVisibility(View.VISIBLE);
			llBottomWithMemberClub.setVisibility(View.GONE);

			if(mDoctorTeamInfoEnity.memberClubInfo != null){
				// member_club_price is formatted with the label "私人医生" and the club price.
				mTvTeamConsultPrice.setText(Html.fromHtml(getString(R.string.member_club_price, "私人医生", mDoctorTeamInfoEnity.memberClubInfo.price)));
				dealMemberClubEntranceClick(mTvTeamConsultBtn, mDoctorTeamInfoEnity.memberClubInfo.memberClubUrl);
			}

			mTvTeamConsultBtn.setText("购买");
		}
		// 两个入口同时展示
		else
		{
			// With both entrances available, the single bar is hidden and the dual bar gives each
			// entrance its own price line.
			mRlTeamConsultBottom.setVisibility(View.GONE);
			llBottomWithMemberClub.setVisibility(View.VISIBLE);

			// A price of 30 shows as "30元/次"; a club price of 99 below shows as "99元/月".
			if(mDoctorTeamInfoEnity.serviceBuyInfo != null)
				mTvTeamConsultPerPrice.setText(mDoctorTeamInfoEnity.serviceBuyInfo.price + "元/次");
			if(mDoctorTeamInfoEnity.memberClubInfo != null){
				mTvMemberClubDesc.setText(mDoctorTeamInfoEnity.memberClubInfo.buttonBottom);
				mTvMemberClubPerPrice.setText(mDoctorTeamInfoEnity.memberClubInfo.price + "元/月");

				// In the dual bar each entrance is a whole LinearLayout, so its full area responds
				// to taps.
				dealMemberClubEntranceClick(llMemberClubEntrance, mDoctorTeamInfoEnity.memberClubInfo.memberClubUrl);
			}
			dealTeamConsultEntranceClick(llTeamConsultEntrance);
		}
	}

	private void dealTeamConsultEntranceClick(View view){
		// If serviceBuyInfo is null, the ids keep their earlier values, which are null on the
		// first load.
		if (mDoctorTeamInfoEnity.serviceBuyInfo != null)
		{
			mCompactId = mDoctorTeamInfoEnity.serviceBuyInfo.compactId;
			mBasicProductId = mDoctorTeamInfoEnity.serviceBuyInfo.basicProductId;
		}

		// setOnClickListener replaces any earlier listener on the view, so a later refresh rebinds
		// rather than stacks handlers.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				// Reports the click and its view to MobileDispatcher before the page logic runs.
				MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailActivity$3",
						"onClick", "onClick(Landroid/view/View;)V");
				// A user who is not logged in is sent to login, and the click ends there.
				if (!User.newInstance().isLogined()) {
					LoginActivity.start(TeamDetailActivity.this, -1, null, null);
					return;
				}

				// Both the getDoctorTeamHotId value and the team name must be non-empty, or the
				// tap does nothing. The ids, the fixed value "TEAMCASE" and an empty last argument
				// are passed along.
				if (!TextUtils.isEmpty(mDoctorTeamInfoEnity.getDoctorTeamHotId())
						&& !TextUtils.isEmpty(mDoctorTeamInfoEnity.getTeamName())) {
					NewNetConsultSubmitActivity.start(TeamDetailActivity.this, mCompactId, mBasicProductId,
							"TEAMCASE", mDoctorTeamInfoEnity.getDoctorTeamHotId(), mDoctorTeamInfoEnity.getTeamName(), "");
				}
			}
		});
	}

	/**
	 * url is a parameter captured at binding time, so later changes to memberClubInfo do not
	 * affect an entrance that is already bound.
	 */
	private void dealMemberClubEntranceClick(View view, final String url){
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailActivity$4",
						"onClick", "onClick(Landroid/view/View;)V");
				Router.go(TeamDetailActivity.this, null, url, -1);
			}
		});
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
		// The base title bar is hidden because this page draws its own back arrow and fading title
		// over the header.
		titleBar.hide();
	}

	/**
	 * Reply type named in the request builder; content carries the team record that onReceived
	 * stores.
	 */
	public static class TeamInfoResponse extends ResponseEntity {
		public DoctorTeamInfoEnity content;
	}

	@OnClick(R.id.iv_share)
	public void onShareClick(View view)
	{
		// mShareBuilder is null when the response had no share info or has not arrived yet, and
		// the tap is then ignored.
		if(mShareBuilder!=null)
		{
			mShareBuilder.setDefaultSharemedias().openShareBoard();
		}
	}

	private void initHeaderView() {
		mTvGroupName.setText(mDoctorTeamInfoEnity.getTeamName());
		mTvTitle.setText(mDoctorTeamInfoEnity.getTeamName());
		String spacialDotString = "&nbsp;&nbsp;&nbsp;&nbsp;";
		String helpCount;
		// An empty or "0" help count is shown as "暂无" instead.
		if (!TextUtils.isEmpty(mDoctorTeamInfoEnity.getHelpCount()) && !"0".equals(mDoctorTeamInfoEnity.getHelpCount())) {
			helpCount = mDoctorTeamInfoEnity.getHelpCount();
		}else {
			helpCount = "暂无";
		}
		// The tips piece opens with </font> to close the red span left open after the count. It
		// then adds four non-breaking spaces and the tips in black, and opens a red span that the
		// final </font> closes around the value.
		String replyRate24HourTips = "</font>" + spacialDotString + "<font color='#000000'>" + mDoctorTeamInfoEnity.replyTips + "</font><font color='#FF0000'>";
		String replyRate24HourValue = mDoctorTeamInfoEnity.replyValue;

		// With count "120", tips "24h" and value "95%", this renders the label in black, 120 in
		// red, four spaces, 24h in black, and 95% in red.
		Spanned sp = Html.fromHtml("<font color='#000000'>已帮助患者数:</font><font color='#FF0000'>" + helpCount
				+ replyRate24HourTips + replyRate24HourValue + "</font>");
		mTvGroupInfo.setText(sp);
	}

	private void initSpecializeView() {
		// The specialty text is set first, and the expand-toggle decision waits for the next
		// pre-draw pass, when the TextView has been laid out and getLineCount reflects the real
		// wrapping.
		mTvProfessionalContent.setText(mDoctorTeamInfoEnity.getSpecialize());
		mTvProfessionalContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				initProfessionalTextAndHandler(mTvProfessionalContent.getLineCount());

				// 移除监听
				mTvProfessionalContent.getViewTreeObserver().removeOnPreDrawListener(this);
				// Returning false cancels this frame's draw. The call above has just changed
				// maxLines, so the next pass draws the collapsed text.
				return false;
			}
		});
		List<DoctorTeamInfoEnity.TeamIntro> teamIntros = mDoctorTeamInfoEnity.teamIntro;
		// Intro entries are added only for a non-empty list; otherwise the layout and title keep
		// the visibility set in the layout.
		if(teamIntros!=null && teamIntros.size()>0)
		{
			mTeamIntroLayout.setVisibility(View.VISIBLE);
			mTeamIntroTitle.setVisibility(View.VISIBLE);
			for (int i=0;i<teamIntros.size();i++)
			{
				DoctorTeamInfoEnity.TeamIntro teamIntro = teamIntros.get(i);
				// Inflating against mTeamIntroLayout without attaching gives the item the
				// container's layout params; addView below attaches it.
				View introView = LayoutInflater.from(this).inflate(R.layout.item_team_intro,mTeamIntroLayout,false);
				TextView title = (TextView) introView.findViewById(com.fenratia.zhumu.R.id.title);
				TextView content = (TextView) introView.findViewById(com.fenratia.zhumu.R.id.content);
				title.setText(teamIntro.title);
				content.setText(teamIntro.content);
				mTeamIntroLayout.addView(introView);

			}

		}

	}

	private void initProfessionalTextAndHandler(int lineCount) {
		// Text of two lines or fewer needs no toggle, so the toggle is hidden.
		if (lineCount <= 2) {
			mTbShowAllProgressionHandler.setVisibility(View.GONE);
		} else {
			mTbShowAllProgressionHandler.setVisibility(View.VISIBLE);
			//初始化展开和收起的图标
			final Drawable expandDrawable = getResources().getDrawable(R.drawable.icon_expand_profession);
			// Bounds are set here because setCompoundDrawables draws each drawable at the bounds
			// it already has, unlike the intrinsic-bounds variant.
			expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
			final Drawable shrinkDrawable = getResources().getDrawable(R.drawable.icon_shrink_profession);
			shrinkDrawable.setBounds(0, 0, shrinkDrawable.getMinimumWidth(), shrinkDrawable.getMinimumHeight());
			mTbShowAllProgressionHandler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					List<Object> list = new ArrayList<>();
					list.add(compoundButton);
					list.add(Boolean.valueOf(isChecked));
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailActivity$6",
							"onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
					// Checked expands the text to up to 100 lines and shows the shrink icon;
					// unchecked collapses it to two lines and shows the expand icon.
					if (isChecked) {
						mTvProfessionalContent.setMaxLines(100);
						mTbShowAllProgressionHandler.setCompoundDrawables(null, null, shrinkDrawable, null);
					} else {
						mTvProfessionalContent.setMaxLines(2);
						mTbShowAllProgressionHandler.setCompoundDrawables(null, null, expandDrawable, null);
					}
				}
			});
		}
		// This runs in both cases, so the text always starts collapsed to two lines whatever the
		// toggle shows.
		mTvProfessionalContent.setMaxLines(2);
	}

	private void initLeaderView() {
		final TeamMemberEntity leaderInfo = mDoctorTeamInfoEnity.getLeaderInfo();
		HelperFactory.getInstance().getImaghelper().load(leaderInfo.getHeadImgUrl(), mIvProfessionHeader, R.drawable.icon_default_doctor_head);
		mIvProfessionHeader.setPaintStyle(getResources().getColor(R.color.bg_dcdcdc), 1);
		String doctorName = leaderInfo.getDoctorName();
		// Names longer than five characters are cut. A seven-character name keeps its first five
		// characters plus "...", while a five-character name is shown whole.
		if (doctorName.length() > 5) {
			doctorName = doctorName.substring(0, 5) + "...";
		}
		mTvProfessionName.setText(doctorName);
		mTvProfessionTitle.setText(leaderInfo.getGrade()
				+ " " + leaderInfo.getTitle());
		mTvProfessionHospital.setText(leaderInfo.getHospitalName()
				+ " " + leaderInfo.getHospitalFacultyName());
		// A non-empty index other than "0" is shown in red with a rank badge on its right.
		// Otherwise the text is "暂无" in gray and the rating label is hidden.
		if (!"0".equals(leaderInfo.getRecommendIndex()) && !TextUtils.isEmpty(leaderInfo.getRecommendIndex())) {
			mTvProfessionAdvice.setText(leaderInfo.getRecommendIndex());
			mTvProfessionAdvice.setTextColor(getResources().getColor(R.color.red));
			mTvProfessionAdvice.setCompoundDrawables(null, null, getRankShowView(leaderInfo.getStatus4RankShow()), null);
		} else {
			mTvProfessionAdvice.setText("暂无");
			mTvProfessionAdvice.setTextColor(getResources().getColor(R.color.gray_sixfour));
			mTvRatingbarText.setVisibility(View.GONE);
		}

		// leaderInfo is final, so the card opens the doctor home page for this load's leader,
		// passing its id and name.
		mRlTeamLeaderInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailActivity$7",
						"onClick", "onClick(Landroid/view/View;)V");
				DoctorHomeActivity.startActivity(TeamDetailActivity.this, leaderInfo.getDoctorId(), leaderInfo.getDoctorName());
			}
		});
	}

	/**
	 * Maps the rank status to a right-hand badge. "1" gives the hot badge and "2" the recommend
	 * badge; "0" and any other value give null, which leaves the text with no badge.
	 */
	public Drawable getRankShowView(String status4RankShow) {
		Drawable mDrawable = null;
		switch (status4RankShow) {
		case "0":
			mDrawable = null;
			break;
		case "1":
			mDrawable = getResources().getDrawable(R.drawable.ptt_rank_show_hot);
			// Bounds are set because setCompoundDrawables uses them as given.
			mDrawable.setBounds(0, 0,
					mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			break;
		case "2":
			mDrawable = getResources().getDrawable(R.drawable.ptt_rank_show_recommend);
			mDrawable.setBounds(0, 0,
					mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			break;

		default:
			break;
		}
		return mDrawable;
	}


	private void initOtherTeamMembers() {
		// A null or empty member list hides the members widget; otherwise the list is handed over
		// and the widget shown.
		if (mDoctorTeamInfoEnity.getMemberList() == null || mDoctorTeamInfoEnity.getMemberList().isEmpty())
			mVOtherTeamMembers.setVisibility(View.GONE);
		else {
			mVOtherTeamMembers.setMembers(mDoctorTeamInfoEnity.getMemberList());
			mVOtherTeamMembers.setVisibility(View.VISIBLE);
		}
	}

	private void initMemberClubView()
	{
		// The card is hidden only when the info is missing or isShow is "0"; any other isShow
		// value shows it.
		if(mDoctorTeamInfoEnity.memberClubInfo==null || "0".equals(mDoctorTeamInfoEnity.memberClubInfo.isShow))
		{
			llMemberClub.setVisibility(View.GONE);
		}
		else
		{
			llMemberClub.setVisibility(View.VISIBLE);
			tvMemberClubTitle.setText(mDoctorTeamInfoEnity.memberClubInfo.title);
			tvMemberClubSubTitle.setText(mDoctorTeamInfoEnity.memberClubInfo.subTitle);
			btnApplyMemberClub.setText(mDoctorTeamInfoEnity.memberClubInfo.buttonTop);
			ArrayList<DoctorTeamInfoEnity.MemberClubInfoBean.Rights> rights = mDoctorTeamInfoEnity.memberClubInfo.rights;

			if(rights!=null && rights.size()>0)
			{
				// Old rows are cleared first, so a repeated refresh does not add a second copy of
				// the rights.
				llMemberClubRightsContainer.removeAllViews();

				for (int i=0, len=rights.size(); i<len; i++)
				{
					// Each right gets its own inflated row. With a null parent the row ignores its
					// root layout params, and addView gives it the container's defaults.
					View view = View.inflate(this, R.layout.item_expert_team_member_club, null);
					TextView tvRightsTitle = (TextView) view.findViewById(R.id.tv_rights_title);
					TextView tvRightsContent = (TextView) view.findViewById(R.id.tv_rights_content);
					tvRightsTitle.setText(rights.get(i).title);
					tvRightsContent.setText(rights.get(i).content);
					llMemberClubRightsContainer.addView(view);
				}
			}

			btnApplyMemberClub.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamDetailActivity$8",
							"onClick", "onClick(Landroid/view/View;)V");
					// The URL is read from the entity at click time, so it follows the latest
					// loaded record.
					Router.go(TeamDetailActivity.this, null, mDoctorTeamInfoEnity.memberClubInfo.memberClubUrl, -1);
				}
			});
		}
	}

	private void initTeamConsultView() {
		// A null or empty consult list hides both the header row and the list.
		if (mDoctorTeamInfoEnity.getDoctorTeamConsultList() == null || mDoctorTeamInfoEnity.getDoctorTeamConsultList().isEmpty()) {
			mRlConsult.setVisibility(View.GONE);
			mLlConsult.setVisibility(View.GONE);
		} else {
			// The count comes from getDoctorTeamConsultListCount, not from the list size. For
			// example, three items with a count of 12 shows "(12)".
			mTvConsultCount.setText("(" + mDoctorTeamInfoEnity.getDoctorTeamConsultListCount() + ")");
			mRlConsult.setVisibility(View.VISIBLE);
			mLlConsult.setVisibility(View.VISIBLE);
			// Cleared before adding, so a reload replaces the items rather than appending to them.
			mLlConsult.removeAllViews();
			int index = 0;
			for (DoctorTeamConsultEntity doctorTeamConsultEntity : mDoctorTeamInfoEnity.getDoctorTeamConsultList()) {
				// Each item is used in the order getLayoutId, inflate, onViewCreated, then
				// onDataBind with a zero-based index.
				OtherTeamConsultItem itemTeamConsult = new OtherTeamConsultItem();
				View view = View.inflate(this, itemTeamConsult.getLayoutId(), null);
				itemTeamConsult.onViewCreated(view);
				itemTeamConsult.onDataBind(doctorTeamConsultEntity, index++);
				mLlConsult.addView(view);
			}

		}
	}


	@OnClick({R.id.iv_back, R.id.rl_consult, R.id.ll_consult})
	public void onViewClicked(View view) {
		// The back arrow and both consult views share this handler and are told apart by id; the
		// back arrow simply calls onBackPressed.
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_consult:
		case R.id.ll_consult:
			// Consult taps before the first successful load do nothing, since the
			// getDoctorTeamHotId value comes from the entity.
			if (mDoctorTeamInfoEnity != null) {
				TeamConsultListActivity.startActivity(this, mDoctorTeamInfoEnity.getDoctorTeamHotId());
			}
			break;


		}
	}
}
