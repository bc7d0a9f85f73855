package com.selvotec.biz.pediatrics.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.order.CancelOrderActivity;
import com.selvotec.biz.pediatrics.order.CancelResultActivity;
import com.selvotec.biz.pediatrics.order.CashiersActivity;
import com.selvotec.biz.pediatrics.order.OrderConfirmActivity;
import com.selvotec.biz.pediatrics.order.OrderDetailActivity;
import com.selvotec.biz.pediatrics.order.OrderListActivity;
import com.selvotec.biz.pediatrics.order.OrderListFragment;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * The paediatric reservation lists the bookable hospitals of the user's city by area; a hospital opens its
 * doctors, a doctor's free slot the order, which is sent and paid at the cashier; a booked order is cancelled.
 */
public class BookDoctorsActivityTest extends AppTest {

    @Test
    public void hospitalsOfTheCityAreListedAndOneOpensItsDoctors() throws Exception {
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", "Beijing");
        answer("reservation_getReservationHospital", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalList\":[{\"areaName\":\"Haidian\","
                + "\"hospitalCnt\":\"1\",\"hospitals\":[{\"hospitalName\":\"Children Hospital\",\"hospitalLocation\":\"Haidian Road 1\",\"hospitalId\":\"31\"}]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        BookDoctorsActivity.startBookDoctorsActiviy(host);
        BookDoctorsActivity page = open(BookDoctorsActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("Beijing", lastCall("reservation_getReservationHospital").params.get("currentCity"));
        assertTrue(shows(page, "Children Hospital"));
        ListView hospitals = (ListView) page.findViewById(R.id.pre_maplistview_rght);
        hospitals.performItemClick(null, 0, 0);
        Intent doctors = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientsInHospitalActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("31", doctors.getStringExtra("hospitalId"));

        // A finger on the name of a doctor whose row shows his ratings' stars opens his booking page.
        answer("reservation_searchDoctorByHospitalIdFacultyIdTime", "{errorCode:0,msg:'',content:{pages:{nowpage:'1',pages:'1'},doctors:["
                + "{doctorName:'Dr Wu',spaceId:'82',hospitalName:'Children Hospital',isShowEffect:'1',effectPercent:'90',attitudePercent:'95'},"
                + "{doctorName:'Dr Lin',spaceId:'81',hospitalName:'Children Hospital',isShowEffect:'0'}]}}");
        Activity list = open(PatientsInHospitalActivity.class, doctors);
        settle();
        assertEquals("31", lastCall("reservation_searchDoctorByHospitalIdFacultyIdTime").params.get("hospitalId"));
        View row = laidOutRowShowing(listShowing(list.getWindow().getDecorView(), "Dr Wu"), "Dr Wu");
        assertTrue(shows(row, "90%"));
        touch(row.findViewById(R.id.doctor_name));
        Intent appoint = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointDoctorActivity.class.getName(), appoint.getComponent().getClassName());
        assertEquals("82", appoint.getStringExtra("spaceId"));
    }

    @Test
    public void aDoctorsFreeSlotOpensTheOrderConfirmation() throws Exception {
        signIn();
        answer("reservation_getDoctorReservIndexInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"spaceId\":\"8\",\"doctorId\":\"81\","
                + "\"doctorName\":\"Dr Sun\",\"hospital\":\"Children Hospital\",\"evaluationInfo\":{\"evaluations\":[]},\"orderDisease\":{\"cnt\":0},"
                + "\"time\":[{\"date\":\"01-05\",\"week\":\"Tue\",\"status\":1,\"selectTime\":[{\"time\":\"09:00\",\"timeStatus\":1,\"reservWareId\":\"W1\"}]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AppointDoctorActivity.startActivity(host, "8", "");
        AppointDoctorActivity page = open(AppointDoctorActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("8", lastCall("reservation_getDoctorReservIndexInfo").params.get("spaceId"));
        assertTrue(shows(page, "Dr Sun"));
        GridView slots = (GridView) page.findViewById(R.id.gridview_time);
        slots.performItemClick(null, 0, 0);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("W1", order.getStringExtra("reservWareId"));

        // The confirmation shows the slot and its rules; the typed patient goes out with the order, which opens the cashier.
        answer("reservation_getOrderConfimInfo", "{errorCode:0,msg:'',content:{"
                + "doctorInfo:{doctorId:'81',doctorName:'Dr Sun',hospitalName:'Children Hospital',hospitalFaculty:'Paediatrics'},"
                + "reservWareInfo:{location:'Clinic 2F',time:'01-05 09:00',price:'200',service:'Reservation',isCanBuy:'1'},"
                + "latestUserInfo:{isAlreadyRead:'0'},showMsg:{prePayDesc:'Deposit 50'},"
                + "needToKnow:{url:'',mustKnow:'Bring the health card',cancelRule:{ruleName:'Cancel rules',rules:["
                + "{condition:'24 hours before',punish:'full refund'},{condition:'on the day',punish:'no refund'}]}}}}");
        answer("reservation_createReservOrder", "{errorCode:0,msg:'',content:{isCreateSuccess:'1',reservOrderId:'RO5502'}}");
        answer("reservation_getPayInfo", "{errorCode:0,msg:'',content:{isBalance:'0',orderName:'Dr Sun 01-05 09:00',price:'200',"
                + "balance:'30',needToPay:'170'}}");
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class, order);
        settle();
        assertEquals("W1", lastCall("reservation_getOrderConfimInfo").params.get("reservWareId"));
        assertTrue(shows(confirm, "01-05 09:00"));
        assertTrue(shows(confirm, "no refund"));
        ((EditText) confirm.findViewById(R.id.patient_tel)).setText("1391234567");
        ((EditText) confirm.findViewById(R.id.patient_name)).setText("Tang Xiao");
        ((TextView) confirm.findViewById(R.id.patient_age)).setText("2023-04-05");
        ((EditText) confirm.findViewById(R.id.patient_disease)).setText("Fever");
        ((EditText) confirm.findViewById(R.id.patient_detail)).setText("Fever for two days, coughing at night");
        tap(confirm.findViewById(R.id.read_status));
        tap(confirm.findViewById(R.id.order_now));
        settle();
        assertNull(lastCall("reservation_createReservOrder"));
        ((EditText) confirm.findViewById(R.id.patient_tel)).setText("13912345670");
        tap(confirm.findViewById(R.id.order_now));
        settle();
        Backend.Call create = lastCall("reservation_createReservOrder");
        assertEquals("W1", create.params.get("reservWareId"));
        assertEquals("13912345670", create.params.get("phone"));
        assertEquals("Tang Xiao", create.params.get("name"));
        assertEquals("2023-04-05", create.params.get("birthday"));
        assertEquals("Fever", create.params.get("disease"));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CashiersActivity.class.getName(), pay.getComponent().getClassName());
        CashiersActivity cashier = open(CashiersActivity.class, pay);
        settle();
        assertEquals("RO5502", lastCall("reservation_getPayInfo").params.get("reservOrderId"));
        assertTrue(shows(cashier, "Dr Sun 01-05 09:00"));
        assertTrue(shows(cashier, "170.0"));
        // WeChat, chosen for the part the balance leaves, asks for the pay parameters; unpaid, the cashier stays.
        answer("pay_payOrder", "{errorCode:0,msg:'',content:{depositeOrderId:'D1',payParam:{outParams:{appid:'wx1',prepayid:'pp1'}}}}");
        tap(cashier.findViewById(R.id.btn_pay));
        settle();
        Backend.Call payOrder = lastCall("pay_payOrder");
        assertEquals("RO5502", payOrder.params.get("orderId"));
        assertEquals("2", payOrder.params.get("payType"));
        assertEquals("200", payOrder.params.get("price"));
        assertFalse(cashier.isFinishing());
    }

    /** A slot whose order the server answers with no content shows the confirmation's empty notice, not an error. */
    @Test
    public void anOrderAnsweredWithNoContentShowsTheEmptyNotice() throws Exception {
        signIn();
        answer("reservation_getOrderConfimInfo", "{errorCode:0,msg:'',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.startActivity(host, "W1", "8", "");
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("W1", lastCall("reservation_getOrderConfimInfo").params.get("reservWareId"));
        assertTrue(shows(confirm, confirm.getString(R.string.empty_data)));
        assertFalse(shows(confirm, "好像有问题了"));
    }

    /** A doctor with no bookable day leaves the loading view: his page shows the latest day that can be booked, no slots. */
    @Test
    public void aDoctorWithNoBookableDayShowsTheLatestOrderableDay() throws Exception {
        signIn();
        answer("reservation_getDoctorReservIndexInfo", "{errorCode:0,msg:'',content:{spaceId:'8',doctorId:'81',doctorName:'Dr Sun',"
                + "hospital:'Children Hospital',latestCanOrderTime:'Next bookable day: 01-12',evaluationInfo:{evaluations:[]},"
                + "orderDisease:{cnt:0},time:[]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AppointDoctorActivity.startActivity(host, "8", "");
        AppointDoctorActivity page = open(AppointDoctorActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("8", lastCall("reservation_getDoctorReservIndexInfo").params.get("spaceId"));
        View name = page.findViewById(R.id.tv_mydoctor_name);
        assertTrue(name.isShown() && shows(name, "Dr Sun"));
        assertTrue(shows(page, "Next bookable day: 01-12"));
        assertFalse(page.findViewById(R.id.gridview_time).isShown());
    }

    /** Alipay left unpaid at the cashier says so, and the pay button pays again. */
    @Test
    public void anAlipayPaymentLeftUnpaidCanBePaidAgain() throws Exception {
        signIn();
        answer("reservation_getPayInfo", "{errorCode:0,msg:'',content:{isBalance:'0',orderName:'Dr Sun 01-05 09:00',price:'200',"
                + "balance:'30',needToPay:'170'}}");
        answer("pay_payOrder", "{errorCode:0,msg:'',content:{payParam:{aliPaystring:'order=RO5502',aliWapPayUrl:'https://m.example/alipay/RO5502'}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CashiersActivity.startActivity(host, "RO5502");
        CashiersActivity cashier = open(CashiersActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(cashier.findViewById(R.id.rl_alipay_payment));
        settle();
        tap(cashier.findViewById(R.id.btn_pay));
        settle();
        Backend.Call first = lastCall("pay_payOrder");
        assertEquals("1", first.params.get("payType"));
        assertTrue(shows(ShadowToast.getLatestToast().getView(), cashier.getString(R.string.toast_code_alipay_cancel)));
        assertFalse(cashier.isFinishing());

        tap(cashier.findViewById(R.id.btn_pay));
        settle();
        assertNotSame(first, lastCall("pay_payOrder"));
        assertEquals("RO5502", lastCall("pay_payOrder").params.get("orderId"));
    }

    /** Pay info that the server refuses shows its message at the cashier instead of loading on. */
    @Test
    public void aRefusedPayInfoShowsTheServersMessageAtTheCashier() throws Exception {
        signIn();
        answer("reservation_getPayInfo", "{errorCode:1,msg:'This order has expired',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CashiersActivity.startActivity(host, "RO5502");
        CashiersActivity cashier = open(CashiersActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(cashier, "This order has expired"));
    }

    /** The booking button's order list opens an order, whose detail cancels it with the user's reason. */
    @Test
    public void aBookedOrderIsCancelledWithItsReason() throws Exception {
        signIn();
        answer("reservation_getOrderList", "{errorCode:0,msg:'',content:{orderList:["
                + "{orderId:'RO5501',status:'Pay within 30 min',orderTime:'07-14 08:30',doctorName:'Dr Tang Mei',isShowNeedPayNotice:'1',isShowToComment:'0',isShowShared:'0'},"
                + "{orderId:'RO5502',status:'Booked',orderTime:'07-15 09:30',doctorName:'Dr He',isShowNeedPayNotice:'0',isShowToComment:'0',isShowShared:'0'}],share:{}}}");
        answer("reservation_getDoctorAndReservOrder", "{errorCode:0,msg:'',content:{doctorInfo:{doctorName:'Dr He'},"
                + "orderInfo:{sn:'RO5502',showPrice:'200',time:'07-15 09:30',location:'Clinic 2F',process:'Bring the health card'},"
                + "patientInfo:{patientName:'Tang Xiao'},showMsg:{},share:{},buttonsStatus:'Consult'}}");
        answer("reservation_getConfirmCancelDesc", "{errorCode:0,msg:'',content:{orderInfo:{orderId:'RO5502',doctorName:'Dr He',time:'07-15 09:30'},"
                + "isInTowHour:'0',cancelRule:[{condition:'24 hours before',punish:'full refund'},{condition:'on the day',punish:'no refund'}]}}");
        answer("reservation_submitCancelReason", "{errorCode:0,msg:'',content:{isSuccess:'1',orderId:'RO5502',desc:'Your deposit is refunded'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        OrderListActivity.startActivity(host);
        OrderListActivity list = open(OrderListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(list, "Dr He"));
        ((OrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_order_list))
                .getListView().performItemClick(null, 1, 1);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        settle();
        assertEquals("RO5502", lastCall("reservation_getDoctorAndReservOrder").params.get("reservOrderId"));
        assertTrue(shows(detail, "Clinic 2F"));
        assertTrue(shows(detail, "Tang Xiao"));

        tap(detail.findViewById(R.id.order_detail_revison_tv_cancel_book));
        CancelOrderActivity cancel = open(CancelOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        settle();
        assertEquals("RO5502", lastCall("reservation_getConfirmCancelDesc").params.get("reservOrderId"));
        assertTrue(shows(cancel, "on the day"));
        ((EditText) cancel.findViewById(R.id.et_cancel_reason)).setText("Too short");
        tap(cancel.findViewById(R.id.commit_cancel_reason));
        settle();
        assertNull(lastCall("reservation_submitCancelReason"));
        ((EditText) cancel.findViewById(R.id.et_cancel_reason)).setText("The child has recovered and no longer needs the visit");
        tap(cancel.findViewById(R.id.commit_cancel_reason));
        settle();
        Backend.Call sent = lastCall("reservation_submitCancelReason");
        assertEquals("RO5502", sent.params.get("reservOrderId"));
        assertEquals("The child has recovered and no longer needs the visit", sent.params.get("desc"));
        Intent result = shadowOf(cancel).getNextStartedActivity();
        assertEquals(CancelResultActivity.class.getName(), result.getComponent().getClassName());
    }

    /** A typed keyword on the search page opens its results; their title back returns the keyword, which the search page's box shows again. */
    @Test
    public void theResultsBackShowsTheKeywordInTheSearchBoxAgain() throws Exception {
        answer("reservation_searchDoctorByKeyWord", "{errorCode:0,msg:'',content:{doctors:["
                + "{doctorName:'Dr Lin',hospitalName:'Children Hospital',spaceId:'81'},{doctorName:'Dr Wu',hospitalName:'Children Hospital',spaceId:'82'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHistoryActivity.startActivity(host);
        SearchHistoryActivity search = open(SearchHistoryActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("asthma");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowActivity.IntentForResult results = shadowOf(search).getNextStartedActivityForResult();
        SearchByKeyWordsActivity page = open(SearchByKeyWordsActivity.class, results.intent);
        settle();
        assertEquals("asthma", lastCall("reservation_searchDoctorByKeyWord").params.get("keyWords"));
        assertTrue(shows(page, "Dr Wu"));

        tap(find((View) page.findViewById(R.id.tv_title).getParent(), ImageView.class));
        assertTrue(page.isFinishing());
        shadowOf(search).receiveResult(results.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("asthma", box.getText().toString());
    }
}
