/*
 * Turns a notification entity into UI behaviour: getResId maps a sender code to an icon drawable,
 * isShow decides whether an entry offers a button, and startOtherActivitiy picks and runs one
 * navigation action when the entry is clicked. startOtherActivitiy reads six string flags from the
 * entity and turns missing ones into empty strings. It then stores a button type in the static
 * btnType field and dispatches to one private helper. The helpers open case, booking, diary, home
 * or share screens using the entity's ids, and the start-diary path also writes the patient name
 * to shared preferences. Every member is static, and btnType is the only field that is not a
 * constant.
 */
package com.selvotec.ptt.notification.dto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.android.activity.healthdiary.DiaryServiceActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ShareContentUtils.ShareContentUtil;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;

import org.apache.commons.lang.StringUtils;

public class NotificationDto {

    /*按钮的类型*/
    public static final int BTN_TYPE_DETAIL = 1;// 沟通详情
    public static final int BTN_TYPE_BOOKING_DETAIL = 2;// 预约详情
    public static final int BTN_TYPE_REAPPLY = 3;// 重新申请
    public static final int BTN_TYPE_START_DIARY = 4;// 开启电子病历
    public static final int BTN_TYPE_REOPEN_DIARY = 5;// 重新开启电子病历
    public static final int BTN_TYPE_KNOWLEDGE = 6;// 健康知识
    public static final int BTN_TYPE_SHARE = 7;// 分享赚钱
    /*===========================*/

    public static final String ONFRESH = "onFresh";
    /**
     * A button flag must equal this exact string to count as shown in startOtherActivitiy, so
     * values like "01" or " 1" show no button.
     */
    public static final String ISSHOW = "1";
    public static final String NOTSHOW = "0";
    public static final String INIT = "init";
    /**
     * Static, so it is shared by every call and every caller. startOtherActivitiy resets it to 0
     * before each use, and its value is only meaningful during that call.
     */
    private static int btnType = 0;
    /**
     * Sender codes compared by getResId. No constant is defined for "4", so a sender id of "4"
     * falls through to the default doctor icon.
     */
    public static final String FREE_CONSULT = "1";
    public static final String BOOKING = "2";
    public static final String TEL_CONSULT = "3";
    public static final String KNOWLEDGE = "5";
    public static final String SYSTEM_NOTIFICATION = "6";
    public static final String GIFT = "7";
    public static final String PATIENT_FRIENDS = "8";
    public static final String PATIENT_REPORT = "9";
    public static final String DISEASE_DIARY = "10";

    /**
     * 根据传来的状态码（senderid）显示相应的图标
     */
    public static int getResId(String senderId) {
        // Fallback icon for any sender code that none of the branches below matches, including
        // unknown codes and an empty string. senderId must be non-null because equals is called on
        // it.
        int imageResource = R.drawable.ptt_notification_icon_doctor;
        if (senderId.equals(FREE_CONSULT)) {// 1 免费问诊
            imageResource = R.drawable.ptt_notification_icon_free_consult;
        } else if (senderId.equals(BOOKING)) {// 2 预约通知
            imageResource = R.drawable.ptt_notification_icon_booking;
        } else if (senderId.equals(TEL_CONSULT)) {// 3 电话咨询
            imageResource = R.drawable.ptt_notification_icon_tel_consult;
        } else if (senderId.equals(KNOWLEDGE)) {// 5 心得管理
            imageResource = R.drawable.ptt_notification_icon_knowledge;
        } else if (senderId.equals(SYSTEM_NOTIFICATION)) {// 6 系统通知
            imageResource = R.drawable.ptt_notification_icon_system_notification;
        } else if (senderId.equals(GIFT)) {// 7 礼物通知
            imageResource = R.drawable.ptt_notification_icon_gift;
        } else if (senderId.equals(PATIENT_FRIENDS)) {// 8 患友（疾病屋）通知
            imageResource = R.drawable.ptt_notification_icon_patient_friends;
        } else if (senderId.equals(PATIENT_REPORT)) {// 9 化验单解读通知
            imageResource = R.drawable.ptt_notification_icon_report;
        } else if (senderId.equals(DISEASE_DIARY)) {// 10 疾病日记
            imageResource = R.drawable.ptt_notification_icon_disease_diary;
        }
        return imageResource;
    }

    /**
     * 判断是否有可跳转的按钮
     */
    public static boolean isShow(NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {

        // 通知中心用
        String detail = notificationDetaillist.getDetail();
        String bookingDetailBtn = notificationDetaillist.getBookingDetailBtn();
        String reapply = notificationDetaillist.getReapply();
        /*===============================================================*/

        // 电子病历用
        String startPatientFile = notificationDetaillist.getStartPatientFile();
        /*===============================================================*/

        // 沟通服务用
        String startToDoctorHome = notificationDetaillist.getSubscriptDetailBtn();
        /*===============================================================*/

        // 分享赚钱用
        String shareBtn = notificationDetaillist.getShareBtn();

        // startPatientFile counts as a button for any non-empty value other than "0" and "3", so
        // "1", "2" and unexpected codes all show one. The other flags count only when equal to
        // "1".
        return (detail != null && detail.equals("1")) || (bookingDetailBtn != null && bookingDetailBtn.equals("1"))
               || (reapply != null && reapply.equals("1"))
               || (StringUtils.isNotEmpty(startPatientFile) && !startPatientFile.equals("0") && !startPatientFile.equals("3"))
               || (startToDoctorHome != null && startToDoctorHome.equals("1"))
               || (shareBtn != null && shareBtn.equals("1"));
    }

    /**
     * 点击后页面的跳转
     */
    public static void startOtherActivitiy(Activity activity,
                                           NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        // The click event is recorded before any flag is checked, so it is logged even when no
        // button type matches and nothing opens.
        UmengUtil.umengClick(activity, "showmessagedetail");


        // 下面判断按钮跳转
        String detail;
        // Each null or empty flag becomes "" so that the equals checks below never run on null.
        if (StringUtils.isEmpty(notificationDetaillist.getDetail())) {
            detail = "";
        } else {
            detail = notificationDetaillist.getDetail();
        }
        String bookingDetailBtn;
        if (StringUtils.isEmpty(notificationDetaillist.getBookingDetailBtn())) {
            bookingDetailBtn = "";
        } else {
            bookingDetailBtn = notificationDetaillist.getBookingDetailBtn();
        }
        String reapply;
        if (StringUtils.isEmpty(notificationDetaillist.getReapply())) {
            reapply = "";
        } else {
            reapply = notificationDetaillist.getReapply();
        }
        String startPatientFile;
        if (StringUtils.isEmpty(notificationDetaillist.getStartPatientFile())) {
            startPatientFile = "";
        } else {
            startPatientFile = notificationDetaillist.getStartPatientFile();
        }
        String startToDoctorHome;
        if (StringUtils.isEmpty(notificationDetaillist.getSubscriptDetailBtn())) {
            startToDoctorHome = "";
        } else {
            startToDoctorHome = notificationDetaillist.getSubscriptDetailBtn();
        }
        String shareBtn;
        if (StringUtils.isEmpty(notificationDetaillist.getShareBtn())) {
            shareBtn = "";
        } else {
            shareBtn = notificationDetaillist.getShareBtn();
        }
        // Reset is needed because btnType is static; without it, an entity with no matching flag
        // would reuse the previous call's button type and open that screen.
        btnType = 0;
        // Each later check overwrites the earlier ones, so precedence runs from last to first:
        // shareBtn, subscriptDetailBtn, startPatientFile "2", startPatientFile "1", reapply,
        // bookingDetailBtn, detail. For example, detail "1" together with shareBtn "1" ends as
        // BTN_TYPE_SHARE and opens sharing, not the detail screen.
        if (detail.equals(ISSHOW)) {
            btnType = BTN_TYPE_DETAIL;
        }
        if (bookingDetailBtn.equals(ISSHOW)) {
            btnType = BTN_TYPE_BOOKING_DETAIL;
        }
        if (reapply.equals(ISSHOW)) {
            btnType = BTN_TYPE_REAPPLY;
        }
        // Only "1" and "2" act here, although isShow also shows a button for other non-empty
        // startPatientFile values apart from "0" and "3"; with such a value and no other flag set,
        // btnType stays 0.
        if (startPatientFile.equals("1")) {
            btnType = BTN_TYPE_START_DIARY;
        }
        if (startPatientFile.equals("2")) {
            btnType = BTN_TYPE_REOPEN_DIARY;// 重新开启
        }
        if (startToDoctorHome.equals(ISSHOW)) {
            btnType = BTN_TYPE_KNOWLEDGE;
        }
        if (shareBtn.equals(ISSHOW)) {
            btnType = BTN_TYPE_SHARE;
        }

        // With no matching flag, btnType stays 0, which matches no case, so nothing opens.
        switch (btnType) {
            case BTN_TYPE_DETAIL:
                startToDetail(activity, notificationDetaillist);
                break;
            case BTN_TYPE_BOOKING_DETAIL:
                startToBookingDetail(activity, notificationDetaillist);
                break;
            case BTN_TYPE_REAPPLY:
                startToReApply(activity, notificationDetaillist);
                break;
            case BTN_TYPE_START_DIARY:
                startDiary(activity, notificationDetaillist);
                break;
            case BTN_TYPE_REOPEN_DIARY:
                reopenDiary(activity, notificationDetaillist);
                break;
            case BTN_TYPE_KNOWLEDGE:
                startToKnowledge(activity);
                break;
            case BTN_TYPE_SHARE:
                startToShare(activity, notificationDetaillist);
                break;
            default:
                break;
        }
    }

    /**
     * 通知中心所用
     */
    private static void startToDetail(Activity activity,
                                      NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        String serviceDef = notificationDetaillist.getServiceDef();
        // The constant is compared first, so a null serviceDef does not throw and falls through to
        // the final else branch.
        if ("TEL".equals(serviceDef)) {// 电话服务
            int threadType = 0;
            // The same mapping is used for the TEL and FLOW branches: threadType "intention" gives
            // 241, "proposal" gives 242, and anything else, including null, gives 0.
            if ("intention".equals(notificationDetaillist.getThreadType())) {// 反馈
                threadType = 241;
            } else if ("proposal".equals(notificationDetaillist.getThreadType())) {// 建议
                threadType = 242;
            }
            TelCaseDetailActivity.startTelCaseDetailActivity(activity, threadType,
                    notificationDetaillist.getSourceId());
        } else if ("FLOW".equals(serviceDef)) {// 网络服务
            int threadType = 0;
            if ("intention".equals(notificationDetaillist.getThreadType())) {// 反馈
                threadType = 241;
            } else if ("proposal".equals(notificationDetaillist.getThreadType())) {// 建议
                threadType = 242;
            }
            // Besides the mapped thread type and the source id, 241 is passed as the last argument
            // whatever the thread type was.
            NetCaseDetailActivity.startNetCaseDetailActivityForResult(activity,
                    threadType, notificationDetaillist.getSourceId(), 241);
        } else if ("BOOKING".equals(serviceDef)) {// 预约
            // getSourceId never returns null; an empty id arrives as "".
            BookingDetailActivity.startBookingDetailActivity(activity,
                    notificationDetaillist.getSourceId());
        } else {
            // Any other serviceDef, including null or an empty string, opens the flow detail
            // screen. It passes the doctor id, the source id under the key "caseId", and the case
            // type as extras.
            Intent i = new Intent(activity, FlowDetailActivity.class);
            i.putExtra("doctorId", notificationDetaillist.getDoctorId());
            i.putExtra("caseId", notificationDetaillist.getSourceId());
            i.putExtra("caseType", notificationDetaillist.getCaseType());
            activity.startActivity(i);
        }

    }

    /**
     * 跳转到预约详情界面
     */
    private static void startToBookingDetail(Activity activity,
                                             NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        // Opens the booking detail screen for the entity's source id.
        BookingDetailActivity.startBookingDetailActivity(activity, notificationDetaillist.getSourceId());
    }

    /**
     * 跳转到重新申请的页面
     */
    private static void startToReApply(Activity activity,
                                       NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        // Opens the same booking detail screen with the same source id as startToBookingDetail;
        // only the button flag that selects it differs.
        BookingDetailActivity.startBookingDetailActivity(activity, notificationDetaillist.getSourceId());
    }

    /**
     * 跳转到开启电子病历的页面
     */
    private static void startDiary(Activity activity,
                                   NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        // Only patientId goes into the intent extras; the patient name reaches the diary screen
        // through shared preferences instead.
        Intent intent = new Intent(activity, DiaryActivity.class);
        intent.putExtra("patientId", notificationDetaillist.getPatientId());
        // Runs before startActivity, so the preference is written before the diary screen starts.
        putPatientName(notificationDetaillist);
        activity.startActivity(intent);
    }

    /**
     * 跳转到重新开启电子病历的页面
     */
    private static void reopenDiary(Activity activity,
                                   NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        // Unlike startDiary, this path passes patientName directly as an extra and does not touch
        // shared preferences.
        Intent intent = new Intent(activity, DiaryServiceActivity.class);
        intent.putExtra("patientId", notificationDetaillist.getPatientId());
        intent.putExtra("patientName", notificationDetaillist.getPatientName());
        activity.startActivity(intent);
    }

    /**
     * 跳转到健康知识的页面
     */
    private static void startToKnowledge(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // The extra tells HomeActivity which target to show; the value comes from HomeActivity's
        // own constant.
        intent.putExtra("target_from", HomeActivity.TARGET_ACTIVITY_KNOWLEDGE);
        activity.startActivity(intent);
        // The calling activity is finished after HomeActivity is started, so back navigation does
        // not return to it.
        activity.finish();
    }

    /**
     * 分享
     */
    private static void startToShare(Activity activity,
                                     NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        ShareContentUtil shareView = new ShareContentUtil(activity);
        // Title and content come from the entity and may be null. The link is a fixed string and
        // does not depend on the notification.
        String title = notificationDetaillist.getShareTitle();
        String content = notificationDetaillist.getShareContent();
        String url = "http://m.health.example/p";

        shareView.openShare();
        shareView.setShareContent(title, content, url);
    }

    /**
     * Stores a non-blank patient name under "defPatientName" in the private "curUser_cfg"
     * preferences, using the context from HelperFactory rather than the calling activity. A blank
     * or null name leaves the stored value unchanged. commit writes synchronously on the calling
     * thread.
     */
    private static void putPatientName(NotificationDetailListEntity.NotificationDetailEntity notificationDetaillist) {
        if (StringUtils.isNotBlank(notificationDetaillist.getPatientName())) {
            SharedPreferences sp = HelperFactory.getInstance().getContext()
                    .getSharedPreferences("curUser_cfg", Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("defPatientName", notificationDetaillist.getPatientName());
            edit.commit();
        }
    }
}
