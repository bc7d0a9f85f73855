package com.selvotec.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selvotec.android.R;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.webview.BridgeWebviewActivity;
import com.selvotec.android.utils.GuideConfigPreference;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import launcher.AppTest;

/** The app starts from its launcher, shows the guide once, then opens the home shell, the ad home fetched, or the privacy-password gate where one is set. */
public class SplashActivityTest extends AppTest {

    private ShadowApplication application;
    /** What the last splash started. */
    private Intent next;

    @Before
    public void watchTheApplication() {
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    private String startSplash() throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class, null);
        settle();
        assertTrue(splash.isFinishing());
        next = application.getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    private static View button(View root, String word) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(word)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsTheGuideAndTheNextOpensHome() throws Exception {
        assertEquals(GuideActivity.class.getName(), startSplash());
        assertNotNull(lastCall("intention_clearBadge"));
        GuideActivity guide = open(GuideActivity.class, next);
        tap(button(guide.getWindow().getDecorView(), "按疾病找医生"));
        assertEquals(SearchByDiseaseSortActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        assertEquals(HomeActivity.class.getName(), startSplash());
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        assertTrue(home.getSupportFragmentManager().getFragments().size() > 0);
    }

    /** A first start fetches the ad at home; the next start goes to the ad screen. */
    private void startAtAnAdFetchedOnTheLastStart(String image, String url) throws Exception {
        GuideConfigPreference.edit(true);
        answer("system_getAdSplash", "{errorCode:0,msg:'',content:{isShow:'1',image:'" + backend.baseUrl()
                + image + "',url:'" + url + "'}}");
        assertEquals(HomeActivity.class.getName(), startSplash());
        open(HomeActivity.class, null);
        settle();
        for (int i = 0; i < 50 && !RuntimeEnvironment.getApplication().getSharedPreferences("adSplash", 0).getBoolean("isCached", false); i++) {
            Thread.sleep(100); // the image comes down on its own thread
        }

        assertEquals(AdSplashActivity.class.getName(), startSplash());
    }

    @Test
    public void anAdHomeFetchedShowsAtTheNextStartAndOpensItsPage() throws Exception {
        startAtAnAdFetchedOnTheLastStart("ad/flu-shot.png", "https://m.example/act/flu-shot-week");
        AdSplashActivity ad = open(AdSplashActivity.class, next);
        application.clearNextStartedActivities();
        tap(ad.findViewById(R.id.iv_ad_image));
        Intent page = application.getNextStartedActivity();
        assertEquals(BridgeWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("PATH").startsWith("https://m.example/act/flu-shot-week"));
        assertEquals(HomeActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void anAdLeftAndReturnedToStillOpensHome() throws Exception {
        startAtAnAdFetchedOnTheLastStart("ad/eye-check.png", "https://m.example/act/eye-check");
        ActivityController<AdSplashActivity> ad = Robolectric.buildActivity(AdSplashActivity.class, next).setup();
        application.clearNextStartedActivities();
        ad.pause().stop(); // the home key
        ad.restart().resume();
        settle();
        assertEquals(HomeActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void privacyPasswordHoldsTheStartAtItsGate() throws Exception {
        GuideConfigPreference.edit(true);
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("privacyPassword", 0).edit()
                .putString("1001", "2468").commit();

        assertEquals(PrivacyPasswordActivity.class.getName(), startSplash());

        PrivacyPasswordActivity page = open(PrivacyPasswordActivity.class, next);
        EditText password = find(page.findViewById(R.id.password_layout_show), EditText.class);
        password.setText("1357");
        settle();
        assertTrue(page.findViewById(R.id.tv_error_password).isShown());
        assertNull(shadowOf(page).getNextStartedActivity());

        password.setText("2468");
        settle();
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
