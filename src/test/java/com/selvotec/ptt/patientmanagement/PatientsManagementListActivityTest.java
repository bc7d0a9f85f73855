package com.selvotec.ptt.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 69: the signed-in user's patients are listed on the patient-management page, and a patient's detail is kept. */
public class PatientsManagementListActivityTest extends AppTest {

    @Test
    public void patientPageListsTheUsersPatients() throws Exception {
        signIn();
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"patientId\":\"7\",\"patientName\":\"Li Ming\",\"sex\":\"1\"},"
                + "{\"patientId\":\"8\",\"patientName\":\"Wang Fang\",\"sex\":\"0\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"1\",\"recordCount\":\"2\"}}");

        Activity home = open(HomeActivity.class, null);
        PatientsManagementListActivity.startActivity(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = open(PatientsManagementListActivity.class, next);
        settle();

        assertEquals("1", lastCall("user_showMyPatients").params.get("pageId"));
        assertTrue(shows(page, "Li Ming"));
        assertTrue(shows(page, "Wang Fang"));
    }

    @Test
    public void withNoPatientsTheEmptyPagesButtonAddsOne() throws Exception {
        signIn();
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"0\",\"recordCount\":\"0\"}}");

        Activity home = open(HomeActivity.class, null);
        PatientsManagementListActivity.startActivity(home);
        Activity page = open(PatientsManagementListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertTrue(page.findViewById(R.id.btn_add_new).isShown());
        page.findViewById(R.id.btn_add_new).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientInfoDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("", add.getStringExtra("patientId"));

        Activity form = open(PatientInfoDetailActivity.class, add);
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals(form.getString(R.string.ptt_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("intention_newPatient"));
    }

    @Test
    public void aPatientsDetailOpensAndSavesTheTypedPhone() throws Exception {
        signIn();
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"patientId\":\"301\",\"patientName\":\"Zhou Lan\",\"sex\":\"0\"},"
                + "{\"patientId\":\"302\",\"patientName\":\"Xu Jun\",\"sex\":\"1\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"1\",\"recordCount\":\"2\"}}");
        answer("user_getPatientInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"name\":\"Xu Jun\",\"sex\":\"1\","
                + "\"birthday\":\"1990-01-01\",\"relation\":\"本人\",\"province\":\"Zhejiang\",\"city\":\"Ningbo\",\"mobile\":\"\"}}");
        Activity home = open(HomeActivity.class, null);
        PatientsManagementListActivity.startActivity(home);
        Activity page = open(PatientsManagementListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        android.widget.ListView list = ((PatientsManagementListFragment) ((android.support.v4.app.FragmentActivity) page)
                .getSupportFragmentManager().findFragmentById(R.id.fragment)).getListView();
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("302", detail.getStringExtra("patientId"));
        PatientInfoDetailActivity patient = open(PatientInfoDetailActivity.class, detail);
        settle();
        assertEquals("302", lastCall("user_getPatientInfo").params.get("patientId"));
        assertTrue(shows(patient, "Xu Jun"));
        assertTrue(shows(patient, "Ningbo"));

        ((android.widget.EditText) patient.findViewById(R.id.et_patient_telephone)).setText("13912345678");
        patient.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals("302", lastCall("user_modifyPatientInfo").params.get("patientId"));
        assertEquals("13912345678", lastCall("user_modifyPatientInfo").params.get("mobile"));
    }
}
