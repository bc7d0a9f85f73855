package com.selvotec.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.flow.AudioRecorderDialog.SayToMemberDialogFragment;
import com.selvotec.ptt.flow.activity.PraiseOrComplaintActivity;
import com.selvotec.ptt.flow.activity.PriseComplaintCommitActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.flow.activity.SuggestionTypeListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Me ▸ help and feedback opens the customer-service talk, where the user's words are sent and an answer is marked unsolved with what is left. */
public class FeedbackFlowActivityTest extends AppTest {

    @After
    public void forgetUser() {
        User.newInstance().setUser(null);
    }

    /** Me ▸ 意见反馈 opens the talk. */
    private static Activity openFromMe() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.rl_advice));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackFlowActivity.class.getName(), next.getComponent().getClassName());
        Activity flow = open(FeedbackFlowActivity.class, next);
        settle();
        return flow;
    }

    @Test
    public void meTabFeedbackSendsTheUsersMessage() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        Activity flow = openFromMe();
        ((EditText) flow.findViewById(R.id.feedback_flow_input)).setText(" my order is late ");
        tap(flow.findViewById(R.id.feedback_flow_send));
        settle();

        assertEquals("my order is late", lastCall("patientcustomer_submitCustomerPost").params.get("customerContent"));
    }

    @Test
    public void theTalkShowsTheUsersOwnPostBesideTheServiceReply() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'1',tplType:'1002',showTime:'09:10',userInfo:{type:'user',name:'lisi'},tplData:{text:'Where is my refund?'}},"
                + "{postId:'2',tplType:'1002',showTime:'09:20',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{text:'It goes back within 3 work days'}}]}}");
        Activity flow = openFromMe();

        assertTrue(shows(flow, "Where is my refund?"));
        assertTrue(shows(flow, "It goes back within 3 work days"));
    }

    @Test
    public void anUnsolvedAnswerAsksWhatIsLeftAndSendsIt() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'5',tplType:'1005',showTime:'09:30',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{title:'Was this helpful?',"
                + "text:'Refunds take 3 work days',buttons:[{text:'未解决',params:{id:'A31',subType:'NotResolved',sourceType:'refund'}},"
                + "{text:'已解决',params:{id:'A31',subType:'Resolved',sourceType:'refund'}}]}}]}}");
        answer("advice_getUnsolvedPage", "{errorCode:0,msg:'',content:{evaluateStatus:'0',inputTitle:'What is still wrong?',inputTips:'Tell us more'}}");
        answer("patientcustomer_submitEvaluateInfo", "{errorCode:0,msg:'',content:{isResolved:'0',postList:[]}}");
        Activity flow = openFromMe();
        assertTrue(shows(flow, "Refunds take 3 work days"));
        RecyclerView list = find(flow.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        tap(list.findViewById(R.id.un_resolve_ll));
        settle();
        assertEquals("A31", lastCall("advice_getUnsolvedPage").params.get("adviceId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("What is still wrong?", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.content_tv)).setText("The refund never came");
        tap(dialog.findViewById(R.id.ok_tv));
        settle();

        assertEquals("1", lastCall("patientcustomer_submitEvaluateInfo").params.get("evaluateStatus"));
        assertEquals("The refund never came", lastCall("patientcustomer_submitEvaluateInfo").params.get("content"));
        assertEquals("5", lastCall("patientcustomer_submitEvaluateInfo").params.get("postId"));
    }

    @Test
    public void anOrderPickedFromTheServicesListIsSent() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'6',tplType:'1008',showTime:'09:40',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{text:'Which order is it about?',"
                + "otherText:'Another question',pageInfo:{nowpage:'1',pages:'1'},orderList:["
                + "{orderId:'HX5521',orderType:'flow',orderTypeStr:'图文问诊',orderStatus:'已完成',teamInfo:'Dr Lin / Riverside',amount:'30元',createTime:'12-01',button:{isShow:'1',text:'选择'}},"
                + "{orderId:'HX5522',orderType:'tel',orderTypeStr:'电话问诊',orderStatus:'待支付',teamInfo:'Dr Chen / Union',amount:'80元',createTime:'12-05',button:{isShow:'1',text:'选择'}}]}}]}}");
        Activity flow = openFromMe();
        assertTrue(shows(flow, "Dr Chen / Union"));
        assertTrue(shows(flow, "电话问诊 | 80元"));
        RecyclerView list = find(flow.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        tap(((ViewGroup) list.findViewById(R.id.ll_order_list)).getChildAt(1));
        settle();
        assertEquals("HX5522", lastCall("patientcustomer_selectOrder").params.get("orderId"));
        assertEquals("电话问诊", lastCall("patientcustomer_selectOrder").params.get("orderTypeStr"));
    }

    @Test
    public void aQuestionTappedOnACardWithoutAnOrderIsSent() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'8',tplType:'1007',showTime:'10:00',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{headText:'What is your question?',"
                + "tips:[{id:'Q41',text:'How do I get a refund?',complainType:'4'},{id:'Q42',text:'How do I change the doctor?',complainType:'5'}]}}]}}");
        answer("patientcustomer_selectQuestion", "{errorCode:0,msg:'',content:{isWait:'0',postList:["
                + "{postId:'9',tplType:'1002',showTime:'10:01',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{text:'Open the order and tap change'}}]}}");
        Activity flow = openFromMe();
        assertTrue(shows(flow, "How do I change the doctor?"));
        RecyclerView list = find(flow.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        tap(list.findViewById(R.id.question2_tv));
        settle();
        assertEquals("Q42", lastCall("patientcustomer_selectQuestion").params.get("questionId"));
        assertEquals("", lastCall("patientcustomer_selectQuestion").params.get("orderId"));
        assertTrue(shows(flow, "Open the order and tap change"));
    }

    /** The talk's feedback card ▸ 查看详情 opens the feedback's steps, answered with these rows. */
    private static Activity openTheFeedbackDetail(String rows) throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'7',tplType:'1010',showTime:'09:50',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{title:'Your feedback',"
                + "answer:'We called the clinic',sourceId:'C31',isResolved:'0',tip:{seeDetail:'查看详情',askResolve:'Solved?'}}}]}}");
        answer("patientcustomer_getComplaintDetailList", "{errorCode:0,msg:'',content:{title:'Charged twice',msg:'Being handled',"
                + "isResolved:'0',detailList:[" + rows + "]}}");
        Activity flow = openFromMe();
        RecyclerView talk = find(flow.getWindow().getDecorView(), RecyclerView.class);
        talk.measure(0, 0);
        talk.layout(0, 0, 480, 1600);
        tap(talk.findViewById(R.id.rl_detail));
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(FeedBackDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(FeedBackDetailActivity.class, next);
        settle();
        assertEquals("C31", lastCall("patientcustomer_getComplaintDetailList").params.get("complaintId"));
        return page;
    }

    @Test
    public void aShortFeedbackHistoryShowsEachStepBelowTheHeader() throws Exception {
        Activity page = openTheFeedbackDetail("{action:'0',time:'12-01 09:10',content:'Charged twice for HX5521'},"
                + "{action:'3',time:'12-02 10:00',status:'Called you back'}");

        RecyclerView list = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        for (String step : new String[]{"Charged twice for HX5521", "Called you back"}) {
            boolean seen = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                seen |= list.getChildAt(i).getBottom() <= list.getHeight() && shows(list.getChildAt(i), step);
            }
            assertTrue(step, seen);
        }
    }

    @Test
    public void theFeedbackDetailsPhoneRowsShowTheirOwnStatusAndNotTheFeedbacksTextOrPictures() throws Exception {
        String picture = "{url:'https://img.example/a.jpg',turl:'https://img.example/a.jpg',murl:'https://img.example/a.jpg'}";
        StringBuilder rows = new StringBuilder("{action:'0',time:'12-01 09:10',content:'Charged twice for HX5521',attachmentIds:["
                + picture + "," + picture + "," + picture + "]}");
        for (int i = 0; i < 9; i++) {
            rows.append(",{action:'3',time:'12-0").append(i + 1).append(" 10:00',status:'Called you back'}");
        }
        Activity page = openTheFeedbackDetail(rows.toString());

        // The user scrolls down the steps: the list hands the feedback row's view on to later phone rows.
        RecyclerView list = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 470);
        int phoneRows = 0;
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View phone = row.findViewById(R.id.rl_phone);
                if (phone != null && phone.getVisibility() == View.VISIBLE) {
                    phoneRows++;
                    assertTrue(shows(row, "Called you back"));
                    assertTrue(!shows(row, "Charged twice for HX5521"));
                    RecyclerView pictures = (RecyclerView) row.findViewById(R.id.rv_content);
                    assertEquals(0, pictures.isShown() ? pictures.getChildCount() : 0);
                }
            }
            list.scrollBy(0, 160);
        }
        assertTrue(phoneRows > 0);
    }

    @Test
    public void aConsultationsPraiseOrComplaintListsTheKindsAndItsVoiceMessageTellsAShortPress() throws Exception {
        answer("advice_getAdviceTemplateNew", "{errorCode:0,msg:'',content:{title:'Praise or complain',items:["
                + "{title:'Complain about the service',content:'Slow replies, wrong advice',iconUrl:'',evaluateType:'2',evaluateItemType:'21',scheme:{type:'Advice'}},"
                + "{title:'Thank the doctor',content:'Say what helped',iconUrl:'',scheme:{type:'CommentVote'}}]}}");
        Activity host = open(Activity.class, null);
        PraiseOrComplaintActivity.Companion.start(host, "s9", "flow", "c77", "doctor", "d5", "p3", 1);
        Activity page = open(PraiseOrComplaintActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("c77", lastCall("advice_getAdviceTemplateNew").params.get("sourceId"));
        assertTrue(shows(page, "Thank the doctor"));
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.ll_container);
        assertEquals(2, rows.getChildCount());
        tap(rows.getChildAt(0));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PriseComplaintCommitActivity.class.getName(), next.getComponent().getClassName());

        // 换成语音留言, then a press and release of 按住说话: the recorder hides its pop-up and says the clip is too short.
        answer("advice_getAdviceTemplate", "{errorCode:0,msg:'',content:{title:'Complain',inputModule:{title:'What happened?',content:'Tell us'}}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PriseComplaintCommitActivity form = open(PriseComplaintCommitActivity.class, next);
        settle();
        assertTrue(tapText(form.getWindow().getDecorView(), "换成语音留言"));
        settle();
        View voice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView record = (TextView) voice.findViewById(R.id.tv_record);
        assertEquals("按住说话", record.getText().toString());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, record.getWidth() / 2f, record.getHeight() / 2f, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, record.getWidth() / 2f, record.getHeight() / 2f, 0));
        settle();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, voice.findViewById(R.id.rcChat_popup).getVisibility());
    }

    @Test
    public void aComplaintsRecordedVoiceIsUploadedBeforeItIsSent() throws Exception {
        answer("advice_getAdviceTemplateNew", "{errorCode:0,msg:'',content:{title:'Praise or complain',items:["
                + "{title:'Complain about the service',content:'Slow replies',iconUrl:'',evaluateType:'2',evaluateItemType:'21',scheme:{type:'Advice'}}]}}");
        answer("advice_getAdviceTemplate", "{errorCode:0,msg:'',content:{title:'Complain',inputModule:{title:'What happened?',content:'Tell us'}}}");
        answer("main_uploadAttachForBingli", "{errorCode:0,msg:'',content:{attachmentId:'V8',url:'https://img.example/V8.amr'}}");
        Activity host = open(Activity.class, null);
        PraiseOrComplaintActivity.Companion.start(host, "s9", "flow", "c77", "doctor", "d5", "p3", 1);
        Activity page = open(PraiseOrComplaintActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tap(((ViewGroup) page.findViewById(R.id.ll_container)).getChildAt(0));
        PriseComplaintCommitActivity form = open(PriseComplaintCommitActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        ((EditText) form.findViewById(R.id.et_content)).setText("He hung up on me");
        assertTrue(tapText(form.getWindow().getDecorView(), "换成语音留言"));
        settle();

        // The recorder hands its one 12-second clip back to the form, which then sends it.
        VoiceEntity clip = new VoiceEntity();
        clip.url = File.createTempFile("clip", ".amr").getPath();
        clip.time = "12";
        ((SayToMemberDialogFragment) form.getSupportFragmentManager().findFragmentByTag("SayToMember"))
                .setVoiceList(new ArrayList<>(Collections.singletonList(clip)));
        tap(form.findViewById(R.id.bt_commit));
        settle();

        assertEquals(new File(clip.url).getName(), lastCall("main_uploadAttachForBingli").params.get("content"));
        assertEquals("He hung up on me", lastCall("advice_submitAdvice4Template").params.get("content"));
        String attachments = lastCall("advice_submitAdvice4Template").params.get("attachmentOption");
        assertTrue(attachments, attachments.contains("\"id\":\"V8\"") && attachments.contains("\"duration\":\"12\""));
    }

    @Test
    public void aComplaintAnsweredWithoutContentLetsGoOfTheSpinner() throws Exception {
        answer("advice_getAdviceTemplateNew", "{errorCode:0,msg:'',content:{title:'Praise or complain',items:["
                + "{title:'Complain about the service',content:'Slow replies',iconUrl:'',evaluateType:'2',evaluateItemType:'21',scheme:{type:'Advice'}}]}}");
        answer("advice_getAdviceTemplate", "{errorCode:0,msg:'',content:{title:'Complain',inputModule:{title:'What happened?',content:'Tell us'}}}");
        answer("advice_submitAdvice4Template", "{errorCode:0,msg:''}");
        Activity host = open(Activity.class, null);
        PraiseOrComplaintActivity.Companion.start(host, "s9", "flow", "c77", "doctor", "d5", "p3", 1);
        Activity page = open(PraiseOrComplaintActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tap(((ViewGroup) page.findViewById(R.id.ll_container)).getChildAt(0));
        PriseComplaintCommitActivity form = open(PriseComplaintCommitActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        ((EditText) form.findViewById(R.id.et_content)).setText("He hung up on me");
        tap(form.findViewById(R.id.bt_commit));
        settle();
        assertEquals("He hung up on me", lastCall("advice_submitAdvice4Template").params.get("content"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(form.findViewById(R.id.bt_commit).isEnabled());
    }

    @Test
    public void theHomeSuggestRouteSendsThePickedKindWithTheText() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("message_newGetComplainList", "{errorCode:0,msg:'',content:{complainList:["
                + "{complainType:'31',content:'Article has an error',needContent:'1'},{complainType:'32',content:'Ads in the article',needContent:'0'}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        Router.go(home, null, "hdf://setting/SuggestVCWithParam?sourceType=article&sourceId=a9&spaceId=0&patientId=0", 257);
        SuggestionTypeListActivity page = open(SuggestionTypeListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("article", lastCall("message_newGetComplainList").params.get("sourceType"));
        assertTrue(shows(page, "Ads in the article"));
        RecyclerView list = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        ((EditText) page.findViewById(R.id.all_layout).findViewById(R.id.content)).setText("The dose in line 3 is wrong");
        tap(page.findViewById(R.id.commit));
        settle();

        assertEquals("31", lastCall("message_submitAdviceNew").params.get("complainType"));
        assertEquals("The dose in line 3 is wrong", lastCall("message_submitAdviceNew").params.get("content"));
        assertEquals("a9", lastCall("message_submitAdviceNew").params.get("sourceId"));
    }

    @Test
    public void theComplaintRouteSendsThePickedTypeWithTheTextAndPhotos() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("message_getComplainList", "{errorCode:0,msg:'',content:{complainList:["
                + "{type:'11',content:'Doctor was late',desc:'迟到'},{type:'12',content:'Refund not received',desc:'退款'}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        Router.go(home, null, "hdf://setting/suggestionBoxSubmitVCWithParam?type=flow&paramId=88&sourceId=88&srcType=flow", 257);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), next.getComponent().getClassName());
        SuggestionActivity page = open(SuggestionActivity.class, next);
        settle();

        assertEquals("88", lastCall("message_getComplainList").params.get("sourceId"));
        assertTrue(shows(page, "Refund not received"));
        RecyclerView list = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        ((EditText) page.findViewById(R.id.all_layout).findViewById(R.id.content)).setText("Paid twice for order HX5521");
        ((GridView) page.findViewById(R.id.all_layout).findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(page, "A13", "A14");
        tap(page.findViewById(R.id.commit));
        settle();

        assertEquals("12", lastCall("message_submitAdvice").params.get("complainType"));
        assertEquals("Paid twice for order HX5521", lastCall("message_submitAdvice").params.get("content"));
        assertEquals("A13,A14", lastCall("message_submitAdvice").params.get("attachmentIds"));
    }
}
