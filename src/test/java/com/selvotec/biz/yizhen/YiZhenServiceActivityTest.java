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

/** The volunteer service link shows the free clinic's offers; an offer follows the route the server gives it. */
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
        tap(page.findViewById(R.id.rl_common));
        assertEquals(NewNetConsultSubmitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** On an error answer the page keeps the offers its layout holds, and they keep their default routes. */
    @Test
    public void anErrorAnswerKeepsTheDefaultOffers() throws Exception {
        signIn();
        answer("netcase_volunteerService", "{\"errorCode\":1,\"msg\":\"Volunteer list closed\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/volunteerService", -1);
        YiZhenServiceActivity page = open(YiZhenServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "免费问医生"));
        assertTrue(shows(page, "专家义诊帮扶"));
        tap(page.findViewById(R.id.rl_common));
        assertEquals(NewNetConsultSubmitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
