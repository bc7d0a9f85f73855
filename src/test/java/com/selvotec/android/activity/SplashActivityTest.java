package com.selvotec.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import launcher.AppTest;

/** Job 1: the app starts from its launcher, shows the guide once, then opens the home shell. */
public class SplashActivityTest extends AppTest {

    private ShadowApplication application;

    @Before
    public void watchTheApplication() {
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    private String startSplash() throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class, null);
        settle();
        assertTrue(splash.isFinishing());
        Intent next = application.getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideAndTheNextOpensHome() throws Exception {
        assertEquals(GuideActivity.class.getName(), startSplash());
        assertNotNull(lastCall("intention_clearBadge"));

        assertEquals(HomeActivity.class.getName(), startSplash());
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        assertTrue(home.getSupportFragmentManager().getFragments().size() > 0);
    }
}
