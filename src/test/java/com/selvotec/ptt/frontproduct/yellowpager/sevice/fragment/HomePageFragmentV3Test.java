package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/**
 * Job 14: the home tab shows the service icons that the backend sends. The tab asks for them when
 * it comes back to the front (a first show is not told so yet: see the report to helper "start").
 */
public class HomePageFragmentV3Test extends AppTest {

    @Test
    public void homeTabShowsTheServicesItIsSent() throws Exception {
        answer("internetindex_initInfoV3", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"bannerContent\":[{\"type\":\"1\",\"imgUrl\":\"http://localhost/b.png\",\"routeUrl\":\"\"}],"
                + "\"findDocs\":[{\"title\":\"By department\",\"desc\":\"all departments\",\"imageUrl\":\"\",\"routeUrl\":\"\"}],"
                + "\"caseServiceTitle\":\"Ask a doctor online\",\"goodDoctorTitle\":\"Picked doctors\","
                + "\"caseService\":[{\"title\":\"Picture consult\",\"desc\":\"reply in 24h\",\"routeUrl\":\"\"}],"
                + "\"featureService\":[{\"title\":\"VIP clinic\",\"desc\":\"fast lane\"},"
                + "{\"title\":\"Private doctor\",\"desc\":\"one to one\"},{\"title\":\"Second opinion\",\"desc\":\"experts\"}]}}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.home_button_4).performClick();
        settle();
        home.findViewById(R.id.home_button_1).performClick();
        settle();

        assertNotNull(lastCall("internetindex_initInfoV3"));
        assertTrue(shows(home, "Ask a doctor online"));
        assertTrue(shows(home, "VIP clinic"));
        assertTrue(shows(home, "Private doctor"));
        assertTrue(shows(home, "Picture consult"));
        assertTrue(shows(home, "By department"));
    }
}
