package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.comm.platform.CacheHelper;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.webview.BridgeWebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Me ▸ settings shows the bound number, opens the privacy policy, clears the cache, sets a privacy password and logs out. */
public class SettingActivityTest extends AppTest {

    /** Me ▸ 设置 (signed in) opens the settings page with the number the Me page got. */
    private static Activity openFromMe() throws Exception {
        answer("user_getUserInfoForUserCenter", "{errorCode:0,msg:'',content:{userInfo:{userName:'patient1001',hiddenMobile:'186****7210'}}}");
        answer("user_getMyInfoList", "{errorCode:0,msg:'',content:{hiddenMobile:'186****7210'}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_setup));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = open(SettingActivity.class, next);
        settle();
        return settings;
    }

    @Test
    public void thePhoneRowShowsTheBoundNumberAndLogoutSignsOut() throws Exception {
        signIn();
        answer("user_checkNewUser", "{errorCode:0,msg:'',content:{isNewUser:'0'}}");
        Activity settings = openFromMe();
        assertTrue(shows(settings, "186****7210"));

        tap(settings.findViewById(R.id.layoutPhoneSetting));
        Activity phone = open(PhoneSettingConfirmActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(shows(phone, "186****7210"));

        tap(settings.findViewById(R.id.logout_button));
        settle(); // the confirm dialog shows
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        settle();
        assertEquals("1001", lastCall("user_checkNewUser").params.get("userId"));
        assertFalse(User.newInstance().isLogined());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyRowOpensThePrivacyPolicy() throws Exception {
        signIn();
        Activity settings = openFromMe();

        tap(settings.findViewById(R.id.privacy_layout));
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(BridgeWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/napi/terms/privacy", page.getStringExtra("PATH"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndThePrivacyRowSetsAPassword() throws Exception {
        signIn();
        Activity settings = openFromMe();
        CacheHelper.getInstance().saveCache("hospital_getHotCity", "{}", 3600);

        tap(settings.findViewById(R.id.clear_cache_layout));
        settle(); // the confirm dialog shows
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals(0, CacheHelper.getInstance().getCacheCount());

        tap(settings.findViewById(R.id.open_colse_password));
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
