package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.concurrent.TimeUnit;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * A consultation's detail page loads the order by its id and shows it, and cancels it to its refund; a simple
 * consultation loads by another API; data is added to it.
 */
public class NetCaseDetailNewActivityTest extends AppTest {

    private static Activity open(boolean simpleConsult) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", simpleConsult);
        Activity detail = open(NetCaseDetailNewActivity.class, Shadows.shadowOf(host).getNextStartedActivity());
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
        tap(detail.findViewById(R.id.btn_cancel_order));
        settle(); // the confirm dialog shows
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "确认取消吗？"));
        assertNull(lastCall("purchasecase_cancelPurchaseOrderOfFlow"));
        tap(ask.findViewById(R.id.btn_left));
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
        tap(detail.findViewById(R.id.btn_supplement));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplyNetCaseDataActivity.class.getName(), next.getComponent().getClassName());

        SupplyNetCaseDataActivity form = open(SupplyNetCaseDataActivity.class, next);
        settle();
        ((EditText) form.findViewById(R.id.et_supply_data)).setText("Rash spread to both arms");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(form, "A31", "A32");
        tap(form.findViewById(R.id.action_bar_right));
        settle();
        Backend.Call sent = lastCall("intention_commitAppendCaseIntention");
        assertEquals("8801", sent.params.get("intentionId"));
        assertEquals("Rash spread to both arms", sent.params.get("diseaseDesc"));
        assertEquals("A31,A32", sent.params.get("attachmentIds"));
    }

    /** A quick consultation in my orders opens its own detail: its rows, its supplement and its cancel to the refund. */
    @Test
    public void aQuickConsultationShowsItsRowsAndCancelsToItsRefund() throws Exception {
        signIn();
        answer("patientorder_getOrderSummaryList", "{errorCode:0,msg:'',content:{orderList:[{orderType:'consult',type:'consult',"
                + "title:'Quick consult',doctorName:'Dr Qian',serviceInfos:{serviceTime:{speedInterrogation:true}},"
                + "urlParams:{orderId:'P-31-0043'}}],lastTime:'1'},pageInfo:{pageCount:'1'}}");
        String quick = "{errorCode:0,msg:'',content:{intentionId:'8802',orderStatus:'待接诊',"
                + "orderPrice:'19.00',orderNumber:'P-31-0043',orderInfo:[[{title:'医生：',subtitle:'Dr Qian'},{title:'患者：',subtitle:'He Lan'}],"
                + "[{title:'病情描述',subtitle:'Itchy rash on both arms',changeLine:'1'},{title:'疾病：',subtitle:'eczema'},{title:'过敏：',subtitle:''}]],"
                + "btnArray:[{btnType:'0',btnTitle:'取消订单'},{btnType:'1',btnTitle:'补充资料'},{btnType:'3',btnTitle:'去支付',isShow:'0'}]}}";
        answer("netconsult_speedInterrogationDetail", quick);
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://newService/orderListSimpleVCWithParams", 257);
        Activity orders = open(MyOrderIntegrateActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        View row = find(orders.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "Quick consult"));
        tap(row);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(NetcaseDetailQuickActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(NetcaseDetailQuickActivity.class, next);
        settle();
        assertEquals("P-31-0043", lastCall("netconsult_speedInterrogationDetail").params.get("orderId"));
        assertTrue(shows(detail, "Dr Qian") && shows(detail, "He Lan") && shows(detail, "订单编号：P-31-0043"));
        assertTrue(shows(detail, "Itchy rash on both arms") && shows(detail, "疾病："));
        assertTrue(!shows(detail, "过敏：") && !shows(detail, "去支付") && !shows(detail, "订单已退款"));

        assertTrue(tapText(detail.getWindow().getDecorView(), "补充资料"));
        Intent supply = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplyNetCaseDataActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals("8802", supply.getStringExtra("intentionId"));

        answer("purchasecase_cancelPurchaseOrderOfFlow", "{errorCode:0,msg:'',content:{isRefunded:'1',isJumpRefundPage:'1'}}");
        answer("netconsult_speedInterrogationDetail", quick.replace("orderStatus", "isRefund:'1',orderStatus"));
        assertTrue(tapText(detail.getWindow().getDecorView(), "取消订单"));
        settle(); // the confirm dialog shows
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "再等等就可能有医生回复了，确定不等了么？"));
        tap(ask.findViewById(R.id.btn_right));
        settle();
        assertEquals("P-31-0043", lastCall("purchasecase_cancelPurchaseOrderOfFlow").params.get("orderId"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("P-31-0043", refund.getStringExtra("orderId"));
        // The reloaded order is refunded: its tip leads to the refund too.
        assertTrue(tapText(detail.getWindow().getDecorView(), "订单已退款，点击查看退款进度"));
        assertEquals(CommonRefundActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Back from the supplement the order reloads: its pay, its flow and its switch to a free consultation.
        answer("netconsult_speedInterrogationDetail", quick.replace("orderStatus", "flowId:'F-31',isShowFreeConsult:'1',orderStatus")
                .replace("isShow:'0'", "isShow:'1'").replace("{btnType:'1'", "{btnType:'2',btnTitle:'去处理'},{btnType:'1'"));
        shadowOf(detail).receiveResult(supply, Activity.RESULT_OK, null);
        settle();
        assertTrue(tapText(detail.getWindow().getDecorView(), "去支付"));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(NetConsultCallCheckStandActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("8802", pay.getStringExtra(NetConsultCallCheckStandActivity.INTENTION_ID));
        assertTrue(tapText(detail.getWindow().getDecorView(), "去处理"));
        assertEquals("F-31", shadowOf(detail).getNextStartedActivity().getStringExtra("caseId"));
        answer("netconsult_copyToPoolIntention", "{errorCode:0,msg:'',content:{intentionId:'8803'}}");
        assertTrue(tapText(detail.getWindow().getDecorView(), "转免费咨询"));
        settle(); // the confirm dialog shows
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        settle();
        assertEquals("P-31-0043", lastCall("netconsult_copyToPoolIntention").params.get("orderId"));
        Intent free = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("8803", free.getStringExtra("intentionId"));
    }

    /** A quick consultation's row that holds only a photo shows with it. */
    @Test
    public void aQuickConsultationRowWithOnlyAPhotoShows() throws Exception {
        signIn();
        answer("netconsult_speedInterrogationDetail", "{errorCode:0,msg:'',content:{intentionId:'8802',orderStatus:'待接诊',orderNumber:'P-31-0044',"
                + "orderInfo:[[{title:'医生：',subtitle:'Dr Qian'}],[{title:'图片资料',attachment:[{id:'A1',url:'https://img.example/A1.jpg',"
                + "thumbnailUrl:'https://img.example/A1.jpg'}]}]],btnArray:[]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetcaseDetailQuickActivity.startActivity(host, "P-31-0044");
        Activity detail = open(NetcaseDetailQuickActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(detail, "Dr Qian") && shows(detail, "图片资料"));
    }
}
