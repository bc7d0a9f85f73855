package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.webview.BridgeWebviewActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 6: the settings page opens the privacy policy. */
public class SettingActivityTest extends AppTest {

    @Test
    public void privacyRowOpensThePrivacyPolicy() throws Exception {
        Activity home = open(HomeActivity.class, null);
        SettingActivity.startActivity(home, "138****0000");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity settings = open(SettingActivity.class, next);
        settle();

        settings.findViewById(R.id.privacy_layout).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(BridgeWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/napi/terms/privacy", page.getStringExtra("PATH"));
    }
}
