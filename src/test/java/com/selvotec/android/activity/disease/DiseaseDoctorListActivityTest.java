package com.selvotec.android.activity.disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.selvotec.android.R;
import com.selvotec.android.activity.hospitalfaculty.HospitalFacultyDiseaseDoctorListActivity;
import com.selvotec.android.activity.hospitalfaculty.HospitalFacultyDoctorListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A disease's recommended doctors, filtered by the province that the user picks. */
public class DiseaseDoctorListActivityTest extends AppTest {

    @Test
    public void switchingBackToAllProvincesDropsTheFilter() throws Exception {
        signIn();
        String stats = "\"fullGrade\":\"Chief\",\"isCaseOpened\":\"1\",\"isPhoneOpened\":\"0\",\"isBookingOpened\":\"0\","
                + "\"goodVoteCount\":\"3\",\"casePostCount2Week\":\"2\",\"effectIndex\":\"0\",\"attitudeIndex\":\"0\"}";
        answer("getDoctorListByDiseaseKey", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"11\",\"name\":\"Dr Wang\"," + stats + ",{\"id\":\"12\",\"name\":\"Dr Zhao\"," + stats + "],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"20\",\"pageCount\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseDoctorListActivity.class)
                .putExtra("title", "Hypertension").putExtra("key", "gaoxueya");
        DiseaseDoctorListActivity page = open(DiseaseDoctorListActivity.class, intent);
        settle();
        assertTrue(shows(page, "Dr Zhao"));
        Spinner provinces = (Spinner) page.findViewById(R.id.sp_province);
        provinces.setSelection(1);
        settle();
        assertEquals("北京", lastCall("getDoctorListByDiseaseKey").params.get("province"));
        provinces.setSelection(0);
        settle();
        assertEquals("gaoxueya", lastCall("getDoctorListByDiseaseKey").params.get("diseaseKey"));
        assertNull(lastCall("getDoctorListByDiseaseKey").params.get("province"));
    }

    @Test
    public void theFacultyDiseaseAndDoctorListsOpenWithTheirRows() throws Exception {
        signIn();
        String stats = "\"fullGrade\":\"Chief\",\"isCaseOpened\":\"1\",\"isPhoneOpened\":\"0\",\"isBookingOpened\":\"0\","
                + "\"goodVoteCount\":\"3\",\"casePostCount2Week\":\"2\",\"effectIndex\":\"0\",\"attitudeIndex\":\"0\"}";
        String doctors = "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"id\":\"11\",\"name\":\"Dr Wang\"," + stats
                + ",{\"id\":\"12\",\"name\":\"Dr Zhao\"," + stats + "],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"20\",\"pageCount\":\"1\"}}";
        answer("getDiseaseListByFacultyId", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"5\",\"key\":\"xiaochuan\",\"name\":\"Asthma\",\"brief\":\"A\",\"diseaseDoctorCount\":\"3\"},"
                + "{\"id\":\"6\",\"key\":\"feiyan\",\"name\":\"Pneumonia\",\"brief\":\"F\",\"diseaseDoctorCount\":\"2\"}]}");
        answer("getDoctorListByHospiatlFacultyIdAndDiseaseKey", doctors);
        answer("getDoctorListByHospitalFacultyId", doctors.replace("Dr Zhao", "Dr Sun"));
        DiseaseListActivity diseases = open(DiseaseListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiseaseListActivity.class).putExtra("title", "Respiratory类疾病").putExtra("facultyId", "7"));
        settle();
        assertTrue(shows(diseases, "Pneumonia"));
        HospitalFacultyDiseaseDoctorListActivity diseaseDoctors = open(HospitalFacultyDiseaseDoctorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalFacultyDiseaseDoctorListActivity.class)
                        .putExtra("facultyName", "Respiratory").putExtra("key", "xiaochuan").putExtra("title", "Asthma")
                        .putExtra("hospitalFacultyId", "9"));
        settle();
        assertTrue(shows(diseaseDoctors, "Dr Zhao"));
        HospitalFacultyDoctorListActivity facultyDoctors = open(HospitalFacultyDoctorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalFacultyDoctorListActivity.class)
                        .putExtra("title", "Respiratory").putExtra("hospitalFacultyId", "9"));
        settle();
        assertTrue(shows(facultyDoctors, "Dr Sun"));
    }
}
