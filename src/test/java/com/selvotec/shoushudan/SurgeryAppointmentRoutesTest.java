package com.selvotec.shoushudan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.broadcastreceiver.GTBroadcastReceiver;
import com.selvotec.android.entity.User;
import com.selvotec.android.pns.PNSService;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.selvotec.android.base.components.resource.photoRes.SimpleNetPhotoWallActivity;
import com.android.comm.album.photostore.PhotoStore;
import com.selvotec.biz.privatehospital.PatientListActivity;
import com.selvotec.biz.privatehospital.PatientListFragment;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The surgery-appointment routes open the form and the order, and ask a logged-out user to log in. */
public class SurgeryAppointmentRoutesTest extends AppTest {

    private static Intent go(String route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, route, -1);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void logIn() {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
    }

    @Test
    public void newSurgeryOpensTheFormForTheDoctorsSpaceAndDetailLoadsTheOrder() throws Exception {
        logIn();
        Intent form = go("hdf://patientSurgery/newSurgery?spaceId=502");
        Robolectric.buildActivity(SurgeryAppointmentFillTableActivity.class, form).setup();
        settle();
        assertEquals("502", lastCall("patientsurgery_surgerySubmitList").params.get("spaceId"));

        answer("patientsurgery_surgeryDetail", "{errorCode:0,msg:'',content:{surgeryId:'77',status:'NeedPay',price:'3000',"
                + "spaceInfo:{name:'Dr Peng Hui',hospital:'Harbour General',faculty:'Spine surgery'},"
                + "surgerySites:[{hospitalName:'Harbour General',estimatedPrice:'40000'},{hospitalName:'East Bay Hospital',estimatedPrice:'45000'}]}}");
        Intent detail = go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77");
        SurgeryAppointmentOrderDetailActivity order = open(SurgeryAppointmentOrderDetailActivity.class, detail);
        settle();
        assertEquals("77", lastCall("patientsurgery_surgeryDetail").params.get("surgeryId"));
        assertTrue(shows(order, "Dr Peng Hui  Harbour General  Spine surgery"));
        assertTrue(shows(order, "East Bay Hospital"));
        assertTrue(shows(order, "45000"));

        // The unpaid order is paid at the cashier with the pay info of the surgery.
        answer("patientsurgery_showPayInfo", "{errorCode:0,msg:'',content:{orderId:'SO77',orderName:'Surgery arrangement',"
                + "spaceName:'Dr Peng Hui',price:'3000',className:''}}");
        tap(order.findViewById(R.id.tv_pay));
        settle();
        assertEquals("77", lastCall("patientsurgery_showPayInfo").params.get("surgeryId"));
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO77", pay.getStringExtra("OrderNumber"));
        assertEquals(3000.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);
    }

    @Test
    public void anOrderSentBackForRecordsOffersToSupplyThemWhenTheUserReturns() throws Exception {
        logIn();
        answer("patientsurgery_surgeryDetail", "{errorCode:0,msg:'',content:{surgeryId:'77',status:'WaitDoctorConfirm',spaceReply:'Records received',"
                + "spaceInfo:{name:'Dr Peng Hui',hospital:'Harbour General',faculty:'Spine surgery'}}}");
        ActivityController<SurgeryAppointmentOrderDetailActivity> c = Robolectric.buildActivity(SurgeryAppointmentOrderDetailActivity.class,
                go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77"));
        SurgeryAppointmentOrderDetailActivity order = c.setup().get();
        settle();
        assertTrue(shows(order, "Records received"));
        assertFalse(shows(order, "补充资料"));

        // Meanwhile the doctor asks for more records; back on the order, the link to supply them shows.
        answer("patientsurgery_surgeryDetail", "{errorCode:0,msg:'',content:{surgeryId:'77',status:'WaitSupplyBingLi',spaceReply:'Please add the MRI',"
                + "spaceInfo:{name:'Dr Peng Hui',hospital:'Harbour General',faculty:'Spine surgery'}}}");
        c.pause().resume();
        settle();
        assertTrue(shows(order, "Please add the MRI"));
        tap(order.findViewById(R.id.tv_go_supply_information));
        assertEquals(SupplyDataActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFilledFormIsSubmittedAndPaidAtTheCashier() throws Exception {
        signIn();
        answer("patientsurgery_surgerySubmitList", "{errorCode:0,msg:'',content:{price:'3000',otherCondition:['Diabetes','Hypertension']}}");
        answer("user_getAttachmentListByUserId", "{errorCode:0,msg:'',content:[{id:'71',realAttachmentId:'71',thumbnailUrl:'https://img.example/71.jpg'},{id:'72',realAttachmentId:'72',thumbnailUrl:'https://img.example/72.jpg'}]}");
        ActivityController<SurgeryAppointmentFillTableActivity> c = Robolectric.buildActivity(SurgeryAppointmentFillTableActivity.class,
                go("hdf://patientSurgery/newSurgery?spaceId=s501"));
        SurgeryAppointmentFillTableActivity form = c.setup().get();
        settle();

        // The patient picker lists the user's patients; the chosen one is checked and handed to the form.
        tap(form.findViewById(R.id.tv_select_name));
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[{id:'p1',name:'Gao Ming',sex:'男',age:'35',mobile:'13800000001'},{id:'p2',name:'Gao Yu',sex:'女',age:'6',mobile:'13800000002'}]}");
        answer("registration_checkPatientInfo", "{errorCode:0,msg:'',content:{isDataCompleted:'1'}}");
        answer("netcase_getPatientDiseaseList", "{errorCode:0,msg:'',content:{diseaseList:[{id:'d1',diseaseName:'Scoliosis'},{id:'d2',diseaseName:'Disc herniation'}]}}");
        PatientListActivity picker = open(PatientListActivity.class, shadowOf(form).getNextStartedActivity());
        settle();
        ListView patients = ((PatientListFragment) picker.getSupportFragmentManager()
                .findFragmentById(R.id.private_hospital_patient_list_fragment)).getListView();
        patients.performItemClick(null, 1, 1);
        settle();
        assertEquals("p2", lastCall("registration_checkPatientInfo").params.get("patientId"));
        assertTrue(picker.isFinishing());
        c.pause().resume();
        settle();
        assertEquals("p2", lastCall("netcase_getPatientDiseaseList").params.get("patientId"));
        assertTrue(shows(form, "Gao Yu"));

        // Province and city, a disease, the condition, the earlier hospital and where to be treated.
        tap(form.findViewById(R.id.tv_select_city));
        settle();
        Dialog where = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("location")).getDialog();
        ((WheelView) where.findViewById(R.id.wheel1)).setCurrentItem(2);
        tap(where.findViewById(R.id.confirm));
        tap(find(form.findViewById(R.id.disease_container), TextView.class));
        settle();
        ((EditText) form.findViewById(R.id.disease_detail)).setText("Back pain for two years, worse at night");
        ((EditText) form.findViewById(R.id.et_refer_hospital)).setText("Harbour General");
        tap(form.findViewById(R.id.rl_go_hospital));

        // Photos come from the user's earlier uploads through the photo wall.
        TextView album = form.findViewById(R.id.tv_into_net_album);
        ((Spanned) album.getText()).getSpans(0, album.length(), ClickableSpan.class)[0].onClick(album);
        Intent toWall = shadowOf(form).getNextStartedActivityForResult().intent;
        SimpleNetPhotoWallActivity wall = open(SimpleNetPhotoWallActivity.class, toWall);
        settle();
        GridView photos = find(wall.findViewById(R.id.fragment_net_photo_wall), GridView.class);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_select).performClick();
        tap(wall.findViewById(R.id.tv_confirm));
        shadowOf(form).receiveResult(toWall, Activity.RESULT_OK, shadowOf(wall).getResultIntent());
        c.pause().resume();
        settle();

        answer("patientsurgery_isFuZhenPatient", "{errorCode:0,msg:'',content:{isFuZhenPatient:'0'}}");
        answer("patientsurgery_submitSurgery", "{errorCode:0,msg:'',content:{surgeryId:'781'}}");
        answer("patientsurgery_showPayInfo", "{errorCode:0,msg:'',content:{orderId:'SO781',spaceName:'Dr Peng Hui',price:'3000'}}");
        tap(form.findViewById(R.id.tv_submit));
        settle();
        assertEquals("p2", lastCall("patientsurgery_isFuZhenPatient").params.get("patientId"));
        Map<String, String> sent = lastCall("patientsurgery_submitSurgery").params;
        assertEquals("s501 p2 13800000002 上海/上海 [\"Scoliosis\"] 71", sent.get("spaceId") + " " + sent.get("patientId") + " "
                + sent.get("patientMobile") + " " + sent.get("province") + "/" + sent.get("city") + " " + sent.get("disease") + " " + sent.get("attachmentIds"));
        assertEquals("Back pain for two years, worse at night", sent.get("conditionDesc"));
        assertEquals("去医生所在医院手术", sent.get("hopeDestination"));
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO781", pay.getStringExtra("OrderNumber"));

        // Leaving the cashier unpaid shows the new order's detail.
        shadowOf(form).receiveResult(pay, Activity.RESULT_CANCELED, new Intent());
        Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(SurgeryAppointmentOrderDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("781", shown.getStringExtra("surgeryId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFormWhoseTemplateListsNoOtherConditionsIsSubmitted() throws Exception {
        signIn();
        answer("patientsurgery_surgerySubmitList", "{errorCode:0,msg:'',content:{price:'3000'}}");
        answer("user_getAttachmentListByUserId", "{errorCode:0,msg:'',content:[{id:'71',realAttachmentId:'71',thumbnailUrl:'https://img.example/71.jpg'}]}");
        ActivityController<SurgeryAppointmentFillTableActivity> c = Robolectric.buildActivity(SurgeryAppointmentFillTableActivity.class,
                go("hdf://patientSurgery/newSurgery?spaceId=s501"));
        SurgeryAppointmentFillTableActivity form = c.setup().get();
        settle();
        tap(form.findViewById(R.id.tv_select_name));
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[{id:'p1',name:'Gao Ming',sex:'男',age:'35',mobile:'13800000001'}]}");
        answer("registration_checkPatientInfo", "{errorCode:0,msg:'',content:{isDataCompleted:'1'}}");
        answer("netcase_getPatientDiseaseList", "{errorCode:0,msg:'',content:{diseaseList:[{id:'d1',diseaseName:'Scoliosis'}]}}");
        PatientListActivity picker = open(PatientListActivity.class, shadowOf(form).getNextStartedActivity());
        settle();
        ((PatientListFragment) picker.getSupportFragmentManager().findFragmentById(R.id.private_hospital_patient_list_fragment))
                .getListView().performItemClick(null, 0, 0);
        settle();
        c.pause().resume();
        settle();
        tap(form.findViewById(R.id.tv_select_city));
        settle();
        Dialog where = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("location")).getDialog();
        ((WheelView) where.findViewById(R.id.wheel1)).setCurrentItem(2);
        tap(where.findViewById(R.id.confirm));
        tap(find(form.findViewById(R.id.disease_container), TextView.class));
        settle();
        ((EditText) form.findViewById(R.id.disease_detail)).setText("Back pain for two years, worse at night");
        ((EditText) form.findViewById(R.id.et_refer_hospital)).setText("Harbour General");
        tap(form.findViewById(R.id.rl_go_hospital));
        TextView album = form.findViewById(R.id.tv_into_net_album);
        ((Spanned) album.getText()).getSpans(0, album.length(), ClickableSpan.class)[0].onClick(album);
        Intent toWall = shadowOf(form).getNextStartedActivityForResult().intent;
        SimpleNetPhotoWallActivity wall = open(SimpleNetPhotoWallActivity.class, toWall);
        settle();
        GridView photos = find(wall.findViewById(R.id.fragment_net_photo_wall), GridView.class);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_select).performClick();
        tap(wall.findViewById(R.id.tv_confirm));
        shadowOf(form).receiveResult(toWall, Activity.RESULT_OK, shadowOf(wall).getResultIntent());
        c.pause().resume();
        settle();

        // With no other conditions to tick, the form goes with an empty medical history.
        answer("patientsurgery_isFuZhenPatient", "{errorCode:0,msg:'',content:{isFuZhenPatient:'0'}}");
        answer("patientsurgery_submitSurgery", "{errorCode:0,msg:'',content:{surgeryId:'782'}}");
        tap(form.findViewById(R.id.tv_submit));
        settle();
        Map<String, String> sent = lastCall("patientsurgery_submitSurgery").params;
        assertEquals("p1 [\"Scoliosis\"] 71 []", sent.get("patientId") + " " + sent.get("disease") + " " + sent.get("attachmentIds") + " " + sent.get("medicalHistory"));
    }

    @Test
    public void theOrderPushShowsTheOperationAndTheOrdersProgress() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        new GTBroadcastReceiver().onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload",
                "{\"module\":\"operation_orderDetail4Patient\",\"id\":\"SO-7722\",\"title\":\"Surgery order\",\"content\":\"Your order is paid\"}".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildService(PNSService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        open(SplashActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SurgeryOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        answer("patientoperation_getOperationDetail", "{errorCode:0,msg:'',content:{orderType:'2',"
                + "orderInfo:{orderId:'SO-7722',status:'2',showPoint:'2',price:'42000',priceDesc:'Surgery fee',hospitalName:'Harbour General'},"
                + "operDocumentInfo:{operationName:'Microdiscectomy L4-L5',initialDiagnosis:'Disc herniation',documentCTime:'2027-05-02'},"
                + "patientInfo:{patientName:'Gao Yu',patientSex:'女',patientAge:'36',patientProvince:'上海',patientCity:'上海'},"
                + "doctorInfo:{doctorName:'Dr Peng Hui',doctorGrade:'Chief',doctorHospital:'Harbour General'}}}");
        SurgeryOrderDetailActivity order = open(SurgeryOrderDetailActivity.class, next);
        settle();
        assertEquals("SO-7722", lastCall("patientoperation_getOperationDetail").params.get("documentId"));
        assertTrue(shows(order, "Microdiscectomy L4-L5"));
        for (String step : new String[] {"待支付", "已支付", "已入院", "已完成"}) {
            assertTrue(step, shows(order, step));
        }
    }

    /** Forgets what the form leaves in statics: the chosen patient, the photo wall's photos and the last submit tap. */
    @After
    public void forgetTheForm() throws Exception {
        Field order = OrderDetailInfoDto.class.getDeclaredField("orderInstance");
        order.setAccessible(true);
        order.set(null, null);
        PhotoStore.getInstance().setNetPhotos(null);
        Field tap = Utils.class.getDeclaredField("sLastClickTime");
        tap.setAccessible(true);
        tap.set(null, 0L);
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/newSurgery?spaceId=502").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77").getComponent().getClassName());
    }

    @Test
    public void theSurgeonListRouteAsksForTheSurgeons() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://patientSurgery/pSADoctorListVC", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OprationDoctorListActivity.class.getName(), next.getComponent().getClassName());
        answer("patientsurgery_surgeryDoctorList", "{errorCode:0,msg:'',content:{doctorInfos:["
                + "{doctorId:'d1',spaceId:'s501',doctorName:'Dr Peng Hui',grade:'Chief',hospitalName:'Harbour General',hospitalFacultyName:'Spine'},"
                + "{doctorId:'d2',spaceId:'s502',doctorName:'Dr Lam',grade:'Associate',hospitalName:'East Bay Hospital',hospitalFacultyName:'Hand'}]}}");
        OprationDoctorListActivity list = open(OprationDoctorListActivity.class, next);
        settle();

        assertNotNull(lastCall("patientsurgery_surgeryDoctorList"));
        assertTrue(shows(list, "Dr Peng Hui"));
        assertTrue(shows(list, "East Bay Hospital Hand"));

        // A surgeon opens his page, whose appointment button opens the form for his space.
        RecyclerView rows = find(list.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent doctor = shadowOf(list).getNextStartedActivity();
        assertEquals(OprationDoctorActivity.class.getName(), doctor.getComponent().getClassName());
        answer("patientsurgery_surgeryDoctorDetail", "{errorCode:0,msg:'',content:{doctorId:'d2',spaceId:'s502',doctorName:'Dr Lam'}}");
        OprationDoctorActivity page = open(OprationDoctorActivity.class, doctor);
        settle();
        assertEquals("d2", lastCall("patientsurgery_surgeryDoctorDetail").params.get("doctorId"));
        assertTrue(shows(page, "Dr Lam"));
        tap(page.findViewById(R.id.tv_next));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(SurgeryAppointmentFillTableActivity.class.getName(), form.getComponent().getClassName());
    }
}
