package com.selvotec.ptt.frontproduct.yellowpager.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 73: the community tab lists the communities the user follows and those recommended. */
public class CommunityHomeTabFragmentTest extends AppTest {

    @Test
    public void communityTabListsFollowedAndRecommendedCommunities() throws Exception {
        signIn();
        answer("patientforum_getMyFollowCommunityList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"list\":[{\"communityId\":\"3\",\"name\":\"Diabetes circle\",\"doctorName\":\"Dr Sun\"}],\"pageInfo\":{}}}");
        answer("patientforum_getRecommendCommunityList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"list\":[{\"communityId\":\"4\",\"name\":\"Heart health\",\"doctorName\":\"Dr Qian\"}],\"pageInfo\":{}}}");

        HomeActivity home = open(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.home_button_4).performClick();
        settle();

        assertNotNull(lastCall("patientforum_getMyFollowCommunityList"));
        assertTrue(shows(home, "Diabetes circle"));
        assertTrue(shows(home, "Heart health"));
    }
}
