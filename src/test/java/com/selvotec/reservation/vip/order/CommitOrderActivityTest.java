package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.DoctorBookingDayActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/**
 * The order form that the booked time opens (from the plug-in's DOCTOR_DETAIL launch): the
 * patient chosen from the user's patients or added, and the order committed and paid at the host's
 * cashier, whose pay stand-in answers unpaid.
 */
public class CommitOrderActivityTest extends AppTest {

    static final String PATIENTS = "{errorCode:0,msg:'',content:[{id:'p1',name:'Wu Lan',realName:'Wu Lan',sex:'0',age:'34',mobile:'13800000001'},"
            + "{id:'p2',name:'Zhou Ping',realName:'Zhou Ping',sex:'1',age:'61',mobile:'13800000002'}]}";

    @Test
    public void aPatientOfTheUserIsChosen() throws Exception {
        ActivityController<CommitOrderActivity> form = Robolectric.buildActivity(CommitOrderActivity.class,
                DoctorBookingDayActivityTest.orderForm()).setup();
        settle();
        answer("user_getPatientsByUserId", PATIENTS);
        tap(form.get().findViewById(R.id.select_patient));
        settle();
        Intent list = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(PatientListActivity.class.getName(), list.getComponent().getClassName());
        PatientListActivity patients = open(PatientListActivity.class, list);
        settle();
        assertTrue(shows(patients, "Zhou Ping"));
        ListView rows = ((PatientListFragment) patients.getSupportFragmentManager()
                .findFragmentById(R.id.vip_patient_list_fragment)).getListView();
        rows.performItemClick(null, 1, 1);
        tap(patients.findViewById(R.id.btn_confirm));
        assertTrue(patients.isFinishing());

        form.pause().resume();
        assertTrue(shows(form.get(), "Zhou Ping"));
        assertEquals("13800000002", ((EditText) form.get().findViewById(R.id.patient_tel)).getText().toString());
    }

    @Test
    public void aNewPatientIsAdded() throws Exception {
        ActivityController<CommitOrderActivity> form = Robolectric.buildActivity(CommitOrderActivity.class,
                DoctorBookingDayActivityTest.orderForm()).setup();
        settle();
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[]}");
        answer("intention_newPatient", "{errorCode:0,msg:'',content:{isSuccess:'p9'}}");
        tap(form.get().findViewById(R.id.select_patient));
        settle();
        Intent add = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(AddNewPatientActivity.class.getName(), add.getComponent().getClassName());
        AddNewPatientActivity newPatient = open(AddNewPatientActivity.class, add);
        // The name and phone are typed; the pickers leave their choices in the other fields.
        ((TextView) newPatient.findViewById(R.id.et_patient_name)).setText("Sun Hui");
        ((TextView) newPatient.findViewById(R.id.tv_patient_sex)).setText("女");
        ((TextView) newPatient.findViewById(R.id.tv_patient_birthday)).setText("1990-03-04");
        ((TextView) newPatient.findViewById(R.id.tv_patient_relationship)).setText("本人");
        ((TextView) newPatient.findViewById(R.id.tv_patient_location)).setText("上海 上海");
        ((TextView) newPatient.findViewById(R.id.et_patient_telephone)).setText("13800000009");
        tap(newPatient.findViewById(R.id.btn_title_right));
        settle();
        assertEquals("Sun Hui", lastCall("intention_newPatient").params.get("name"));
        assertTrue(newPatient.isFinishing());

        form.pause().resume();
        assertTrue(shows(form.get(), "Sun Hui"));
        assertEquals("p9", PatientOrderInfoDto.getInstance().getPatientId());
    }

    @Test
    public void theOrderIsCommittedAndPaidAtTheCashier() throws Exception {
        ActivityController<CommitOrderActivity> form = Robolectric.buildActivity(CommitOrderActivity.class,
                DoctorBookingDayActivityTest.orderForm()).setup();
        settle();
        answer("vipdiagnosis_orderCommit", "{errorCode:0,msg:'',content:{orderId:'V77'}}");
        answer("vipdiagnosis_getVipPayInfo", "{errorCode:0,msg:'',content:{orderId:'V77',orderName:'VIP visit',orderType:'vip',"
                + "docName:'Dr Qian Yue',price:'800',maxPayTime:'1800',className:''}}");
        // The patient and the disease, as the patient list and the patient's detail screen leave them.
        PatientOrderInfoDto chosen = PatientOrderInfoDto.getInstance();
        chosen.setPatientId("p2");
        chosen.setPatientName("Zhou Ping");
        chosen.setPhone("13800000002");
        chosen.setDiseaseName("Gout");
        chosen.setDiseaseDetail("Painful toe joints for a month");
        form.pause().resume();
        tap(form.get().findViewById(R.id.agree_rule));
        tap(form.get().findViewById(R.id.pay_price));
        settle();
        assertEquals("p2", lastCall("vipdiagnosis_orderCommit").params.get("patientId"));
        assertEquals("w902", lastCall("vipdiagnosis_orderCommit").params.get("vipWareId"));
        assertEquals("V77", lastCall("vipdiagnosis_getVipPayInfo").params.get("orderId"));

        Intent pay = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(pay, 0).activityInfo.name);
        CommonPayActivity cashier = open(CommonPayActivity.class, new Intent(pay));
        settle();
        assertTrue(shows(cashier, "800"));
        // Unpaid: the user gives up at the cashier, and the form opens the order's detail.
        cashier.onBackPressed();
        settle();
        TextView giveUp = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃");
        tap(giveUp);
        assertEquals(-1, shadowOf(cashier).getResultCode());
        shadowOf(form.get()).receiveResult(pay, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        Intent detail = null;
        for (Intent started = shadowOf(form.get()).getNextStartedActivity(); started != null;
                started = shadowOf(form.get()).getNextStartedActivity()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(OrderDetailActivity.class.getName())) {
                detail = started;
            }
        }
        assertEquals("V77", detail.getStringExtra("orderId"));
    }

    /** The first TextView under root that shows text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
