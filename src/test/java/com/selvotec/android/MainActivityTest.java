package com.selvotec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

import launcher.AppTest;

/** The tab-host main screen asks for the user's status, keeps it and shows the service tab. */
public class MainActivityTest extends AppTest {

    @Test
    public void theMainScreenKeepsTheUsersStatusAndShowsTheServiceTab() throws Exception {
        signIn();
        answer("patientfile_getCurrentUserStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":"
                + "{\"patientId\":\"501\",\"patientName\":\"Li Lei\",\"amount\":\"12\"}}");

        MainActivity main = open(MainActivity.class, null);
        settle();

        assertEquals("1001", lastCall("patientfile_getCurrentUserStatus").params.get("userId"));
        assertEquals("501", main.getSharedPreferences(MainActivity.SHARE_CURRENT_USER, Context.MODE_PRIVATE)
                .getString("patientId", ""));
        assertTrue(shows(main, "服务"));
        main.finish();
    }
}
