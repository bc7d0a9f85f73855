package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.selvotec.android.share.SelvotecShareWithHeadimgActivity;
import com.selvotec.reservation.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The doctor detail and its service: the host's DOCTOR_DETAIL launch shows the doctor of the
 * space with its diseases and comments; its service note lists the service's terms, "more comments" pages them, and
 * its share to WeChat goes through the host's share screen to the WeChat client.
 */
public class DoctorDetailActivityTest extends AppTest {

    static final String DOCTOR = "{errorCode:0,msg:'',content:{"
            + "docInfo:{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410',hospital:'Southgate Hospital',department:'Rheumatology',"
            + "grade:'Chief',educateGrade:'Professor',orderCnt:'3',isBusiness:'1',businessInfo:'Visits on Tuesdays',"
            + "icon:'https://img.example/d1.jpg',shareInfo:{title:'Dr Qian Yue, rheumatologist',content:'Book a VIP visit',url:'https://m.example/vip/4410'},"
            + "diseaseVoteList:[{diseaseName:'Gout',voteCount:'12'},{diseaseName:'Lupus',voteCount:'7'}]},"
            + "spaceLabelInfo:[{spaceLabel:'One hour visit',labelExplain:'The doctor sees you for an hour'},"
            + "{spaceLabel:'Free follow-up',labelExplain:'One follow-up in a month'}],"
            + "businessTimeList:[{adress:'VIP Building 2F',timeList:[{year:'2027',date:'06-02',weekDay:'Wed',isCanOrder:'1',"
            + "dayList:[{vipWareId:'w901',time:'09:00',isCanOrder:'1'},{vipWareId:'w902',time:'10:30',isCanOrder:'1'}]},"
            + "{year:'2027',date:'06-09',weekDay:'Wed',isCanOrder:'0',dayList:[]}]},"
            + "{adress:'International Clinic',timeList:[{year:'2027',date:'06-05',weekDay:'Sat',isCanOrder:'1',"
            + "dayList:[{vipWareId:'w905',time:'14:00',isCanOrder:'1'}]}]}]}}";

    @Test
    public void theDoctorAndItsService() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", DOCTOR);
        answer("vipdiagnosis_showDocExInfo", "{errorCode:0,msg:'',content:{showRule:'1',isShowMore:'1',evaluationInfo:{"
                + "evaluationPercent:'98%',evaluationList:[{name:'Wu Lan',time:'2027-05-01',score:'5',evaluation:'20'},"
                + "{name:'Li Ming',time:'2027-04-20',score:'4',evaluation:'20'}]}}}");
        Intent launch = PluginStart.intent("DOCTOR_DETAIL", "4410", "doctorHome");
        DoctorDetailActivity detail = (DoctorDetailActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertEquals("4410", lastCall("vipdiagnosis_showSpaceVipProductInfo").params.get("spaceId"));
        assertTrue(shows(detail, "Southgate Hospital Rheumatology"));
        assertTrue(shows(detail, "Li Ming"));
        assertTrue(shows(detail, "Lupus"));

        tap(detail.findViewById(R.id.rl_service_note));
        Intent service = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoctorServiceActivity.class.getName(), service.getComponent().getClassName());
        DoctorServiceActivity terms = open(DoctorServiceActivity.class, service);
        assertTrue(shows(terms, "One follow-up in a month"));

        answer("vipdiagnosis_getUserCommentList", "{errorCode:0,msg:'',content:{evaluations:["
                + "{name:'Wu Lan',time:'2027-05-01',score:'5',evaluation:'Explains everything'},"
                + "{name:'Sun Hui',time:'2027-03-11',score:'4',evaluation:'Long wait but worth it'}],"
                + "pageInfo:{nowpage:1,pages:1,pagesize:20,total:2}}}");
        tap(detail.findViewById(R.id.tv_comment_detail));
        DoctorMoreCommentActivity comments = open(DoctorMoreCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        settle();
        assertEquals("4410", lastCall("vipdiagnosis_getUserCommentList").params.get("spaceId"));
        assertTrue(shows(comments, "Sun Hui"));

        // Share, then 微信 with WeChat installed: the plug-in's start resolves to the host's share screen,
        // which hands the doctor's page to WeChat and closes.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        assertTrue(detail.findViewById(R.id.iv_detail_share).isShown());
        tap(detail.findViewById(R.id.iv_detail_share));
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelvotecShareWithHeadimgActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        SelvotecShareWithHeadimgActivity host = open(SelvotecShareWithHeadimgActivity.class, new Intent(share));
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Dr Qian Yue, rheumatologist", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example/vip/4410"));
        assertTrue(host.isFinishing());
    }

    /** A vote without a cost shows its label alone; a follow the server refuses is asked for again on the next tap. */
    @Test
    public void aDoctorMissingFromTheAnswerIsSaidToHaveFailedToLoad() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{errorCode:0,msg:'',content:{}}");
        Intent launch = PluginStart.intent("DOCTOR_DETAIL", "4410", "doctorHome");
        open(PluginStart.screen(launch), launch);
        settle();
        assertEquals("\u533b\u751f\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoteWithoutCostAndAFollowRetriedAfterAnError() throws Exception {
        signIn();
        PluginStart.signIn();
        answer("vipdiagnosis_showSpaceVipProductInfo", DOCTOR);
        answer("vipdiagnosis_showDocExInfo", "{errorCode:0,msg:'',content:{showRule:'2',voteInfo:{voteCount:'2',votelist:["
                + "{type:'0',patient:'Zhou Min',tag:'Gout',cost:'3000',time:'2027-05-02',isIn2Years:'1',content:'Much better'},"
                + "{type:'1',patient:'Ma Jun',tag:'Lupus',time:'2027-04-11',isIn2Years:'1',content:'Kind and patient'}]}}}");
        answer("doctor_attentDoctor", "{errorCode:1,msg:'try again later',content:{}}");
        Intent launch = PluginStart.intent("DOCTOR_DETAIL", "4410", "doctorHome");
        DoctorDetailActivity detail = (DoctorDetailActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertTrue(shows(detail, "患者：Ma Jun"));
        assertFalse(shows(detail, "治疗费用：null"));

        tap(detail.findViewById(R.id.iv_detail_attention));
        settle();
        tap(detail.findViewById(R.id.iv_detail_attention));
        settle();
        assertEquals(2, backend.requests().stream().filter(call -> call.name.equals("doctor_attentDoctor")).count());
        assertNull(lastCall("doctor_cancelAttentDoctor"));
    }
}
