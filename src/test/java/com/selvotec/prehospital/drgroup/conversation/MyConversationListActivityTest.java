package com.selvotec.prehospital.drgroup.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** The referral conversation with a doctor group shows the doctor's posts and sends the patient's text. */
public class MyConversationListActivityTest extends AppTest {

    @Test
    public void theConversationShowsTheDoctorAndSendsTheText() throws Exception {
        signIn();
        answer("docgroup_showConversationFLow4Patient", "{errorCode:0,msg:'',content:{status:'0',inviteBtnStatus:'0',"
                + "patientArr:[{patientId:'301',name:'Zhang San'}],spaceArr:[{spaceId:'55',name:'Dr Zhao Min'}],"
                + "postArr:[{postId:'1',postType:'0',roleId:'55',roleType:'0',content:'Please send the CT films'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyConversationListActivity.startMyConversationListAcitity(host, "9");
        MyConversationListActivity page = open(MyConversationListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("9", lastCall("docgroup_showConversationFLow4Patient").params.get("conversationId"));
        assertTrue(shows(page, "Please send the CT films"));

        ((EditText) page.findViewById(R.id.et_conversation_input)).setText("Sent them by post");
        tap(page.findViewById(R.id.btn_conversation_send));
        settle();
        assertEquals("Sent them by post", lastCall("docgroup_submitPost4Patient").params.get("content"));
        assertEquals("301", lastCall("docgroup_submitPost4Patient").params.get("patientId"));
    }

    /** Pulling down loads the earlier posts above the shown ones; the list then draws every post, an expert's note among them. */
    @Test
    public void earlierPostsLoadAboveTheShownOnes() throws Exception {
        signIn();
        answer("docgroup_showConversationFLow4Patient", "{errorCode:0,msg:'',content:{status:'0',inviteBtnStatus:'0',"
                + "patientArr:[{patientId:'301',name:'Zhang San'}],spaceArr:[{spaceId:'55',name:'Dr Zhao Min'}],"
                + "postArr:[{postId:'11',postType:'0',roleId:'55',roleType:'0',content:'Please send the CT films'},"
                + "{postId:'12',postType:'7',roleId:'55',roleType:'0',content:'Two experts joined'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyConversationListActivity.startMyConversationListAcitity(host, "9");
        MyConversationListActivity page = open(MyConversationListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Two experts joined"));

        answer("docgroup_showConversationFLow4Patient", "{errorCode:0,msg:'',content:{status:'0',inviteBtnStatus:'0',"
                + "patientArr:[{patientId:'301',name:'Zhang San'}],spaceArr:[{spaceId:'55',name:'Dr Zhao Min'}],"
                + "postArr:[{postId:'10',postType:'0',roleId:'55',roleType:'0',content:'What did the scan show?'}]}}");
        // what pulling the list down does
        ((MyConversationFragmentList) page.getSupportFragmentManager().findFragmentById(R.id.fragment_my_conversation_list)).onFresh();
        settle();
        assertEquals("11", lastCall("docgroup_showConversationFLow4Patient").params.get("postId"));
        assertTrue(shows(page, "What did the scan show?"));
        assertTrue(shows(page, "Two experts joined"));
    }
}
