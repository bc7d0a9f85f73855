package com.selvotec.ptt.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.android.comm.platform.AzDGCrypt;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.login.LoginWithMobileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import launcher.AppTest;

/** Register from the SMS login; the number typed there is sent a register code. */
public class RegisterActivityTest extends AppTest {

    @Test
    public void theLoginsNumberIsSentARegisterCode() throws Exception {
        Activity start = openTheLoginScreen();
        tap(start.findViewById(R.id.tv_phone_login));
        Activity login = open(LoginWithMobileActivity.class, shadowOf(start).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.telephone_number)).setText("13800000000");
        tap(login.findViewById(R.id.btn_register));
        Activity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());

        tap(register.findViewById(R.id.tv_request_author_code));
        settle();

        assertEquals("13800000000", ((EditText) register.findViewById(R.id.telephone_number)).getText().toString());
        assertEquals("13800000000", lastCall("user_sendMobileKey").params.get("mobile"));
        assertEquals("Register", lastCall("user_sendMobileKey").params.get("sourceType"));

        // a number with no account yet: the code and the password create one and sign it in
        answer("user_getUserListByMobileAndKey", "{errorCode:0,msg:'',content:[]}");
        answer("user_register", "{errorCode:0,msg:'',content:{certificateToken:'ct-9',"
                + "_s:'{\"userId\":7070,\"userName\":\"u13800000000\"}'}}");
        ((EditText) register.findViewById(R.id.et_validate)).setText("771204");
        ((EditText) register.findViewById(R.id.password)).setText("GreenTea88");
        tap(register.findViewById(R.id.tv_register));
        settle();

        String sealed = AzDGCrypt.decrypt(lastCall("user_register").params.get("_s"));
        assertTrue(sealed.contains("\"mobile\":\"13800000000\"") && sealed.contains("\"key\":\"771204\"")
                && sealed.contains("\"password\":\"GreenTea88\""));
        assertEquals(7070, User.newInstance().getUserId());
        assertTrue(register.isFinishing());
    }

    @Test
    public void onlyAnElevenDigitNumberLetsTheCodeBeSentAndTheUserRegister() throws Exception {
        Activity home = open(HomeActivity.class, null);
        RegisterActivity.startRegisterActivityWithMobile(home, "1380000000");
        Activity register = open(RegisterActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.et_validate)).setText("123456");
        ((EditText) register.findViewById(R.id.password)).setText("secret1");

        assertFalse(register.findViewById(R.id.tv_request_author_code).isEnabled());
        assertFalse(register.findViewById(R.id.tv_register).isClickable());

        ((EditText) register.findViewById(R.id.telephone_number)).setText("13800000000");
        assertTrue(register.findViewById(R.id.tv_request_author_code).isEnabled());
        assertTrue(register.findViewById(R.id.tv_register).isClickable());
    }

    @Test
    public void aDoctorAccountPickedAndLeftWhileItsTipShowsOpensNothing() throws Exception {
        answer("user_getUserListByMobileAndKey", "{errorCode:0,msg:'',content:[{userName:'u13800000000',userType:'patient'},"
                + "{userName:'dr_zhou',userType:'doctor'}]}");
        Activity home = open(HomeActivity.class, null);
        RegisterActivity.startRegisterActivityWithMobile(home, "13800000000");
        ActivityController<RegisterActivity> page = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ((EditText) page.get().findViewById(R.id.et_validate)).setText("771204");
        ((EditText) page.get().findViewById(R.id.password)).setText("GreenTea88");
        tap(page.get().findViewById(R.id.tv_register));
        settle();
        tapRowShowing((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_my_users), "dr_zhou");
        assertTrue(shows(page.get(), "此帐号为医生帐号"));
        shadowOf(page.get()).clearNextStartedActivities();
        page.get().onBackPressed();
        page.pause().stop().destroy();
        settle();

        assertNull(shadowOf(page.get()).getNextStartedActivity());
    }
}
