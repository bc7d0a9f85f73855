package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;
import com.selvotec.biz.pay.CommonRefundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * Job 31: a consultation's detail page loads the order by its id and shows it, and cancels it to its refund; a simple
 * consultation loads by another API; data is added to it.
 */
public class NetCaseDetailNewActivityTest extends AppTest {

    private static Activity open(boolean simpleConsult) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", simpleConsult);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        Activity detail = open(NetCaseDetailNewActivity.class, next);
        settle();
        return detail;
    }

    @Test
    public void theDetailLoadsTheCaseByItsOrderId() throws Exception {
        signIn();
        answer("netconsult_netCaseDetail", "{errorCode:0,msg:'',content:{intentionId:'8801',caseId:'7701',"
                + "orderInfo:{purchaseOrderId:'P-31-0042',orderType:'Text consultation',orderPrice:'45.00',doctorName:'Dr Qian',"
                + "hospitalName:'East River Hospital',hospitalFaculty:'Dermatology'},patientInfo:{patientName:'He Lan',sexAge:'female 29'},"
                + "bingliInfo:{diseaseNameList:['eczema','dermatitis'],medicineList:{medicineDesc:["
                + "{medicineName:'Loratadine',medicineDesc:'10 mg daily'},{medicineName:'Hydrocortisone',medicineDesc:'twice a day'}]}},"
                + "btnArray:[{type:'0',title:'Cancel order',isShow:'1'}]}}");
        Activity detail = open(false);
        assertEquals("66", lastCall("netconsult_netCaseDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netConsultDetail"));
        assertTrue(shows(detail, "Dr Qian East River Hospital Dermatology"));
        assertTrue(shows(detail, "He Lan female 29"));
        assertTrue(shows(detail, "eczema，dermatitis"));
        assertTrue(shows(detail, "Hydrocortisone"));
        assertTrue(shows(detail, "45.00"));

        // Cancelling asks first; the confirmed cancel is sent, and the refund's detail opens.
        answer("purchasecase_cancelPurchaseOrderOfFlow", "{errorCode:0,msg:'',content:{isRefunded:'1',isPushRefundInfoDetail:'1'}}");
        detail.findViewById(R.id.btn_cancel_order).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "确认取消吗？"));
        assertNull(lastCall("purchasecase_cancelPurchaseOrderOfFlow"));
        ask.findViewById(R.id.btn_left).performClick();
        settle();
        assertEquals("66", lastCall("purchasecase_cancelPurchaseOrderOfFlow").params.get("orderId"));
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonRefundActivity.class.getName(), refund.getComponent().getClassName());
    }

    @Test
    public void aSimpleConsultationLoadsThroughNetConsultDetail() throws Exception {
        open(true);
        assertEquals("66", lastCall("netconsult_netConsultDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netCaseDetail"));
    }

    /** The detail's supplement button opens the add-data form, which sends the typed case with the chosen photos. */
    @Test
    public void addedDataGoesToTheCaseWithTheChosenPhotos() throws Exception {
        signIn();
        answer("netconsult_netCaseDetail", "{errorCode:0,msg:'',content:{intentionId:'8801',caseId:'7701',"
                + "btnArray:[{type:'1',title:'补充资料',isShow:'1'},{type:'0',title:'取消订单',isShow:'0'}]}}");
        answer("intention_showIntentionDetail", "{errorCode:0,msg:'',content:{diseaseDesc:'Rash',title:'Skin'}}");
        answer("intention_commitAppendCaseIntention", "{errorCode:0,msg:'',content:{errorCode:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", false);
        Activity detail = open(NetCaseDetailNewActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        detail.findViewById(R.id.btn_supplement).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplyNetCaseDataActivity.class.getName(), next.getComponent().getClassName());

        SupplyNetCaseDataActivity form = open(SupplyNetCaseDataActivity.class, next);
        settle();
        ((EditText) form.findViewById(R.id.et_supply_data)).setText("Rash spread to both arms");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(form, "A31", "A32");
        form.findViewById(R.id.action_bar_right).performClick();
        settle();
        Backend.Call sent = lastCall("intention_commitAppendCaseIntention");
        assertEquals("8801", sent.params.get("intentionId"));
        assertEquals("Rash spread to both arms", sent.params.get("diseaseDesc"));
        assertEquals("A31,A32", sent.params.get("attachmentIds"));
    }
}
