package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 19: a doctor's home page shows the doctor that a list opened it for, and its menu follows the doctor. */
public class DoctorHomeActivityTest extends AppTest {

    @Test
    public void theHomePageShowsTheDoctorAndFollowsHim() throws Exception {
        signIn();
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'71',doctorName:'Dr Wang Lei',"
                + "hospitalName:'Union Hospital',facultyName:'Cardiology',doctorGrade:'Chief',specialize:'heart failure'}}");
        answer("doctorhomepage_secondscreen", "{errorCode:0,msg:'',content:{flowListCount:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeActivity.startActivity(host, "71", "Dr Wang Lei");
        DoctorHomeActivity home = open(DoctorHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("71", lastCall("doctorhomepage_index").params.get("doctorId"));
        assertTrue(shows(home, "Union Hospital"));

        tap(home.findViewById(R.id.iv_action_right));
        settle(); // the menu shows
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_attention));
        settle();
        assertEquals("71", lastCall("doctor_attentDoctor").params.get("doctorId"));

        // the schedule link opens the doctor's outpatient schedule
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.rl_chuzhen));
        Intent schedule = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorOutpatientInfoActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("71", schedule.getStringExtra("doctorId"));
    }

    @Test
    public void aSignedOutFollowOpensTheLoginAndSendsNothing() throws Exception {
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'71',doctorName:'Dr Wang Lei',"
                + "hospitalName:'Union Hospital',facultyName:'Cardiology'}}");
        answer("doctorhomepage_secondscreen", "{errorCode:0,msg:'',content:{flowListCount:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeActivity.startActivity(host, "71", "Dr Wang Lei");
        DoctorHomeActivity home = open(DoctorHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(home.findViewById(R.id.iv_action_right));
        settle(); // the menu shows
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_attention));
        settle();

        assertNull(lastCall("doctor_attentDoctor"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
