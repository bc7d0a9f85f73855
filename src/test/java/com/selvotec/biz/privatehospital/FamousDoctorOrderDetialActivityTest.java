package com.selvotec.biz.privatehospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 24: the route "registered/goOrderDetail" opens a famous-doctor visit order and loads it by its id. */
public class FamousDoctorOrderDetialActivityTest extends AppTest {

    @Test
    public void theRouteOpensTheOrderAndLoadsItForTheUser() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://registered/goOrderDetail?orderId=811", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FamousDoctorOrderDetialActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(FamousDoctorOrderDetialActivity.class, next).setup();
        settle();

        assertEquals("811", lastCall("registration_getOrderDetail").params.get("registrOrderId"));
        assertEquals("1234", lastCall("registration_getOrderDetail").params.get("userId"));
    }
}
