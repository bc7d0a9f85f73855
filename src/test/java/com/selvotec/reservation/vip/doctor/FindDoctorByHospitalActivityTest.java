package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The hospital: the launcher screen's "all hospitals" lists the area's districts with their
 * hospitals; a district's hospital opens its doctor list.
 */
public class FindDoctorByHospitalActivityTest extends AppTest {

    @Test
    public void aDistrictsHospitalOpensItsDoctors() throws Exception {
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:[{hosId:'h1',hosName:'Ruijin Hospital'}]}}");
        answer("consultationext_getRecommendDoctorList", "{errorCode:0,msg:'',content:{recommendDocList:[{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410'}],"
                + "facultyList:[{facultyId:'f1',facultyName:'Rheumatology'}],diseaseList:[{diseaseId:'s1',diseaseName:'Gout'}]}}");
        answer("consultationext_getHospitalListByArea", "{errorCode:0,msg:'',content:["
                + "{areaName:'Huangpu',hospitalCnt:'1',hospitals:[{hospitalId:'h1',hospitalName:'Ruijin Hospital',spaceCnt:'5'}]},"
                + "{areaName:'Xuhui',hospitalCnt:'2',hospitals:[{hospitalId:'h7',hospitalName:'Zhongshan Hospital',spaceCnt:'3'},"
                + "{hospitalId:'h8',hospitalName:'Longhua Hospital',spaceCnt:'2'}]}]}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        tap(home.findViewById(R.id.biz_select_hos_to_more));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FindDoctorByHospitalActivity.class.getName(), next.getComponent().getClassName());
        FindDoctorByHospitalActivity byHospital = open(FindDoctorByHospitalActivity.class, next);
        settle();
        assertTrue(shows(byHospital, "Xuhui(2)"));

        ((ListView) byHospital.findViewById(R.id.pre_maplistview_left)).performItemClick(null, 1, 1);
        assertTrue(shows(byHospital, "Longhua Hospital"));
        ((ListView) byHospital.findViewById(R.id.pre_maplistview_rght)).performItemClick(null, 1, 1);
        Intent doctors = shadowOf(byHospital).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("h8", doctors.getStringExtra("id"));
    }
}
