package com.selvotec.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.utils.GuideConfigPreference;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import launcher.AppTest;

/** Job 1: the app starts from its launcher, shows the guide once, then opens the home shell, or the privacy-password gate where one is set. */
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

    @Test
    public void privacyPasswordHoldsTheStartAtItsGate() throws Exception {
        GuideConfigPreference.edit(true);
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("privacyPassword", 0).edit()
                .putString("1001", "2468").commit();

        assertEquals(PrivacyPasswordActivity.class.getName(), startSplash());
    }
}
