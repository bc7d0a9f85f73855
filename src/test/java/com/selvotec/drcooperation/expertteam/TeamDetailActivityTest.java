package com.selvotec.drcooperation.expertteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowEntityHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopLeftEvent;
import com.selvotec.teamnetcase.PayAgainActivity;
import com.selvotec.teamnetcase.TeamConsultSupplyActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;

import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.pay.CommonRefundActivity;

import launcher.AppTest;

/** The expert team's page loads the team by its id; data is added to a team consultation. */
public class TeamDetailActivityTest extends AppTest {

    @Test
    public void theTeamPageLoadsTheTeamAndItsConsultButtonOpensTheTeamForm() throws Exception {
        signIn();
        answer("docTeam_getDoctorTeamInfo", "{errorCode:0,msg:'',content:{doctorTeamHotId:'H-37',teamName:'Spine team',helpCount:'812',"
                + "leaderInfo:{doctorId:'501',doctorName:'Dr Ren'},memberList:[{doctorId:'502',doctorName:'Dr Lu'},{doctorId:'503',doctorName:'Dr Fan'}],"
                + "teamIntro:[{title:'Who we are',content:'Six spine surgeons'},{title:'How we work',content:'One plan from the whole team'}],"
                + "serviceBuyInfo:{showBuyBtn:'1',price:'99',compactId:'CP-9',basicProductId:'BP-37'}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamDetailActivity.startTeamDetailActivity(host, "44");
        Activity team = open(TeamDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("44", lastCall("docTeam_getDoctorTeamInfo").params.get("teamId"));
        assertTrue(shows(team, "Six spine surgeons"));
        assertTrue(shows(team, "One plan from the whole team"));
        tap(team.findViewById(R.id.tv_team_consult_btn));
        Intent form = shadowOf(team).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("TEAMCASE", form.getStringExtra("type"));
    }

    @Test
    public void theDoctorsTeamListAsksForTheDoctorsTeams() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeTeamListActivity.startTeamListActivity(host, "Dr Ren", "", "", "s37", "", "", "", "1");
        Activity page = open(DoctorHomeTeamListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("s37", lastCall("docteam_getDoctorTeamList").params.get("spaceId"));
        assertTrue(shows(page, "Dr Ren\u533b\u751f\u7684\u4e13\u5bb6\u56e2\u961f"));
    }

    /**
     * A team consultation's push opens its order, whose "add data" step sends the typed case with the chosen photos; the
     * reloaded order's 再次购买 orders the team again as the service chosen.
     */
    @Test
    public void dataAddedToATeamConsultationGoesWithTheChosenPhotos() throws Exception {
        signIn();
        answer("teamreception_getNewTeamCaseOrderDetail", "{errorCode:0,msg:'',content:{orderDetail:{teamCaseOrderId:'TC-37',"
                + "orderType:'TeamCaseOrder'},orderStatus:{orderDetail:[{step:'2',completeTitle:'Paid'},{step:'1',title:'Waiting for the team',"
                + "tipBtnInfo:{btnType:'replenish',btnTitle:'补充资料'}}]}}}");
        answer("teamreception_replenishTeamReception", "{errorCode:0,msg:'',content:{}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "teamcase_todetail").putExtra("orderId", "TC-37");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TuwenOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity order = open(TuwenOrderDetailActivity.class, next);
        settle();
        // The order's steps: "Paid", then the step in progress with its "add data" tip.
        ViewGroup steps = (ViewGroup) order.findViewById(R.id.ll_order_progress_info);
        tap(steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.ll_new_message));
        Intent supply = shadowOf(order).getNextStartedActivity();
        assertEquals(TeamConsultSupplyActivity.class.getName(), supply.getComponent().getClassName());

        Activity form = open(TeamConsultSupplyActivity.class, supply);
        ((EditText) form.findViewById(R.id.edtSupplyContent)).setText("MRI of the lower back attached");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(form, "A37", "A38");
        tapText(form.getWindow().getDecorView(), "完成");
        settle();
        assertEquals("TC-37", lastCall("teamreception_replenishTeamReception").params.get("orderId"));
        assertEquals("MRI of the lower back attached", lastCall("teamreception_replenishTeamReception").params.get("diseaseDesc"));
        assertEquals("A37,A38", lastCall("teamreception_replenishTeamReception").params.get("attachmentIds"));

        // Back on the reloaded order, 再次购买 offers the services it can be bought again as; the one chosen is ordered.
        answer("teamreception_getNewTeamCaseOrderDetail", "{errorCode:0,msg:'',content:{orderDetail:{teamCaseOrderId:'TC-37',"
                + "orderType:'TeamCaseOrder'},orderStatus:{orderDetail:[{step:'2',completeTitle:'Paid'},{step:'1',title:'Answered',"
                + "btnInfo:[{btnType:'buyagain4sf',btnTitle:'\u518d\u6b21\u8d2d\u4e70'}]}]}}}");
        answer("teamreception_showSpeedAndFreeConsultProducts", "{errorCode:0,msg:'',content:{productInfo:["
                + "{compactId:'CP-1',basicProductId:'BP-1',titleDesc:'Team reply',price:'30'},"
                + "{compactId:'CP-2',basicProductId:'BP-2',titleDesc:'Fast team reply',price:'60'}]}}");
        answer("netconsult_orderAgain", "{errorCode:0,msg:'',content:{orderId:'O-38',orderType:'TeamCaseOrder',isFreeOrder:'0'}}");
        shadowOf(order).receiveResult(supply, shadowOf(form).getResultCode(), null);
        settle();
        assertTrue(tapText(order.getWindow().getDecorView(), "\u518d\u6b21\u8d2d\u4e70"));
        settle();
        Intent again = shadowOf(order).getNextStartedActivity();
        assertEquals(PayAgainActivity.class.getName(), again.getComponent().getClassName());
        Activity buy = open(PayAgainActivity.class, again);
        settle();
        assertTrue(shows(buy, "Team reply (30)"));
        assertTrue(shows(buy, "Fast team reply (60)"));
        RecyclerView rows = find(buy.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        tap(buy.findViewById(R.id.btn_apply));
        settle();
        assertEquals("TC-37", lastCall("netconsult_orderAgain").params.get("oldTeamOrderId"));
        assertEquals("BP-2", lastCall("netconsult_orderAgain").params.get("basicProductId"));
        assertEquals(TeamOrderPayActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Nothing but the conversation's own way back opens the team orders, so the list opens by its own start; a row's 去交流
     * opens the team conversation, where a message is sent.
     */
    @Test
    public void aTeamOrderOpensItsConversationWhereAMessageIsSent() throws Exception {
        signIn();
        answer("teamReception_getMyTeamReceptionLists", "{errorCode:0,msg:'',pageInfo:{pageCount:'1'},content:["
                + "{receptionId:'R-1',teamName:'Heart team',receptionStatus:'待支付',patientName:'Liang Yu'},"
                + "{receptionId:'R-2',teamName:'Spine team',receptionStatus:'进行中',patientName:'Qin Hao',isCanRefund:'1',lastPostContent:'Send the MRI'}]}");
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-2',status:'communication',teamName:'Spine team',"
                + "patientInfo:{patientId:'P-2',name:'Li Na',sex:'female',age:'68'},communication:{lastPostId:'7',end:'1',posts:["
                + "{type:'leftText',name:'Dr Ren',content:'Please send the MRI'},{type:'rightText',content:'It is attached'}]}}}");
        answer("teamreception_sendteamreceptionpost", "{errorCode:0,msg:'',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamOrderListActivity.startActivity(host);
        Activity list = open(TeamOrderListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("1", lastCall("teamReception_getMyTeamReceptionLists").params.get("nowPage"));
        assertTrue(shows(list, "咨询Heart team"));
        assertTrue(shows(list, "Send the MRI"));

        RecyclerView rows = find(list.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // A refundable order is cancelled from its row once confirmed; its refund opens the refund page.
        answer("teamreception_refundTeamReceptionOrder", "{errorCode:0,msg:'',content:{orderId:'O-2',orderType:'teamReception'}}");
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel_order));
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a"));
        settle();
        assertEquals("R-2", lastCall("teamreception_refundTeamReceptionOrder").params.get("teamReceptionId"));
        Intent refund = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("O-2", refund.getStringExtra("orderId"));
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_to_talk));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExpertDoctorTeamFlowActivity.class.getName(), next.getComponent().getClassName());
        Activity talk = open(ExpertDoctorTeamFlowActivity.class, next);
        settle();
        assertEquals("R-2", lastCall("teamreception_getreceptiondetail").params.get("teamReceptionId"));
        assertTrue(shows(talk, "咨询Spine team"));
        assertTrue(shows(talk, "Please send the MRI"));
        assertTrue(shows(talk, "Li Na female 68"));

        // Once sent, the conversation reloads from its newest page.
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-2',status:'communication',"
                + "communication:{lastPostId:'8',end:'1',posts:[{type:'rightText',content:'MRI sent this morning'},{type:'leftText',content:'Got it, thanks'}]}}}");
        ((EditText) talk.findViewById(R.id.et_input)).setText("MRI sent this morning");
        tap(talk.findViewById(R.id.tv_send));
        settle();
        assertEquals("R-2", lastCall("teamreception_sendteamreceptionpost").params.get("teamReceptionId"));
        assertEquals("MRI sent this morning", lastCall("teamreception_sendteamreceptionpost").params.get("content"));
        assertTrue(shows(talk, "Got it, thanks"));
        assertEquals("", ((EditText) talk.findViewById(R.id.et_input)).getText().toString());

        // A photo from the album is uploaded, then posted by its id.
        tap(talk.findViewById(R.id.iv_send_photo));
        String photo = talk.getCacheDir() + "/mri.png";
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer("main_uploadAttachForBingli", "{errorCode:0,msg:'',content:{attachmentId:'F37',url:'https://img.example/F37.jpg'}}");
        answerThePhotoWall(talk, photo);
        settle();
        assertEquals("image", lastCall("teamreception_sendteamreceptionpost").params.get("type"));
        assertEquals("F37", lastCall("teamreception_sendteamreceptionpost").params.get("patientAttachmentIds"));

        // A consultation closed meanwhile: its dialog, then the finished footer offers to buy again.
        answer("teamreception_sendteamreceptionpost", "{errorCode:350002,msg:'The team has closed this consultation',content:{}}");
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-2',status:'done',teamId:'T-9',"
                + "teamName:'Spine team',price:'199',tips:'Ask the team again',patientInfo:{patientId:'P-2',name:'Li Na'},"
                + "communication:{lastPostId:'9',end:'1',posts:[{type:'leftText',content:'Walk daily'}]}}}");
        ((EditText) talk.findViewById(R.id.et_input)).setText("One more question");
        tap(talk.findViewById(R.id.tv_send));
        settle();
        View closed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(closed, "The team has closed this consultation"));
        tapText(closed, "\u6211\u77e5\u9053\u4e86");
        settle();
        assertTrue(shows(talk, "Ask the team again"));
        assertFalse(talk.findViewById(R.id.et_input).isShown());
        tap(talk.findViewById(R.id.tv_buy_again));
        Intent pay = shadowOf(talk).getNextStartedActivity();
        assertEquals(TeamOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R-2", pay.getStringExtra("receptionId"));
        assertEquals("T-9", pay.getStringExtra("orderId"));
        assertEquals("P-2", pay.getStringExtra("patientId"));
        ExportDoctorTeamFlowEntityHelper.getInstance().setData(new ExportDoctorTeamFlowEntity());
    }

    /** A send whose reload brings back no posts leaves the conversation open to a finger. */
    @Test
    public void aReloadWithNoPostsKeepsTheConversationOpen() throws Exception {
        signIn();
        StringBuilder posts = new StringBuilder("{type:'leftText',content:'Show us the rash'}");
        for (int i = 0; i < 7; i++) {
            posts.append(",{type:'rightText',content:'Photo ").append(i + 1).append(" of the rash'}");
        }
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-3',status:'communication',teamName:'Skin team',"
                + "patientInfo:{patientId:'P-3',name:'Xu Li'},communication:{lastPostId:'5',end:'0',posts:[" + posts + "]}}}");
        answer("teamreception_sendteamreceptionpost", "{errorCode:0,msg:'',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpertDoctorTeamFlowActivity.startActivity(host, "R-3", "Skin team");
        Activity talk = open(ExpertDoctorTeamFlowActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ListView list = listShowing(talk.getWindow().getDecorView(), "Show us the rash");

        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-3',status:'communication',"
                + "communication:{lastPostId:'0',end:'0',posts:[]}}}");
        ((EditText) talk.findViewById(R.id.et_input)).setText("One more photo follows");
        tap(talk.findViewById(R.id.tv_send));
        settle();
        assertEquals("One more photo follows", lastCall("teamreception_sendteamreceptionpost").params.get("content"));
        // A finger on the conversation (it hides the keyboard) finds it still open, with no empty page over it.
        touch(list);
        assertTrue(list.isShown());
        assertFalse(shows(talk, "\u6682\u65e0\u6570\u636e"));
        assertTrue(talk.findViewById(R.id.et_input).isShown());
        ExportDoctorTeamFlowEntityHelper.getInstance().setData(new ExportDoctorTeamFlowEntity());
    }

    /** An unpaid consultation is paid from its header; once paid, a post to a consultation that is gone leads back to the orders. */
    @Test
    public void aPaidConsultationThatIsGoneSendsTheUserBackToTheTeamOrders() throws Exception {
        signIn();
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-1',status:'unpaid',price:'99',teamId:'T-1',"
                + "teamName:'Heart team',patientInfo:{patientId:'P-1',name:'Liang Yu'},communication:{lastPostId:'3',end:'1',posts:[{type:'leftText',content:'Welcome'}]}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpertDoctorTeamFlowActivity.startActivity(host, "R-1", "Heart team");
        Activity talk = open(ExpertDoctorTeamFlowActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(talk, "99"));
        assertFalse(talk.findViewById(R.id.et_input).isShown());
        ListView posts = listShowing(talk.getWindow().getDecorView(), "Welcome");
        assertTrue(tapText(posts.getAdapter().getView(0, null, posts), "\u53bb\u652f\u4ed8"));
        Intent pay = shadowOf(talk).getNextStartedActivity();
        assertEquals(TeamOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R-1", pay.getStringExtra("receptionId"));
        assertEquals("P-1", pay.getStringExtra("patientId"));
        answer("teamReception_getPayInfo4Reception", "{errorCode:0,msg:'',content:{orderId:'O-1',orderType:'teamReception',price:'99',isCanPay:'1'}}");
        Activity payPage = open(TeamOrderPayActivity.class, pay);
        settle();
        assertEquals("R-1", lastCall("teamReception_getPayInfo4Reception").params.get("receptionId"));
        Intent cashier = shadowOf(payPage).getNextStartedActivity();
        assertEquals("O-1", cashier.getStringExtra("OrderNumber"));
        assertEquals(99.0, cashier.getDoubleExtra("TotalPayment", 0), 0);

        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-1',status:'communication',"
                + "communication:{lastPostId:'4',end:'1',posts:[{type:'leftText',content:'Paid, tell us more'}]}}}");
        shadowOf(talk).receiveResult(pay, Activity.RESULT_OK, null);
        settle();
        assertTrue(shows(talk, "Paid, tell us more"));
        answer("teamreception_sendteamreceptionpost", "{errorCode:350001,msg:'This consultation no longer exists',content:{}}");
        ((EditText) talk.findViewById(R.id.et_input)).setText("Chest pain at night");
        tap(talk.findViewById(R.id.tv_send));
        settle();
        assertEquals("Chest pain at night", lastCall("teamreception_sendteamreceptionpost").params.get("content"));
        View gone = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(gone, "This consultation no longer exists"));
        tapText(gone, "\u6211\u77e5\u9053\u4e86");
        // The orders open above the Me tab's order list (the newest start comes first).
        assertEquals(TeamOrderListActivity.class.getName(), shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
        Intent home = shadowOf(talk).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isOrderList", false));
        assertTrue(talk.isFinishing());
        ExportDoctorTeamFlowEntityHelper.getInstance().setData(new ExportDoctorTeamFlowEntity());
    }

    /** A conversation closed by back lets go of its voice messages: a later stop reaches none of them. */
    @Test
    public void aConversationClosedByBackLetsGoOfItsVoiceMessages() throws Exception {
        signIn();
        answer("teamreception_getreceptiondetail", "{errorCode:0,msg:'',content:{teamReceptionId:'R-4',status:'communication',teamName:'Eye team',"
                + "communication:{lastPostId:'2',end:'1',posts:[{type:'leftSound',name:'Dr Wu',sound:{url:'',duration:\"12''\"}}]}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpertDoctorTeamFlowActivity.startActivity(host, "R-4", "Eye team");
        backend.hold(true);
        ActivityController<ExpertDoctorTeamFlowActivity> talk = Robolectric.buildActivity(
                ExpertDoctorTeamFlowActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        backend.hold(false);
        settle();
        assertTrue(shows(talk.get(), "Dr Wu"));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(StopLeftEvent.class));
        talk.get().onBackPressed();
        talk.pause().stop().destroy();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(StopLeftEvent.class));
        ExportDoctorTeamFlowEntityHelper.getInstance().setData(new ExportDoctorTeamFlowEntity());
    }
}
