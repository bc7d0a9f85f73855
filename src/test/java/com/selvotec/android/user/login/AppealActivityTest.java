package com.selvotec.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 5: a blocked user sends an appeal with their words. */
public class AppealActivityTest extends AppTest {

    @Test
    public void appealSendsTheTrimmedTextForTheUser() throws Exception {
        Activity home = open(HomeActivity.class, null);
        AppealActivity.Companion.startActivity(home, "42");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity appeal = open(AppealActivity.class, next);
        settle();

        ((EditText) appeal.findViewById(R.id.et)).setText("  my account was blocked by mistake  ");
        appeal.findViewById(R.id.tv_commit).performClick();
        settle();

        assertEquals("42", lastCall("patientcustomer_submitCreditCustomer").params.get("userId"));
        assertEquals("my account was blocked by mistake", lastCall("patientcustomer_submitCreditCustomer").params.get("creditContent"));
    }
}
