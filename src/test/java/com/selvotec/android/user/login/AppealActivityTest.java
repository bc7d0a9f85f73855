package com.selvotec.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A blocked user sends an appeal with their words; a refused appeal keeps the page open for another try. */
public class AppealActivityTest extends AppTest {

    private static Activity openTheAppeal() throws Exception {
        Activity home = open(HomeActivity.class, null);
        AppealActivity.Companion.startActivity(home, "42");
        Activity appeal = open(AppealActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        return appeal;
    }

    @Test
    public void appealSendsTheTrimmedTextForTheUser() throws Exception {
        answer("patientcustomer_submitCreditCustomer", "{errorCode:0,msg:'',content:{successTip:'申诉已提交，3个工作日内处理',successButtonTip:'返回首页'}}");
        Activity appeal = openTheAppeal();

        ((EditText) appeal.findViewById(R.id.et)).setText("  my account was blocked by mistake  ");
        assertTrue(tapText(appeal.getWindow().getDecorView(), "提交"));
        settle();

        assertEquals("42", lastCall("patientcustomer_submitCreditCustomer").params.get("userId"));
        assertEquals("my account was blocked by mistake", lastCall("patientcustomer_submitCreditCustomer").params.get("creditContent"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(shows(done.getWindow().getDecorView(), "申诉已提交，3个工作日内处理"));
        shadowOf(appeal).clearNextStartedActivities();
        tap(done.findViewById(R.id.btn_ok));
        assertEquals(HomeActivity.class.getName(), shadowOf(appeal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedAppealShowsWhyStaysAndCanBeSentAgain() throws Exception {
        answer("patientcustomer_submitCreditCustomer", "{errorCode:3,msg:'appeal already pending',content:{}}");
        Activity appeal = openTheAppeal();
        shadowOf(appeal).clearNextStartedActivities();
        ((EditText) appeal.findViewById(R.id.et)).setText("please check again");
        tap(appeal.findViewById(R.id.tv_commit));
        settle();

        assertEquals("appeal already pending", ShadowToast.getTextOfLatestToast());
        assertFalse(appeal.isFinishing());
        assertNull(shadowOf(appeal).getNextStartedActivity());

        int sent = backend.requests().size();
        tap(appeal.findViewById(R.id.tv_commit));
        settle();
        assertEquals(sent + 1, backend.requests().size());
        assertEquals("please check again", lastCall("patientcustomer_submitCreditCustomer").params.get("creditContent"));
    }
}
