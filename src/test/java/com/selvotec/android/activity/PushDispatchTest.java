package com.selvotec.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.broadcastreceiver.GTBroadcastReceiver;
import com.selvotec.android.pns.PNSService;
import com.selvotec.libs.push.PushProxyActivity;
import com.selvotec.prehospital.drgroup.conversation.MyConversationListActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A tapped push notification opens the launcher, which hands it to the page of its module. */
public class PushDispatchTest extends AppTest {

    @Test
    public void messagePushOpensTheLetterList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        new GTBroadcastReceiver().onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload",
                "{\"module\":\"Msg\",\"cm\":\"7\",\"title\":\"New letter\",\"content\":\"Your lab result is in\"}".getBytes(StandardCharsets.UTF_8)));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PNSService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PNSService.class, service).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Your lab result is in", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent push = shadowOf(shown.contentIntent).getSavedIntent();

        SplashActivity splash = open(SplashActivity.class, push);
        settle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("senderId"));
        assertTrue(splash.isFinishing());

        answer("message_getSiteLetterListByUserIdAndSenderId", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"41\",\"title\":\"Refill ready\",\"content\":\"Pick up at desk 3\",\"time\":\"12-12\"},"
                + "{\"id\":\"42\",\"title\":\"Lab result\",\"content\":\"Normal range\",\"time\":\"12-13\"}]}");
        NotificationDetailListActivity letters = open(NotificationDetailListActivity.class, next);
        settle();
        assertEquals("7", lastCall("message_getSiteLetterListByUserIdAndSenderId").params.get("senderId"));
        assertTrue(shows(letters, "Lab result"));
    }

    /** A pass-through broadcast that carries no payload shows nothing and leaves the receiver standing. */
    @Test
    public void aPushWithoutPayloadStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        new GTBroadcastReceiver().onReceive(app, new Intent().putExtra("action", 10001));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A vendor push whose body carries no message closes its proxy and starts nothing. */
    @Test
    public void aVendorPushWithoutItsMessageClosesAndStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        PushProxyActivity proxy = open(PushProxyActivity.class, new Intent().putExtra("body", "{\"body\":{}}"));
        assertTrue(proxy.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void flowPushOpensTheCaseTalk() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseId\":\"C-77\",\"title\":\"Rash after new pills\","
                + "\"hasMore\":\"0\",\"doctorInfo\":{\"doctorName\":\"Dr Whitlow\"},\"patientInfo\":{\"patientId\":\"P7\"},\"recipeInfo\":{},\"userInfo\":{},\"content\":["
                + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"9\",\"postId\":\"1\",\"contentList\":[{\"content\":\"It itches at night\"}]},"
                + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"8\",\"postId\":\"2\",\"contentList\":[{\"content\":\"Stop them and come in\"}]}]}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "flow")
                .putExtra("caseId", "C-77").putExtra("caseType", "flow").putExtra("doctorId", "D9").putExtra("patientId", "P7");

        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlowDetailActivity.class.getName(), next.getComponent().getClassName());

        FlowDetailActivity talk = open(FlowDetailActivity.class, next);
        settle();
        assertEquals("C-77", lastCall("flow_getCaseStatusAndDetail").params.get("caseId"));
        assertTrue(shows(talk, "Stop them and come in"));
    }

    @Test
    public void conversationPushOpensTheConversation() throws Exception {
        signIn();
        answer("docgroup_showConversationFLow4Patient", "{errorCode:0,msg:'',content:{status:'0',inviteBtnStatus:'0',"
                + "patientArr:[{patientId:'301',name:'Zhang San'}],spaceArr:[{spaceId:'55',name:'Dr Zhao Min'}],"
                + "postArr:[{postId:'1',postType:'0',roleId:'55',roleType:'0',content:'Bring the films on Monday'}]}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "Conversation").putExtra("conversationId", "12");

        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyConversationListActivity.class.getName(), next.getComponent().getClassName());

        MyConversationListActivity talk = open(MyConversationListActivity.class, next);
        settle();
        assertEquals("12", lastCall("docgroup_showConversationFLow4Patient").params.get("conversationId"));
        assertTrue(shows(talk, "Bring the films on Monday"));
    }

    @Test
    public void vendorPushTappedWhileHomeIsOpenOpensItsPage() throws Exception {
        signIn();
        open(HomeActivity.class, null);
        settle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        String custom = "{\"module\":\"Msg\",\"cm\":\"8\",\"title\":\"New letter\",\"content\":\"Your refill is ready\"}";
        open(PushProxyActivity.class, new Intent().putExtra("body", new JSONObject().put("body", new JSONObject().put("custom", custom)).toString()));
        Intent service = shadowOf(app).getNextStartedService();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(PNSService.class, service).create().startCommand(0, 1);

        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), push.getComponent().getClassName());
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("senderId"));
    }
}
