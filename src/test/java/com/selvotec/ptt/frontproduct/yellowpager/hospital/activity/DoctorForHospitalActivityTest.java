package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A home department's registration doctors: the 医院 menu lists each area's hospitals and one narrows the doctors to it. */
public class DoctorForHospitalActivityTest extends AppTest {

    @Test
    public void aHospitalOfTheMenuNarrowsTheDoctorsToIt() throws Exception {
        answer("datastatistic_getRegisterDoctorListBaseInfo", "{errorCode:0,msg:'',content:{baseInfo:{firstName:'Cardiology',"
                + "secondName:'Beijing'},selectItem:{hospitalList:[{areaName:'Area 1',areaId:'a1',hospitalList:["
                + "{hospitalName:'Hospital 1',hospitalId:'h1',desc:''},{hospitalName:'Hospital 2',hospitalId:'h2',desc:''}]}]}}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // as the home's department cell (DepartmentSectionForHomeFragment) opens it
        DoctorForHospitalActivity.startActivity(home, DoctorForHospitalActivity.HOME_FACULTY, "", "7", "8", "");
        Activity page = open(DoctorForHospitalActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        touch(page.findViewById(R.id.rl_hospital));
        settle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing(listShowing(menu, "Hospital 2"), "Hospital 2"));
        settle();
        assertEquals("h2", lastCall("datastatistic_getDoctorListByFaculty").params.get("hospitalId"));
    }
}
