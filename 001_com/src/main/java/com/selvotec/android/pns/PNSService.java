/*
 * Turns a push payload handed to this service into a screen launch, either as a tapped
 * notification or as an immediate activity start. onStart parses the "message" JSON into
 * pushMessage, and showNotification reads the "module" key to pick which extras, and sometimes
 * which activity class, go on one Intent that by default targets SplashActivity. The service is
 * stateful per start: each start overwrites pushMessage and isShowNotification, and each normal
 * path ends with stopSelf. One module can instead show an in-app dialog when the app is in the
 * foreground.
 */
package com.selvotec.android.pns;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.internethospital.checklist.MyCheckListActivity;
import com.selvotec.libs.utils.NotificationUtils;
import com.selvotec.ptt.medical.diary.entity.DiaryPush;
import com.selvotec.ptt.medical.diary.entity.PushEntity;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PNS路由跳转
 */
public class PNSService extends Service {
    /**
     * Set on each showNotification call from the application's home-activity check; when false,
     * the launch intent is rebuilt as a launcher-style MAIN intent.
     */
    private boolean mIsActive =false;
    /**
     * Taken from the starting intent; true means the activity is started directly and no
     * notification is posted.
     */
    private boolean isShowNotification=false;
    /**
     * The parsed push payload for the current start; every getter below reads it, so they are only
     * valid after onStart has parsed a message.
     */
    private Map<String, Object> pushMessage;
    //极速门诊
    public static final String MODULE_方便门诊 ="simple_clinic";
    //分诊推荐
    private static final String MODULE_分诊 = "TriageProposal";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UtilLog.e("PNSService", "onCreate---------------------------->");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        UtilLog.e("PNSService", "onStart------------" + startId + "---------------->");
        // An intent without a "message" extra is ignored and the service stays running until
        // stopped elsewhere.
        if (intent != null && intent.getStringExtra("message") != null) {
            String json = intent.getStringExtra("message");
            isShowNotification=intent.getBooleanExtra("isShowNotification",false);
            UtilLog.e("PNSService", "json-->" + json);
            try {
                // Any exception from parsing or from showNotification (for example a missing
                // "module", "title" or "content" key) is caught here and only printed.
                pushMessage = GsonUtil.fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
                showNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the "id" value through BigDecimal so a number written in exponent form prints as
     * plain digits, e.g. a Double whose toString is 1.2345678E7 becomes "12345678"; a missing "id"
     * throws a NullPointerException.
     */
    private String getPnsId() {
        Object object = pushMessage.get("id");
        BigDecimal bd = new BigDecimal(object.toString());
        return bd.toPlainString();
    }

    /**
     * Same normalisation as getPnsId, applied to the "post" value.
     */
    private String getpurchaseOrderId() {
        Object object = pushMessage.get("post");
        BigDecimal bd = new BigDecimal(object.toString());
        return bd.toPlainString();
    }

    /**
     * Yields the current time in milliseconds as a plain digit string; used only as a
     * PendingIntent request code.
     */
    private String getPnsIdNew() {
        Long object = System.currentTimeMillis();
        BigDecimal bd = new BigDecimal(object.toString());
        return bd.toPlainString();
    }

    /**
     * 弹出桌面通知
     */
    private void showNotification() {
        // A missing "module" key throws here, before any intent is built, and onStart catches it.
        final String module = pushMessage.get("module").toString();
        Intent intent = new Intent();
        // Lets the receiving activity tell a push launch apart from other launches.
        intent.putExtra("is_frompush",true); //区别于webview的Intent
        intent.setClass(PNSService.this, SplashActivity.class);
        intent.putExtra("module",module);
        // Only the "not active" case changes the intent; an active home activity keeps the plain
        // explicit intent.
        mIsActive = SelvotecApplication.getInstance().isHomeActivityBase();
        if (!mIsActive) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            // Starting from a service needs NEW_TASK; CLEAR_TOP and RESET_TASK_IF_NEEDED bring the
            // existing task to a clean state at the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        // Each branch below copies module-specific keys into extras, usually mapping a missing key
        // to an empty string; modules that match no branch still get a notification with only
        // "module" and "is_frompush".
        if (TextUtils.equals(module, "flow")) { //极速随访
            Object did = pushMessage.get("did");
            Object pid = pushMessage.get("pid");
            Object post = pushMessage.get("post");
            intent.putExtra("doctorId", did == null ? "" : did.toString());
            intent.putExtra("patientId", pid == null ? "" : pid.toString());
            intent.putExtra("caseId", post == null ? "" : post.toString());
            intent.putExtra("caseType","flow");

        } else if (TextUtils.equals(module, "warmHeart")) { //就诊提醒(暖心服务)
            intent.putExtra("target_activity", 65537);
        } else if (module.equals("telRecord")) { //问诊记录
            intent.putExtra("post", getpurchaseOrderId());
        } else if (module.equals("Conversation")) {//会话
            intent.putExtra("conversationId", getPnsId());
        }else if (module.equals("medicineJournal")) { //用药日志
            Object cm = pushMessage.get("cm");
            Object uid = pushMessage.get("uid");
            Object pid = pushMessage.get("pid");
            Object pn = pushMessage.get("pn");
            // Unlike the fields above it, "content" is read without a null check, so a payload
            // lacking it throws here.
            String   content = pushMessage.get("content").toString();
            intent.putExtra("cm", cm == null ? "" : cm.toString());
            intent.putExtra("patientId", pid == null ? "" : pid.toString());
            intent.putExtra("patientName", pn == null ? "" : pn.toString());
            intent.putExtra("userId", uid == null ? "" : uid.toString());
            intent.putExtra("content", content == null ? "" : content.toString());
            PushEntity entity = new PushEntity();
            entity.setCm(cm == null ? "" : cm.toString());
            entity.setPatientId(pid == null ? "" : pid.toString());
            // Besides building the intent, this module notifies in-process EventBus subscribers
            // right away with the patient id and "cm" value.
            EventBus.getDefault().post(new DiaryPush(entity));
        } else if (module.equals("Article")) {
            // The cast requires "id" to be a JSON string; a numeric id would throw
            // ClassCastException, which onStart catches.
            String id= (String) pushMessage.get("id");
            if (pushMessage.get("type")!=null) {
                intent.putExtra("type",(String) pushMessage.get("type"));
            }
            // An empty or missing article id stops the service without posting anything.
            if (StringUtils.isEmpty(id)) {
                stopSelf();
                return;
            }
            UmengUtil.umengClick(getApplicationContext(),"articlemessage_popupcount");
            intent.putExtra("articleId",id);
        } else if (TextUtils.equals(module, "Msg")) {//消息列表
            Object cm = pushMessage.get("cm");
            Object cmTitle = pushMessage.get("cmTitle");
            if(null != cmTitle){
                intent.putExtra("title",cmTitle.toString());
            }
            intent.putExtra("senderId", cm.toString());
        } else if (TextUtils.equals(module, "ac")) {// 优惠券
            final String userId = pushMessage.get("userid") == null ? "" : pushMessage.get("userid").toString();
            String currectId = "" + User.newInstance().getUserId();
            // The coupon push is dropped unless a user is logged in and the payload's "userid"
            // equals that user's id compared as strings, e.g. "42" matches user id 42 but "" never
            // does.
            if (!User.newInstance().isLogined() || StringUtils.isBlank(userId) || !userId.equals(currectId)) {
                stopSelf();
                return;
            }
            Object did = pushMessage.get("did");
            Object dn = pushMessage.get("dn");
            Object pid = pushMessage.get("pid");
            intent.putExtra("userId", userId);
            intent.putExtra("doctorName", dn == null ? "" : dn.toString());
            intent.putExtra("doctorId", did == null ? "" : did.toString());
            intent.putExtra("patientId", pid == null ? "" : pid.toString());
        } else if (TextUtils.equals(module, "FollowupTask")) { // 常规随访
            intent.putExtra("followuptaskid", getPnsId());
        } else if (TextUtils.equals(module, "FollowUpNoticeReCheck")) { //常规复诊
            intent.putExtra("followuptaskid", getPnsId());
        } else if (TextUtils.equals(module, "ScaleIssue")) { // 量表随访
            intent.putExtra("scaleissueid", getPnsId());
        } else if (TextUtils.equals(module, "ArticleTask")) { // 图文随访
            intent.putExtra("articletaskid", getPnsId());
        } else if (TextUtils.equals(module, "CareRemind")) { // 手术提醒
            intent.putExtra("target_activity", 19);
        } else if (TextUtils.equals(module, "RecipeDetailV2")) { // 处方详情
            // "post" holds a JSON text here; a missing value becomes "", which makes the parse
            // below fail and leaves recipeId empty.
            Object _post = pushMessage.get("post");
            String postMap = "";
            if (_post == null) {
                postMap = "";
            } else {
                postMap = _post.toString();
            }
            String recipeId = "";
            try {
                // A JSONException from parsing or a missing "recipeId" is caught, so the intent
                // still carries recipeId as "".
                JSONObject postJsonObject = JSONObjectInjector.JSONObjectInjector(postMap, "com/selvotec/android/pns/PNSService", "showNotification");
                recipeId = postJsonObject.getString("recipeId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("recipeId", recipeId);
        } else if (TextUtils.equals(module, "yhq")) { // 我的优惠券
            intent.putExtra("target_activity", 119);
        } else if (TextUtils.equals(module, "RecipeOrder")) {
            //处方订单详情
            intent.putExtra("totalOrderId", pushMessage.get("id") == null ? "" : pushMessage.get("id").toString());
        } else if (TextUtils.equals(module, "RecipeRefuseV2")) {
            // The order id is captured as final so the dialog's click listener can use it after
            // this method returns.
            final String orderId = pushMessage.get("id") == null ? "" : pushMessage.get("id").toString();
            intent.putExtra("orderId", orderId);
            // 应用在前台时弹窗提示，否则走通知
            if(SelvotecApplication.getInstance().isRunningForeground()) {
                // The dialog is attached to the current top activity, not to this service, because
                // a service has no window to show it in.
                new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                        .setTitle("您有新消息")
                        .setMsg("" + pushMessage.get("content").toString())
                        .setCancelableOnTouchOutside(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list, "com/selvotec/android/pns/PNSService$3", "onClick", "onClick(Landroid/view/View;)V");
                            }
                        })
                        .setPositiveButton("查看详情", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list, "com/selvotec/android/pns/PNSService$2", "onClick", "onClick(Landroid/view/View;)V");
                                // A fresh intent opens the order detail screen from the top
                                // activity; it is separate from the notification intent built
                                // above.
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("orderId", orderId);
                                intent.setClass(SelvotecApplication.getInstance().getTopActivity(), MedicineOrderDetailV2Activity.class);
                                SelvotecApplication.getInstance().getTopActivity().startActivity(intent);
                            }
                        })
                        .show();
                // Returning here skips both the notification and stopSelf, so in the foreground
                // case the service stays started.
                return;
            }
        } else if (TextUtils.equals(module, "operation_orderDetail4Patient")) {
            intent.putExtra("surgery_detail_id", pushMessage.get("id").toString());
        } else if (TextUtils.equals(module, "checkSheetList")) {
            // This and the next branch replace SplashActivity as the launch target with a specific
            // activity.
            intent.setClass(PNSService.this, MyCheckListActivity.class);
        } else if (TextUtils.equals(module, MODULE_分诊)) { // 分诊推荐
            intent.setClass(PNSService.this, HomeActivity.class);
            intent.putExtra("target_activity", 22);
            // Both casts require string values in "post" and "id"; a number would throw and be
            // caught in onStart.
            String post = (String) pushMessage.get("post");
            String id = (String) pushMessage.get("id");
            intent.putExtra("type", post);
            intent.putExtra("proposalId", id);
            intent.putExtra("isPush",true);
        }else if (TextUtils.equals("teamreception_toflow", module)) { //团队接诊-随访
            String orderId = pushMessage.get("id").toString();
            intent.putExtra("flowId", orderId);
        }else if (TextUtils.equals("teamreception_todetail", module)) { //团队接诊-问诊
            String orderId = pushMessage.get("id").toString();
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "TeamReceptionOrder");
        }else if (TextUtils.equals("teamcase_todetail", module)) { //团队病例讨论
            String orderId = pushMessage.get("id").toString();
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "TeamCaseOrder");
        }else if (TextUtils.equals("refuseReferral", module)) { //拒接病例信息
            intent.putExtra("caseId", pushMessage.get("id").toString());
        }else if (TextUtils.equals("VipMessageBoardReply", module)) { //私人医生留言回复
            intent.putExtra("vipMemberId", pushMessage.get("id").toString());
        }else if(TextUtils.equals("surgeryDetail",module)){//手术详情
            intent.putExtra("surgeryId", pushMessage.get("post").toString());
        }else if("gotowebview".equals(module)){
            Object _post=pushMessage.get("post");
            // The branch only adds a url when "post" was parsed as a nested JSON object; any other
            // shape leaves the intent without a url extra.
            if(_post instanceof Map){
                Map post = (Map) _post;
                Object _url = post.get("url");
                String url = "";
                if(_url==null){
                    url = "";
                }else{
                    url = _url.toString();
                }
                intent.putExtra("url",url);
            }
        }else if("memberClub_Info".equals(module)){//会员
            Object _post=pushMessage.get("post");
            if(_post instanceof Map){
                Map post = (Map) _post;
                Object _memberPatientId = post.get("memberPatientId");
                Object _memberclubid = post.get("memberclubid");
                String memberPatientId="";
                String memberclubid="";
                if(_memberPatientId==null){
                    memberPatientId = "";
                }else{
                    memberPatientId = _memberPatientId.toString();
                }
                if(_memberclubid==null){
                    memberclubid = "";
                }else{
                    memberclubid = _memberclubid.toString();
                }

                // The member page URL is built first and then URL-encoded as a whole, so its own
                // ?, & and = do not split the outer redirectUrl parameter.
                String urlStart= "https://m.clinic-portal.example/touch/auth/index?redirectUrl=";
                String url = "https://m.clinic-portal.example/nprivatedoc/privateuse/entervippub?memberPatientId="
                            +memberPatientId+"&memberclubid="+memberclubid;
                String urlEnd = "";
                try {
                    // On the unexpected encoding failure urlEnd stays "", and the extra holds only
                    // the prefix.
                    urlEnd = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("url",urlStart+urlEnd);
            }
        }else if("memberClub_orderInfo".equals(module)){//会员
            String id = pushMessage.get("id").toString();//订单id
            intent.putExtra("memberClubOrderId",id);
        }else if("memberClub_articleDetail".equals(module)){//会员新版的关怀消息
            // Same pattern as memberClub_Info, with two more query parameters; a missing key
            // becomes an empty parameter value rather than being omitted.
            Object _post=pushMessage.get("post");
            if(_post instanceof Map){
                Map post = (Map) _post;
                Object _memberPatientId = post.get("memberPatientId");
                Object _memberclubid = post.get("memberclubid");
                Object _patientId = post.get("patientId");
                Object _activityId = post.get("activityId");
                String memberPatientId="";
                String memberclubid="";
                String patientId="";
                String activityId="";
                if(_memberPatientId==null){
                    memberPatientId = "";
                }else{
                    memberPatientId = _memberPatientId.toString();
                }
                if(_memberclubid==null){
                    memberclubid = "";
                }else{
                    memberclubid = _memberclubid.toString();
                }
                if(_patientId==null){
                    patientId = "";
                }else{
                    patientId = _patientId.toString();
                }
                if(_activityId==null){
                    activityId = "";
                }else{
                    activityId = _activityId.toString();
                }
                String urlStart= "https://m.clinic-portal.example/touch/auth/index?redirectUrl=";
                String url = "https://m.clinic-portal.example/nprivatedoc/privateuse/contentdetail?activityId="
                        +activityId+
                        "&patientId="+patientId+
                        "&memberPatientId="+memberPatientId
                        +"&memberclubid="+memberclubid;
                String urlEnd = "";
                try {
                    urlEnd = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("url",urlStart+urlEnd);

            }
        }else if("clinicinfo".equals(module)){//极速门诊回复医生卡片跳转推送
            // This and the next branch read "id" without a null check, so a missing id throws and
            // no notification is shown.
            String id = pushMessage.get("id").toString();
            intent.putExtra("doctorId",id);
        }
        else if("PatientReceiveOrder".equals(module)){
            String id = pushMessage.get("id").toString();
            intent.putExtra("lightClinicOrderId", id);
        }

        // The millisecond count is parsed back to a long and cast to int, which keeps only its low
        // 32 bits; successive pushes get different request codes, so their PendingIntents stay
        // distinct.
        int id = (int) Long.parseLong(getPnsIdNew());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Both keys are required; a missing title or content throws before anything is shown.
        String title = pushMessage.get("title").toString();
        String content = pushMessage.get("content").toString();
        if(isShowNotification){
            // A service can only start an activity in a new task, hence the added flag; in this
            // path the PendingIntent built above is unused.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            NotificationUtils.showPushNotification(this, title, content, pendingIntent);
        }
        // Ends the service after one push has been handled; the next push starts it again through
        // onStart.
        stopSelf();
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
