package com.selvotec.pharfactoryco.hypertension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.biz.account.WebViewActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 50: the blood-pressure project's home shows its introduction and opens its phone class. */
public class ManageHypertensionActivityTest extends AppTest {

    @Test
    public void homeShowsTheProjectAndOpensThePhoneClass() throws Exception {
        answer("pharma_getBloodPressureHomeInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"projectIntroduction\":\"每天两次测量血压\","
                + "\"telephoneUrl\":\"https://h5.example/tel-class\"}}");
        ManageHypertensionActivity home = open(ManageHypertensionActivity.class, null);
        settle();
        assertTrue(shows(home, "每天两次测量血压"));
        home.findViewById(R.id.hyp_tel).performClick();
        Intent phoneClass = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), phoneClass.getComponent().getClassName());
        assertEquals("https://h5.example/tel-class", phoneClass.getStringExtra("url"));
    }
}
