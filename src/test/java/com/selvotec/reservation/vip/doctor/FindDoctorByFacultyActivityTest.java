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
 * The faculty: the launcher screen's faculty title lists the departments with their
 * faculties; a faculty opens its doctor list.
 */
public class FindDoctorByFacultyActivityTest extends AppTest {

    @Test
    public void aFacultyOpensItsDoctors() throws Exception {
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:[{hosId:'h1',hosName:'Ruijin Hospital'}]}}");
        answer("consultationext_getRecommendDoctorList", "{errorCode:0,msg:'',content:{recommendDocList:[{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410'}],"
                + "facultyList:[{facultyId:'f1',facultyName:'Rheumatology'}],diseaseList:[{diseaseId:'s1',diseaseName:'Gout'}]}}");
        answer("consultationext_getFacultyList", "{errorCode:0,msg:'',content:["
                + "{facultyParentName:'Internal medicine',facultyList:[{facultyId:'f1',facultyName:'Rheumatology',doctorCnt:'4'}]},"
                + "{facultyParentName:'Surgery',facultyList:[{facultyId:'f7',facultyName:'Orthopaedics',doctorCnt:'3'},"
                + "{facultyId:'f8',facultyName:'Neurosurgery',doctorCnt:'2'}]}]}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        tap(home.findViewById(R.id.biz_select_det_to_title));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FindDoctorByFacultyActivity.class.getName(), next.getComponent().getClassName());
        FindDoctorByFacultyActivity byFaculty = open(FindDoctorByFacultyActivity.class, next);
        settle();
        assertTrue(shows(byFaculty, "Surgery"));

        ((ListView) byFaculty.findViewById(R.id.pre_maplistview_left)).performItemClick(null, 1, 1);
        assertTrue(shows(byFaculty, "Neurosurgery"));
        ((ListView) byFaculty.findViewById(R.id.pre_maplistview_rght)).performItemClick(null, 1, 1);
        Intent doctors = shadowOf(byFaculty).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("f8", doctors.getStringExtra("id"));
        assertEquals(2, doctors.getIntExtra("source", 0));
    }
}
