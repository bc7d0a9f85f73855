package com.selvotec.biz.coupon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 58: my coupons, counted by unused, expired and used. */
public class CouponActivityTest extends AppTest {

    @Test
    public void myCouponsShowTheirCounts() throws Exception {
        answer("user_getYouHuiQuanListInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"unUseCnt\":\"2\",\"unUseList\":[],"
                + "\"expireCnt\":\"1\",\"expireList\":[],\"usedCnt\":\"3\",\"usedList\":[]}}");
        CouponActivity coupons = open(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("title", "优惠券"));
        settle();
        assertTrue(shows(coupons, "未使用(2)"));
        assertTrue(shows(coupons, "已使用(3)"));
    }
}
