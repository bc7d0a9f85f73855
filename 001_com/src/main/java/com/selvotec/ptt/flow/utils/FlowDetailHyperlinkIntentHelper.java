/*
 * Routes a tapped hyperlink on a rehabilitation follow-up card to the matching screen. gotoIntent
 * is the entry point: it tests the url against a fixed sequence of substrings and prefixes, the
 * first match wins, and anything unmatched falls through to intentPostLink, which handles short
 * in-app commands such as "toBooking" or "taskDetail?…". Every branch reads from the card entity,
 * the content entity and the activity captured in the constructor. Some routes are gated on the
 * doctor's service flags and show a toast or dialog instead of navigating.
 */
package com.selvotec.ptt.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.activity.web.WebViewForErrorActivity;
import com.selvotec.android.activity.zase.MyCasePostDetailActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.internethospital.checklist.CheckDetailActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;
import com.selvotec.prehospital.senddoctormission.FollowUpPlanDetailActivity;
import com.selvotec.prehospital.senddoctormission.JoinPlanActivity;
import com.selvotec.prehospital.senddoctormission.TaskDetailActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.bottom.BottomServiceUtil;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.scale.ScaleWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 康复随访卡片超链接抽象出来的类
 */
public class FlowDetailHyperlinkIntentHelper {
    /**
     * Card data for the doctor, the patient and the service switches; most routes read the doctor
     * info or patient info from it, so both are expected to be present.
     */
    private ItemCommonEntity mItemCommonEntity;
    private Activity mActivity;
    private FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity;

    /**
     * The Context argument is not stored; navigation uses whatever activity HelperFactory reports
     * on top at construction time, so the helper should be built while the intended screen is in
     * front.
     */
    public FlowDetailHyperlinkIntentHelper(Context context, ItemCommonEntity entity, FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity) {
        this.mItemCommonEntity = entity;
        this.mActivity = HelperFactory.getInstance().getTopActivity();
        this.contentEntity = contentEntity;
    }

    /**
     * 根据超链接url跳转到对应的界面
     */
    public void gotoIntent(String url) {
        UtilLog.d("FlowDetailHyperlinkIntentHelper: url2==" + url);
        // Branch order matters because every test is a substring check on the whole url; a url
        // matching an earlier pattern never reaches a later one.
        if (url.contains("toAcceptSpaceFlow?")) {// 跳转到病程详情
            String caseId = FlowDetailHelper.getValue(url, "caseId=");
            FlowDetailActivity.startActivity(mActivity, caseId, "flow");
            return;
        }
        if (url.contains("toTelRecordDetail?")) {// 跳转到详情页
            // Takes everything after the first '=' in the url, e.g. ".../toTelRecordDetail?id=88"
            // yields "88", while "?id=88&a=1" would yield "88&a=1".
            String s = url.substring(url.indexOf("=") + 1);
            TelOrderDetailActivityV3.startActivity(mActivity, s, "");
            return;
        }
        if (url.contains("consultation/serverlist?source=vipflow")) {// VIP随访卡
            requestVip();
            return;
        }
        if (url.contains("type=cancelCheckSheet")) {// 点击取消按钮
            // Uses the last '=' so the id is the value of the final parameter, e.g.
            // "?type=cancelCheckSheet&id=5" gives "5"; with no '=' after position 0 the id stays
            // empty.
            int position = url.lastIndexOf("=");
            String checkSheetId = "";
            if (position > 0) {
                checkSheetId = url.substring(position + 1);
            }
            CheckDetailActivity.startActivity(mActivity, checkSheetId);
            return;
        }
        if (url.contains("type=advice")) {// 点击我要反馈
            // Same last-parameter extraction as the cancel branch, passed to the feedback screen
            // with two empty extras.
            int position = url.lastIndexOf("=");
            String checkSheetId = "";
            if (position > 0) {
                checkSheetId = url.substring(position + 1);
            }
            FeedbackActivity.startFromCheckList(mActivity, checkSheetId, "", "");
            return;
        }
        // 点击"填写调查表"
        if (url.contains("showfillscalesheet")) {
            UmengUtil.umengClick(mActivity, "Flow_SurveyFill");
            // Only the first character after "isPatient=" and "hasAttach=" is read; isPatient "2"
            // turns on isBack, and hasAttach "1" blocks filling on the phone before the
            // canScaleFill check runs.
            String indexPatient = subPatientUrl(url);
            String indexAttach = subAttachUrl(url);
            Boolean isBack = false;
            if (indexPatient.equals("2")) {
                isBack = true;
            }
            // 调查表带附件时不支持手机填写
            if (indexAttach.equals("1")) {
                ToastUtil.longShow("很抱歉，该调查表暂时不支持手机填写，请您登录电脑进行填写");
            } else if (!IsCanFillInScale()) {
                ToastUtil.longShow("抱歉，暂时无法填写该调查表");
            } else {
                intentFollowup(url, isBack);
            }
            return;
        }
        // 查看调查表答案
        if (url.contains("showanswerdetail")) {
            // Appends with '&', so the answer url is expected to already carry a query string.
            url += "&v=6.6.2&os=android";
            intentFollowup(url, false);
            return;
        }

        // The three article-task branches only differ in the analytics event; intentPostLink tests
        // the same substrings again to pick the article, voice or video screen.
        if (url.contains("showarticletask")) {// 看文章卡片
            UmengUtil.umengClick(mActivity, "Flow_ReadTask_Click");
            intentPostLink(url);
            return;
        }
        if (url.contains("showvoicearticletask")) {// 看语音文章卡片
            intentPostLink(url);
            return;
        }
        if (url.contains("showvideoarticletask")) {// 看视频文章卡片
            intentPostLink(url);
            return;
        } else if (url.contains("recipe/recipedetail")) {
            MobclickAgent.onEvent(mActivity, "flow_seereceipe_click");
            PrescribeWebViewActivity.startActivity(mActivity, url);
            return;
        } else if ((url.startsWith("http") || url.startsWith("www"))) {
            Intent i = new Intent(mActivity, WebViewForErrorActivity.class);
            String s = (url.indexOf("?") > 0) ? "&clkfrom=and" : "?clkfrom=and";
            i.putExtra("url", url + s);
            mActivity.startActivity(i);
            // The slide-up transition has to be set right after startActivity for it to apply to
            // this launch.
            mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

            return;
        } else if (url.contains("jiahao")) {// 跳转至加号下单
            intentDoctorBooking(url);
            return;
        } else if (url.contains("CheckSheetFlowPost")) {// 跳转至检查单详情
            // The check sheet id comes from the content entity, not from the url.
            CheckDetailActivity.startActivity(mActivity, contentEntity.getPostId());
            return;
        }

        // Anything unmatched is treated as an in-app command.
        intentPostLink(url);
    }


    /**
     * 跳转至加号下单
     *
     * @param url
     */
    private void intentDoctorBooking(String url) {
        // Opens booking only when the doctor's booking switch equals
        // BottomServiceUtil.DOCTOR_OPEN. The ids are read as query parameters of the parsed url,
        // so a missing one is passed on as null.
        if (BottomServiceUtil.DOCTOR_OPEN.equals(mItemCommonEntity.getDoctorServices().getBookingBtn())) {
            String jiahaoUrl = url;
            Uri uri = Uri.parse(jiahaoUrl);
            String doctorId = uri.getQueryParameter("doctorId");
            String doctorName = uri.getQueryParameter("doctorName");
            String patientId = uri.getQueryParameter("patientId");
            String bdrcsId = uri.getQueryParameter("jiahaoId");
            DoctorBookingDetailActivity.startDoctorBookingDetail(mActivity, doctorId, doctorName, patientId, "flow", bdrcsId);
        } else {
            ToastUtil.longShow("医生暂时关闭了该服务");
        }

    }


    /**
     * VIP服务 跳转至医生详情界面
     */
    private void requestVip() {
        DoctorListEntity.DoctorInfo info = new DoctorListEntity.DoctorInfo();
        info.doctorId = mItemCommonEntity.getDoctorInfo().getDoctorId();
        info.spaceId = mItemCommonEntity.getDoctorInfo().getSpaceId();
        info.name = mItemCommonEntity.getDoctorInfo().getDoctorName();
        info.icon = mItemCommonEntity.getDoctorInfo().getLogoUrl();
        info.grade = mItemCommonEntity.getDoctorInfo().getGrade();
        info.educateGrade = mItemCommonEntity.getDoctorInfo().getEducateGrade();
        info.hospital = mItemCommonEntity.getDoctorInfo().getHospitalName();
        info.department = mItemCommonEntity.getDoctorInfo().getHospitalFacultyName();
        // Only the space id reaches the doctor detail screen.
        DoctorDetailActivity.startActivity(mActivity, mItemCommonEntity.getDoctorInfo().getSpaceId());
    }

    //取url中isPatient参数值的首字符
    private static String subPatientUrl(String url) {
        String indexPatient = "";
        // Skips the ten characters of "isPatient=" and keeps one character, e.g.
        // "...isPatient=2&hasAttach=0" gives "2"; a missing key or an empty value gives "".
        Integer startNum = url.indexOf("isPatient=");
        if (url != null && !(startNum == -1)) {
            indexPatient = url.substring(startNum + 10);
            if (indexPatient.length() > 0) {
                indexPatient = indexPatient.substring(0, 1);
            }
        }
        return indexPatient;
    }

    //判断填写调查表 附件
    private static String subAttachUrl(String url) {
        String indexAttach = "";
        // "hasAttach=" is also ten characters long, so the same offset applies; e.g. "hasAttach=1"
        // gives "1".
        Integer startNum = url.indexOf("hasAttach=");
        if (url != null && !(startNum == -1)) {
            indexAttach = url.substring(startNum + 10);
            if (indexAttach.length() > 0) {
                indexAttach = indexAttach.substring(0, 1);
            }
        }
        return indexAttach;
    }

    /**
     * True only when canScaleFill is exactly "1"; null or any other value means the survey cannot
     * be filled.
     */
    private boolean IsCanFillInScale() {
        boolean result = false;
        String canScaleFill = mItemCommonEntity.getCanScaleFill();
        if (canScaleFill != null && canScaleFill.equals("1")) {
            result = true;
        }
        return result;
    }

    private void intentFollowup(String url, Boolean isBack) {
        // Passes the url, the fixed value 253, the isBack flag and the patient id from the card to
        // the scale web screen.
        ScaleWebActivity.startActivity(mActivity, url, 253, isBack, mItemCommonEntity.getPatientInfo().getPatientId());
    }


    /**
     * 根据链接跳转至对应的界面
     *
     * @param url
     */
    private void intentPostLink(String url) {
        // Exact-match commands ("toBooking", "toSchedule", "toTelOrder", "toNewBooking",
        // "toTelorderDetail") sit beside substring and prefix matches, and the first hit wins.
        // When checkService fails for "toBooking" or "toTelOrder", evaluation continues down the
        // chain, but no later test matches those strings, so only the dialog shown by checkService
        // results. Unknown commands do nothing.
        if (url != null) {
            if (url.equals("toBooking") && checkService("booking")) {
                // 跳转到预约下单界面
                requestBookingOrderNeedInfo();
            } else if (url.startsWith("taskDetail")) {
                // 跳转到医生发起的任务详情界面
                toTaskDetail(url);
            } else if (url.equals("toSchedule")) {
                // 跳转到医生排班表
                intentDoctorSchedule();
            } else if (url.contains("toArticle")) {
                // 跳转到宣教文章详情页
                intentArticle(url);
            } else if (url.contains("toSoundArticle")) {
                // 跳转到语音文章详情页
                intentSoundArticle(url);
            } else if (url.contains("toVideoArticle")) {
                intentVideoArticle(url);
            } else if (url.contains("showarticletask")) {
                // 跳往文章详情
                intentShowArticle(url);
            } else if (url.contains("showvoicearticletask")) {
                // 跳往语音文章详情
                intentSoundArticleFromTask(url);
            } else if (url.contains("showvideoarticletask")) {
                // 跳往视频文章详情
                intentVideoArticleFromTask(url);
            } else if (url.equals("toTelOrder") && checkService("phone")) {// 跳转至预约电话页
                requestPhoneCallStatus();
            } else if (url.equals("toNewBooking")) {// 跳转至预选下单
                intentNewBooking();
            } else if (url.equals("toTelorderDetail")) {// 跳转至老病例单
                intentOldCasePostDetail();
            } else if (url.contains("PlanDetail")) {
                // 跳转到细化的PlanDetail界面
                String planIssueId = subPlanIssueIdUrl(url);
                intentJoinPlanDetail(planIssueId);
            } else if (url.contains("PlanIssueDetail")) {
                // 跳转到计划详情界面
                String planIssueId = subPlanIssueIdUrl(url);
                String indexnu = subIndexnuUrl(url);
                intentPlanIssueDetail(planIssueId, indexnu);
            }
        }
    }

    private static String subPlanIssueIdUrl(String url) {
        String planIssueId = "";
        // Skips the twelve characters of "planIssueId=" and cuts at the next '&', e.g.
        // "PlanIssueDetail?planIssueId=77&indexnu=3" gives "77"; without a following '&' the rest
        // of the url is kept.
        Integer startNum = url.indexOf("planIssueId=");
        if (url != null && !(startNum == -1)) {
            planIssueId = url.substring(startNum + 12);
            if (planIssueId.length() > 0) {
                Integer endNum = planIssueId.indexOf("&");
                if (planIssueId != null && !(endNum == -1)) {
                    planIssueId = planIssueId.substring(0, endNum);
                }
            }
        }
        return planIssueId;
    }

    private static String subIndexnuUrl(String url) {
        String indexnu = "";
        Integer startNum = url.indexOf("indexnu=");
        if (url != null && !(startNum == -1)) {
            // Skips the eight characters of "indexnu=" and keeps the rest of the url without
            // cutting at '&', so "indexnu=3" gives "3" but "indexnu=3&x=1" gives "3&x=1".
            indexnu = url.substring(startNum + 8);
        }
        return indexnu;
    }

    private void intentJoinPlanDetail(String planIssueId) {
        JoinPlanActivity.startActivity(mActivity,
                mItemCommonEntity.getDoctorInfo().getSpaceId(),
                mItemCommonEntity.getPatientInfo().getPatientId(),
                planIssueId);
    }

    private void intentPlanIssueDetail(String planIssueId, String indexnu) {
        FollowUpPlanDetailActivity.startActivity(
                mActivity,
                mItemCommonEntity.getDoctorInfo().getSpaceId(),
                mItemCommonEntity.getPatientInfo().getPatientId(),
                planIssueId,
                indexnu,
                mItemCommonEntity.getDoctorInfo().getDoctorId());
    }

    private void intentOldCasePostDetail() {
        // A null or empty purchase order id opens the case post detail with post id, type and
        // owner flag; otherwise the telephone order detail is opened for that order.
        if (TextUtils.isEmpty(contentEntity.purchaseOrderId)) {
            Intent intentCasePad = new Intent(mActivity, MyCasePostDetailActivity.class);
            intentCasePad.putExtra("postId", contentEntity.getPostId());
            intentCasePad.putExtra("type", contentEntity.getType());
            intentCasePad.putExtra("isOwer", mItemCommonEntity.getIsOwner());
            mActivity.startActivity(intentCasePad);
        } else {
            TelOrderDetailActivityV3.startActivity(mActivity, contentEntity.purchaseOrderId,"");
        }
    }

    private void intentNewBooking() {
        // With bookingBtn "1", the service list opens when any of member, reservation or
        // registration is "1", otherwise booking opens directly; with any other bookingBtn the
        // doctor home page opens, using a freshly fetched top activity.
        String bookingBtn = mItemCommonEntity.getDoctorServices().getBookingBtn();
        FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo = mItemCommonEntity.getDoctorInfo();
        String doctorId = doctorInfo.getDoctorId();
        String doctorName = doctorInfo.getDoctorName();
        if ("1".equals(bookingBtn)) {
            String appointment = mItemCommonEntity.getDoctorServices().getReservation();
            String members = mItemCommonEntity.getDoctorServices().getIsMember();
            String isOpenRegistration = mItemCommonEntity.getIsOpenRegistration();
            if ("1".equals(members) || "1".equals(appointment) || "1".equals(isOpenRegistration)) {
                ServiceListActivity.startActivity(mActivity, doctorId, bookingBtn, members, appointment, isOpenRegistration, "");
            } else {
                DoctorBookingDetailActivity.startDoctorBookingDetail(mActivity, doctorId, doctorName, "");
            }
        } else {
            DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(), doctorId, doctorName);
        }
    }

    /**
     * 判断当前病程是否具有某个服务
     *
     * @param service 服务类型 phone 或 booking
     * @return
     */
    private boolean checkService(String service) {
        // A null or empty service name fails without a dialog. A card with no service block skips
        // the check entirely and allows the route.
        if (null == service || service.length() == 0) {
            return false;
        }
        if (mItemCommonEntity.getDoctorServices() == null) {
            return true;
        }
        boolean result = false;
        // 电话服务
        if (service.equals("phone")) {
            // The phone and booking services count as available only when the card holds an object
            // of the matching entity type; any other service name leaves result false.
            Object phone = mItemCommonEntity.getPhone();
            if (phone != null && phone instanceof FlowDetailEntity.FlowContentEntity.Phone) {
                result = true;
            } else {
                result = false;
            }
        }
        // booking服务
        if (service.equals("booking")) {
            Object booking = mItemCommonEntity.getBooking();
            if (booking != null && booking instanceof FlowDetailEntity.FlowContentEntity.Booking) {
                result = true;
            } else {
                result = false;
            }
        }
        // Every failed check past this point shows a dialog. An unknown service name gets an empty
        // nickname in the message.
        if (!result) {
            // 服务的昵称
            String nickService = "";
            // The booking nickname comes from the global helper rather than a fixed string, while
            // the phone nickname is literal.
            String bookingServiceName = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
            if (service.equals("phone")) {
                nickService = "预约电话";
            }
            if (service.equals("booking")) {
                nickService = bookingServiceName;
            }


            GeneralDialog generalDialog = new GeneralDialog(mActivity);
            // The OK button's listener only forwards the clicked view to
            // MobileDispatcher.monitorListener together with the inner class name and method
            // descriptor.
            generalDialog.builder().setPositiveButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    List<Object> list = new ArrayList<>();
                    list.add(arg0);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/flow/utils/FlowDetailHyperlinkIntentHelper$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                }
            }).setMsg(getServiceTip(nickService)).show();
        }
        return result;
    }

    /**
     * <医生名字>医生暂停<服务的昵称>服务
     *
     * @param nickService
     * @return
     */
    private String getServiceTip(String nickService) {
        // Without doctor info the tip is empty. Otherwise a non-blank name is prefixed, e.g. name
        // "王" and nickname "预约电话" give "王医生暂停预约电话服务".
        FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo = mItemCommonEntity.getDoctorInfo();
        if (doctorInfo == null) {
            return "";
        }
        String doctorName = doctorInfo.getDoctorName();
        if (StringUtils.isNotBlank(doctorName)) {
            return doctorName + "医生暂停" + nickService + "服务";
        }
        return "医生暂停" + nickService + "服务";
    }

    private void requestBookingOrderNeedInfo() {
        // A holiday notice flag of "1" diverts the booking tap to the holiday notice page typed
        // for booking.
        if (mItemCommonEntity.getIsShowHolidayNotice().equals("1")) {
            intentNoticeByType("holiday_notice_booking");
        } else {
            intentBookingOrder();
        }
    }

    /**
     * Opens the notice page for the given type with FLAG_ACTIVITY_NO_USER_ACTION, so launching it
     * is not counted as a user action for the current activity.
     */
    protected void intentNoticeByType(String type) {
        Intent intent = new Intent(mActivity, NoticeActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        mActivity.startActivity(intent);
    }

    /**
     * 预约下单
     */
    private void intentBookingOrder() {
        // Starts booking with only the doctor's id and name from the card.
        DoctorBookingDetailActivity.startDoctorBookingDetail(
                mActivity,
                mItemCommonEntity.getDoctorInfo()
                        .getDoctorId(),
                mItemCommonEntity.getDoctorInfo()
                        .getDoctorName()
        );
    }

    /**
     * 知识科普文章
     */
    private void intentArticle(String url) {
        Intent i = new Intent(mActivity, ArticleDetailActivity.class);
        // Offset 9 is the length of "toArticle", so the url is expected to start with that word
        // and contain an '&'; otherwise substring throws. The token is everything after the nine
        // letters of "flowToken", so a following '=' stays in the value.
        String articleId = url.substring(9, url.indexOf("&"));
        String flowToken = url.substring(url.indexOf("flowToken") + 9);
        i.putExtra("articleId", articleId);
        i.putExtra("flowToken", flowToken);
        i.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        mActivity.startActivity(i);
    }

    /**
     * 语音文章
     */
    private void intentSoundArticle(String url) {
        Intent i = new Intent(mActivity, AudioExplainActivity.class);
        // Offset 14 is the length of "toSoundArticle"; the same '&' and flowToken rules as for
        // plain articles apply.
        String articleId = url.substring(14, url.indexOf("&"));
        String flowToken = url.substring(url.indexOf("flowToken") + 9);
        i.putExtra("articleId", articleId);
        i.putExtra("flowToken", flowToken);
        i.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        mActivity.startActivity(i);
    }

    /**
     * 视频文章
     */
    private void intentVideoArticle(String url) {
        Intent i = new Intent(mActivity, VideoArticleActivity.class);
        // Offset 14 is also the length of "toVideoArticle", so the id is cut the same way as for
        // voice articles.
        String articleId = url.substring(14, url.indexOf("&"));
        String flowToken = url.substring(url.indexOf("flowToken") + 9);
        i.putExtra("articleId", articleId);
        i.putExtra("flowToken", flowToken);
        i.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        mActivity.startActivity(i);
    }

    /**
     * 医生教育类型文章
     */
    private void intentShowArticle(String url) {
        String taskId;
        String articleId;
        String flowToken;
        // Task article urls are parsed as real query strings, so parameter order does not matter
        // and a missing parameter is passed on as a null extra. The title falls back to "" when
        // the doctor has no name.
        Uri uri = Uri.parse(url);
        taskId = uri.getQueryParameter("taskId");
        articleId = uri.getQueryParameter("articleId");
        flowToken = uri.getQueryParameter("flowToken");
        Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        intent.putExtra("title", mItemCommonEntity.getDoctorInfo().getDoctorName() == null ? "" : mItemCommonEntity.getDoctorInfo().getDoctorName());
        intent.putExtra("flowToken", flowToken);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        mActivity.startActivity(intent);
    }

    /**
     * 医生教育类型语音文章
     */
    private void intentSoundArticleFromTask(String url) {
        String articleId;
        String taskId;
        String flowToken;
        Uri uri = Uri.parse(url);
        // Same query parsing as the article task, without title or intent flag.
        articleId = uri.getQueryParameter("articleId");
        taskId = uri.getQueryParameter("taskId");
        flowToken = uri.getQueryParameter("flowToken");
        Intent intent = new Intent(mActivity, AudioExplainActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        intent.putExtra("flowToken", flowToken);
        mActivity.startActivity(intent);
    }

    /**
     * 医生教育类型视频文章
     *
     * @param url
     */
    private void intentVideoArticleFromTask(String url) {
        String articleId;
        String taskId;
        String flowToken;
        Uri uri = Uri.parse(url);
        // Same query parsing as the voice task, opening the video screen instead.
        articleId = uri.getQueryParameter("articleId");
        taskId = uri.getQueryParameter("taskId");
        flowToken = uri.getQueryParameter("flowToken");
        Intent intent = new Intent(mActivity, VideoArticleActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("flowDoctorId", mItemCommonEntity.getDoctorInfo().getDoctorId());
        intent.putExtra("flowToken", flowToken);
        mActivity.startActivity(intent);
    }

    /**
     * 医生教育类型的任务
     */
    private void toTaskDetail(String url) {
        // url 形如 taskDetail?taskId=xxx&type=2
        UmengUtil.umengClick(mActivity, "Flow_ViewTask");
        Uri uri = Uri.parse(url);
        String taskId = uri.getQueryParameter("taskId");
        // The type parameter must be a present, numeric value; Integer.valueOf throws on null or
        // non-numeric text. The task id and the fixed value 209 are passed through unchanged.
        int type = Integer.valueOf(uri.getQueryParameter("type"));
        TaskDetailActivity.startActivity(mActivity, type, taskId, 209);
    }

    /**
     * 医生排班表
     */
    private void intentDoctorSchedule() {
        // The schedule screen is keyed only by the doctor id from the card.
        DoctorOutpatientInfoActivity.start(mActivity, mItemCommonEntity.getDoctorInfo().getDoctorId());
    }

    /**
     * 预约电话
     */
    private void requestPhoneCallStatus() {
        // Mirrors the booking flow: a holiday notice flag of "1" shows the telephone-case notice
        // instead of the order screen.
        if (mItemCommonEntity.getIsShowHolidayNotice().equals("1")) {
            intentNoticeByType("holiday_notice_telcase");
        } else {
            intentPhone();
        }
    }

    /**
     * 电话工单
     *
     */
    private void intentPhone() {
        // Starts the telephone order with the doctor's space id, a fixed source tag, an empty
        // value and the card's case id.
        TelOrderBookActivity.startActivityFromFlow(mActivity, mItemCommonEntity.getDoctorInfo().getSpaceId(), "flowdetails_servicereport_os", "", mItemCommonEntity.getCaseId());
    }

}
