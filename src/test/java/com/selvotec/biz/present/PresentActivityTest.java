package com.selvotec.biz.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonSelectPayTypeActivity;
import com.selvotec.biz.pay.PayResultActivity;
import com.selvotec.biz.present.entity.PresentParam;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Sending a doctor a warm heart shows the doctor's presents and orders the chosen one; Me lists my gifts. */
public class PresentActivityTest extends AppTest {

    private CommonSelectPayTypeActivity payType;

    /** Leaves the pay-type page as leaving it does: it holds itself in a static field until destroyed. */
    @After
    public void leaveThePayTypePage() {
        if (payType != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(payType);
        }
    }

    @Test
    public void chosenPresentIsOrderedForTheDoctor() throws Exception {
        signIn();
        answer("present_showwarmheart", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctor\":{\"name\":\"王医生\"},\"warmHeartList\":["
                + "{\"presentId\":\"1\",\"name\":\"一颗心\",\"price\":\"1\"},{\"presentId\":\"2\",\"name\":\"两颗心\",\"price\":\"5\"},"
                + "{\"presentId\":\"3\",\"name\":\"三颗心\",\"price\":\"10\"}],"
                + "\"presentOrderList\":{\"orderList\":[],\"pageInfo\":{\"total\":\"12\"}}}}");
        answer("present_getPresentPurchaseOrderCashierParams", "{errorCode:0,msg:'',content:{orderNumber:'PO-88231',orderName:'锦旗',"
                + "serviceType:'present',flowId:'F-9',payTime:'900',totalPayment:'20.00',lastPageClassName:'PresentOrder',giftModel:{doctorName:'王医生',giftName:'锦旗'}}}");
        PresentParam param = new PresentParam();
        param.doctorId = "d7";
        param.spaceId = "s7";
        param.patientId = "p21";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentActivity.class)
                .putExtra(PresentActivity.KEY_PRESENT_PARAM, param).putExtra(PresentActivity.KEY_FROM, "flow");
        PresentActivity present = open(PresentActivity.class, intent);
        settle();
        assertEquals("s7", lastCall("present_showwarmheart").params.get("spaceId"));
        PresentFragment presents = (PresentFragment) present.getSupportFragmentManager().findFragmentById(R.id.f_present);
        assertEquals("王医生", presents.tvDoctorName.getText().toString());
        // The user picks the second present by its price and sees it before sending it.
        tap(presents.llWarmHeartBtn.getChildAt(1));
        assertTrue(shows(present, present.getString(R.string.warm_heart_name, "5", "两颗心")));
        tap(presents.tvDoctorName.getRootView().findViewById(R.id.btn_send));
        settle();
        assertEquals("2", lastCall("present_getPresentPurchaseOrderCashierParams").params.get("presentId"));
        assertEquals("p21", lastCall("present_getPresentPurchaseOrderCashierParams").params.get("patientId"));
        Intent cashier = shadowOf(present).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("PO-88231", cashier.getStringExtra("OrderNumber"));
        assertEquals(20.0, cashier.getDoubleExtra("TotalPayment", 0), 0);

        // The cashier leaves the cash to the pay-type page, where the user taps Alipay and pays.
        answer("userpaycommon_canUseSocialSecurity", "{\"errorCode\":0,\"msg\":\"\",\"isCanUse\":\"0\",\"content\":{}}");
        answer("userpay_gethaodouandyouhuiquaninfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isFree\":\"0\","
                + "\"balance\":\"0\",\"orderHaoDou\":\"0\",\"orderHaoDouCash\":\"0\",\"haoDouValid\":\"0\",\"discountValid\":\"0\"}}");
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":1,"
                + "\"depositeOrderId\":\"D-88\",\"payParam\":{\"aliPayString\":\"order=PO-88231\"}}}");
        answer("userpaycommon_aliQuery", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"1\"}}");
        CommonPayActivity pay = open(CommonPayActivity.class, cashier);
        settle();
        tap(pay.findViewById(R.id.pay_btn));
        settle();
        Intent ways = shadowOf(pay).getNextStartedActivity();
        assertEquals(CommonSelectPayTypeActivity.class.getName(), ways.getComponent().getClassName());
        payType = open(CommonSelectPayTypeActivity.class, ways);
        settle();
        tap(payType.findViewById(R.id.tv_pay_alipay));
        PayTask.setResultStatus("9000");
        try {
            tap(payType.findViewById(R.id.btn_pay));
            settle();
        } finally {
            PayTask.setResultStatus(null);
        }
        assertEquals("1", lastCall("userpaycommon_payordercommon").params.get("payType"));
        assertEquals("PO-88231", lastCall("userpaycommon_payordercommon").params.get("orderId"));
        shadowOf(pay).receiveResult(ways, shadowOf(payType).getResultCode(), null);
        assertTrue(pay.isFinishing());

        shadowOf(present).receiveResult(cashier, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(present.isFinishing());
        Intent paid = shadowOf(present).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("F-9", paid.getStringExtra("flowId"));
        PayResultActivity result = open(PayResultActivity.class, paid);
        assertTrue(shows(result, result.getString(R.string.send_warm_heart)));
        assertTrue(shows(result, "返回"));
    }

    @Test
    public void meToolListsMyGifts() throws Exception {
        signIn();
        answer("user_getToolsAndServices", "{errorCode:0,msg:'',content:{toolsAndServices:"
                + "[{pointName:'My gifts',pointTag:'myWarmHeart'}]}}");
        answer("insurance_showpresentandInsuranceorderlist", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"presentOrderList\":["
                + "{\"presentOrderId\":\"81\",\"isWarmHeart\":\"1\",\"warmHeart\":\"2\",\"name\":\"暖心\",\"doctorName\":\"Dr Chen Yu\",\"giveTimeInList\":\"12-01\"},"
                + "{\"presentOrderId\":\"82\",\"isWarmHeart\":\"0\",\"name\":\"锦旗\",\"doctorName\":\"Dr Lin\",\"giveTimeInList\":\"11-20\"}]}}");
        Intent next = tapTheFirstMeTool();
        MyWarmHeartListActivity gifts = open(MyWarmHeartListActivity.class, next);
        settle();

        assertEquals("1", lastCall("insurance_showpresentandInsuranceorderlist").params.get("pageId"));
        assertTrue(shows(gifts, "Dr Chen Yu"));
        assertTrue(shows(gifts, "锦旗"));
    }
}
