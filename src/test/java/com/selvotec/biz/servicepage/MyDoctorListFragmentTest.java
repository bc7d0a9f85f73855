package com.selvotec.biz.servicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.Test;

import launcher.AppTest;

/** Job 40: the home's second button shows the doctors the user has consulted. */
public class MyDoctorListFragmentTest extends AppTest {

    @Test
    public void theServiceTabListsMyDoctors() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("user_myapplydoctorsvalid", "{errorCode:0,msg:'',content:{invalidDoctorCount:'0',familyDoctorList:[],"
                + "validDoctorList:[{doctorId:'71',doctorName:'Dr Wang Lei',grade:'Chief',hasDoctor:'1',type:'1',isJumpDoctorPage:'1'}]},"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        home.findViewById(R.id.home_button_2).performClick();
        settle();

        assertEquals("1", lastCall("user_myapplydoctorsvalid").params.get("pageId"));
        assertTrue(shows(home.getWindow().getDecorView(), "Dr Wang Lei"));
    }
}
