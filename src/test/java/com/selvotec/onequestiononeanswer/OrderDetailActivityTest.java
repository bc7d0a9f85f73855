package com.selvotec.onequestiononeanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * After a one-question consultation is submitted, its success page opens the order's detail, which loads the
 * case by the order id and shows its doctor, patient, diseases and medicines.
 */
public class OrderDetailActivityTest extends AppTest {

    @Test
    public void theSubmittedOneCaseOpensItsDetail() throws Exception {
        signIn();
        answer("netconsult_oneCaseDetail", "{errorCode:0,msg:'',content:{intentionId:'8802',caseId:'7702',"
                + "orderInfo:{purchaseOrderId:'O-31-7',orderType:'One question',orderPrice:'9.90',doctorName:'Dr Bai',"
                + "hospitalName:'North Hospital',hospitalFaculty:'Paediatrics'},patientInfo:{patientName:'Lu Yan',sexAge:'female 4'},"
                + "bingliInfo:{diseaseNameList:['fever','cough'],medicineList:{medicineDesc:["
                + "{medicineName:'Ibuprofen',medicineDesc:'5 ml'},{medicineName:'Saline drops',medicineDesc:'nose'}]}}}}");
        OrderDetailActivity page = openTheDetailFromThePaidPage();
        assertEquals("O-31-7", lastCall("netconsult_oneCaseDetail").params.get("orderId"));
        assertTrue(shows(page, "Dr Bai North Hospital Paediatrics"));
        assertTrue(shows(page, "Lu Yan female 4"));
        assertTrue(shows(page, "fever，cough"));
        assertTrue(shows(page, "Saline drops"));
    }

    /** Cancelling the paid case asks for its refund; a refund reply without content reloads the order. */
    @Test
    public void aRefundReplyWithoutContentReloadsTheOrder() throws Exception {
        signIn();
        answer("netconsult_oneCaseDetail", "{errorCode:0,msg:'',content:{intentionId:'8802',caseId:'7702',"
                + "orderInfo:{purchaseOrderId:'O-31-7',doctorName:'Dr Bai'},btnArray:[{type:'0',title:'Cancel order',isShow:'1'}]}}");
        OrderDetailActivity page = openTheDetailFromThePaidPage();

        answer("purchasecase_cancelPurchaseOrderOfFlow", "{errorCode:0,msg:'',content:null}");
        tap(page.findViewById(R.id.btn_cancel_order));
        settle(); // the confirm dialog shows
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        settle();
        assertEquals("O-31-7", lastCall("purchasecase_cancelPurchaseOrderOfFlow").params.get("orderId"));
        int loads = 0;
        for (Backend.Call call : backend.requests()) {
            loads += call.name.equals("netconsult_oneCaseDetail") ? 1 : 0;
        }
        assertEquals(2, loads);
    }

    /** The paid page of a one-question case opens the order's detail. */
    private static OrderDetailActivity openTheDetailFromThePaidPage() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitSuccessActivity.startActivity(host, "OneCase", "Dr Bai", "O-31-7", "8802", false);
        SubmitSuccessActivity done = open(SubmitSuccessActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(done.findViewById(R.id.order_detail));
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity page = open(OrderDetailActivity.class, detail);
        settle();
        return page;
    }
}
