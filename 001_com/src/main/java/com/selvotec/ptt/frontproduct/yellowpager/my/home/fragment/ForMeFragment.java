/*
 * Drives the "for me" account page. It shows the logged-in or logged-out header, a
 * server-configured grid of entries with red points, and a set of account shortcuts. updateMyShow
 * runs on login/logout events and on fragment resume, and queues API requests whose callbacks fill
 * the views and store results. The grid data is cached as JSON together with the app version name,
 * so offline or failed loads reuse it only while the version is unchanged. Account figures are
 * copied into the "curUser_cfg" preferences, which the error path and the diary redirect read
 * back. Click handlers check login and network state and then start the matching activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.UserStatusInfo;
import com.selvotec.android.account.AccountActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.homenew.HomeMessageDataInfo;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.vip.IsOpenVipServiceEntity;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.familydoctor.FamilyDoctorHomeActivity;
import com.selvotec.biz.familydoctor.FamilyDoctorIntroduceActivity;
import com.selvotec.biz.medicine.MedicineOrderListActivity;
import com.selvotec.biz.present.MyWarmHeartListActivity;
import com.selvotec.biz.privatehospital.PrivateOrderListActivity;
import com.selvotec.biz.servicepage.MyAttentionActivity;
import com.selvotec.biz.vip.member.entity.VipConsultStatusInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.internethospital.checklist.MyCheckListActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.memberclub.entity.IsMemberClubBuyedEntity;
import com.selvotec.onlineprescribe.activity.MyPrescribeListActivity;
import com.selvotec.oralcavity.activity.OralCavityApplyListActivity;
import com.selvotec.pharfactoryco.hypertension.ManageHypertensionActivity;
import com.selvotec.pharfactoryco.hypertension.SelectPatientActivity;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.catamnesticregister.CatamnesticRegisterHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.TreatmentEffectActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.CanCommentedNumberEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.ConsultAndSurgeryActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity.CollectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.adapter.ForMePointAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.ForMePointEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientsManagementListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.SettingActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;
import com.selvotec.ptt.me.booking.BookOrderActivity;
import com.selvotec.ptt.me.home.RecommendGoodDoctorActivity;
import com.selvotec.ptt.me.netcase.NetCaseActivity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.ptt.medical.diary.GetLastPatientByUserIdAPIRequest;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The grid's item clicks come through onItemClick, while the other entries use the annotated click
 * handlers.
 */
public class ForMeFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener
{
	@InjectView(R.id.tv_username)
	TextView tv_username;
	@InjectView(R.id.tv_balance)
	TextView tv_option_balance;
	@InjectView(R.id.tv_option_haodou)
	TextView tv_option_haodou;
	@InjectView(R.id.tv_option_coupon)
	TextView tv_option_coupon;
	@InjectView(R.id.layout_person_account)
	RelativeLayout layout_person_account;
	@InjectView(R.id.iv_vip)
	ImageView ivVip;
	@InjectView(R.id.tv_option_setup)
	TextView tv_option_setup;
	@InjectView(R.id.tv_unlogin)
	TextView tv_unlogin;
	@InjectView(R.id.tv_unlogin_state_describe)
	TextView tv_unlogin_state_describe;
	@InjectView(R.id.iv_vip_unlogin)
	ImageView iv_vip_unlogin;
	@InjectView(R.id.ptt_linearlayout_option_account_layout)
	LinearLayout ptt_linearlayout_option_account_layout;
	@InjectView(R.id.ptt_tv_red_message)
	TextView ptt_tv_red_message;
	@InjectView(R.id.ptt_tv_option_treatment_effect_comment_doctor_number)
	TextView comment_doctor_number;
	@InjectView(R.id.iv_biz_coupon_get)
	ImageView ivCouponGet;
	@InjectView(R.id.ll_my_list)
	LinearLayout ll_my_list;
	@InjectView(R.id.layout_forme_gridview)
	GridView mGridview;
	/**
	 * Read only in onFragmentResume and never cleared in this class, so every resume refreshes the
	 * page.
	 */
	private boolean isFirstShow = true;
	private ForMePointAdapter forMePointAdapter;
	@InjectView(R.id.hyp_serve_patients)
	TextView hypServePatients;
	@InjectView(R.id.hyp_serve_patients_line)
	TextView hypServePatientsLine;
	/**
	 * Set by initPointAndRed from the server's blood-pressure block, and read when the
	 * hypertension entry is tapped.
	 */
	private boolean isOnlyOnePerson;
	@InjectView(R.id.tv_hospital_enter_apply)
	TextView mTvHospitalEnterApply;
	@InjectView(R.id.ll_divider)
	LinearLayout mLlDivider;
	@InjectView(R.id.iv_person_red_point)
	ImageView iv_person_red_point;
	@InjectView(R.id.ll_member_club)
	LinearLayout llMemberClub;
	/**
	 * Filled by UserStatusApi. The coupon click trims it to the part before '?' and writes the
	 * trimmed value back.
	 */
	private String getYouHuiQuanUrl;
	private String youHuiQuanTitle;
	@InjectView(R.id.pv_customer_hasnew)
	View mPvCustomerHasNew;
	private UploadProgressDialog mProgressDialog;
	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_activity_option_set;
	}

	/**
	 * Binds the views before anything else so that later calls can touch the fields. It registers
	 * for events so the onEvent methods below receive login and logout.
	 */
	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		ButterKnife.inject(this, contentView);
		openEventBus();
		setFragmentStatus(65283);
		mGridview.setOnItemClickListener(this);

	}

	/**
	 * Login and logout both rebuild the page, since updateMyShow picks the branch from the current
	 * login state.
	 */
	public void onEvent(LoginEvent loginEvent)
	{
		updateMyShow();
	}

	public void onEvent(LogoutEvent logoutEvent)
	{
		updateMyShow();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		UmengUtil.umengOnFragmentResume(this, "i-home");
    }

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "i-home");
	}

	/**
	 * With no network, the cached grid is drawn first so the page is not empty. The grid request
	 * is still queued either way, and its onError falls back to the same cache.
	 */
	private void updateMyShow()
	{
		UtilLog.i("for me updateMyShow");

		// 首页四宫格红点业务
		if (!NetWorkUtils.checkNetWork())
		{
			ForMePointEntity.ContentEntity content = getForMeEntity();
			if (!isAppHasUpdated() && content != null)
			{
				initPointAndRed(content);
			}
		}
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new BusinessAndRedPointsApi(this));

		// Logged in: one request fetches the account figures, one the unread message count and one
		// the comment count, each updating its own views. UserStatusApi is given a null reference
		// and declares that it needs none.
		if (User.newInstance().isLogined())
		{
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new UserStatusApi(null));
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new ForMeRedPointCount(this));
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new CanCommentedNumberApi(this, String.valueOf(User.newInstance().getUserId())));
		}
		else
		{
			// Logged out: hides everything tied to an account and clears the comment count text,
			// so nothing from a previous user stays visible.
			mPvCustomerHasNew.setVisibility(View.GONE);
			tv_username.setVisibility(View.GONE);
			ptt_linearlayout_option_account_layout.setVisibility(View.GONE);
			layout_person_account.setVisibility(View.GONE);
			tv_unlogin.setVisibility(View.VISIBLE);
			tv_unlogin_state_describe.setVisibility(View.VISIBLE);
			iv_vip_unlogin.setVisibility(View.VISIBLE);
			ptt_tv_red_message.setVisibility(View.GONE);
			comment_doctor_number.setText("");
			hypServePatients.setVisibility(View.GONE);
			hypServePatientsLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls the parent first and then rebuilds, because isFirstShow is always true here.
	 */
	@Override
	protected void onFragmentResume()
	{
		UtilLog.i("for me updateMyShow at onFragmentResume");

		super.onFragmentResume();
		if (isFirstShow)
		{
			updateMyShow();
		}
	}

	/**
	 * Passes the click arguments and a method descriptor to MobileDispatcher.monitorListener
	 * before handling the click. The item comes from forMePointAdapter at the clicked position,
	 * and its point tag selects the action. Items with an empty tag or an unknown tag do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeFragment",
				"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		if (getActivity() != null)
		{
			ForMePointEntity.PointInfo item = (ForMePointEntity.PointInfo) forMePointAdapter.getItem(position);
			String pointTag = item.getPointTag();
			if (!TextUtils.isEmpty(pointTag))
			{
				boolean isLogin = User.newInstance().isLogined();
				switch (pointTag)
				{
					// The only tag that needs no login. It needs only a connection and routes to
					// the item's guide page URL.
					case "yizhen":
						// 义诊
						if (!NetWorkUtils.isNetworkConnected())
						{
							ToastUtil.longShow(R.string.no_internet);
						}
						else
						{
							Router.go(getActivity(), null, item.getGuidePageUrl(), -1);
						}
						break;
					case "net_consult":
						// 网络问诊

						if (isLogin)
						{
							UmengUtil.umengClick(getActivity(), "INetworkConsulting(button)");
							NetCaseActivity.startNetCaseActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "tel_consult":
						// 电话问诊
						if (isLogin)
						{
							UmengUtil.umengClick(getActivity(), "telephoneconsultation");
							TelCaseActivity.startTelCaseActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "booking":
						// 到院预约
						if (isLogin)
						{
							UmengUtil.umengClick(getActivity(), "Myreservationplus");
							BookOrderActivity.startBookOrderActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "familyDoctor_consult":
						// 家庭签约
						if (isLogin)
						{
							// If VipConsultStatusInfo has not finished loading, a logged-in tap
							// does nothing. Once loaded, isFDSok chooses between the home screen
							// and the introduction screen.
							if (VipConsultStatusInfo.isLoaded)
							{
								if (VipConsultStatusInfo.isFDSok)
								{
									FamilyDoctorHomeActivity.startActivity(getActivity(), FamilyDoctorHomeActivity.FROM_ME);
								}
								else
								{
									FamilyDoctorIntroduceActivity.startActivity(getActivity(), FamilyDoctorIntroduceActivity.FROM_ME);
								}
							}
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "cata_register":
						// 复诊登记
						if (isLogin)
						{
							if (!NetWorkUtils.isNetworkConnected())
							{
								ToastUtil.longShow(R.string.no_internet);
							}
							else
							{
								CatamnesticRegisterHomeActivity.startCataRegisterHomeActivityForResult(getActivity(), 1);
							}
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					// Offline, only a toast is shown. Online, a progress dialog opens,
					// shouldResponse is set to true so the reply is accepted, and a back-key
					// listener is attached before the request is queued. This order means the back
					// key can cancel the reply even if it arrives quickly.
					case "useDrug":
						// 用药提醒
						if (isLogin)
						{
							if (!NetWorkUtils.isNetworkConnected())
							{
								ToastUtil.longShow(R.string.no_internet);
								isStartDiary = true;
							}
							else
							{
								mProgressDialog = new UploadProgressDialog();
								mProgressDialog.showDialog(getActivity(), "努力加载中...");
								shouldResponse = true;
								setProgressDialogListener();
								MyGetLastPatientByUserIdAPIRequest request = new MyGetLastPatientByUserIdAPIRequest(this,String.valueOf(User.newInstance().getUserId()));
								HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
							}
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "diseaseDiary":
						// 疾病日记
						if (isLogin)
						{
							if (!NetWorkUtils.isNetworkConnected())
							{
								ToastUtil.longShow(R.string.no_internet);
							}
							else
							{
								diaryRedirect();
							}
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "recover_missions":
						// 医生任务
						if (isLogin)
						{
							UmengUtil.umengClick(getActivity(), "Self_DoctorTask");
							DoctorTasksListActivity.startDoctorTasksActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "private_hospital":
						// 私立医院
						if (isLogin)
						{
							MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalForMeMyRegister");
							PrivateOrderListActivity.startActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "onlineRecipe":
						// 在线处方
						if (isLogin)
						{
							UmengUtil.umengClick(getActivity(), "mine_onlineprescription_click");
							MyPrescribeListActivity.startActivity(getActivity());
						}
						else
						{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "onlineDrugPurchase":
						// 在线购药
						if(isLogin){
							MedicineOrderListActivity.startActivity(getActivity());
						}else{
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					case "localConsultation":
						//本地就诊，进入线下手术页
						if (isLogin)
						{
							if (!NetWorkUtils.isNetworkConnected()) {
								ToastUtil.longShow(R.string.no_internet);
							} else {
								ConsultAndSurgeryActivity.startActivity(getActivity(), 0);
							}
						}else {
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					// Apart from an extra analytics click, this opens the same screen with the
					// same argument as localConsultation.
					case "surgery":
						if (isLogin)
						{
							if (!NetWorkUtils.isNetworkConnected()) {
								ToastUtil.longShow(R.string.no_internet);
							} else {
								UmengUtil.umengClick(getContext(), "sordercentre_click");
								ConsultAndSurgeryActivity.startActivity(getActivity(), 0);
							}
						}else {
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;


					case "check":
						//  线下化验
						if (isLogin) {
							if (!NetWorkUtils.isNetworkConnected()) {
								ToastUtil.longShow(R.string.no_internet);
							} else {
								UmengUtil.umengClick(getActivity(), "workstation_Mychecklistentrance");
								MyCheckListActivity.startActivity(getActivity());
							}
						}else {
							LoginActivity.start(getActivity(), -1, null, null);
						}
						break;
					// Opens the same order list as onlineDrugPurchase, but this one checks the
					// network and logs the click event used by onlineRecipe.
					case "recipe":
						//线下购药
						if (isLogin) {
							if (!NetWorkUtils.isNetworkConnected()) {
								ToastUtil.longShow(R.string.no_internet);
							} else {
								UmengUtil.umengClick(getActivity(), "mine_onlineprescription_click");
								MedicineOrderListActivity.startActivity(getActivity());
							}
						}else {
							LoginActivity.start(getActivity(), -1, null, null);
						}

						break;
					default:
						break;

				}
			}
		}
	}

	private String patientPhoneNum;
	private String amount;
	private String haodou = "0";
	private String haoDouUrl;
	private String youHuiQuanCnt;
	/**
	 * Fetches per-user figures. It fills the doctor comment count label and saves the masked
	 * mobile number that the settings screen receives.
	 */
	class CanCommentedNumberApi extends AbsAPIRequestNew<ForMeFragment, CanCommentedNumberEntity>
	{

		public CanCommentedNumberApi(ForMeFragment reference, String userId)
		{
			super(reference);
			putParams("userId", userId);
		}

		@Override
		public Class<CanCommentedNumberEntity> getClazz()
		{
			return CanCommentedNumberEntity.class;
		}

		@Override
		public String getApi()
		{
			return "user_getMyInfoList";
		}

		@Override
		public void onSuccess(ForMeFragment forMeFragment, CanCommentedNumberEntity myInfoListEntity)
		{
			if (getActivity() != null && myInfoListEntity != null && myInfoListEntity.getContent() != null)
			{
				patientPhoneNum = myInfoListEntity.content.hiddenMobile;
				String number = myInfoListEntity.getContent().getAssessDoctorCnt();
				// "0", empty or blank counts clear the label. Otherwise the number is capped for
				// display: "7" shows as "7" plus the suffix string, and "150" is 100 or more, so
				// it shows as "99+" plus the suffix. The count must be numeric, because it goes
				// through Integer.parseInt.
				if ("0".equals(number) || StringUtils.isBlank(number))
				{
					comment_doctor_number.setText("");
				}
				else
				{
					comment_doctor_number.setText((Integer.parseInt(number) >= 100 ? "99+" : number) + getActivity().getString(R.string.brand_treatment_effect_can_comment_count));
				}
			}
			else
			{
				comment_doctor_number.setText("");
			}
		}

		@Override
		public void onError(ForMeFragment forMeFragment, int errorCode, String msg)
		{
			comment_doctor_number.setText("");
		}
	}

	//首页四大金刚的业务入口、红点接口
	private class BusinessAndRedPointsApi extends AbsAPIRequestNew<AbsBaseFragment, ForMePointEntity>
	{

		public BusinessAndRedPointsApi(AbsBaseFragment reference)
		{
			super(reference);
			putParams("userId", String.valueOf(User.newInstance().getUserId()));
		}

		@Override
		public Class<ForMePointEntity> getClazz()
		{
			return ForMePointEntity.class;
		}

		@Override
		public String getApi()
		{
			return "user_businessEntry";
		}

		@Override
		public void onSuccess(AbsBaseFragment absBaseFragment, ForMePointEntity forMePointEntity)
		{
			// The entity is logged here before the null check below; a null response logs as
			// "null" and then returns.
			UtilLog.e("formeredpoint---" + forMePointEntity);
			if (getActivity() == null || getActivity().isFinishing() || forMePointEntity == null || forMePointEntity.content == null)
			{
				return;
			}
			initPointAndRed(forMePointEntity.content);
		}

		@Override
		public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg)
		{
			// Uses the cached entity only if it was written by the current app version. A cache
			// from before an update is ignored and the grid stays as it was.
			UtilLog.e("formeredpoint---" + "   error!!!");
			// 若失败则使用本地存储的值
			ForMePointEntity.ContentEntity content = getForMeEntity();
			if (!isAppHasUpdated() && content != null) {
				initPointAndRed(content);
			}

		}
	}

	/**
	 * Applies one grid payload to the views and then caches it with the current version name, so
	 * server and cache data share one path. bloodPressure is read without a null check, so the
	 * payload must contain it. pointInfoList is cast to ArrayList, so it must be that type when
	 * non-empty.
	 */
	private void initPointAndRed(ForMePointEntity.ContentEntity mContent)
	{
		if (mContent.pointInfoList != null && mContent.pointInfoList.size() > 0)
		{
			mGridview.setVisibility(View.VISIBLE);
			ll_my_list.setVisibility(View.VISIBLE);
			// A new adapter is made on each call. onItemClick reads from whichever adapter was set
			// last.
			forMePointAdapter = new ForMePointAdapter(getActivity(), (ArrayList<ForMePointEntity.PointInfo>) mContent.pointInfoList);
			mGridview.setAdapter(forMePointAdapter);
		}
		else
		{
			ll_my_list.setVisibility(View.GONE);
			mGridview.setVisibility(View.GONE);
		}
		if (1 == mContent.bloodPressure.isShowBloodPressure)
		{
			hypServePatients.setVisibility(View.VISIBLE);
			hypServePatientsLine.setVisibility(View.VISIBLE);
			// isOnlyOnePatient == 1 stores that patient's id in the global helper, for the
			// hypertension screens. Any other value stores false and an empty id, so a stale id
			// from an earlier payload does not remain.
			if (1 == mContent.bloodPressure.isOnlyOnePatient)
			{// 仅有一个就诊人
				isOnlyOnePerson = true;
				HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(true);
				HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId(mContent.bloodPressure.patientId);
			}
			else
			{
				isOnlyOnePerson = false;
				HelperFactory.getInstance().getGlobalHelper().putHypIsOnlyOnePatient(false);
				HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId("");
			}
		}
		else
		{
			hypServePatientsLine.setVisibility(View.GONE);
			hypServePatients.setVisibility(View.GONE);
		}
		ForMePointEntity.TeamReception mTeamReception = mContent.teamReception;
		// A null, empty or "0" hasOralApplication hides the oral application entry and its
		// divider. Any other value shows both.
		if (TextUtils.isEmpty(mContent.hasOralApplication) || mContent.hasOralApplication.equals("0"))
		{
			mTvHospitalEnterApply.setVisibility(View.GONE);
            mLlDivider.setVisibility(View.GONE);
		}
		else
		{
			mTvHospitalEnterApply.setVisibility(View.VISIBLE);
            mLlDivider.setVisibility(View.VISIBLE);
		}

		if(mContent.commentItem != null && !Str.isEmpty(mContent.commentItem.hasRedMark) &&  "1".equals(mContent.commentItem.hasRedMark)){
			iv_person_red_point.setVisibility(View.VISIBLE);
		}else{
			iv_person_red_point.setVisibility(View.GONE);
		}
		// The version is stamped at the same time as the data. isAppHasUpdated then reports false
		// until the app's version name changes.
		saveVersionName();
		saveForMeEntity(mContent);
	}

	/**
	 * 保存首页for me的实体
	 */
	public static void saveForMeEntity(ForMePointEntity.ContentEntity obj)
	{
		// Serialises the whole content entity with Gson under "home_forme_point_data", overwriting
		// the previous cache.
		String json = new Gson().toJson(obj);
		SharedPreferencesHelper.getInstace().putValue("home_forme_point_data", json);
	}

	/**
	 * 获取首页for me的实体
	 */
	public static ForMePointEntity.ContentEntity getForMeEntity()
	{
		// Callers check the result for null before using it, so a missing cache is handled as
		// "nothing to show".
		String shareCo = SharedPreferencesHelper.getInstace().getValue("home_forme_point_data");
		ForMePointEntity.ContentEntity content = GsonUtil.fromJson(shareCo, ForMePointEntity.ContentEntity.class);
		return content;
	}

	/**
	 * 更新首页for me的版本号
	 */
	private void saveVersionName()
	{
		String versionName = HelperFactory.getInstance().getAppInfoHelper().getAppVersionName();
		SharedPreferencesHelper.getInstace().putValue("HOME_FOR_ME_CURRENT_VERSION", versionName);
	}

	/**
	 * 获取本地保存的首页for me点版本号
	 */
	private String getVersionName()
	{
		String versionName;
		versionName = SharedPreferencesHelper.getInstace().getValue("HOME_FOR_ME_CURRENT_VERSION");

		// A missing or empty stored value becomes "", so isAppHasUpdated can call equals without a
		// null check.
		if (TextUtils.isEmpty(versionName))
		{
			versionName = "";
		}

		return versionName;
	}

	private boolean isAppHasUpdated()
	{
		String oldVersionName = getVersionName();
		String currentVersionName = HelperFactory.getInstance().getAppInfoHelper().getAppVersionName();
		// On first run the stored name is "", so any non-empty current version counts as updated
		// and the cache is not used. When the stored name is "5.1" and the current one is "5.1",
		// this returns false and the cache is trusted.
		return !oldVersionName.equals(currentVersionName);
	}

	@OnClick({R.id.ll_member_club, R.id.ptt_forme_icon_message, R.id.iv_vip, R.id.ptt_linearlayout_option_account, R.id.ptt_linearlayout_option_haodou, R.id.ptt_linearlayout_option_coupon, R.id.tv_all_order, R.id.hyp_serve_patients, R.id.ptt_tv_option_patient_management, R.id.ptt_ll_option_treatment_effect_comment, R.id.ptt_tv_option_mykindly, R.id.ptt_tv_option_favourate, R.id.ptt_tv_option_attention, R.id.tv_hospital_enter_apply, R.id.tv_option_setup,R.id.iv_biz_coupon_get, R.id.iv_vip_unlogin})
	public void onClick(View view)
	{
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/my/home/fragment/ForMeFragment",
				"onClick", "onClick(Landroid/view/View;)V");
		// The coupon-claim button is handled before the login check, so it works while logged out.
		// With an address such as "a/b?c=1", only "a/b" is passed to the web view. The trimmed
		// value replaces the field for later taps.
		if (view.getId() == R.id.iv_biz_coupon_get)
		{
			if (!NetWorkUtils.isNetworkConnected())
			{
				ToastUtil.longShow(R.string.no_internet);
			}else{
				if(getActivity() != null){
					if(TextUtils.isEmpty(getYouHuiQuanUrl)){
						ToastUtil.longShow("领取优惠券地址不存在");
					}else{
						getYouHuiQuanUrl = getYouHuiQuanUrl.split("\\?")[0];
						Intent intent = new Intent();
						intent.setClass(getContext(), WebViewActivity.class);
						intent.putExtra("url", getYouHuiQuanUrl);
						intent.putExtra("title", youHuiQuanTitle);
						intent.putExtra("isFromCoupon", true);
						getActivity().startActivity(intent);
					}
				}
			}
			return;
		}
		// Every other id needs a login. Logged-out taps go to the login screen instead of running
		// the case.
		if(User.newInstance().isLogined()){
			switch (view.getId())
			{
                case R.id.ll_member_club:
				    if (!NetWorkUtils.isNetworkConnected()){
						ToastUtil.customRectangleShow(com.selvotec.android.R.string.no_internet);
                    }else {
				        goToMemberClub();
					}
					break;
				case R.id.ptt_forme_icon_message:
					//消息
					UmengUtil.umengClick(getActivity(), "message");
					NotificationListActivity.startActivity(getActivity());
					break;
				case R.id.iv_vip:
					//vip
					if (!NetWorkUtils.isNetworkConnected()) {
						ToastUtil.customRectangleShow(com.selvotec.android.R.string.no_internet);
					} else {
						gotoVip();
					}
					break;
				case R.id.ptt_linearlayout_option_account:
					//账户管理
					AccountActivity.start(getActivity());
					break;
				case R.id.ptt_linearlayout_option_haodou:
					//好豆
					if (!NetWorkUtils.isNetworkConnected()) {
						ToastUtil.longShow(R.string.no_internet);
					} else {
						if(getActivity() != null){
							if (TextUtils.isEmpty(haoDouUrl))
							{
								ToastUtil.longShow("好豆明细参数初始化失败");
							}
							else
							{
								com.selvotec.biz.account.WebViewActivity.startActivity(getActivity(), "好豆", haoDouUrl);
							}
						}
					}
					break;
				case R.id.ptt_linearlayout_option_coupon:
					//优惠券
					if (!NetWorkUtils.isNetworkConnected()) {
						ToastUtil.longShow(R.string.no_internet);
					} else {
						CouponActivity.starActivity(getActivity(), "优惠券");
					}
					break;
				case R.id.tv_all_order:
					//全部订单
					if (NetWorkUtils.checkNetWork())
					{
						MyOrderIntegrateActivity.startActivity(getActivity(), 0);
					}
					break;
				// Uses the isOnlyOnePerson value from the most recent grid payload. It stays false
				// until initPointAndRed has seen a blood-pressure block with isOnlyOnePatient ==
				// 1.
				case R.id.hyp_serve_patients:
					//高血压就诊人信息
					if (isOnlyOnePerson)
					{// 仅有一个就诊人
						ManageHypertensionActivity.startActivity(getActivity());
					}
					else
					{
						SelectPatientActivity.startActivity(getActivity());
					}
					break;
				case R.id.ptt_tv_option_patient_management:
					//就诊人
					if (!NetWorkUtils.isNetworkConnected())
					{
						ToastUtil.longShow(R.string.no_internet);
					}
					else
					{
						UmengUtil.umengClick(getActivity(), "myPatientmanagement");
						PatientsManagementListActivity.startActivity(getActivity());
					}
					break;
				case R.id.ptt_ll_option_treatment_effect_comment:
					//疗效评价
					if (!NetWorkUtils.isNetworkConnected()) {
						ToastUtil.longShow(R.string.no_internet);
					} else {
						UmengUtil.umengClick(getActivity(), "I_treatmenteffectevaluation");
						TreatmentEffectActivity.startActivity(getActivity());
					}
					break;
				case R.id.ptt_tv_option_mykindly:
					//我的暖心
					UmengUtil.umengClick(getActivity(), "UMengWarmHeartHitsMyWarmHeart");
					isAllowInKindly();
					break;
				case R.id.ptt_tv_option_favourate:
					UtilLog.d("onClick: USER_FAVOURITE");
					//我的收藏
					MobclickAgent.onEvent(getActivity(), "Mycollection");
					if (NetWorkUtils.isNetworkConnected()) {
						CollectionActivity.startCollectionNewActivity(getActivity());
					} else {
						ToastUtil.longShow(R.string.no_internet);
					}
					break;
				case R.id.ptt_tv_option_attention:
					//我的关注
					MyAttentionActivity.startActivity(getActivity());
					break;
				case R.id.tv_hospital_enter_apply:
					//口腔进院申请列表
					OralCavityApplyListActivity.startActivity(getActivity());
					break;
				// patientPhoneNum is null until CanCommentedNumberApi has succeeded, so an early
				// tap passes null.
				case R.id.tv_option_setup:
					//设置
					SettingActivity.startActivity(getActivity(), patientPhoneNum);
					break;
				default:
					break;

			}
		}else{
			// Only the treatment comment entry opens login with request code 1001 and a custom
			// opening animation. All other ids use -1.
			if (view.getId() == R.id.ptt_ll_option_treatment_effect_comment) {

				UmengUtil.umengClick(getActivity(), "I_treatmenteffectevaluation");
				LoginActivity.start(getActivity(), 1001, null, null);
				getActivity().overridePendingTransition(R.anim.login_open, 0);
			} else {
				LoginActivity.start(getActivity(), -1, null, null);
			}
		}
	}

	/**
	 * The login check here repeats the one in onClick, which is the only caller. The first Intent
	 * is replaced before it is used.
	 */
	private void isAllowInKindly()
	{
		Intent i = new Intent();
		if (User.newInstance().isLogined())
		{
			i = new Intent(getActivity(), MyWarmHeartListActivity.class);
			startActivity(i);
		}
		else
		{
			LoginActivity.start(getActivity(), -1, null, null);
		}
	}

	/**
	 * Calls FastClickUtils.lock on the view before doing anything else. It needs no login:
	 * logged-in users get the feedback flow, and others get the plain feedback screen with an
	 * empty argument.
	 */
	@OnClick(R.id.ll_option_advice)
	public void onAdviceClick(View v)
	{
		FastClickUtils.lock(v);
		UmengUtil.umengClick(getActivity(), "Helpandfeedbackbutton");
		if (User.newInstance().isLogined())
		{
			FeedbackFlowActivity.startActivity(getActivity());
		}
		else
		{
			FeedbackActivity.startActivity(getActivity(), "");
		}
	}

	/**
	 * The network is checked before login, so an offline logged-out user sees the no-internet
	 * toast rather than the login screen.
	 */
	@OnClick(R.id.tv_option_recommend)
	public void onRecommendClick(View view)
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
		}
		else
		{
			if (User.newInstance().isLogined())
			{
				MobclickAgent.onEvent(getContext(), "activitypage");
				Intent intent = new Intent(getActivity(), RecommendGoodDoctorActivity.class);
				startActivity(intent);
			}
			else
			{
				LoginActivity.start(getActivity(), -1, null, null);
			}
		}
	}


	@OnClick(R.id.tv_unlogin)
	public void onLoginClick(View v)
	{
		LoginActivity.start(getActivity(), -1, null, null);
	}


	private DiaryIntroEntity mDiaryIntroEntity;
	/**
	 * Not assigned in this class, so DiaryHomeActivity always receives false here.
	 */
	private boolean isShowMedicineBoxRedPoint;
	/**
	 * Set to true when the diary request starts. It is cleared by the back key or by the first
	 * reply that is handled, so at most one diary screen opens per request.
	 */
	private boolean shouldResponse = true;
	private boolean isStartDiary = true;
	//diary interface
    public class MyGetLastPatientByUserIdAPIRequest extends GetLastPatientByUserIdAPIRequest
	{

		public MyGetLastPatientByUserIdAPIRequest(Fragment reference, String userId)
		{
			super(reference, userId);
		}

		/**
		 * The progress dialog is dismissed before the guard, so it closes even when the reply is
		 * ignored. After the back key, shouldResponse is false and the method returns without
		 * opening anything.
		 */
		@Override
		public void onSuccess(Fragment fragment, DiaryIntroEntity diaryIntroEntity)
		{
			super.onSuccess(fragment, diaryIntroEntity);
			isStartDiary = true;
			mProgressDialog.dismiss();
			if (getActivity() == null || getActivity().isFinishing() || !shouldResponse)
			{
				return;
			}
			UtilLog.d("::diary::" + "MyGetLastPatientByUserIdAPIRequest", diaryIntroEntity.toString());
			// Cleared before navigation so that a repeated callback for the same request cannot
			// open a second screen.
			shouldResponse = false;
			mDiaryIntroEntity = diaryIntroEntity;
			if (isFirstUsed())
			{//疾病引导页面
				DiaryIntroduceActivity.startDiaryIntroActivity(getActivity());
			}
			else
			{//疾病日记首页
				DiaryHomeActivity.startActivityForResult(getActivity(), 1, mDiaryIntroEntity.getPatientName(), mDiaryIntroEntity.getPatienId(), isShowMedicineBoxRedPoint);
			}
		}

		@Override
		public void onError(Fragment fragment, int errorCode, String msg)
		{
			// Unlike onSuccess, this returns before dismissing the dialog when the activity is
			// gone or finishing.
			super.onError(fragment, errorCode, msg);
			if (getActivity() == null || getActivity().isFinishing())
			{
				return;
			}
			isStartDiary = true;
			mProgressDialog.dismiss();
			UtilLog.d("::diary::" + "MyGetLastPatientByUserIdAPIRequest", "onError");
		}
	}
	/**
	 * Must run after mProgressDialog is created, because it attaches the listener to that
	 * instance.
	 */
	private void setProgressDialogListener()
	{
		mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					shouldResponse = false;
					isStartDiary = true;
					mProgressDialog.dismiss();
				}
				// Returning false leaves the key unconsumed, so the dialog's own back handling
				// still runs after the flags are reset.
				return false;
			}
		});
	}
	/**
	 * 首次使用日记功能 引导页面
	 */
	public boolean isFirstUsed()
	{
		// The first-use guide is shown when there is no patient name or no content.
		return !(mDiaryIntroEntity.content != null
				&& mDiaryIntroEntity.content.patientName != null
						&& mDiaryIntroEntity.content.patientName.length() > 0);
	}
    /**
     * Decides from the "curUser_cfg" preferences written by UserStatusApi. Any non-empty patientId
     * or defPatientId opens the diary. Because UserStatusApi stores "0" for a missing patientId,
     * that value also counts as present and opens the diary rather than the intro.
     */
    public void diaryRedirect() {
        if (User.newInstance().isLogined()) {
            SharedPreferences sp = getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
            String patientId = sp.getString("patientId", "");
            String defPatientId = sp.getString("defPatientId", "");
            if (patientId.length() > 0 || defPatientId.length() > 0) {
                Intent intent = new Intent(getActivity(), DiaryActivity.class);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DiaryIntroduceActivity.class);
                getActivity().startActivity(intent);
            }
        } else {
            LoginActivity.start(getActivity(), -1, null, null);
        }
    }
	/**
	 * 会员俱乐部
	 */
	private void goToMemberClub() {
		// checkNetWork gates the request. On success, the route is the familyDoctorUrl from the
		// reply. On failure, the reply's msg is shown as a toast.
		if (!NetWorkUtils.checkNetWork()) return;
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("patientmemberclub_isUserBuyedFd");
		builder.put("userId", "" + User.newInstance().getUserId());
		builder.clazz(IsMemberClubBuyedEntity.class);
		builder.callback(new RequestCallbackV2<IsMemberClubBuyedEntity>() {
			@Override
			public void onSuccess(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
				Router.go(getActivity(), null, entity.content.familyDoctorUrl, -1);
			}

			@Override
			public void onFailed(long id, BaseRequest request, IsMemberClubBuyedEntity entity) {
				ToastUtil.longShow(entity.msg);
			}
		});
		builder.request();
	}

	/**
	 * 
	 * @desc  初始化登录用户数据
	 */
	private void initUser() {
		tv_unlogin.setVisibility(View.GONE);
		tv_unlogin_state_describe.setVisibility(View.GONE);
		iv_vip_unlogin.setVisibility(View.GONE);
		tv_username.setVisibility(View.VISIBLE);
		tv_username.setText(User.newInstance().getUserName());
		layout_person_account.setVisibility(View.VISIBLE);
		ptt_linearlayout_option_account_layout.setVisibility(View.VISIBLE);
		tv_option_haodou.setText(haodou + "个");
		tv_option_balance.setText(amount + "元");
		tv_option_coupon.setText(youHuiQuanCnt  + "张");
	}

	private class ForMeRedPointCount extends AbsAPIRequestNew<AbsBaseFragment, HomeMessageDataInfo> {
		private final String FIRST_PAGE = "1";
		private final String REDPOINT_RECOGNITION = "3";

		public ForMeRedPointCount(AbsBaseFragment reference) {
			super(reference);
			// Sends the page id "1" and the refresh selector "3" as fixed parameters.
			putParams("pageId", FIRST_PAGE);
			putParams("refreshWhere", REDPOINT_RECOGNITION);
		}

		@Override
		public Class<HomeMessageDataInfo> getClazz() {
			return HomeMessageDataInfo.class;
		}

		@Override
		public String getApi() {
			return "user_getPageHomeInfos";
		}

		@Override
		public void onSuccess(AbsBaseFragment absBaseFragment, HomeMessageDataInfo homeMessageDataInfo) {
			if (getActivity() == null || getActivity().isFinishing())
				return;
			String unReadCounts;
			// A null reply is treated as a count of "0". An empty or "0" count hides the badge,
			// and any other value is shown as it is.
			if (homeMessageDataInfo == null) {
				unReadCounts = "0";
			} else {
				unReadCounts = homeMessageDataInfo.getRedPointCount();
			}
			if (TextUtils.isEmpty(unReadCounts) || unReadCounts.equals("0")) {
				ptt_tv_red_message.setText(" ");
				ptt_tv_red_message.setVisibility(View.GONE);
			} else {
				ptt_tv_red_message.setText(unReadCounts);
				ptt_tv_red_message.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
			// On error the badge is hidden, so an old count does not stay on screen.
			ptt_tv_red_message.setText("");
			ptt_tv_red_message.setVisibility(View.GONE);
		}
	}


	class UserStatusApi extends AbsAPIRequestNew<AbsBaseFragment, UserStatusInfo>
	{

		public UserStatusApi(AbsBaseFragment reference)
		{
			super(reference);
			putParams("userId", "" + User.newInstance().getUserId());
		}

		/**
		 * Returns false, so the request can run with the null reference that updateMyShow passes.
		 * The callbacks reach the page through getActivity() and the outer fields instead.
		 */
		@Override
		public boolean isNeedReference()
		{
			return false;
		}

		@Override
		public Class<UserStatusInfo> getClazz()
		{

			return UserStatusInfo.class;
		}

		@Override
		public String getApi()
		{
			return "patientfile_getCurrentUserStatus";
		}

		@Override
		public void onSuccess(AbsBaseFragment fragment, UserStatusInfo responseData)
		{
			if (getActivity() == null )
				return;
            // Null amounts and bean counts become "0", and null URLs, titles and coupon counts
            // become "". The later clicks and initUser then see strings rather than null.
            amount = responseData.content.amount == null ? "0"
                    : responseData.content.amount;
            haodou = responseData.content.haodouAmout == null ? "0"
                    : responseData.content.haodouAmout;
			haoDouUrl = responseData.content.haoDouViewUrl == null ? ""
					: responseData.content.haoDouViewUrl;
			youHuiQuanCnt = responseData.content.youHuiQuanCnt == null ? ""
					: responseData.content.youHuiQuanCnt;
			//领取优惠券页面地址
			getYouHuiQuanUrl = responseData.content.getYouHuiQuanUrl == null ? ""
					: responseData.content.getYouHuiQuanUrl;
			//领取优惠券页面标题
			youHuiQuanTitle = responseData.content.youHuiQuanTitle == null ? ""
					: responseData.content.youHuiQuanTitle;
			// The coupon image is loaded only when a URL is present, with ptt_diary_default as the
			// placeholder.
			if(!TextUtils.isEmpty(responseData.content.youHuiQuanImageUrl)){
				HelperFactory.getInstance().getImaghelper().
						load(responseData.content.youHuiQuanImageUrl, ivCouponGet, R.drawable.ptt_diary_default);
			}

            initUser();
			//优惠券领取按钮显示
			if(responseData.content.getIsShowCouponGetBtn()){
				ivCouponGet.setVisibility(View.VISIBLE);
			}else{
				ivCouponGet.setVisibility(View.GONE);
			}

			// A "1" in customerHasNew shows the new-customer marker. Any other value, including
			// null, hides it.
			if (mPvCustomerHasNew != null) {
                if (Str.isEquals("1", responseData.content.customerHasNew)) {
                    mPvCustomerHasNew.setVisibility(View.VISIBLE);
                } else {
                    mPvCustomerHasNew.setVisibility(View.GONE);
                }
            }
			// Copies the figures and patient details into "curUser_cfg", storing "0" for every
			// null, including patientName. onError and diaryRedirect read these keys back. commit
			// writes them synchronously before the method returns.
			SharedPreferences.Editor editor = getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).edit();
			editor.putString("amount", responseData.content.amount == null ? "0"
					: responseData.content.amount);
			editor.putString("haodou", responseData.content.haodouAmout == null ? "0"
					: responseData.content.haodouAmout);
			// The null test looks at youHuiQuanCnt, the value written, so a missing count is
			// stored as "0".
			editor.putString("coupon", responseData.content.youHuiQuanCnt == null ? "0"
					: responseData.content.youHuiQuanCnt);
			editor.putString("integral", responseData.content.integral == null ? "0"
					: responseData.content.integral);
			editor.putString("patientId", responseData.content.patientId == null ? "0"
					: responseData.content.patientId);
			editor.putString("patientName", responseData.content.patientName == null ? "0"
					: responseData.content.patientName);
			editor.putString("hasService", responseData.content.hasService == null ? "0"
					: responseData.content.hasService);
			editor.putString("unReadRecordCount", responseData.content.unReadRecordCount == null ? "0"
					: responseData.content.unReadRecordCount);
			editor.commit();
		}

		@Override
		public void onError(AbsBaseFragment fragment, int errorCode, String msg)
		{
			if (getActivity() == null  || getActivity().isFinishing())
				return;
            // Falls back to the last stored figures. amount defaults to "" here rather than "0",
            // so a user who was never stored sees only the unit suffix.
            amount = getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).getString("amount", "");
            haodou = getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).getString("haodou", "0");
            youHuiQuanCnt= getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).getString("coupon", "0");
            initUser();
		}
	}

	/**
	 * 去往Vip界面或者Vip类别详情界面
	 */
	private void gotoVip() {
		if (!NetWorkUtils.checkNetWork()) return;
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("vipmember_isOpenVipService");
		builder.clazz(IsOpenVipServiceEntity.class);
		builder.callback(new RequestCallback() {
			@Override
			public void onReceived(long id, BaseRequest request, ResponseEntity response_) {
				// Acts only on a non-null reply with content. errorCode 0 navigates. Any other
				// code shows the reply's msg.
				if (response_ != null) {
					IsOpenVipServiceEntity entity = (IsOpenVipServiceEntity) response_;
					if (entity.content != null) {
						switch (response_.errorCode) {
							case 0:
								// If isOpenVip is "1" (ignoring case), the member info route is
								// used. Otherwise the server's vip URL is used, or, when that is
								// empty, the intro route with isShowBuy=1.
								String s = "1".equalsIgnoreCase(entity.content.isOpenVip) ?
										"hdf://homePage/vipmemberInfo"
										: TextUtils.isEmpty(entity.content.getVipUrl()) ? "hdf://homePage/vipmemberIntro?isShowBuy=1" : entity.content.getVipUrl();
								Router.go(getActivity(), null, s, -1);
								break;
							default:
								ToastUtil.longShow(response_.msg);
								break;
						}
					}
				}
			}
		});
		builder.request();
	}

}
