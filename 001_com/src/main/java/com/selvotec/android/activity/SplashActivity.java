/*
 * Runs the app's launch screen: it asks for the phone-state and storage permissions, then either
 * opens the screen a push notification points to or starts the normal launch. Once permission is
 * granted, init decides between the push route through dispatchActivity and the normal route,
 * which is only taken when this activity is the task root. The normal route sends the token for a
 * logged-in user, fetches DNS and HTTPS/signature switches, and after a 200 ms delay calls
 * startApp. startApp picks the guide, ad, privacy-password or home screen. isGoSetting carries the
 * "user went to system settings" state from the denial dialog to onResume, so the permission check
 * repeats when the user returns.
 */
package com.selvotec.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.adsplash.AdSplashHelper;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.pns.DistributeActivity;
import com.selvotec.android.utils.GuideConfigPreference;
import com.selvotec.android.webapis.WebapisMobileapi;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.internethospital.checklist.MyCheckListActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.http.HttpDns;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.http.SignatureManager;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionRequestCallback;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.utils.Str;
import com.selvotec.memberclub.MemberClubOrderDetailActivity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.selvotec.prehospital.drgroup.conversation.MyConversationListActivity;
import com.selvotec.prehospital.senddoctormission.TaskDetailActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;
import com.selvotec.ptt.frontproduct.medicine.MedicineOrderDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;
import com.selvotec.vip.VipCommitMaterialHistoryActivity;

import org.apache.commons.lang.StringUtils;

/**
 * 启动页
 */
public class SplashActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set only when the user leaves for system settings from the denial dialog; onResume reads it
     * and clears it so the permission check runs once per return.
     */
    private boolean isGoSetting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // init is not called here; it runs from the grant callback, so nothing proceeds until both
        // permissions are held.
        requestNecessaryPermissions();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On an ordinary resume the flag is false and nothing happens; the work only reruns after
        // a trip to settings.
        if (isGoSetting) {
            // Cleared before checking, so a later resume without a new settings visit does not
            // repeat the check or call init twice.
            isGoSetting = false;
            if (PermissionUtils.Check.hasNecessaryPermissions(this)) {
                init();
            } else {
                // Still missing a permission asks again, which can show the dialog again;
                // cancelling it finishes the activity.
                requestNecessaryPermissions();
            }
        }
    }

    private void requestNecessaryPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Grant leads to init; a denial shows a dialog whose cancel closes the splash and whose
        // settings choice defers to onResume.
        PermissionUtils.request(this, permissions, new PermissionRequestCallback() {
            @Override
            public void onGranted() {
                init();
            }

            @Override
            public void onDenied(String permission) {
                PermissionDialog.showDialog(SplashActivity.this, permission, new PermissionDialogListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onGoSettings() {
                        isGoSetting = true;
                    }
                });
            }
        });
    }

    private void init() {
        // Tracking starts before any routing, so both the push route and the normal route begin
        // with it.
        UmengUtil.startTrack(getApplicationContext());
        Intent intent = getIntent();
        boolean isFromPush = intent.getBooleanExtra("is_frompush", false);
        // A push intent reopened from the recent-apps list carries
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and skips dispatch, so an old notification is not
        // replayed; it falls through to the normal launch instead.
        if (isFromPush && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // dispatchActivity returns false only in the "ac" case when the comment prompt belongs
            // to another or no user; that case continues into the normal launch below.
            if (dispatchActivity(intent)) {
                return;
            }
        }
        // Push routing runs before this check, so a notification opens its target even when the
        // app is already running; a plain launch into a running task just closes the splash.
        if (isTaskRoot()) {
            if (User.newInstance().isLogined()) {
                WebapisMobileapi.setDeviceToken();
            }
            // The DNS and HTTPS/signature switch requests go out asynchronously; intentMain does
            // not wait for them.
            HttpDns.requestDnsSwitch();
            requestSwitch();
            intentMain();
        } else {
            // 如果App已在运行，finish自己
            finish();
        }
    }

    private void requestSwitch() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("intention_clearBadge");
        builder.request(new RequestCallbackV3<ClearBadgeEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull ClearBadgeEntity entity) {
                        // Only the string "1" turns a switch on: "1" gives https and signing, and
                        // any other value gives http and no signing. A failed request leaves both
                        // settings as they were.
                        boolean usingHttps = Str.isEquals("1", entity.content.isAllUseHttps);
                        HostManager.setScheme(usingHttps ? "https" : "http");
                        SignatureManager.setUsingSignature(Str.isEquals("1", entity.content.isAllUseSignature));
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int code, @Nullable String msg) {
                    }

                    @NonNull
                    @Override
                    public Class<ClearBadgeEntity> getClazz() {
                        return ClearBadgeEntity.class;
                    }
                });
    }

    /**
     * 分发Activity
     *
     * @param intent
     */
    private boolean dispatchActivity(Intent intent) {
        // The module extra picks the target; an unknown or missing module finishes the splash and
        // still returns true, so no normal launch follows.
        String module = intent.getStringExtra("module");
        // setFlags replaces every existing flag with CLEAR_TOP alone, and the launcher category
        // and action are removed, so the reused intent starts its new class as an in-app screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(null);

        if (TextUtils.equals(module, "flow")) {// 流转
            intent.setClass(this, FlowDetailActivity.class);
        } else if (TextUtils.equals(module, "warmHeart")) {// 关心
            intent.setClass(this, HomeActivity.class);
        } else if (TextUtils.equals(module, "Conversation")) {// 会话
            intent.setClass(this, MyConversationListActivity.class);
        } else if (TextUtils.equals(module, "medicineJournal")) {// 用药日志
            intent.setClass(this, DistributeActivity.class);
        } else if (TextUtils.equals(module, "Article")) {// 科普文章
            // Type "Video" opens the video page and "Voice" the audio page; any other or absent
            // type opens the text article page.
            if ("Video".equals(intent.getStringExtra("type"))) {
                intent.setClass(this, VideoArticleActivity.class);
            } else if ("Voice".equals(intent.getStringExtra("type"))) {
                intent.setClass(this, AudioExplainActivity.class);
            } else {
                intent.setClass(this, ArticleDetailActivity.class);
            }
        } else if (TextUtils.equals(module, "Msg")) {// 消息
            intent.setClass(this, NotificationDetailListActivity.class);
        } else if (TextUtils.equals(module, "telRecord")) {// 电话咨询同步
            String purchaseOrderId = intent.getStringExtra("post");
            // Branches that start their target through a helper finish and return at once,
            // skipping the shared startActivity at the end.
            TelOrderDetailActivityV3.startActivity(SplashActivity.this, purchaseOrderId, "");
            finish();
            return true;
        } else if (TextUtils.equals(module, "ac")) {
            String userId = intent.getStringExtra("userId");
            String currentUserId = "" + User.newInstance().getUserId();
            // Opens the comment screen only when a user is logged in and the pushed userId
            // matches. For example, a pushed "42" and a current user id of 42 give
            // "42".equals("42"), so the screen opens; a blank id or a mismatch returns false.
            if (!User.newInstance().isLogined() || StringUtils.isBlank(userId) || !userId.equals(currentUserId)) {
                return false;
            } else {
                String doctorName = intent.getStringExtra("doctorName");
                String doctorId = intent.getStringExtra("doctorId");
                String orderId = intent.getStringExtra("patientId");
                CommentAddActivity.startActivity(SplashActivity.this, doctorName, doctorId, orderId, null, true);
                finish();
                return true;
            }
        } else if (TextUtils.equals(module, "FollowupTask")) {// 回访任务
            String taskId = intent.getStringExtra("followuptaskid");
            // The task modules share TaskDetailActivity and differ by the int "type": ScaleIssue
            // 0, FollowupTask 1, ArticleTask 3, FollowUpNoticeReCheck 6. Each copies its
            // module-specific id extra into "id".
            intent.putExtra("type", 1);
            intent.putExtra("id", taskId);
            intent.setClass(this, TaskDetailActivity.class);
        } else if (TextUtils.equals(module, "FollowUpNoticeReCheck")) {// 预约复查回访
            String taskId = intent.getStringExtra("followuptaskid");
            intent.putExtra("type", 6);
            intent.putExtra("id", taskId);
            intent.setClass(this, TaskDetailActivity.class);
        } else if (TextUtils.equals(module, "ScaleIssue")) {// 量表任务
            String id = intent.getStringExtra("scaleissueid");
            intent.putExtra("type", 0);
            intent.putExtra("id", id);
            intent.setClass(this, TaskDetailActivity.class);
        } else if (TextUtils.equals(module, "ArticleTask")) {// 文章任务
            String id = intent.getStringExtra("articletaskid");
            intent.putExtra("type", 3);
            intent.putExtra("id", id);
            intent.setClass(this, TaskDetailActivity.class);
        } else if (TextUtils.equals(module, "CareRemind")) {// 关怀提醒任务
            intent.setClass(this, HomeActivity.class);
        } else if (TextUtils.equals(module, "RecipeDetailV2")) { // 处方详情
            // Logged out, this branch and the Vip, surgeryDetail and PatientReceiveOrder branches
            // send HomeActivity target_activity 22 and isPush true. A string "type" names the
            // origin: "lightClinic", "vip" or "surgeryDetail".
            if (User.newInstance().isLogined()) {
                intent.setClass(this, PrescribeWebViewActivity.class);
                String url = intent.getStringExtra("recipeId");
                intent.putExtra("recipeId", url);
            } else {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isPush", true);
                intent.putExtra("type", "lightClinic");
            }
        } else if (TextUtils.equals(module, "yhq")){
            intent.setClass(this, HomeActivity.class);
        } else if (TextUtils.equals(module, "RecipeOrder")) { // 订单
            intent.setClass(this, OrderDetailActivity.class);
            String totalOrderId = intent.getStringExtra("totalOrderId");
            intent.putExtra("totalOrderId", totalOrderId);
        } else if (TextUtils.equals(module, "RecipeRefuseV2")) { // 发药详情
            intent.setClass(this, MedicineOrderDetailV2Activity.class);
            String orderId = intent.getStringExtra("orderId");
            intent.putExtra("orderId", orderId);
        } else if (TextUtils.equals(module, "checkSheetList")) { // 检查单列表
            intent.setClass(this, MyCheckListActivity.class);
        } else if (TextUtils.equals(module, "operation_orderDetail4Patient")) {
            intent.setClass(this, SurgeryOrderDetailActivity.class);
            String orderId = intent.getStringExtra("surgery_detail_id");
            intent.putExtra("orderId", orderId);
            intent.putExtra("surgery_enterance", 17);
        } else if (TextUtils.equals(module, "PlanIssue") || TextUtils.equals(module, "IssueTask")) {
            intent.setClass(this, HomeActivity.class);
            // PlanIssue and IssueTask both go to HomeActivity with target_activity 19 and no
            // further extras.
            intent.putExtra("target_activity", 19);
        } else if (TextUtils.equals("teamreception_toflow", module)) {
            String orderId = intent.getStringExtra("flowId");
            intent.setClass(this, MultiFlowActivity.class);
            intent.putExtra("flowId", orderId);
        } else if (TextUtils.equals("teamreception_todetail", module)) {
            String orderId = intent.getStringExtra("orderId");
            intent.setClass(this, TuwenOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "TeamReceptionOrder");
        } else if (TextUtils.equals("teamcase_todetail", module)) {
            String orderId = intent.getStringExtra("orderId");
            intent.setClass(this, TuwenOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "TeamCaseOrder");
        } else if (TextUtils.equals("FamilyDoctorOrder", module)) {
            intent.setClass(this, MyOrderActivity.class);
            intent.putExtra("isOpenFamilyDoctor", true);
        } else if (TextUtils.equals("refuseReferral", module)) {
            intent.setClass(this, MultiFlowActivity.class);
            // The case id is forwarded under the "flowId" key that MultiFlowActivity also receives
            // from teamreception_toflow.
            intent.putExtra("flowId", intent.getStringExtra("caseId"));
        } else if (TextUtils.equals(module, "VipMessageBoardReply")) {
            if (User.newInstance().isLogined()) {
                intent.setClass(this, VipCommitMaterialHistoryActivity.class);
                String vipMemberId = intent.getStringExtra("vipMemberId");
                intent.putExtra("vipMemberId", vipMemberId);
            } else {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isPush", true);
                intent.putExtra("type", "vip");
            }
        } else if (TextUtils.equals("surgeryDetail", module)) {
            if (User.newInstance().isLogined()) {
                intent.setClass(this, SurgeryAppointmentOrderDetailActivity.class);
                String surgeryId = intent.getStringExtra("surgeryId");
                intent.putExtra("surgeryId", surgeryId);
            } else {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isPush", true);
                intent.putExtra("type", "surgeryDetail");
            }
        } else if ("gotowebview".equals(module)) {
            String url = intent.getStringExtra("url");
            // Web targets are handed to Router with the pushed url and -1; the splash finishes
            // right after.
            Router.go(this, null, url, -1);
            finish();
            return true;
        } else if ("memberClub_Info".equals(module) || "memberClub_articleDetail".equals(module)) {
            String url = intent.getStringExtra("url");
            Router.go(this, null, url, -1);
            finish();
            return true;
        } else if ("memberClub_orderInfo".equals(module)) {
            String orderId = intent.getStringExtra("memberClubOrderId");
            intent.setClass(this, MemberClubOrderDetailActivity.class);
            intent.putExtra("memberClubOrderId", orderId);
        } else if ("clinicinfo".equals(module)) {
            String doctorId = intent.getStringExtra("doctorId");
            DoctorOutpatientInfoActivity.start(this, doctorId);
            finish();
            return true;
        } else if ("PatientReceiveOrder".equals(module)) {
            if (User.newInstance().isLogined()) {
                String lightClinicOrderId = intent.getStringExtra("lightClinicOrderId");
                MedicineOrderDetailsActivity.startActivity(this, lightClinicOrderId);
                finish();
                return true;
            } else {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isPush", true);
                intent.putExtra("type", "lightClinic");
            }
        } else {
            finish();
            return true;
        }
        // Every branch that only set a class and extras reaches this shared launch, which finishes
        // the splash and reports the push as handled.
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * 启动主界面
     */
    private void intentMain() {
        // The Handler is created on the calling thread's looper, so startApp runs on that same
        // thread 200 ms later.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // Calls into MobileDispatcher surround this call, as they surround the lifecycle
                // methods.
                startApp(SplashActivity.this);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
        handler.postDelayed(runnable, 200);
    }

    /**
     * Routes a launch by two checks. If the "open" guide flag is false, GuideActivity opens.
     * Otherwise the ad page opens if AdSplashHelper allows it, and it is told whether a privacy
     * password exists. If there is no ad, a password opens PrivacyPasswordActivity with 1, and
     * with neither, HomeActivity opens with CLEAR_TOP. The calling activity finishes in every
     * case.
     */
    public static void startApp(Activity activity) {
        // The flag is read before GuideConfigPreference.edit(true) below, so the choice of screen
        // depends on the stored value from before this launch.
        boolean isHaveOpened = GuideConfigPreference.getGuideConfig().getBoolean("open", false);
        if (isHaveOpened) {
            boolean isShowAd = AdSplashHelper.isShowAd(activity);
            // Checked even when the ad is shown, because AdSplashActivity receives it and needs to
            // know whether the password page follows.
            boolean isHavePrivPassword = isHavePrivacyPassword(activity);
            if (isShowAd) {
                // 显示广告页
                AdSplashActivity.startActivity(activity, isHavePrivPassword);
            } else if (isHavePrivPassword) {
                // 显示隐私密码页
                PrivacyPasswordActivity.startActivity(activity, 1);
            } else {
                Intent intent = new Intent(activity,
                        HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(new Intent(activity,
                    GuideActivity.class));
        }
        GuideConfigPreference.edit(true);
        activity.finish();
    }

    /**
     * 判断是否设置隐私密码
     */
    private static boolean isHavePrivacyPassword(Context ctx) {
        // Passwords are kept per user, keyed by the current user id as a string; an absent or
        // empty entry counts as no password.
        SharedPreferences sp = ctx.getSharedPreferences("privacyPassword", MODE_APPEND);
        String userId = String.valueOf(User.newInstance().getUserId());
        String privacyPassword = sp.getString(userId, "");
        return !TextUtils.isEmpty(privacyPassword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }

    /**
     * Response of the intention_clearBadge request read by requestSwitch; each Content field holds
     * "1" when its switch is on.
     */
    public static class ClearBadgeEntity extends ResponseEntity {
        public SplashActivity.ClearBadgeEntity.Content content;

        public static class Content {
            public String isAllUseHttps;
            public String isAllUseSignature;
        }

    }

}
