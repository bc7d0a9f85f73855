package com.selvotec.biz.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * The VIP order form that the chosen time opens shows the order's cancel rules for the chosen slot; with a
 * patient chosen and the disease described, the order is committed and goes to the cashier. A user without
 * patients adds one from the form, and the title bar's 保存 sends it.
 */
public class CommitOrderActivityTest extends AppTest {

    @Test
    public void theOrderFormLoadsTheSlotsRules() throws Exception {
        answer("vipdiagnosis_showOrderDetailInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"tipInfo\":\"Arrive 15 minutes early\",\"url\":\"\","
                + "\"cancelRule\":[{\"desc\":\"48 hours before\",\"rule\":\"full refund\"},{\"desc\":\"on the day\",\"rule\":\"no refund\"}]}}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommitOrderActivity.startActivity(host, "Dr Qian Yue", "w902", "");
        ActivityController<CommitOrderActivity> form = Robolectric.buildActivity(CommitOrderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        Activity page = form.get();
        settle();

        assertEquals("w902", lastCall("vipdiagnosis_showOrderDetailInfo").params.get("vipWareId"));
        assertTrue(shows(page, "Dr Qian Yue"));
        assertTrue(shows(page, "Arrive 15 minutes early"));
        assertTrue(shows(page, "full refund"));
        assertTrue(shows(page, "no refund"));

        // A patient of the user is chosen.
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[{id:'p1',name:'Wu Lan',realName:'Wu Lan',sex:'0',age:'34',mobile:'13800000001'},"
                + "{id:'p2',name:'Zhou Ping',realName:'Zhou Ping',sex:'1',age:'61',mobile:'13800000002'}]}");
        tap(page.findViewById(R.id.select_patient));
        settle();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientListActivity.class.getName(), list.getComponent().getClassName());
        PatientListActivity patients = open(PatientListActivity.class, list);
        settle();
        assertTrue(shows(patients, "Zhou Ping"));
        ((PatientListFragment) patients.getSupportFragmentManager().findFragmentById(R.id.vip_patient_list_fragment))
                .getListView().performItemClick(null, 1, 1);
        tap(patients.findViewById(R.id.btn_confirm));
        assertTrue(patients.isFinishing());
        form.pause().resume();
        assertTrue(shows(page, "Zhou Ping"));

        // The disease is described on the patient's detail page.
        tap(page.findViewById(R.id.rl_patient_detail_info));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("patientId"));
        PatientDetailInfoActivity disease = open(PatientDetailInfoActivity.class, detail);
        settle();
        ((EditText) disease.findViewById(R.id.et_disease_name)).setText("Gout");
        ((EditText) disease.findViewById(R.id.et_disease_desc)).setText("Painful toe joints for a month");
        tap(disease.findViewById(R.id.btn_title_right));
        assertTrue(disease.isFinishing());
        form.pause().resume();
        assertTrue(shows(page, "Gout"));

        // Submitting asks for the reading of the notice first, then commits and opens the cashier.
        answer("vipdiagnosis_orderCommit", "{errorCode:0,msg:'',content:{orderId:'V77'}}");
        answer("vipdiagnosis_getVipPayInfo", "{errorCode:0,msg:'',content:{orderId:'V77',orderName:'VIP visit',orderType:'vip',"
                + "docName:'Dr Qian Yue',price:'800',maxPayTime:'1800',className:''}}");
        tap(page.findViewById(R.id.pay_price));
        settle();
        assertNull(lastCall("vipdiagnosis_orderCommit"));
        tap(page.findViewById(R.id.agree_rule));
        tap(page.findViewById(R.id.pay_price));
        settle();
        Backend.Call commit = lastCall("vipdiagnosis_orderCommit");
        assertEquals("p2", commit.params.get("patientId"));
        assertEquals("13800000002", commit.params.get("phone"));
        assertEquals("w902", commit.params.get("vipWareId"));
        assertEquals("Gout", commit.params.get("diseaseName"));
        assertEquals("Painful toe joints for a month", commit.params.get("diseaseDesc"));
        assertEquals("V77", lastCall("vipdiagnosis_getVipPayInfo").params.get("orderId"));
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(800.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);

        // Left unpaid, the cashier hands back the order, whose detail opens on top of the order lists.
        answer("vipdiagnosis_doctorPatientInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'d1',doctorName:'Dr Qian Yue'},"
                + "patientInfo:{name:'Zhou Ping',sex:'1',phone:'13800000002',diseaseName:'Gout'}}}");
        answer("vipdiagnosis_vipOrderStatus", "{errorCode:0,msg:'',content:{infos:{orderCode:'V77',orderAddress:'VIP Building 2F',"
                + "orderTime:'2027-06-02 10:30',price:'800',showButton:'1',spaceId:'4410',vipWareId:'w902'},"
                + "statusInfo:[{status:'1',item:'Submitted'},{status:'0',item:'Visit'}]}}");
        shadowOf(page).receiveResult(pay, -1, new Intent().putExtra("STRING_RESULT", "V77"));
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), shown.getComponent().getClassName());
        OrderDetailActivity order = open(OrderDetailActivity.class, shown);
        settle();
        assertEquals("V77", lastCall("vipdiagnosis_vipOrderStatus").params.get("orderId"));
        assertTrue(shows(order, "VIP Building 2F"));
        assertTrue(shows(order, "2027-06-02 10:30"));
        assertTrue(shows(order, "Zhou Ping"));
    }

    @Test
    public void aUserWithoutPatientsAddsOneFromTheOrderForm() throws Exception {
        answer("vipdiagnosis_showOrderDetailInfo", "{errorCode:0,msg:'',content:{tipInfo:'',url:'',cancelRule:[{desc:'on the day',rule:'no refund'}]}}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommitOrderActivity.startActivity(host, "Dr Qian Yue", "w902", "");
        Activity page = open(CommitOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        // With no patient yet, choosing one opens the new-patient form.
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[]}");
        tap(page.findViewById(R.id.select_patient));
        settle();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddNewPatientActivity.class.getName(), add.getComponent().getClassName());
        AddNewPatientActivity form = open(AddNewPatientActivity.class, add);
        settle();
        ((EditText) form.findViewById(R.id.et_patient_name)).setText("Lin Hua");
        ((EditText) form.findViewById(R.id.et_patient_telephone)).setText("13800000003");
        tap(form.findViewById(R.id.ll_select_sex));
        tapRowShowing(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "女");
        tap(form.findViewById(R.id.ll_relation));
        tapRowShowing(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "家庭成员");
        tap(form.findViewById(R.id.ll_select_birthday));
        settle();
        tapText(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("date")).getDialog()
                .getWindow().getDecorView(), "确定");
        tap(form.findViewById(R.id.ll_select_location));
        settle();
        Dialog where = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("location")).getDialog();
        ((WheelView) where.findViewById(R.id.wheel1)).setCurrentItem(1);
        tap(where.findViewById(R.id.confirm));

        // 保存 on the title bar sends the patient as typed and chosen.
        answer("intention_newPatient", "{errorCode:0,msg:'',content:{id:'p9'}}");
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one
        assertTrue(shows(form, "保存"));
        tap(form.findViewById(R.id.btn_title_right));
        settle();
        Backend.Call sent = lastCall("intention_newPatient");
        assertEquals("Lin Hua", sent.params.get("name"));
        assertEquals("13800000003", sent.params.get("mobile"));
        assertEquals("0", sent.params.get("sex"));
        assertEquals("1", sent.params.get("relation"));
        assertEquals("北京", sent.params.get("province"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aWaitingOrderWithOneButtonCanBeCancelled() throws Exception {
        signIn();
        answer("vipdiagnosis_doctorPatientInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'d1',doctorName:'Dr Qian Yue'},"
                + "patientInfo:{name:'Zhou Ping',sex:'1',phone:'13800000002',diseaseName:'Gout'}}}");
        answer("vipdiagnosis_vipOrderStatus", "{errorCode:0,msg:'',content:{infos:{orderCode:'V77',orderAddress:'VIP Building 2F',"
                + "orderTime:'2027-06-02 10:30',price:'800',showButton:'2',spaceId:'4410',vipWareId:'w902'},"
                + "statusInfo:[{status:'1',item:'Submitted'},{status:'0',item:'Visit'}]}}");
        answer("vipdiagnosis_getRefundDesc4Cancel", "{errorCode:0,msg:'',content:[{rule:'Free before 24 hours'}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.startActivity(host, "V77");
        OrderDetailActivity order = open(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(order.findViewById(R.id.btn_order_status));
        settle();
        assertEquals("V77", lastCall("vipdiagnosis_getRefundDesc4Cancel").params.get("orderId"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Free before 24 hours"));
    }
}
