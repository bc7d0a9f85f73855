package com.selvotec.ptt.catamnesticregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.ptt.catamnesticregister.catamnesticfaq.CateFAQActivity;
import com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsActivity;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** My reports to doctors as a returning patient, each opening its detail, where the patient adds to what was reported. */
public class CatamnesticRegisterHomeActivityTest extends AppTest {

    @Test
    public void reportsListAndOpenTheirDetail() throws Exception {
        answer("patientsignin_getPatientSigninList", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":\"1\",\"pageCount\":\"1\"},"
                + "\"content\":[{\"id\":\"77\",\"doctorName\":\"王医生\",\"patientName\":\"李四\",\"status\":\"1\","
                + "\"hospital\":\"人民医院\",\"faculty\":\"心内科\",\"ctime\":\"2026-12-01\"}]}");
        CatamnesticRegisterHomeActivity home = open(CatamnesticRegisterHomeActivity.class, null);
        settle();
        assertEquals("1", lastCall("patientsignin_getPatientSigninList").params.get("pageId"));
        ListView list = ((CatamnesticRegisterHomeFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_catamnestic_register_home)).getListView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CatamnesticRegisterDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("regsterId"));

        answer("patientsignin_getPatientSigninDetail", "{errorCode:0,msg:'',content:{isNeedAdd:'1',isSuccess:'0',"
                + "detail:{doctorId:'D5',doctorName:'王医生',patientName:'李四',document:'Bring your discharge summary'},"
                + "statusInfo:[{title:'Sent',state:'0'},{title:'Reviewing',state:'1'},{title:'Done',state:'1'}]}}");
        answer("patientsignin_getPatientCaseDetailVer2", "{errorCode:0,msg:'',content:{isNeedAdd:1,attachments:[],"
                + "patientDetail:{name:'李四',sex:'男',city:'Hangzhou'},signinDetail:[{title:'Diagnosis: ',value:'Angina'}]}}");
        answer("patientsignin_updatePatientSigninInfo", "{errorCode:0,msg:'',content:{isSuccess:'1'}}");
        CatamnesticRegisterDetialActivity report = open(CatamnesticRegisterDetialActivity.class, detail);
        settle();
        assertEquals("77", lastCall("patientsignin_getPatientSigninDetail").params.get("id"));
        assertTrue(shows(report, "Bring your discharge summary"));
        assertTrue(shows(report, "Reviewing"));
        answer("patientsignin_getCommonAskHtml", "{errorCode:0,msg:'',content:{url:'https://h5.example/signin-faq'}}");
        tap(report.findViewById(R.id.rl_normal_question));
        CateFAQActivity faq = open(CateFAQActivity.class, shadowOf(report).getNextStartedActivity());
        settle();
        assertTrue(shadowOf(find(faq.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().startsWith("https://h5.example/signin-faq"));

        tap(report.findViewById(R.id.rl_look_submit_info));
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(PatientsDetailsActivity.class.getName(), next.getComponent().getClassName());
        PatientsDetailsActivity reported = open(PatientsDetailsActivity.class, next);
        settle();
        assertEquals("77", lastCall("patientsignin_getPatientCaseDetailVer2").params.get("id"));
        assertTrue(shows(reported, "Angina"));
        tap(reported.findViewById(R.id.tv_supply_data));
        next = shadowOf(reported).getNextStartedActivity();
        assertEquals(SupplyDataActivity.class.getName(), next.getComponent().getClassName());
        SupplyDataActivity supply = open(SupplyDataActivity.class, next);
        ((EditText) supply.findViewById(R.id.et_supply_data)).setText("Chest pain again on 12-05");
        tap(supply.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("77", lastCall("patientsignin_updatePatientSigninInfo").params.get("id"));
        assertTrue(lastCall("patientsignin_updatePatientSigninInfo").params.get("attachmentInfos").contains("Chest pain again on 12-05"));
        // The server's yes: the success dialog, whose 我知道了 closes the form with RESULT_OK.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(shows(done.getWindow().getDecorView(), "医生助理会帮您重新整理报到病历"));
        assertTrue(tapText(done.getWindow().getDecorView(), "我知道了"));
        assertTrue(supply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(supply).getResultCode());
    }

    /** The server's no to what the patient adds: the upload spinner goes and 提交失败 shows; a second failure shows its own words. */
    @Test
    public void aRefusedAdditionShowsTheFailure() throws Exception {
        answer("patientsignin_updatePatientSigninInfo", "{errorCode:0,msg:'',content:{isSuccess:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SupplyDataActivity.startActivityForPatients(host, "77", "PatientsDetailsActivity");
        SupplyDataActivity supply = open(SupplyDataActivity.class, shadowOf(host).getNextStartedActivity());
        ((EditText) supply.findViewById(R.id.et_supply_data)).setText("Chest pain again on 12-05");
        tap(supply.findViewById(R.id.action_bar_right));
        settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the upload spinner stays", shown.isShowing() && shows(shown.getWindow().getDecorView(), "正在上传"));
        }
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(shows(failed.getWindow().getDecorView(), "提交失败"));
        answer("patientsignin_updatePatientSigninInfo", "{errorCode:5,msg:'busy'}");
        assertTrue(tapText(failed.getWindow().getDecorView(), "重新提交"));
        settle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交失败，您可以重新提交"));
    }
}
