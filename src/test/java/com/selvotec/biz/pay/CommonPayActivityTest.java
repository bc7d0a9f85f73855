package com.selvotec.biz.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.selvotec.android.R;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;

import com.alipay.sdk.app.PayTask;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The cashier pays what the coupons, balance and haodou leave over, and pays an order once. */
public class CommonPayActivityTest extends AppTest {

    private CommonSelectPayTypeActivity payType;

    /** Leaves the pay-type page as leaving it does: it holds itself in a static field until destroyed. */
    @After
    public void leaveThePayTypePage() {
        if (payType != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(payType);
        }
    }

    /** Opens the cashier of a 30.00 order, payTime seconds left to pay it, for a user with that balance. */
    private CommonPayActivity openCashier(String balance, String more, long payTime) throws Exception {
        answer("userpaycommon_canUseSocialSecurity", "{\"errorCode\":0,\"msg\":\"\",\"isCanUse\":\"0\",\"content\":{}}");
        answer("userpay_gethaodouandyouhuiquaninfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isFree\":\"0\"," + more
                + "\"balance\":\"" + balance + "\",\"orderHaoDou\":\"0\",\"orderHaoDouCash\":\"0\",\"haoDouValid\":\"0\",\"discountValid\":\"0\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPayActivity.class)
                .putExtra(CommonPayActivity.KEY_TOTAL_PAYMENT, 30.0)
                .putExtra(CommonPayActivity.KEY_ORDER_CODE, "8801")
                .putExtra(CommonPayActivity.KEY_SERVICE_TYPE, "flow")
                .putExtra(CommonPayActivity.KEY_CLASS_NAME, "FlowOrder")
                .putExtra(CommonPayActivity.KEY_PAY_TIME, payTime);
        return open(CommonPayActivity.class, intent);
    }

    /** Opens the cashier of a 30.00 order for a user with that balance, and taps pay. */
    private CommonPayActivity openCashierAndTapPay(String balance) throws Exception {
        return tapPay(openCashier(balance, "", 900L));
    }

    private CommonPayActivity tapPay(CommonPayActivity cashier) throws Exception {
        settle();
        assertNotNull(lastCall("userpaycommon_canUseSocialSecurity"));
        assertTrue(cashier.isGetBottomData);
        tap(cashier.findViewById(R.id.pay_btn));
        settle();
        return cashier;
    }

    /** A pay panel added for an order entity asks for that order's haodou and coupons. */
    @Test
    public void aPanelAddedForAnOrderAsksForThatOrder() throws Exception {
        CommonPayActivity cashier = openCashier("0", "", 900L);
        settle();
        OrderPayPublicEntity order = new OrderPayPublicEntity(45.0, 0, 0, 0, "", "9902", "tel", false);
        order.setClassName("TelOrder");
        CommonPayControllerFragment.addPayPublicContent(cashier.getSupportFragmentManager(), R.id.fl_pay_controller_container, order);
        settle();
        assertEquals("9902", lastCall("userpay_gethaodouandyouhuiquaninfo").params.get("orderId"));
        assertEquals("tel", lastCall("userpay_gethaodouandyouhuiquaninfo").params.get("orderType"));
    }

    @Test
    public void anOrderTheBalanceCoversIsPaidAtOnce() throws Exception {
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":0,\"payParam\":{\"payResult\":1}}}");
        CommonPayActivity cashier = openCashierAndTapPay("50");
        assertEquals("0", lastCall("userpaycommon_payordercommon").params.get("payType"));
        assertEquals("30.00", lastCall("userpaycommon_payordercommon").params.get("balance"));
        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultCode());
        assertEquals("8801", shadowOf(cashier).getResultIntent().getStringExtra("STRING_RESULT"));
    }

    /** Cash due goes to the pay-type page; Alipay's payment, once the server confirms it, closes the cashier. */
    @Test
    public void cashDueIsPaidOnThePayTypePage() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":1,"
                + "\"depositeOrderId\":\"D-61\",\"payParam\":{\"aliPayString\":\"order=8801\"}}}");
        answer("userpaycommon_aliQuery", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"1\"}}");
        CommonPayActivity cashier = openCashierAndTapPay("0");
        assertEquals("30.00", lastCall("userpaycommon_checkPayStatus").params.get("cash"));
        assertNull(lastCall("userpaycommon_payordercommon"));
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CommonSelectPayTypeActivity.class.getName(), next.getComponent().getClassName());

        payType = open(CommonSelectPayTypeActivity.class, next);
        settle();
        assertTrue(shows(payType, "￥30.00"));
        PayTask.setResultStatus("9000");
        try {
            tap(payType.findViewById(R.id.btn_pay));
            settle();
        } finally {
            PayTask.setResultStatus(null);
        }
        assertEquals("1", lastCall("userpaycommon_payordercommon").params.get("payType"));
        assertEquals("8801", lastCall("userpaycommon_payordercommon").params.get("orderId"));
        assertEquals("D-61", lastCall("userpaycommon_aliQuery").params.get("depositeOrderId"));
        assertTrue(payType.isFinishing());

        shadowOf(cashier).receiveResult(next, shadowOf(payType).getResultCode(), null);
        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultCode());
        assertEquals("8801", shadowOf(cashier).getResultIntent().getStringExtra("STRING_RESULT"));
    }

    @Test
    public void aPaymentLeftUnpaidKeepsBothPagesOpen() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":1,"
                + "\"depositeOrderId\":\"D-62\",\"payParam\":{\"aliPayString\":\"order=8801\"}}}");
        CommonPayActivity cashier = openCashierAndTapPay("0");
        payType = open(CommonSelectPayTypeActivity.class, shadowOf(cashier).getNextStartedActivity());
        tap(payType.findViewById(R.id.btn_pay));
        settle();
        assertNotNull(lastCall("userpaycommon_payordercommon"));
        assertNull(lastCall("userpaycommon_aliQuery"));
        assertFalse(payType.isFinishing());
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void alreadyPaidOrderIsNotPaidAgain() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"1\"}}");
        CommonPayActivity cashier = openCashierAndTapPay("0");
        assertNull(lastCall("userpaycommon_payordercommon"));
        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultCode());
    }

    @Test
    public void aTimedOutOrderIsReportedAndClosesWithTheTimeoutResult() throws Exception {
        answer("userpaycommon_payordercommon", "{\"errorCode\":310014,\"msg\":\"Order timed out\",\"content\":{}}");
        CommonPayActivity cashier = openCashierAndTapPay("50");
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(shows(timeout.getWindow().getDecorView(), "超时"));
        assertFalse(cashier.isFinishing());

        tap(timeout.findViewById(R.id.btn_pos));
        assertTrue(cashier.isFinishing());
        assertEquals(-3, shadowOf(cashier).getResultCode());
        assertEquals("8801", shadowOf(cashier).getResultIntent().getStringExtra("STRING_RESULT"));
    }

    @Test
    public void aShortBalanceKeepsTheCashierOpenToPayAgain() throws Exception {
        answer("userpaycommon_payordercommon", "{\"errorCode\":310017,\"msg\":\"Balance too low\",\"content\":{}}");
        CommonPayActivity cashier = openCashierAndTapPay("50");
        assertEquals("您的账户余额不足，请确认后重新提交", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing() && shows(latest.getWindow().getDecorView(), "订单异常"));
    }

    /** The share that medical insurance pays is not asked of the user again. */
    @Test
    public void theInsuranceShareIsNotPaidInCash() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        tapPay(openCashier("0", "\"isShowSocialSecurityAmount\":\"1\",\"socialSecurityAmount\":\"10\",", 900L));
        assertEquals("20.00", lastCall("userpaycommon_checkPayStatus").params.get("cash"));
    }

    @Test
    public void anHourLeftToPayReadsAsAnHour() throws Exception {
        CommonPayActivity cashier = openCashier("0", "", 3630L);
        settle();
        assertTrue(shows(cashier, "1小时0分"));
    }

    /** A paid order's refund page shows the refund the server gives for it, or its message on an error. */
    @Test
    public void theRefundPageShowsTheOrdersRefund() throws Exception {
        answer("patientorder_getRefundUrl", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"refundUrl\":\"https://h5.example/refund/8801\"}}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRefundActivity.startActivity(order, "8801", "flow");
        CommonRefundActivity refund = open(CommonRefundActivity.class, shadowOf(order).getNextStartedActivity());
        settle();
        assertEquals("8801", lastCall("patientorder_getRefundUrl").params.get("orderId"));
        WebView page = (WebView) refund.findViewById(R.id.wb_refund_detail);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.example/refund/8801"));

        answer("patientorder_getRefundUrl", "{\"errorCode\":1,\"msg\":\"Order not refundable\",\"content\":{}}");
        CommonRefundActivity.startActivity(order, "8802", "flow");
        open(CommonRefundActivity.class, shadowOf(order).getNextStartedActivity());
        settle();
        assertEquals("Order not refundable", ShadowToast.getTextOfLatestToast());
    }
}
