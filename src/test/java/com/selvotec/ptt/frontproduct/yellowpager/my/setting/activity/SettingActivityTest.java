package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.comm.platform.CacheHelper;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.webview.BridgeWebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Job 6: the settings page opens the privacy policy, clears the cache and sets a privacy password. */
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

    @Test
    public void clearCacheEmptiesTheCacheAndThePrivacyRowSetsAPassword() throws Exception {
        signIn();
        Activity home = open(HomeActivity.class, null);
        SettingActivity.startActivity(home, "186****7210");
        Activity settings = open(SettingActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        CacheHelper.getInstance().saveCache("hospital_getHotCity", "{}", 3600);

        settings.findViewById(R.id.clear_cache_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(0, CacheHelper.getInstance().getCacheCount());

        settings.findViewById(R.id.open_colse_password).performClick();
        Activity gate = open(PrivacyPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
        EditText password = find(gate.findViewById(R.id.password_layout_show), EditText.class);
        password.setText("9157");
        settle();
        password.setText("9157");
        settle();
        assertEquals("9157", gate.getSharedPreferences("privacyPassword", 0).getString("1001", ""));
        assertTrue(gate.isFinishing());
    }
}
