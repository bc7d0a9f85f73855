package com.selvotec.android.flow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 41: a case flow's route opens the conversation and loads that flow, and its notices. */
public class MultiFlowActivityTest extends AppTest {

    @Test
    public void flowRouteLoadsThatFlow() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://baseFlow/goBaseFlow?baseFlowId=F9", 0);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiFlowActivity.class.getName(), flow.getComponent().getClassName());

        MultiFlowActivity page = Robolectric.buildActivity(MultiFlowActivity.class, flow).setup().get();
        settle();
        assertEquals("F9", lastCall("patientbaseflow_getBaseFlowDetail").params.get("baseFlowId"));

        // The notice bar opens the flow's notices, which list what the server sends for that flow.
        answer("patientbaseflow_getBaseFlowNotice", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"doctorTeamHotName\":\"Team Li\",\"noticeType\":[{\"type\":\"\",\"name\":\"All\",\"count\":\"2\"},"
                + "{\"type\":\"1\",\"name\":\"Pay\",\"count\":\"1\"}],"
                + "\"noticeData\":[{\"content\":\"Doctor replied\",\"formatTime\":\"10:00\"},"
                + "{\"content\":\"Order paid\",\"formatTime\":\"11:00\"}],"
                + "\"pageOffset\":{\"offset\":\"2\",\"hasMore\":\"0\"}}}");
        tap(page.findViewById(R.id.tv_notice_text));
        Intent notices = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiFlowNoticeActivity.class.getName(), notices.getComponent().getClassName());
        MultiFlowNoticeActivity list = open(MultiFlowNoticeActivity.class, notices);
        settle();
        assertEquals("F9", lastCall("patientbaseflow_getBaseFlowNotice").params.get("baseFlowId"));
        assertTrue(shows(list, "Order paid"));
        assertTrue(shows(list, "All（2）"));
    }
}
