package com.selvotec.ptt.mydotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.servicepage.MyAttentionActivity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;

import org.junit.Test;

import launcher.AppTest;
import stub.backend.Backend;

/** The doctors I follow are listed for the signed-in user. */
public class AttentionDoctorListFragmentTest extends AppTest {

    @Test
    public void theDoctorsIFollowAreListed() throws Exception {
        signIn();
        answer("subscription_getAttentionDoctorList", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageSize:'10',pageCount:'1',"
                + "recordCount:'2'},content:[{doctorId:'71',doctorName:'Dr Zhang Wei',grade:'Chief',hospitalName:'People Hospital',"
                + "hospitalFacultyName:'Cardiology',isHasFlow:'0',isHasArticle:'0'},{doctorId:'4402',doctorName:'Dr Luo Min',grade:'Chief',"
                + "hospitalName:'South Hospital',hospitalFacultyName:'Neurology',isHasFlow:'0',isHasArticle:'1'}]}");
        Activity home = open(HomeActivity.class, null);
        MyAttentionActivity.startActivity(home);
        Activity page = open(MyAttentionActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("1001", lastCall("subscription_getAttentionDoctorList").params.get("userId"));
        assertEquals("1", lastCall("subscription_getAttentionDoctorList").params.get("pageId"));
        assertTrue(shows(page, "Dr Zhang Wei"));

        int requests = 0;
        for (Backend.Call call : backend.requests()) {
            requests += call.name.equals("subscription_getAttentionDoctorList") ? 1 : 0;
        }
        assertEquals(1, requests);
        ListView list = listShowing(page.getWindow().getDecorView(), "Dr Luo Min");
        assertEquals(2, list.getAdapter().getCount()); // each doctor once
        list.setSelection(1); // the user scrolls down to the second doctor
        shadowOf(Looper.getMainLooper()).idle();
        tap(laidOutRowShowing(list, "Dr Luo Min").findViewById(R.id.tv_article));
        Intent articles = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorArticleActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals("4402", articles.getStringExtra("doctorId"));
    }
}
