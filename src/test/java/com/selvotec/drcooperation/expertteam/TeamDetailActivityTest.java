package com.selvotec.drcooperation.expertteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
}
