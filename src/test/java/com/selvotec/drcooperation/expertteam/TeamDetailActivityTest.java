package com.selvotec.drcooperation.expertteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 37: the expert team's page loads the team by its id. */
public class TeamDetailActivityTest extends AppTest {

    @Test
    public void theTeamPageLoadsTheTeam() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamDetailActivity.startTeamDetailActivity(host, "44");
        Robolectric.buildActivity(TeamDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        assertEquals("44", lastCall("docTeam_getDoctorTeamInfo").params.get("teamId"));
    }

    @Test
    public void theDoctorsTeamListAsksForTheDoctorsTeams() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeTeamListActivity.startTeamListActivity(host, "Dr Ren", "", "", "s37", "", "", "", "1");
        Activity page = open(DoctorHomeTeamListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("s37", lastCall("docteam_getDoctorTeamList").params.get("spaceId"));
        assertTrue(shows(page, "Dr Ren\u533b\u751f\u7684\u4e13\u5bb6\u56e2\u961f"));
    }
}
