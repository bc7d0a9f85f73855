package com.selvotec.ptt.patientmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.common.patient.CommonPatientAddActivity;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/** The Me tool lists the user's patients; a patient is added, edited and its phone changed, and the common add page adds one. */
public class PatientsManagementListActivityTest extends AppTest {

    @Test
    public void patientPageListsTheUsersPatients() throws Exception {
        signIn();
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"patientId\":\"7\",\"patientName\":\"Li Ming\",\"sex\":\"1\"},"
                + "{\"patientId\":\"8\",\"patientName\":\"Wang Fang\",\"sex\":\"0\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"1\",\"recordCount\":\"2\"}}");

        answer("user_getToolsAndServices", "{errorCode:0,msg:'',content:{toolsAndServices:[{pointName:'Patients',pointTag:'patientManagement'}]}}");
        Intent next = tapTheFirstMeTool();
        assertEquals(PatientsManagementListActivity.class.getName(), next.getComponent().getClassName());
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
        answer("intention_newPatient", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"303\"}}");

        Activity home = open(HomeActivity.class, null);
        PatientsManagementListActivity.startActivity(home);
        Activity page = open(PatientsManagementListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertTrue(page.findViewById(R.id.btn_add_new).isShown());
        tap(page.findViewById(R.id.btn_add_new));
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientInfoDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("", add.getStringExtra("patientId"));

        FragmentActivity form = open(PatientInfoDetailActivity.class, add);
        tap(form.findViewById(R.id.tv_commit));
        assertEquals(form.getString(R.string.ptt_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("intention_newPatient"));

        ((EditText) form.findViewById(R.id.et_patient_name)).setText("Qin Yu");
        choose(form, R.id.tv_patient_sex, 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(form.findViewById(R.id.tv_patient_birthday));
        settle();
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        choose(form, R.id.tv_patient_relationship, 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(form.findViewById(R.id.tv_patient_location));
        settle();
        Dialog location = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("location")).getDialog();
        ((WheelView) location.findViewById(R.id.wheel1)).setCurrentItem(2);
        tap(location.findViewById(R.id.confirm));
        ((EditText) form.findViewById(R.id.et_patient_telephone)).setText("13800001111");
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"patientId\":\"303\",\"patientName\":\"Qin Yu\",\"sex\":\"0\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"1\",\"recordCount\":\"1\"}}");
        tap(form.findViewById(R.id.tv_commit));
        settle();

        Map<String, String> sent = lastCall("intention_newPatient").params;
        assertEquals("Qin Yu", sent.get("name"));
        assertEquals("0", sent.get("sex"));
        assertEquals("1", sent.get("relation"));
        assertEquals("上海", sent.get("province"));
        assertEquals("13800001111", sent.get("mobile"));
        assertTrue(form.isFinishing());
        shadowOf(page).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        assertTrue(shows(page, "Qin Yu"));
    }

    /** Taps a field of the patient form and picks the option at that place in the list it offers. */
    private static void choose(Activity form, int field, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(form.findViewById(field));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, option, option);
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
        tap(patient.findViewById(R.id.tv_commit));
        settle();
        assertEquals("302", lastCall("user_modifyPatientInfo").params.get("patientId"));
        assertEquals("13912345678", lastCall("user_modifyPatientInfo").params.get("mobile"));
    }

    /** The patient's stored birthday goes back with the typed phone. */
    @Test
    public void aPatientsStoredBirthdayIsSavedWithTheTypedPhone() throws Exception {
        signIn();
        answer("user_getPatientInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"name\":\"Xu Jun\",\"sex\":\"1\","
                + "\"birthday\":\"1990-01-01\",\"relation\":\"本人\",\"province\":\"Zhejiang\",\"city\":\"Ningbo\",\"mobile\":\"\"}}");
        Activity home = open(HomeActivity.class, null);
        PatientInfoDetailActivity.startActivityForResult(home, 1, "302");
        PatientInfoDetailActivity patient = open(PatientInfoDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ((EditText) patient.findViewById(R.id.et_patient_telephone)).setText("13912345678");
        tap(patient.findViewById(R.id.tv_commit));
        settle();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1990-01-01").getTime() / 1000 + "",
                lastCall("user_modifyPatientInfo").params.get("birthday"));
    }

    @Test
    public void aPatientsPhoneIsChangedOnItsOwnPage() throws Exception {
        signIn();
        answer("user_getPatientInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"name\":\"Xu Jun\",\"sex\":\"1\","
                + "\"birthday\":\"1990-01-01\",\"relation\":\"本人\",\"province\":\"Zhejiang\",\"city\":\"Ningbo\",\"mobile\":\"13912345678\"}}");
        answer("user_modifyPatientMobile", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        Activity home = open(HomeActivity.class, null);
        PatientInfoDetailActivity.startActivityForResult(home, 1, "302");
        PatientInfoDetailActivity patient = open(PatientInfoDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(patient, "13912345678"));

        tap(patient.findViewById(R.id.tv_patient_telephone));
        Intent change = shadowOf(patient).getNextStartedActivity();
        assertEquals("302", change.getStringExtra("patientId"));
        UpdateTelephoneActivity phone = open(UpdateTelephoneActivity.class, change);
        ((EditText) phone.findViewById(R.id.et_input_tel)).setText("13700002222");
        tap(phone.findViewById(R.id.tv_commit));
        settle();
        assertEquals("302", lastCall("user_modifyPatientMobile").params.get("patientId"));
        assertEquals("13700002222", lastCall("user_modifyPatientMobile").params.get("mobile"));
        assertTrue(phone.isFinishing());
        shadowOf(patient).receiveResult(change, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(shows(patient, "13700002222"));
    }

    @Test
    public void aPhoneChangeAnsweredWithoutContentSaysItFailedAndCanBeSentAgain() throws Exception {
        signIn();
        answer("user_getPatientInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"name\":\"Xu Jun\",\"mobile\":\"13912345678\"}}");
        answer("user_modifyPatientMobile", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        Activity home = open(HomeActivity.class, null);
        PatientInfoDetailActivity.startActivityForResult(home, 1, "302");
        PatientInfoDetailActivity patient = open(PatientInfoDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        tap(patient.findViewById(R.id.tv_patient_telephone));
        UpdateTelephoneActivity phone = open(UpdateTelephoneActivity.class, shadowOf(patient).getNextStartedActivity());
        ((EditText) phone.findViewById(R.id.et_input_tel)).setText("13700002222");
        tap(phone.findViewById(R.id.tv_commit));
        settle();
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(phone.findViewById(R.id.tv_commit));
        settle();
        int sent = 0;
        for (Backend.Call call : backend.requests()) {
            sent += call.name.equals("user_modifyPatientMobile") ? 1 : 0;
        }
        assertEquals(2, sent);
    }

    @Test
    public void theCommonAddPageSendsTheNewPatientOnceItsCityIsChosen() throws Exception {
        signIn();
        answer("intention_newPatient", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"id\":\"304\"}}");
        Activity home = open(HomeActivity.class, null);
        CommonPatientAddActivity.startActivity(home);
        Activity add = open(CommonPatientAddActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText("Lu Xin");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13600003333");
        tap(add.findViewById(R.id.tv_birthday));
        settle(); // the date picker shows
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        pick(add, R.id.tv_gender, 0);
        pick(add, R.id.tv_relationship, 0);
        pick(add, R.id.tv_province, 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(add.findViewById(R.id.btn_title_right));
        assertEquals("请填写患者所在城市", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("intention_newPatient"));

        pick(add, R.id.tv_city, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(add.findViewById(R.id.btn_title_right));
        settle();
        Map<String, String> sent = lastCall("intention_newPatient").params;
        assertEquals("Lu Xin", sent.get("name"));
        assertEquals("1", sent.get("sex"));
        assertEquals("上海", sent.get("province"));
        assertEquals("上海", sent.get("city"));
        assertEquals("13600003333", sent.get("mobile"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void theCommonAddPagesRowsReadTheirWordsAndAnUnpickedRowSendsNothing() throws Exception {
        signIn();
        Activity home = open(HomeActivity.class, null);
        CommonPatientAddActivity.startActivity(home);
        Activity add = open(CommonPatientAddActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        int[] rows = {R.id.tv_birthday, R.id.tv_gender, R.id.tv_relationship, R.id.tv_province, R.id.tv_city};
        String[] words = {"出生日期", "性别", "与患者关系", "所在省份", "所在城市"};
        for (int i = 0; i < rows.length; i++) {
            TextView row = add.findViewById(rows[i]);
            assertEquals(words[i], row.getText().toString());
            assertTrue(words[i], hasRoom(row));
        }
        int[] title = new int[2], name = new int[2];
        add.findViewById(R.id.tv_title).getLocationInWindow(title);
        add.findViewById(R.id.et_name).getLocationInWindow(name);
        assertTrue("the title stands above the fields", title[1] < name[1]);

        ((EditText) add.findViewById(R.id.et_name)).setText("Lu Xin");
        touch(add.findViewById(R.id.tv_birthday));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        touch(add.findViewById(R.id.btn_title_right));
        assertEquals("请填写患者的性别", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("intention_newPatient"));
    }

    /** Taps a field of the common add page and picks the option at that place in the drop-down it opens. */
    private static void pick(Activity add, int field, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(add.findViewById(field));
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) drop.getContentView().findViewById(R.id.gv_pop)).performItemClick(null, option, option);
    }

    /** A pull-down refresh that fails leaves page one in place, so pulling up next asks for page two. */
    @Test
    public void aFailedRefreshThenAPullUpAsksForPageTwo() throws Exception {
        signIn();
        StringBuilder patients = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            patients.append(i > 1 ? "," : "").append("{\"patientId\":\"" + i + "\",\"patientName\":\"Patient " + i + "\",\"sex\":\"1\"}");
        }
        answer("user_showMyPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":[" + patients + "],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"30\",\"pageCount\":\"2\",\"recordCount\":\"32\"}}");
        Activity home = open(HomeActivity.class, null);
        PatientsManagementListActivity.startActivity(home);
        Activity page = open(PatientsManagementListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ListView list = ((PatientsManagementListFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.fragment)).getListView();

        answer("user_showMyPatients", "{\"errorCode\":1,\"msg\":\"busy\",\"content\":[]}");
        drag(list, false);
        settle();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        list.setSelection(list.getCount() - 1); // the user scrolls to the last patient and drags on upwards
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();
        assertEquals("2", lastCall("user_showMyPatients").params.get("pageId"));
    }
}
