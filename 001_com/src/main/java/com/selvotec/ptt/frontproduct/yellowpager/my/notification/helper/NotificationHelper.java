/*
 * Turns notification entries into icons and click targets. getResId maps a sender id string to a
 * drawable. isShow checks whether any of an entry's flag fields or source type asks for an action.
 * startOtherActivitiy runs on click: it reads the same fields, reduces them to a single static
 * btnType code in a fixed order where later matches win, then switches on that code to a private
 * start method. Each start method opens a screen, a web page, a share board or a router target
 * using the entry's sourceId, sourceUrl or patient fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.activity.healthdiary.DiaryServiceActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.flow.activity.MultiFlowNoticeActivity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.internethospital.checklist.CheckDetailActivity;
import com.selvotec.internethospital.checklist.MyCheckListActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.MemberClubOrderDetailActivity;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity.NotificationDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;

import org.apache.commons.lang.StringUtils;

public class NotificationHelper {
	/**
	 * 免费咨询
	 */
	public static final String FREE_CONSULT = "1";
	/**
	 * 预约挂号
	 */
	public static final String BOOKING = "2";
	/**
	 * 电话预约
	 */
	public static final String TEL_CONSULT = "3";
	/**
	 * 医学科普
	 */
	public static final String KNOWLEDGE = "5";
	/**
	 * 系统推送
	 */
	public static final String SYSTEM_NOTIFICATION = "6";
	/**
	 * 赠送优惠
	 */
	public static final String GIFT = "7";
	/**
	 * 患友关心
	 */
	public static final String PATIENT_FRIENDS = "8";
	/**
	 * 报告异常
	 */
	public static final String PATIENT_REPORT = "9";
	/**
	 * 疾病日记
	 */
	public static final String DISEASE_DIARY = "10";
	/**
	 * Codes for btnType, which only startOtherActivitiy sets; each code matches one case label of
	 * its switch, so two codes must never share a value.
	 */
	public static final int BTN_TYPE_NOTICE = 17;
	public static final String INIT = "init";
	public static final String ONFRESH = "onFresh";
	/**
	 * Flag values the server sends in the entity's button fields: "1" turns the action on, "0"
	 * leaves it off.
	 */
	public static final String ISSHOW = "1";
	public static final String NOTSHOW = "0";

	public static final int BTN_TYPE_TEAM_FLOW = 16;
	public static final String BASE_FLOW_DETAIL = "baseFlowDetail";
	public static final String BASE_FLOW_NOTICE = "baseFlowNotice";

	public static final int BTN_TYPE_PRIVATE_ORDER = 18;
	/**
	 * Values of the entity's sourceType, each matched exactly and case-sensitively in both isShow
	 * and startOtherActivitiy.
	 */
	public static final String CHECKSHEETDETAIL_1 = "checkSheet";
	public static final String CHECKSHEETDETAIL_2 = "examineSheet";
	public static final String CHECKSHEETDETAIL_3 = "checkSheetList";
	public static final String CHECKSHEETDETAIL_4 = "FamilyDoctorOrder";
	public static final String CHECKSHEETDETAIL_5 = "memberImplement";
	public static final int BTN_TYPE_DETAIL = 1;// 返回详情页
	public static final int BTN_TYPE_BOOKING_DETAIL = 2;// 返回预约详情页
	public static final int BTN_TYPE_REAPPLY = 3;// 重新申请
	public static final int BTN_TYPE_START_DIARY = 4;// 启动建立的日记
	public static final int BTN_TYPE_REOPEN_DIARY = 5;// 重新开启日记
	public static final int BTN_TYPE_KNOWLEDGE = 6;// 跳转到知识
	public static final int BTN_TYPE_SHARE = 7;// 分享
	public static final int BTN_TYPE_RECIPE = 8;// 处方
	public static final int BTN_TYPE_CHECK = 9;// 报告单详情(图文咨询)
	public static final int BTN_TYPE_INSPECTION = 10;// 报告单详情(图文咨询)
	public static final int BTN_TYPE_SURGERY_ORDER = 11;// 手术订单
	private static final int BTN_TYPE_FORUM = 19; //论坛通知
	private static final String FORUM = "forumMessage";//论坛通知
	/**
	 * Holds the action chosen by the latest startOtherActivitiy call and is shared by all callers;
	 * it is reset at the start of every call, so no value carries over between clicks.
	 */
	private static int btnType;
	public static final int BTN_TYPE_CHECKLIST = 13;// 视诊列表
	public static final int BTN_TYPE_FAMILY_DOCTOR = 14;// 开通家庭医生，请到"我的家医"查看详情
	public static final int BTN_TYPE_REFERRAL = 15;


	/**
	 * Starts from the doctor icon and replaces it only on an exact match, so "4", "11" or any
	 * unknown id gets the doctor icon. senderId must not be null, because equals is called on it.
	 */
	public static int getResId(String senderId) {
		int resId = R.drawable.ptt_notification_icon_doctor;
		if (senderId.equals(FREE_CONSULT)) {
			resId = R.drawable.ptt_notification_icon_free_consult;
		} else if (senderId.equals(BOOKING)) {
			resId = R.drawable.ptt_notification_icon_booking;
		} else if (senderId.equals(TEL_CONSULT)) {
			resId = R.drawable.ptt_notification_icon_tel_consult;
		} else if (senderId.equals(KNOWLEDGE)) {
			resId = R.drawable.ptt_notification_icon_knowledge;
		} else if (senderId.equals(SYSTEM_NOTIFICATION)) {
			resId = R.drawable.ptt_notification_icon_system_notification;
		} else if (senderId.equals(GIFT)) {
			resId = R.drawable.ptt_notification_icon_gift;
		} else if (senderId.equals(PATIENT_FRIENDS)) {
			resId = R.drawable.ptt_notification_icon_patient_friends;
		} else if (senderId.equals(PATIENT_REPORT)) {
			resId = R.drawable.ptt_notification_icon_report;
		} else if (senderId.equals(DISEASE_DIARY)) {
			resId = R.drawable.ptt_notification_icon_disease_diary;
		}
		return resId;
	}

	/**
	 * Decides whether a notification gets a clickable action. It must stay in step with the checks
	 * in startOtherActivitiy. If it returns true for an entry that sets no btnType there, the
	 * click does nothing.
	 */
	public static boolean isShow(NotificationDetailEntity notificationDetailEntity) {
		// Unlike startOtherActivitiy, these fields are not normalised; every test is written as
		// constant.equals(field) or TextUtils.isEmpty, so null values simply fail to match.
		String detail = notificationDetailEntity.getDetail();
		String bookingDetailBtn = notificationDetailEntity.getBookingDetailBtn();
		String reapply = notificationDetailEntity.getReapply();
		String cityConsultReport = notificationDetailEntity.getStartPatientFile();
		String subScriptDetailBtn = notificationDetailEntity.getSubscriptDetailBtn();
		String shareBtn = notificationDetailEntity.getShareBtn();
		String sourceUrl = notificationDetailEntity.getSourceUrl();
		String operationLetter = notificationDetailEntity.getOperationLetter();
		String sourceType = notificationDetailEntity.getSourceType();
		// For startPatientFile, every non-empty value except "0" and "3" counts as showable.
		// A bare "15" in sourceType is matched here and again in startOtherActivitiy.
		return ISSHOW.equals(bookingDetailBtn) || ISSHOW.equals(detail) || ISSHOW.equals(reapply) || (!TextUtils.isEmpty(cityConsultReport) && !NOTSHOW.equals(cityConsultReport) && !"3".equals(cityConsultReport))
				|| ISSHOW.equals(subScriptDetailBtn) || ISSHOW.equals(shareBtn)
				|| !TextUtils.isEmpty(sourceUrl) || ISSHOW.equals(operationLetter) ||
				CHECKSHEETDETAIL_1.equals(sourceType) || CHECKSHEETDETAIL_2.equals(sourceType)
				|| CHECKSHEETDETAIL_3.equals(sourceType) || CHECKSHEETDETAIL_4.equals(sourceType)
				|| CHECKSHEETDETAIL_5.equals(sourceType) || BASE_FLOW_DETAIL.equals(sourceType)
				|| "15".equals(sourceType)||BASE_FLOW_NOTICE.equals(sourceType)||FORUM.equals(sourceType);
	}

	public static void startOtherActivitiy(Activity activity,
			NotificationDetailEntity entity) {
		// Logs the click event first, so it is recorded even when no btnType matches and nothing
		// opens.
		UmengUtil.umengClick(activity, "showmessagedetail");
		String detail;
		String bookingDetailBtn;
		String startPatientFile;
		String subScriptDetailBtn;
		String shareBtn;
		String reapply;
		String operationLetter;
		String sourceType;//论坛通知，从这个字段来判断
		// Each field is turned from null or empty into "", so the field.equals(constant) checks
		// below cannot throw on null.
		if (StringUtils.isEmpty(entity.getDetail())) {
			detail = "";
		} else {
			detail = entity.getDetail();
		}
		if (StringUtils.isEmpty(entity.getBookingDetailBtn())) {
			bookingDetailBtn = "";
		} else {
			bookingDetailBtn = entity.getBookingDetailBtn();
		}

		if (StringUtils.isEmpty(entity.getReapply())) {
			reapply = "";
		} else {
			reapply = entity.getReapply();
		}

		if (StringUtils.isEmpty(entity.getStartPatientFile())) {
			startPatientFile = "";
		} else {
			startPatientFile = entity.getStartPatientFile();
		}

		if (StringUtils.isEmpty(entity.getSubscriptDetailBtn())) {
			subScriptDetailBtn = "";
		} else {
			subScriptDetailBtn = entity.getSubscriptDetailBtn();
		}

		if (StringUtils.isEmpty(entity.getShareBtn())) {
			shareBtn = "";
		} else {
			shareBtn = entity.getShareBtn();
		}

		if (StringUtils.isEmpty(entity.getSourceType())) {
			sourceType = "";
		} else {
			sourceType = entity.getSourceType();
		}

		if (StringUtils.isEmpty(entity.getOperationLetter())) {
			operationLetter = "";
		} else {
			operationLetter = entity.getOperationLetter();
		}

		// The checks run in order and each later match overwrites btnType, so the last matching
		// check decides the action. For example, an entry with detail "1" and a non-empty
		// sourceUrl ends as BTN_TYPE_RECIPE. A forum entry with both sourceType "forumMessage" and
		// a sourceUrl ends as BTN_TYPE_FORUM, because that check comes after the sourceUrl one.
		btnType = 0;
		if (detail.equals(ISSHOW)) {
			btnType = BTN_TYPE_DETAIL;
		}

		if (bookingDetailBtn.equals(ISSHOW)) {
			btnType = BTN_TYPE_BOOKING_DETAIL;
		}

		if (reapply.equals(ISSHOW)) {
			btnType = BTN_TYPE_REAPPLY;
		}
		// Only startPatientFile values "1" and "2" choose an action here.
		if (startPatientFile.equals(ISSHOW)) {
			btnType = BTN_TYPE_START_DIARY;
		}
		if (startPatientFile.equals("2")) {
			btnType = BTN_TYPE_REOPEN_DIARY;
		}
		if (subScriptDetailBtn.equals(ISSHOW)) {
			btnType = BTN_TYPE_KNOWLEDGE;
		}
		if (shareBtn.equals(ISSHOW)) {
			btnType = BTN_TYPE_SHARE;
		}
		// Any non-empty sourceUrl selects the prescription page unless a later sourceType,
		// operationLetter or "15" check overrides it.
		if (!TextUtils.isEmpty(entity.getSourceUrl())) {
			btnType = BTN_TYPE_RECIPE;
		}
		if (sourceType.equals(CHECKSHEETDETAIL_1)) {
			btnType = BTN_TYPE_CHECK;
		}
		if (sourceType.equals(CHECKSHEETDETAIL_2)) {
			btnType = BTN_TYPE_INSPECTION;
		}
		if (sourceType.equals(CHECKSHEETDETAIL_3)) {
			btnType = BTN_TYPE_CHECKLIST;
		}

		if (sourceType.equals(CHECKSHEETDETAIL_4)) {
			btnType = BTN_TYPE_FAMILY_DOCTOR;
		}

		if (sourceType.equals(CHECKSHEETDETAIL_5)) {
			btnType = BTN_TYPE_PRIVATE_ORDER;
		}

		if (sourceType.equals(BASE_FLOW_DETAIL)) {
			btnType = BTN_TYPE_TEAM_FLOW;
		}

		if (sourceType.equals(BASE_FLOW_NOTICE)) {
			btnType = BTN_TYPE_NOTICE;
		}

		if (sourceType.equals(FORUM)) {
			btnType = BTN_TYPE_FORUM;
		}

		if (operationLetter.equals(ISSHOW)) {
			btnType = BTN_TYPE_SURGERY_ORDER;
		}
		// Checked last, so sourceType "15" wins over every other flag, including operationLetter
		// "1".
		if ("15".equals(sourceType)) {
			btnType = BTN_TYPE_REFERRAL;
		}
		// btnType is static and is reset to 0 before the checks. An entity that matches no check
		// leaves it at 0, which matches no case, so nothing opens.
		switch (btnType) {
		case BTN_TYPE_DETAIL:
			startToDetail(activity, entity);
			break;
		case BTN_TYPE_BOOKING_DETAIL:
			startToBookingDetail(activity, entity);
			break;
		case BTN_TYPE_REAPPLY:
			startToReApply(activity, entity);
			break;
		case BTN_TYPE_START_DIARY:
			startDiary(activity, entity);
			break;
		case BTN_TYPE_REOPEN_DIARY:
			reopenDiary(activity, entity);
			break;
		case BTN_TYPE_KNOWLEDGE:
			startToKnowledge(activity);
			break;
		case BTN_TYPE_SHARE:
			startToShare(activity, entity);
			break;
		case BTN_TYPE_RECIPE:
			startToRecipe(activity, entity);
			break;
		// Both report sheet types open the same detail screen, keyed by sourceId.
		case BTN_TYPE_CHECK:
			startToCheckDetail(activity, entity);
			break;
		case BTN_TYPE_INSPECTION:
			startToCheckDetail(activity, entity);
			break;
		case BTN_TYPE_SURGERY_ORDER:
			startToSurgeryOrder(activity, entity);
			break;
		case BTN_TYPE_CHECKLIST:
			startToCheckList(activity);
			break;
		case BTN_TYPE_FAMILY_DOCTOR:
			startFamilyDoctorOrder(activity);
			break;
		case BTN_TYPE_PRIVATE_ORDER:
			MemberClubOrderDetailActivity.startActivity(activity,entity.getSourceId());
			break;
		// Referral entries and team-flow entries both open MultiFlowActivity with the sourceId.
		case BTN_TYPE_REFERRAL:
			startTeamFlowDetail(activity,entity);
			break;
		case BTN_TYPE_TEAM_FLOW:
			startTeamFlowDetail(activity, entity);
			break;
		case BTN_TYPE_NOTICE:
			MultiFlowNoticeActivity.startActivity(activity, entity.getSourceId());
			break;
		case BTN_TYPE_FORUM:
			startForumDetail(activity,entity);
			break;
		}
	}

	/**
	 * Shared by the referral and team-flow cases, which differ only in how they are detected.
	 */
	private static void startTeamFlowDetail(Activity activity, NotificationDetailEntity entity) {
		MultiFlowActivity.startActivity(activity, entity.getSourceId());
	}

	/**
	 * 处理不同类型流程的跳转
	 * @param activity
	 * @param notificationDetailEntity
	 */
	private static void startToDetail(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		Intent intent;
		// Branches on serviceDef first and on threadType second. serviceDef values other than TEL,
		// FLOW or BOOKING, including null, fall through to FlowDetailActivity.
		String serviceDef = notificationDetailEntity.getServiceDef();
		if ("TEL".equals(serviceDef)) {
			// For TEL the sourceId goes into the second argument for "intention" and into the
			// first for "proposal", with "" in the other slot. Any other threadType opens nothing.
			if ("intention".equals(notificationDetailEntity.getThreadType())) {
				TelOrderDetailActivityV3.startActivity(activity, "", notificationDetailEntity.getSourceId());
			} else if ("proposal".equals(notificationDetailEntity.getThreadType())) {
				TelOrderDetailActivityV3.startActivity(activity, notificationDetailEntity.getSourceId(), "");
			}
		}else if ("FLOW".equals(serviceDef)) {
			// threadType "intention" gives 241 and "proposal" gives 242. Any other value keeps 0,
			// and the screen still opens with that 0.
			int caseType = 0;
			if ("intention".equals(notificationDetailEntity.getThreadType())) {
				caseType = 241;
			} else if ("proposal".equals(notificationDetailEntity.getThreadType())) {
				caseType = 242;
			}
			// Started for a result with request code 1001, so the result comes back to the calling
			// activity's onActivityResult.
			NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity, caseType,notificationDetailEntity.getSourceId(),1001);
		} else if ("BOOKING".equals(serviceDef)) {
			BookingDetailV1Activity.startBookingDetailActivity(activity, notificationDetailEntity.getSourceId());
		} else {
			// Fallback screen; caseId and caseType are passed as extras taken from the entity's
			// sourceId and caseType.
			intent = new Intent(activity, FlowDetailActivity.class);
			intent.putExtra("caseId", notificationDetailEntity.getSourceId());
			intent.putExtra("caseType", notificationDetailEntity.getCaseType());
			activity.startActivity(intent);
		}
	}

	private static void startToBookingDetail(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		BookingDetailV1Activity.startBookingDetailActivity(activity,
				notificationDetailEntity.getSourceId());
	}

	/**
	 * Re-applying opens the same booking detail screen as BTN_TYPE_BOOKING_DETAIL; no separate
	 * apply screen is started.
	 */
	private static void startToReApply(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		BookingDetailV1Activity.startBookingDetailActivity(activity,
				notificationDetailEntity.getSourceId());
	}

	private static void startDiary(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		// Only patientId goes into the intent. The name is not an extra here; putPatientName
		// stores it in preferences before the screen starts.
		Intent intent = new Intent(activity, DiaryActivity.class);
		intent.putExtra("patientId", notificationDetailEntity.getPatientId());
		putPatientName(notificationDetailEntity);
		activity.startActivity(intent);
	}

	private static void reopenDiary(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		// Unlike startDiary, the patient name is passed directly as an intent extra and
		// preferences are left alone.
		Intent intent = new Intent(activity, DiaryServiceActivity.class);
		intent.putExtra("patientId", notificationDetailEntity.getPatientId());
		intent.putExtra("patientName", notificationDetailEntity.getPatientName());
		activity.startActivity(intent);
	}

	private static void startToKnowledge(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		// The home screen gets target_from = 18, and the current activity is finished, so pressing
		// back does not return to the notification list.
		intent.putExtra("target_from", 18);
		activity.startActivity(intent);
		activity.finish();
	}

	private static void startToShare(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		String title = notificationDetailEntity.getShareTitle();
		String content = notificationDetailEntity.getShareContent();
		// Title and text come from the entity, but the shared URL is the fixed page below,
		// whatever the entry is.
		new WebShareBuilder(activity)
			.setDefaultSharemedias()
			.setUrl("https://m.healthsite.example/p")
			.setTitle(title)
			.setText(content)
			.openShareBoard();
	}

	private static void startToRecipe(Activity activity,
			NotificationDetailEntity notificationDetailEntity) {
		// Passes sourceUrl, which is non-empty whenever this case is chosen, together with
		// recipeDetailId.
		PrescribeWebViewActivity.startActivity(activity, notificationDetailEntity.getSourceUrl(), notificationDetailEntity.getRecipeDetailId());

	}

	/**
	 * 报告单详情(图文咨询)
	 * 
	 * @param activity
	 * @param notificationDetailEntity
	 */
	private static void startToCheckDetail(Activity activity, NotificationDetailEntity notificationDetailEntity) {
		CheckDetailActivity.startActivity(activity, notificationDetailEntity.getSourceId());
	}

	private static void startToCheckList(Activity activity) {
		MyCheckListActivity.startActivity(activity);
	}

	/**
	 * Writes only a non-blank name, so a blank name leaves the stored defPatientName unchanged. It
	 * uses the context held by HelperFactory rather than the calling activity, and commit writes
	 * synchronously before startDiary starts the screen.
	 */
	private static void putPatientName(NotificationDetailEntity entity) {
		if (StringUtils.isNotBlank(entity.getPatientName())) {
				SharedPreferences curUser = HelperFactory.getInstance().getContext()
						.getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = curUser.edit();
				edit.putString("defPatientName", entity.getPatientName());
				edit.commit();
		}
	}
	private static void startToSurgeryOrder(Activity activity, NotificationDetailEntity notificationDetailEntity) {
		// The sourceId identifies the order; the fixed 16 is passed through unchanged.
		SurgeryOrderDetailActivity.startActivity(activity, notificationDetailEntity.getSourceId(),16);

	}

	/**
	 * The family-doctor case ignores the entity and opens the order list as if entered from the
	 * personal page.
	 */
	private static void startFamilyDoctorOrder(Activity activity) {
		MyOrderActivity.startActivityFromMe(activity);
	}

	private static void startForumDetail(Activity activity,NotificationDetailEntity entity){
		// Navigation depends entirely on the entity's sourceUrl; unlike the recipe case, it is not
		// checked for emptiness before routing.
		Router.go(activity,null,entity.getSourceUrl(),-1);
	}
}
