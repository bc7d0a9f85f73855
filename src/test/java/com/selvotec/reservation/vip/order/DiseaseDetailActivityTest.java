package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.ptt.medical.diary.SelectMyPatientActivity;
import com.selvotec.reservation.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The disease detail and the success page: the host cashier's DISEASE_DETAIL launch asks for
 * the paid order's patient and disease; the patient is picked from the host's list of the user's patients, a form
 * without the disease is refused, the filled one is sent and ends on the appointment's success page.
 */
public class DiseaseDetailActivityTest extends AppTest {

    @Test
    public void theDiseaseIsSentAndTheAppointmentSucceeds() throws Exception {
        signIn();
        answer("vipdiagnosis_timeLeftForSubPatientInfo", "{errorCode:0,msg:'',content:{time:'30分钟'}}");
        answer("vipdiagnosis_patientInfoTemplate", "{errorCode:0,msg:'',content:{orderId:'V77'}}");
        Intent launch = PluginStart.intent("DISEASE_DETAIL", "V77", "Dr Qian Yue", "fromCashiers");
        DiseaseDetailActivity form = (DiseaseDetailActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertEquals("V77", lastCall("vipdiagnosis_timeLeftForSubPatientInfo").params.get("orderId"));
        assertTrue(shows(form, "30分钟"));

        tap(form.findViewById(R.id.rl_choose_patient));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        assertEquals(SelectMyPatientActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(pick.intent, 0).activityInfo.name);
        // The host's picker lists the user's patients; the one tapped comes back to the form.
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'31',patientName:'Li Ming'},"
                + "{patientId:'32',patientName:'Zhou Ping',mobilePhone:'13800000002'}]}");
        SelectMyPatientActivity picker = open(SelectMyPatientActivity.class, new Intent(pick.intent).setClass(form, SelectMyPatientActivity.class));
        settle();
        assertTrue(shows(picker, "Li Ming"));
        ((AdapterView<?>) picker.findViewById(R.id.gv_select_my_patient_list)).performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(form, "Zhou Ping"));

        tap(form.findViewById(R.id.btn_submit));
        settle();
        assertNull(lastCall("vipdiagnosis_patientInfoTemplate"));
        ((TextView) form.findViewById(R.id.et_the_disease)).setText("Gout");
        ((TextView) form.findViewById(R.id.et_problem)).setText("Painful toe joints for a month");
        tap(form.findViewById(R.id.btn_submit));
        settle();
        assertEquals("32", lastCall("vipdiagnosis_patientInfoTemplate").params.get("patientId"));
        assertEquals("Gout", lastCall("vipdiagnosis_patientInfoTemplate").params.get("diseaseName"));
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(AppointSuccessActivity.class.getName(), success.getComponent().getClassName());
        AppointSuccessActivity done = open(AppointSuccessActivity.class, success);
        tap(done.findViewById(R.id.btn_view_appointment_detail));
        assertEquals(OrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
