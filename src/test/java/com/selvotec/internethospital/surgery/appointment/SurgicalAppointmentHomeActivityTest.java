package com.selvotec.internethospital.surgery.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selvotec.android.R;

import org.junit.Test;

import launcher.AppTest;

/** The surgery-appointment doctor list, filtered by a faculty picked from its faculty menu. */
public class SurgicalAppointmentHomeActivityTest extends AppTest {

    @Test
    public void pickingAFacultyReloadsTheDoctorList() throws Exception {
        answer("patientoperation_getdoctorinfolist", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfoList\":["
                + "{\"doctorId\":\"1\",\"doctorName\":\"Dr Zhao\",\"doctorHospital\":\"First Hospital\"},"
                + "{\"doctorId\":\"2\",\"doctorName\":\"Dr Qian\",\"doctorHospital\":\"Second Hospital\"}],"
                + "\"specialDisease\":[\"Cataract\"]}}");
        answer("registration_getDiseaseFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"facultyId\":\"10\",\"facultyName\":\"Surgery\",\"secondLevelFacultyList\":["
                + "{\"facultyId\":\"11\",\"facultyName\":\"Orthopedics\"},{\"facultyId\":\"12\",\"facultyName\":\"Urology\"}]},"
                + "{\"facultyId\":\"20\",\"facultyName\":\"Eyes\",\"secondLevelFacultyList\":[]}]}");

        SurgicalAppointmentHomeActivity home = open(SurgicalAppointmentHomeActivity.class, null);
        settle();
        assertTrue(shows(home, "Dr Zhao"));
        assertTrue(shows(home, "Dr Qian"));

        home.findViewById(R.id.ll_select_faculty_bind_top).performClick();
        settle();
        ListView values = (ListView) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_menu_faculty_department).getView().findViewById(R.id.ptt_maplistview_rght);
        values.performItemClick(null, 1, 1);
        settle();

        assertEquals("12", lastCall("patientoperation_getdoctorinfolist").params.get("secondFacultyId"));
        assertEquals("10", lastCall("patientoperation_getdoctorinfolist").params.get("firstFacultyId"));
    }
}
