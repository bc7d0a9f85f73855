package com.selvotec.biz.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.PayResultActivity;
import com.selvotec.biz.present.entity.PresentParam;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 60: sending a doctor a warm heart shows the doctor's presents and orders the chosen one; Me lists my gifts. */
public class PresentActivityTest extends AppTest {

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

        shadowOf(present).receiveResult(cashier, 1, new Intent());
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
