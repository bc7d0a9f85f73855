package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 32: the famous-phone home's faculty menu. */
public class TelOrderHomeActivityTest extends AppTest {

    @Test
    public void allOfAFacultyShowsThatFaculty() throws Exception {
        answer("freediagnosis_getDiseaseFacultyList", "{errorCode:0,msg:'',content:["
                + "{facultyId:'f1',facultyName:'内科',cnt:12,secondLevelFacultyList:[{facultyId:'f11',facultyName:'心内科',cnt:5},{facultyId:'f12',facultyName:'消化内科',cnt:7}]},"
                + "{facultyId:'f2',facultyName:'外科',cnt:8,secondLevelFacultyList:[{facultyId:'f21',facultyName:'骨科',cnt:8}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelOrderHomeActivity.startActivity(host);
        TelOrderHomeActivity page = open(TelOrderHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        // 科室 ▸ 内科 ▸ 全部 (the menu's own entry for a whole faculty): the faculty button reads 内科, and its doctors are searched.
        tap(page.findViewById(R.id.rl_select_faculty));
        settle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing(listShowing(menu, "心内科"), "全部"));
        settle();
        assertEquals("内科", ((TextView) page.findViewById(R.id.tv_faculty)).getText().toString());
        assertEquals("f1", lastCall("freediagnosis_getDoctorListBySearch").params.get("facultyId"));
    }
}
