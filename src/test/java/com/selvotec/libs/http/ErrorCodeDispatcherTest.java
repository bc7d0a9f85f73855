package com.selvotec.libs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.update.UpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A server error code that concerns the whole app is acted on from any screen; the update page shows the server's tip and leads to the download. */
public class ErrorCodeDispatcherTest extends AppTest {

    private Intent nextAfterAnswer(int errorCode, String msg) throws Exception {
        answer("patientcustomer_getCustomerPostList", "{\"errorCode\":" + errorCode + ",\"msg\":\"" + msg + "\",\"content\":{}}");
        Robolectric.buildActivity(FeedbackFlowActivity.class).setup();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void forgetUser() {
        User.newInstance().setUser(null);
    }

    @Test
    public void code800LogsTheUserOutAndOpensLogin() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");

        Intent next = nextAfterAnswer(800, "login again");

        assertFalse(User.newInstance().isLogined());
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void code999999OpensTheUpdatePageWithTheServerTip() throws Exception {
        Intent next = nextAfterAnswer(999999, "please update");

        assertNotNull(next);
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("please update", next.getStringExtra("updateTip"));

        answer("system_checkUpdate", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"needUpdate\":\"2\"}}");
        UpdateActivity update = open(UpdateActivity.class, next);
        settle();
        assertTrue(shows(update, "please update"));
        Thread.sleep(1600); // the user's pause: the update button drops a tap within 1.5 s of the last one
        tap(update.findViewById(R.id.tv_update));
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://m.app.example/p", download.getDataString());
    }

    @Test
    public void theUpdatePageSaysSoWhenTheClientIsUpToDate() throws Exception {
        Intent next = nextAfterAnswer(999999, "please update");

        answer("system_checkUpdate", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"needUpdate\":\"0\"}}");
        UpdateActivity update = open(UpdateActivity.class, next);
        settle();
        assertTrue(shows(update, "您已经是最新版本啦！"));
        assertFalse(shows(update, "立即更新"));
    }
}
