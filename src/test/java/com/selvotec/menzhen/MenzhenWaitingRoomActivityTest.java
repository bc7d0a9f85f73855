package com.selvotec.menzhen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import launcher.AppTest;

/** Job 36: the online clinic's waiting room loads the room of the user's registration order. */
public class MenzhenWaitingRoomActivityTest extends AppTest {

    @Test
    public void theWaitingRoomLoadsTheOrdersRoom() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenzhenWaitingRoomActivity.startActivity(host, "88", "1");
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(MenzhenWaitingRoomActivity.class, next).setup();
        settle();

        assertEquals("88", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderId"));
        assertEquals("1", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderType"));
    }
}
