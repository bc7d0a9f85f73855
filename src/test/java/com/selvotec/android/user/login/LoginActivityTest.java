package com.selvotec.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.widget.EditText;

import com.android.comm.platform.AzDGCrypt;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.wxapi.WXEntryActivity;
import com.selvotec.ptt.login.ExistingAccountLoginActivity;
import com.selvotec.ptt.login.ExistingAccountLoginFragment;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** WeChat's answer reaches the login screen, which trades its code for the user's account; a refused code or a blacklisted account leaves the user signed out. */
public class LoginActivityTest extends AppTest {

    /** WeChat answers the sign-in request as it does on a device: it starts the app's WXEntryActivity with the code. */
    private static void weChatAnswers(LoginActivity login, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = login.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(login, answer);
        Intent entry = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(open(WXEntryActivity.class, entry).isFinishing());
    }

    @Test
    public void weChatCodeSignsTheAccountIn() throws Exception {
        answer("user_wxlogin", "{errorCode:0,msg:'',content:{type:'2',isBlackUser:'0',certificateToken:'ct-1',"
                + "_s:'{\"userId\":2048,\"userName\":\"wx-patient\"}'}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-1");
        settle();

        assertEquals("wx-code-1", lastCall("user_wxlogin").params.get("code"));
        assertEquals(2048, User.newInstance().getUserId());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void accountAndPasswordPickOneOfTheAccountsAndSignItIn() throws Exception {
        answer("user_getUserListByUserNameAndPassword", "{errorCode:0,msg:'',content:[{userName:'zhaoliu_77'},{userName:'zhaoliu_mum'}]}");
        answer("user_userLogin", "{errorCode:0,msg:'',content:{isBlackUser:'0',certificateToken:'ct-5',"
                + "_s:'{\"userId\":5120,\"userName\":\"zhaoliu_mum\"}'}}");
        LoginActivity login = openTheLoginScreen();
        tap(login.findViewById(R.id.tv_username_login));
        ExistingAccountLoginActivity page = open(ExistingAccountLoginActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) page.findViewById(R.id.user_account)).setText("zhaoliu");
        ((EditText) page.findViewById(R.id.password)).setText("Autumn#2026");
        tap(page.findViewById(R.id.tv_login));
        settle();

        String sealed = lastCall("user_getUserListByUserNameAndPassword").params.get("_s");
        assertTrue(AzDGCrypt.decrypt(sealed).contains("\"password\":\"Autumn#2026\""));
        ExistingAccountLoginFragment form = (ExistingAccountLoginFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.existing_account_login_fragment);
        assertTrue(shows(form.lvMyUsers, "zhaoliu_mum"));
        form.lvMyUsers.performItemClick(null, 2, 0);
        settle();

        assertEquals("zhaoliu_mum", lastCall("user_userLogin").params.get("userName"));
        assertEquals("Autumn#2026", lastCall("user_userLogin").params.get("password"));
        assertEquals(5120, User.newInstance().getUserId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void smsCodeLogsTheNumbersOnlyAccountIn() throws Exception {
        answer("user_getUserListByMobileAndKey", "{errorCode:0,msg:'',content:[{userName:'sunqi',userType:'patient'}]}");
        answer("user_userLogin", "{errorCode:1,msg:'验证码错误',content:{}}");
        LoginActivity login = openTheLoginScreen();
        tap(login.findViewById(R.id.tv_phone_login));
        LoginWithMobileActivity page = open(LoginWithMobileActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) page.findViewById(R.id.telephone_number)).setText("13912345670");
        ((EditText) page.findViewById(R.id.et_password)).setText("508317");
        tap(page.findViewById(R.id.tv_login));
        settle();

        String sealed = AzDGCrypt.decrypt(lastCall("user_getUserListByMobileAndKey").params.get("_s"));
        assertTrue(sealed.contains("\"mobile\":\"13912345670\"") && sealed.contains("\"key\":\"508317\""));
        assertEquals("sunqi", lastCall("user_userLogin").params.get("userName"));
        assertEquals("508317", lastCall("user_userLogin").params.get("key"));
        assertFalse(User.newInstance().isLogined());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aDoctorsNumberLeftWhileItsTipShowsOpensNothing() throws Exception {
        answer("user_getUserListByMobileAndKey", "{errorCode:0,msg:'',content:[{userName:'dr_zhou',userType:'doctor'}]}");
        LoginActivity login = openTheLoginScreen();
        tap(login.findViewById(R.id.tv_phone_login));
        ActivityController<LoginWithMobileActivity> page = Robolectric.buildActivity(LoginWithMobileActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ((EditText) page.get().findViewById(R.id.telephone_number)).setText("13912345671");
        ((EditText) page.get().findViewById(R.id.et_password)).setText("508317");
        tap(page.get().findViewById(R.id.tv_login));
        for (int i = 0; i < 200 && !shows(page.get(), "此帐号为医生帐号"); i++) { // the answer, before the 1.5 s pause
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(page.get(), "此帐号为医生帐号"));
        page.get().onBackPressed();
        page.pause().stop().destroy();
        settle();

        assertNull(shadowOf(page.get()).getNextStartedActivity());
    }

    @Test
    public void refusedCodeShowsWhyAndStays() throws Exception {
        answer("user_wxlogin", "{errorCode:1,msg:'code expired',content:{}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-2");
        settle();

        assertEquals("code expired", ShadowToast.getTextOfLatestToast());
        assertFalse(User.newInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void blacklistedAccountGoesToTheAppealUnsignedIn() throws Exception {
        answer("user_wxlogin", "{errorCode:0,msg:'',content:{type:'2',isBlackUser:'1',certificateToken:'ct-3',"
                + "_s:'{\"userId\":4096,\"userName\":\"blocked\"}'}}");
        LoginActivity login = openTheLoginScreen();
        weChatAnswers(login, "wx-code-3");
        settle();

        assertFalse(User.newInstance().isLogined());
        assertTrue(login.isFinishing());
        Intent appeal = shadowOf(login).getNextStartedActivity();
        assertEquals(AppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("4096", appeal.getStringExtra("userId"));
    }
}
