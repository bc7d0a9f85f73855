package com.selvotec.biz.yizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.activity.patient.PhoneCallPatientListActivity;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The doctor's free phone consult is booked through the VIP check and the patient form, and the order is sent. */
public class TelConsultationActivityTest extends AppTest {

    @After
    public void clearTheOrder() {
        TelConsultationDto.getInstance().clear();
    }

    /** Opens Dr Quill's phone page, the first paid product chosen. */
    private TelConsultationActivity openDrQuillsPhonePage() throws Exception {
        return openDrQuillsPhonePage("0");
    }

    /** Opens Dr Quill's phone page; hasMoreComment "1" offers all his comments (查看更多评价). */
    private TelConsultationActivity openDrQuillsPhonePage(String hasMoreComment) throws Exception {
        signIn();
        answer("freediagnosis_showSpaceTelProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"512\",\"name\":\"Dr Quill\","
                + "\"hospitalName\":\"Lake Hospital\",\"hospitalFacultyName\":\"ENT\",\"avgStar\":\"4.5\",\"isAttention\":\"0\",\"isYiZhenDoctor\":\"1\","
                + "\"hasMoreComment\":\"" + hasMoreComment + "\",\"cnt\":2,\"userCommentsList\":[{\"userName\":\"Wang\",\"feedBack\":\"Patient and clear\"},"
                + "{\"userName\":\"Li\",\"feedBack\":\"Called on time\"}],"
                + "\"payProductsList\":[{\"productId\":\"P-10\",\"name\":\"10 min\",\"price\":\"50\",\"isFreeDiagnosis\":\"0\"},"
                + "{\"productId\":\"P-20\",\"name\":\"20 min\",\"price\":\"90\",\"isFreeDiagnosis\":\"0\"}],"
                + "\"yizhenProductsList\":[{\"productId\":\"Y-1\",\"isCanOrder\":\"1\",\"isFreeDiagnosis\":\"1\",\"leftCount\":\"3\",\"scope\":\"Adults\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelConsultationActivity.startActivity(host, "S-512", null);
        TelConsultationActivity page = open(TelConsultationActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("S-512", lastCall("freediagnosis_showSpaceTelProductInfo").params.get("spaceId"));
        assertTrue(shows(page, "Dr Quill"));
        return page;
    }

    /** Opens Dr Quill's phone page and books the free product; the server answers isCanOrder with the given value. */
    private TelConsultationActivity bookTheFreeProduct(String isCanOrder) throws Exception {
        answer("vipdiagnosis_checkVipAndDeposit", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isVip\":\"1\",\"needDeposit\":\"0\"}}");
        answer("freediagnosis_canOrderNow4YiZhen", "{errorCode:0,msg:'',content:{isCanOrder:'" + isCanOrder + "'}}");
        answer("user_getPatientsByUserId", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"71\",\"name\":\"Ada Roe\",\"mobile\":\"13800000071\"},{\"id\":\"72\",\"name\":\"Ben Roe\",\"mobile\":\"13800000072\"}]}");
        answer("freediagnosis_newPhoneCallOrderWithMultiPatients", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"id\":\"TO-39\",\"purchaseOrderId\":\"0\"}}");
        TelConsultationActivity page = openDrQuillsPhonePage();

        tap(page.findViewById(R.id.yizhen_telconsult_rl));
        settle();
        tap(page.findViewById(R.id.tv_yuyue));
        settle();
        Dialog places = ShadowDialog.getLatestDialog();
        tap(places.findViewById(R.id.btn_pos));
        settle();
        assertEquals("Y-1", lastCall("freediagnosis_canOrderNow4YiZhen").params.get("productId"));
        return page;
    }

    @Test
    public void theFreePhoneConsultIsBookedWithThePatientsForm() throws Exception {
        TelConsultationActivity page = bookTheFreeProduct("1");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientInfo4telActivity.class.getName(), next.getComponent().getClassName());

        PatientInfo4telActivity form = open(PatientInfo4telActivity.class, next);
        settle();
        touch(form.findViewById(R.id.tv_patient_name));
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        settle();
        ((EditText) form.findViewById(R.id.et_disease_name)).setText("Tinnitus");
        ((EditText) form.findViewById(R.id.et_disease_desc)).setText("Ringing in the left ear for two weeks");
        tap(form.findViewById(R.id.tv_commit));
        settle();

        assertEquals("Y-1", lastCall("freediagnosis_newPhoneCallOrderWithMultiPatients").params.get("productId"));
        assertEquals("71", lastCall("freediagnosis_newPhoneCallOrderWithMultiPatients").params.get("patientId"));
        assertEquals("Tinnitus", lastCall("freediagnosis_newPhoneCallOrderWithMultiPatients").params.get("disease"));
        Intent order = shadowOf(form).getNextStartedActivity();
        assertEquals(TelOrderDetailActivity.class.getName(), order.getComponent().getClassName());

        // The free order opens its detail page, loaded by the new order's id.
        answer("telorder_getPurchaseOrderDetail", "{errorCode:0,msg:'',content:{orderDetail:{doctorId:'512',doctorName:'Dr Quill',"
                + "hospital:'Lake Hospital',section:'ENT',patientName:'Ada Roe',patientMobile:'13800000071',cost:'0',"
                + "statusSteps:[{code:'1',desc:'Booked',value:'1'},{code:'2',desc:'Doctor calls',value:'0'}]}}}");
        TelOrderDetailActivity detail = open(TelOrderDetailActivity.class, order);
        settle();
        assertEquals("TO-39", lastCall("telorder_getPurchaseOrderDetail").params.get("intentionId"));
        assertTrue(shows(detail, "Ada Roe"));
        assertTrue(shows(detail, "Doctor calls"));
    }

    /**
     * A paid product chosen on the price row lets the user call the service line (联系我们) and opens the old patient
     * list: the first patient's rows show, and 下一步 goes on to the phone case form.
     */
    @Test
    public void thePaidProductListsThePatients() throws Exception {
        TelConsultationActivity page = openDrQuillsPhonePage();
        HorizontalListView prices = (HorizontalListView) page.findViewById(R.id.horizontal_listview);
        View twenty = prices.getChildAt(1); // the second price as laid out
        assertTrue(shows(twenty, "20 min"));
        tap(twenty);
        tap(page.findViewById(R.id.tv_contact_us));
        settle();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        tap(call.findViewById(R.id.tv_dialog_cancel));
        answer("getPatientsByUserId", "{errorCode:'0',msg:'',content:[{id:'71',name:'Ada Roe',birthday:'0',sex:'2',province:'Hubei',type:'1'},"
                + "{id:'72',name:'Ben Roe',birthday:'0',sex:'1',province:'Hunan',type:'2'}]}");
        tap(page.findViewById(R.id.tv_yuyue));
        settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PhoneCallPatientListActivity.class.getName(), next.getComponent().getClassName());

        PhoneCallPatientListActivity patients = open(PhoneCallPatientListActivity.class, next);
        settle();
        assertTrue(listShowing(patients.getWindow().getDecorView(), "Ada Roe") != null);
        assertTrue(shows(patients, "Hubei"));
        assertTrue(shows(patients, "家庭成员"));
        tap(patients.findViewById(R.id.btn_title_right));
        next = shadowOf(patients).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71", TelConsultationDto.getInstance().getPatient().get("patientId"));
        assertEquals("P-20", TelConsultationDto.getInstance().getProductId());
    }

    /** Back on the patient list after the patient form was edited asks before dropping the edit, and the list stays. */
    @Test
    public void backAfterAnEditAsksFirst() throws Exception {
        TelConsultationActivity page = openDrQuillsPhonePage();
        answer("getPatientsByUserId", "{errorCode:'0',msg:'',content:[{id:'71',name:'Ada Roe',birthday:'0',sex:'2',province:'Hubei',type:'1'},"
                + "{id:'72',name:'Ben Roe',birthday:'0',sex:'1',province:'Hunan',type:'2'}]}");
        tap(((HorizontalListView) page.findViewById(R.id.horizontal_listview)).getChildAt(1));
        tap(page.findViewById(R.id.tv_yuyue));
        settle();
        PhoneCallPatientListActivity patients = open(PhoneCallPatientListActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        TelConsultationDto.getInstance().setPhoneNum("13900000071"); // as the patient form keeps a typed number
        patients.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        patients.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(patients.isFinishing());
    }

    /** When the doctor takes no more free calls, the failure page names the doctor and leads back to the doctor's home. */
    @Test
    public void aFullFreeClinicLeadsBackToTheDoctor() throws Exception {
        TelConsultationActivity page = bookTheFreeProduct("0");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientInfo4FreeDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        PatientInfo4FreeDiagnosisActivity fail = open(PatientInfo4FreeDiagnosisActivity.class, next);
        settle();
        assertTrue(shows(fail, "Dr Quill"));
        assertTrue(tapText(fail.getWindow().getDecorView(), "返回医生主页"));
        next = shadowOf(fail).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("512", next.getStringExtra("doctorId"));
    }

    /** All comments of a doctor whose comments carry no tags yet open the comment page and list them, not its error page (get(0) of the empty tag list threw). */
    @Test
    public void allCommentsWithNoTagsOpenTheCommentPage() throws Exception {
        TelConsultationActivity page = openDrQuillsPhonePage("1");
        answer("telorder_getUserCommentTagList", "{errorCode:0,msg:'',content:{tagSumList:[]}}");
        answer("telorder_getUserCommentList", "{errorCode:0,msg:'',content:{commentList:[{userName:'Zhao',content:'Kind and quick'}]}}");
        tap(page.findViewById(R.id.tv_more));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UserEvaluationActivity.class.getName(), next.getComponent().getClassName());
        UserEvaluationActivity comments = open(UserEvaluationActivity.class, next);
        settle();
        assertEquals("S-512", lastCall("telorder_getUserCommentTagList").params.get("spaceId"));
        assertTrue(shows(comments, "用户评价"));
        assertFalse(shows(comments, "好像有问题了"));
        assertTrue(shows(comments, "评价：Kind and quick"));
    }
}
