package com.selvotec.biz.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Buying a service pack with the haodou balance ends on the success page. */
public class BuyServicePackActivityTest extends AppTest {

    @Test
    public void payingWithTheBalanceOpensTheSuccessPage() throws Exception {
        signIn();
        answer("vipdiagnosis_convertServicePackage", "{\"errorCode\":0,\"msg\":\"\",\"content\":"
                + "{\"servicePackageOrderId\":\"88\",\"haoDouBalance\":100,\"servicePackagePrice\":60}}");
        answer("pay_payOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BuyServicePackActivity.startActivity(host);
        BuyServicePackActivity page = open(BuyServicePackActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "60"));

        tap(page.findViewById(R.id.btn_continue_next_step));
        settle();

        assertEquals("88", lastCall("pay_payOrder").params.get("orderId"));
        assertEquals(BuyServicePackageSuccessActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
