package com.selvotec.ptt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.comm.platform.AzDGCrypt;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.webview.BridgeWebviewActivity;

import org.junit.Test;

import launcher.AppTest;

/** Forgot password: the login's button opens the reset page; on the native page the one account of the typed mobile number gets a reset code. */
public class LoginForgetPasswordActivityTest extends AppTest {

    @Test
    public void theLoginsForgotButtonOpensTheResetPage() throws Exception {
        Activity login = openTheLoginScreen();
        tap(login.findViewById(R.id.tv_username_login));
        Activity page = open(ExistingAccountLoginActivity.class, shadowOf(login).getNextStartedActivity());
        tap(page.findViewById(R.id.btn_forget_password));

        Intent reset = shadowOf(page).getNextStartedActivity();
        assertEquals(BridgeWebviewActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getStringExtra("PATH").contains("/nusercenter/password/findpwdverifymobile"));
    }

    @Test
    public void theMobilesOnlyAccountIsSentAResetCode() throws Exception {
        answer("user_findUserNamesByMobile", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"userNames\":[\"lisi\"]}}");

        Activity home = open(HomeActivity.class, null);
        LoginForgetPasswordActivity.startLoginForgetPasswordActivity(home);
        Activity page = open(LoginForgetPasswordActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) page.findViewById(R.id.telephone_number)).setText("13800000000");
        tap(page.findViewById(R.id.tv_request_author_code));
        settle();

        assertEquals("13800000000", lastCall("user_findUserNamesByMobile").params.get("mobile"));
        assertEquals("lisi", lastCall("user_sendMobileKey4ResetPassword").params.get("userName"));
        assertEquals("13800000000", lastCall("user_sendMobileKey4ResetPassword").params.get("mobile"));

        ((EditText) page.findViewById(R.id.et_validate)).setText("640218");
        ((EditText) page.findViewById(R.id.password)).setText("NewPass#31");
        tap(page.findViewById(R.id.tv_set_new_pwd));
        settle();

        String sealed = AzDGCrypt.decrypt(lastCall("user_confirmPassword").params.get("_s"));
        assertTrue(sealed.contains("\"userName\":\"lisi\"") && sealed.contains("\"key\":\"640218\"")
                && sealed.contains("\"newPassword\":\"NewPass#31\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownNumberShowsTheServersMessageAndNoCodeIsSent() throws Exception {
        answer("user_findUserNamesByMobile", "{\"errorCode\":1,\"msg\":\"no account for this number\",\"content\":{}}");

        Activity home = open(HomeActivity.class, null);
        LoginForgetPasswordActivity.startLoginForgetPasswordActivity(home);
        Activity page = open(LoginForgetPasswordActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) page.findViewById(R.id.telephone_number)).setText("13900000000");
        tap(page.findViewById(R.id.tv_request_author_code));
        settle();

        assertEquals("13900000000", lastCall("user_findUserNamesByMobile").params.get("mobile"));
        assertNull(lastCall("user_sendMobileKey4ResetPassword"));
        assertTrue(shows(page, "no account for this number"));
        assertTrue(page.findViewById(R.id.tv_request_author_code).isEnabled());
    }
}
