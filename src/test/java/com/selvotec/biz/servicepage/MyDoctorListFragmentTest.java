package com.selvotec.biz.servicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;

import org.junit.Test;

import launcher.AppTest;

/** The home's second button shows the doctors the user has consulted. */
public class MyDoctorListFragmentTest extends AppTest {

    @Test
    public void theServiceTabListsMyDoctors() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("user_myapplydoctorsvalid", "{errorCode:0,msg:'',content:{invalidDoctorCount:'0',familyDoctorList:[],"
                + "validDoctorList:[{doctorId:'71',doctorName:'Dr Wang Lei',grade:'Chief',hasDoctor:'1',type:'1',isJumpDoctorPage:'1'},"
                + "{doctorName:'Pell sleep team',hasDoctor:'0',type:'TEAMHOTFLOW',typeId:'77001'}]},"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        tap(home.findViewById(R.id.home_button_2));
        settle();

        assertEquals("1", lastCall("user_myapplydoctorsvalid").params.get("pageId"));
        assertTrue(shows(home.getWindow().getDecorView(), "Dr Wang Lei"));
        // A team's row opens the team's conversation (the list's header is row 0).
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyDoctorListFragment) {
                ((MyDoctorListFragment) tab).listView.performItemClick(null, 2, 0);
            }
        }
        // The tap leaves the tab's static reload flag off for the way back; it is set back for the next test.
        MyDoctorListFragment.isRequest = true;
        Intent flow = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiFlowActivity.class.getName(), flow.getComponent().getClassName());
    }

    /** The footer of a list with lapsed services opens them: a doctor's row and a row still waiting for one. */
    @Test
    public void theFooterListsTheLapsedServices() throws Exception {
        signIn();
        answer("user_myapplydoctorsvalid", "{errorCode:0,msg:'',content:{invalidDoctorCount:'2',familyDoctorList:[],"
                + "validDoctorList:[{doctorId:'71',doctorName:'Dr Wang Lei',grade:'Chief',hasDoctor:'1',type:'1',isJumpDoctorPage:'1'}]},"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        answer("user_myapplydoctorsinvalid", "{errorCode:0,msg:'',content:["
                + "{doctorName:'Dr Ormsby',hasDoctor:'1',grade:'Chief',educateGrade:'Prof',hospitalName:'North Clinic',hospitalFacultyName:'ENT',"
                + "effectIndex:'90',attitudeIndex:'80',patientName:'Lin Qiao',statusName:'Closed',type:'INTENTION',hrefType:'0',typeId:'5'},"
                + "{tipText:'Waiting for a doctor',hasDoctor:'0',statusName:'Expired',type:'PROPOSAL',hrefType:'1',typeId:'6'}],"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_2));
        settle();

        ListView doctors = (ListView) home.findViewById(R.id.list);
        View footer = doctors.getAdapter().getView(doctors.getAdapter().getCount() - 1, null, doctors);
        assertTrue(shows(footer, "查看已失效的服务"));
        // the footer sits below the rows, off screen: it is tapped as its list's row
        footer.findViewById(R.id.tv_invalid_list).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InvalidDoctorListActivity.class.getName(), next.getComponent().getClassName());
        InvalidDoctorListActivity lapsed = open(InvalidDoctorListActivity.class, next);
        settle();

        assertEquals("1", lastCall("user_myapplydoctorsinvalid").params.get("pageId"));
        assertTrue(shows(lapsed, "Dr Ormsby"));
        assertTrue(shows(lapsed, "90%"));
        assertTrue(shows(lapsed, "Waiting for a doctor"));
        assertTrue(shows(lapsed, "状态：Expired"));
    }
}
