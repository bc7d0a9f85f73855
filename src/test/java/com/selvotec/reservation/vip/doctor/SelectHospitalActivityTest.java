package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The plug-in's launcher screen (its package-only launch): the hospitals of the user's area, the
 * faculties, diseases and recommended doctors; a hospital opens its doctor list.
 */
public class SelectHospitalActivityTest extends AppTest {

    @Test
    public void aHospitalOfTheAreaOpensItsDoctors() throws Exception {
        answer("vipdiagnosis_getDefaultArea", "{errorCode:0,msg:'',content:{defaultArea:'上海'}}");
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:["
                + "{hosId:'h1',hosName:'Ruijin Hospital',freeNamePlace:'3'},{hosId:'h2',hosName:'Huashan Hospital',freeNamePlace:'0'}]}}");
        answer("consultationext_getRecommendDoctorList", "{errorCode:0,msg:'',content:{"
                + "recommendDocList:[{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410',hospital:'Ruijin Hospital'},{doctorId:'d2',name:'Dr Lu Fang',spaceId:'4411'}],"
                + "facultyList:[{facultyId:'f1',facultyName:'Rheumatology'},{facultyId:'f2',facultyName:'Cardiology'}],"
                + "diseaseList:[{diseaseId:'s1',diseaseName:'Gout'},{diseaseId:'s2',diseaseName:'Lupus'}]}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertEquals("上海", lastCall("vipdiagnosis_getHospitalListByArea").params.get("areaName"));
        assertTrue(shows(home, "Huashan Hospital"));
        assertTrue(shows(home, "Rheumatology"));
        assertTrue(shows(home, "Lupus"));
        assertTrue(shows(home, "Dr Qian Yue"));

        GridView hospitals = (GridView) home.findViewById(R.id.biz_select_grid_hos);
        View huashan = hospitals.getChildAt(1); // the second hospital as laid out
        assertTrue(shows(huashan, "Huashan Hospital"));
        tap(huashan);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("h2", list.getStringExtra("id"));
        assertEquals(1, list.getIntExtra("source", 0));
    }

    /** No hospital in the default area: the empty notice shows, and the list is asked for once. */
    @Test
    public void anEmptyDefaultAreaShowsTheEmptyNotice() throws Exception {
        answer("vipdiagnosis_getDefaultArea", "{errorCode:0,msg:'',content:{defaultArea:'上海'}}");
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:[]}}");
        answer("consultationext_getRecommendDoctorList", "{errorCode:0,msg:'',content:{"
                + "recommendDocList:[{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410'},{doctorId:'d2',name:'Dr Lu Fang',spaceId:'4411'}],"
                + "facultyList:[{facultyId:'f1',facultyName:'Rheumatology'}],diseaseList:[{diseaseId:'s1',diseaseName:'Gout'}]}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertEquals(1, backend.requests().stream().filter(call -> call.name.equals("vipdiagnosis_getHospitalListByArea")).count());
        assertEquals("上海", lastCall("vipdiagnosis_getHospitalListByArea").params.get("areaName"));
        assertTrue(home.findViewById(R.id.biz_hos_null).isShown());
        assertFalse(home.findViewById(R.id.biz_select_grid_hos).isShown());
    }
}
