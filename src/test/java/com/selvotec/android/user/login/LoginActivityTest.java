package com.selvotec.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 2: the login screen trades the WeChat code for the user's account; a refused code or a blacklisted account leaves the user signed out. */
public class LoginActivityTest extends AppTest {

    private LoginActivity openTheLoginScreen() {
        HomeActivity home = open(HomeActivity.class, null);
        shadowOf(home).clearNextStartedActivities();
        LoginActivity.start(home, -1, null, null);
        return open(LoginActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static void weChatAnswers(LoginActivity login, String code) {
        LocalBroadcastManager.getInstance(login)
                .sendBroadcast(new Intent(LoginActivity.STRING_ACTION_WX_LOGIN).putExtra("code", code));
    }

    @Test
    public void weChatCodeSignsTheAccountIn() throws Exception {
        answer("user_wxlogin", "{errorCode:0,msg:'',content:{type:'2',isBlackUser:'0',certificateToken:'ct-1',"
                + "_s:'{\"userId\":2048,\"userName\":\"wx-patient\"}'}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-1");
        settle();

        assertEquals("wx-code-1", lastCall("user_wxlogin").params.get("code"));
        assertEquals(2048, User.newInstance().getUserId());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void refusedCodeShowsWhyAndStays() throws Exception {
        answer("user_wxlogin", "{errorCode:1,msg:'code expired',content:{}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-2");
        settle();

        assertEquals("code expired", ShadowToast.getTextOfLatestToast());
        assertFalse(User.newInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void blacklistedAccountGoesToTheAppealUnsignedIn() throws Exception {
        answer("user_wxlogin", "{errorCode:0,msg:'',content:{type:'2',isBlackUser:'1',certificateToken:'ct-3',"
                + "_s:'{\"userId\":4096,\"userName\":\"blocked\"}'}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-3");
        settle();

        assertFalse(User.newInstance().isLogined());
        assertTrue(login.isFinishing());
        Intent appeal = shadowOf(login).getNextStartedActivity();
        assertEquals(AppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("4096", appeal.getStringExtra("userId"));
    }
}
