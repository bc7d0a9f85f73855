package com.selvotec.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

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
}
