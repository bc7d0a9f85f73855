package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A doctor's home page shows the doctor that a list opened it for, its menu follows the doctor, its schedule link and booking button open the schedule, and its introduction entry opens the introduction. */
public class DoctorHomeActivityTest extends AppTest {

    @Test
    public void theHomePageShowsTheDoctorAndFollowsHim() throws Exception {
        signIn();
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'71',doctorName:'Dr Wang Lei',"
                + "hospitalName:'Union Hospital',facultyName:'Cardiology',doctorGrade:'Chief',specialize:'heart failure',"
                + "serviceList:[{buttonName:'\u5728\u7ebf\u95ee\u8bca',status:'1',buttonColor:'46a0f0',buttonType:'1000'},"
                + "{buttonName:'\u9884\u7ea6\u6302\u53f7',status:'1',buttonColor:'ff8c28',buttonType:'3000'}]}}");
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

        // the quick service buttons stand side by side; the second, booking, opens the schedule too
        ViewGroup quick = (ViewGroup) home.findViewById(R.id.ll_quick_service_container);
        tap(quick.getChildAt(1).findViewById(R.id.rl_service_item));
        Intent booking = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorOutpatientInfoActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("71", booking.getStringExtra("doctorId"));

        // the introduction entry, the page's only way in, opens the doctor's introduction
        settle(); // the schedule link's tap lets the next tap through once the looper runs
        tap(home.findViewById(R.id.ll_experience));
        Intent introduction = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorInfoInctroduceActivity.class.getName(), introduction.getComponent().getClassName());
        assertEquals("71", introduction.getStringExtra("doctorId"));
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

    @Test
    public void aFollowTheServerRefusesLeavesTheDoctorUnfollowed() throws Exception {
        signIn();
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'71',doctorName:'Dr Wang Lei',"
                + "hospitalName:'Union Hospital',facultyName:'Cardiology',isAttention:'0'}}");
        answer("doctorhomepage_secondscreen", "{errorCode:0,msg:'',content:{flowListCount:'0'}}");
        answer("doctor_attentDoctor", "{errorCode:1,msg:'try again later',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeActivity.startActivity(host, "71", "Dr Wang Lei");
        DoctorHomeActivity home = open(DoctorHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(home.findViewById(R.id.iv_action_right));
        settle(); // the menu shows
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.ll_attention));
        settle();

        assertEquals("71", lastCall("doctor_attentDoctor").params.get("doctorId"));
        assertEquals("加关注", ((TextView) menu.findViewById(R.id.tv_attention)).getText().toString());
    }

    @Test
    public void theTeamsLoadedAgainAfterAFailureShowOnce() throws Exception {
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'71',doctorName:'Dr Wang Lei',"
                + "hospitalName:'Union Hospital',facultyName:'Cardiology'}}");
        answer("doctorhomepage_secondscreen", "{errorCode:1,msg:'try again later',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeActivity.startActivity(host, "71", "Dr Wang Lei");
        DoctorHomeActivity home = open(DoctorHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        // 点击重新加载, tapped twice while it loads, brings the expert teams in
        answer("doctorhomepage_secondscreen", "{errorCode:0,msg:'',content:{flowListCount:'0',doctorTeamCount:'2',"
                + "doctorTeamList:[{teamName:'Heart team',memberCount:'5'},{teamName:'Valve team',memberCount:'3'}]}}");
        tap(home.findViewById(R.id.ll_load_more));
        tap(home.findViewById(R.id.ll_load_more));
        settle();

        assertTrue(shows(home, "Valve team"));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.export_team_list)).getChildCount());
    }
}
