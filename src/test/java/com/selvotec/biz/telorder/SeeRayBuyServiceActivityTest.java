package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 34: the film-reading purchase page loads the chosen doctor's see-ray service. */
public class SeeRayBuyServiceActivityTest extends AppTest {

    @Test
    public void thePurchasePageLoadsTheDoctorsService() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(host, "707");
        Robolectric.buildActivity(SeeRayBuyServiceActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        assertEquals("707", lastCall("telorder_seeRayBuyService").params.get("doctorId"));
    }

    @Test
    public void theDoctorListShowsEachDoctorsDiseaseTags() throws Exception {
        answer("telorder_seeRayGetDoctorList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"mainTitle\":\"Film reading\",\"pageInfo\":{\"pageCount\":\"1\"},\"doctorList\":["
                + "{\"doctorId\":\"6601\",\"doctorName\":\"Yan\",\"isSanJia\":\"1\",\"price\":\"120\",\"time\":\"15\",\"tagList\":[{\"diseaseTag\":\"Lung nodule\",\"voteCnt\":\"31\"},{\"diseaseTag\":\"Fracture\",\"voteCnt\":\"8\"}]},"
                + "{\"doctorId\":\"6602\",\"doctorName\":\"Tao\",\"isSanJia\":\"0\",\"price\":\"150\",\"time\":\"20\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayDocListActivity.startSeeRayDocListActivity(host);
        Activity page = open(SeeRayDocListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "Yan"));
        assertTrue(shows(page, "Lung nodule"));
        assertTrue(shows(page, "Tao"));
    }
}
