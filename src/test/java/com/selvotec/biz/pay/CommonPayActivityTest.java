package com.selvotec.biz.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 55: the cashier pays what the coupons, balance and haodou leave over, and pays an order once. */
public class CommonPayActivityTest extends AppTest {

    private CommonPayActivity openCashierAndTapPay() throws Exception {
        answer("userpaycommon_canUseSocialSecurity", "{\"errorCode\":0,\"msg\":\"\",\"isCanUse\":\"0\",\"content\":{}}");
        answer("userpay_gethaodouandyouhuiquaninfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isFree\":\"0\","
                + "\"balance\":\"0\",\"orderHaoDou\":\"0\",\"orderHaoDouCash\":\"0\",\"haoDouValid\":\"0\",\"discountValid\":\"0\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPayActivity.class)
                .putExtra(CommonPayActivity.KEY_TOTAL_PAYMENT, 30.0)
                .putExtra(CommonPayActivity.KEY_ORDER_CODE, "8801")
                .putExtra(CommonPayActivity.KEY_SERVICE_TYPE, "flow")
                .putExtra(CommonPayActivity.KEY_CLASS_NAME, "FlowOrder")
                .putExtra(CommonPayActivity.KEY_PAY_TIME, 900L);
        CommonPayActivity cashier = open(CommonPayActivity.class, intent);
        settle();
        assertNotNull(lastCall("userpaycommon_canUseSocialSecurity"));
        assertTrue(cashier.isGetBottomData);
        cashier.findViewById(R.id.pay_btn).performClick();
        settle();
        return cashier;
    }

    @Test
    public void paidOrderFinishesWithSuccess() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":0,\"payParam\":{\"payResult\":1}}}");
        CommonPayActivity cashier = openCashierAndTapPay();
        assertEquals("30.00", lastCall("userpaycommon_checkPayStatus").params.get("cash"));
        assertEquals("8801", lastCall("userpaycommon_payordercommon").params.get("orderId"));
        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultCode());
        assertEquals("8801", shadowOf(cashier).getResultIntent().getStringExtra("STRING_RESULT"));
    }

    @Test
    public void unpaidOrderStaysOpenWithoutSuccess() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payType\":0,\"payParam\":{\"payResult\":0}}}");
        CommonPayActivity cashier = openCashierAndTapPay();
        assertNotNull(lastCall("userpaycommon_payordercommon"));
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void alreadyPaidOrderIsNotPaidAgain() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"1\"}}");
        CommonPayActivity cashier = openCashierAndTapPay();
        assertNull(lastCall("userpaycommon_payordercommon"));
        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultCode());
    }

    @Test
    public void aTimedOutOrderIsReportedAndClosesWithTheTimeoutResult() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":310014,\"msg\":\"Order timed out\",\"content\":{}}");
        CommonPayActivity cashier = openCashierAndTapPay();
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(shows(timeout.getWindow().getDecorView(), "超时"));
        assertFalse(cashier.isFinishing());

        timeout.findViewById(R.id.btn_pos).performClick();
        assertTrue(cashier.isFinishing());
        assertEquals(-3, shadowOf(cashier).getResultCode());
        assertEquals("8801", shadowOf(cashier).getResultIntent().getStringExtra("STRING_RESULT"));
    }

    @Test
    public void aShortBalanceKeepsTheCashierOpenToPayAgain() throws Exception {
        answer("userpaycommon_checkPayStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"payResult\":\"0\"}}");
        answer("userpaycommon_payordercommon", "{\"errorCode\":310017,\"msg\":\"Balance too low\",\"content\":{}}");
        CommonPayActivity cashier = openCashierAndTapPay();
        assertEquals("您的账户余额不足，请确认后重新提交", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing() && shows(latest.getWindow().getDecorView(), "订单异常"));
    }
}
