package com.selvotec.biz.yizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 39: the volunteer service link shows the free clinic's offers; an offer follows the route the server gives it. */
public class YiZhenServiceActivityTest extends AppTest {

    @Test
    public void volunteerLinkShowsTheOffersAndAnOfferFollowsItsRoute() throws Exception {
        signIn();
        answer("netcase_volunteerService", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"title\":\"Free clinic\",\"list\":["
                + "{\"title\":\"Free online consult\",\"msg\":\"Ask a doctor\",\"active\":\"Apply\",\"routeUrl\":\"hdf://homePage/freeClinic\"},"
                + "{\"title\":\"Expert aid\",\"msg\":\"Volunteer experts\",\"active\":\"Apply\",\"routeUrl\":\"https://m.example/nyizhen/guidepage\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/volunteerService", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(YiZhenServiceActivity.class.getName(), next.getComponent().getClassName());
        YiZhenServiceActivity page = open(YiZhenServiceActivity.class, next);
        settle();

        assertTrue(shows(page, "Free online consult"));
        assertTrue(shows(page, "Volunteer experts"));
        page.findViewById(R.id.rl_common).performClick();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
