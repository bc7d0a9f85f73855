package com.selvotec.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

import launcher.AppTest;

/** Job 13: Me ▸ help and feedback opens the customer-service talk, where the user's words are sent. */
public class FeedbackFlowActivityTest extends AppTest {

    @After
    public void forgetUser() {
        User.newInstance().setUser(null);
    }

    @Test
    public void meTabFeedbackSendsTheUsersMessage() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        HomeActivity home = open(HomeActivity.class, null);
        FeedbackFlowActivity.startActivity(home, "");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackFlowActivity.class.getName(), next.getComponent().getClassName());

        Activity flow = open(FeedbackFlowActivity.class, next);
        settle();
        ((EditText) flow.findViewById(R.id.feedback_flow_input)).setText(" my order is late ");
        flow.findViewById(R.id.feedback_flow_send).performClick();
        settle();

        assertEquals("my order is late", lastCall("patientcustomer_submitCustomerPost").params.get("customerContent"));
    }

    @Test
    public void theTalkShowsTheUsersOwnPostBesideTheServiceReply() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("patientcustomer_getCustomerPostList", "{errorCode:0,msg:'',content:{hasMore:'0',postList:["
                + "{postId:'1',tplType:'1002',showTime:'09:10',userInfo:{type:'user',name:'lisi'},tplData:{text:'Where is my refund?'}},"
                + "{postId:'2',tplType:'1002',showTime:'09:20',userInfo:{type:'kefu',name:'Helper Ana'},tplData:{text:'It goes back within 3 work days'}}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        FeedbackFlowActivity.startActivity(home, "");
        Activity flow = open(FeedbackFlowActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertTrue(shows(flow, "Where is my refund?"));
        assertTrue(shows(flow, "It goes back within 3 work days"));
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
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) page.findViewById(R.id.all_layout).findViewById(R.id.content)).setText("Paid twice for order HX5521");
        ((GridView) page.findViewById(R.id.all_layout).findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        Intent wall = shadowOf(page).getNextStartedActivity();
        assertEquals(LocalPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<PhotoEntity> chosen = new ArrayList<>();
        for (String id : new String[] {"A13", "A14"}) {
            PhotoEntity photo = new PhotoEntity();
            photo.server_id = id;
            photo.net_url = "https://img.example/" + id + ".jpg";
            chosen.add(photo);
        }
        shadowOf(page).receiveResult(wall, Activity.RESULT_OK, new Intent()
                .putExtra("flag", wall.getStringExtra("flag")).putExtra("selected_photos", chosen));
        page.findViewById(R.id.commit).performClick();
        settle();

        assertEquals("12", lastCall("message_submitAdvice").params.get("complainType"));
        assertEquals("Paid twice for order HX5521", lastCall("message_submitAdvice").params.get("content"));
        assertEquals("A13,A14", lastCall("message_submitAdvice").params.get("attachmentIds"));
    }
}
