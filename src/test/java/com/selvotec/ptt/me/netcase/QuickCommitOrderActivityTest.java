package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 30: the route "phoneConsult/quickTelCase" opens the quick consultation form for the route's doctor. */
public class QuickCommitOrderActivityTest extends AppTest {

    @Test
    public void quickTelCaseOpensTheQuickFormForTheDoctor() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://phoneConsult/quickTelCase?doctorId=303&doctorName=Li&productId=9", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuickCommitOrderActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(QuickCommitOrderActivity.class, next).setup();
        settle();

        assertEquals("1", lastCall("netcase_gettitles").params.get("isQuick"));
        assertEquals("9", lastCall("netcase_gettitles").params.get("productId"));
    }
}
