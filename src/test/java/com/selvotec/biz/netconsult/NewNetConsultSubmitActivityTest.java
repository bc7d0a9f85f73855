package com.selvotec.biz.netconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 29: the route "homePage/freeClinic" opens the text consultation form as a free consultation. */
public class NewNetConsultSubmitActivityTest extends AppTest {

    @Test
    public void freeClinicOpensTheFormAsAFreeConsultation() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/freeClinic", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFree", false));
        Robolectric.buildActivity(NewNetConsultSubmitActivity.class, next).setup();
        settle();

        assertEquals("1", lastCall("netcase_gettitles").params.get("isFreeConsult"));
        assertEquals("0", lastCall("netcase_gettitles").params.get("isQuick"));
    }
}
