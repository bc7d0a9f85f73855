package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    @Test
    public void theAllChipsOfTheFilterTakeTheGradesAwayAgain() throws Exception {
        answer("datastatistic_getRegisterDoctorListBaseInfo", "{errorCode:0,msg:'',content:{selectItem:{"
                + "time:[{date:'2026-12-17',week:'Thu'},{date:'2026-12-18',week:'Fri'}],"
                + "grade:[{key:'g1',value:'Grade 1'},{key:'g2',value:'Grade 2'},{key:'g3',value:'Grade 3'}],"
                + "hospitalGrade:[{key:'hg1',value:'Level 1'},{key:'hg2',value:'Level 2'}]}}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorForHospitalActivity.startActivity(home, DoctorForHospitalActivity.HOME_FACULTY, "", "7", "8", "");
        Activity page = open(DoctorForHospitalActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("", lastCall("datastatistic_getDoctorListByFaculty").params.get("doctorGrade"));

        touch(page.findViewById(R.id.rl_filter));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(chip(menu, "Grade 3"));
        touch(menu.findViewById(R.id.tv_ensure));
        settle();
        assertEquals("g3", lastCall("datastatistic_getDoctorListByFaculty").params.get("doctorGrade"));
        // the hospital grades keep their 全部
        assertEquals("", lastCall("datastatistic_getDoctorListByFaculty").params.get("isSanJia"));

        touch(page.findViewById(R.id.rl_filter));
        touch(chip(menu, "全部"));
        View ensure = menu.findViewById(R.id.tv_ensure);
        int[] at = new int[2];
        ensure.getLocationInWindow(at);
        assertTrue("确定 lies below the drop-down", at[1] + ensure.getHeight() <= menu.getHeight());
        touch(ensure);
        settle();
        assertEquals("", lastCall("datastatistic_getDoctorListByFaculty").params.get("doctorGrade"));
    }

    /** The first laid-out words under view that read text, or null. */
    private static View chip(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && hasRoom(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = chip(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
