package com.selvotec.biz.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 58: Me ▸ coupons lists my coupons, counted by unused, expired and used. */
public class CouponActivityTest extends AppTest {

    @Test
    public void myCouponsShowTheirCounts() throws Exception {
        signIn();
        answer("user_getYouHuiQuanListInfo", "{errorCode:0,msg:'',content:{unUseCnt:'2',unUseList:["
                + "{youHuiQuanId:'c1',title:'问诊立减券',detail:'图文问诊可用',youHuiQuanValue:'15',timeNotice:'还剩18天',youHuiQuanFlag:'1'},"
                + "{youHuiQuanId:'c2',title:'电话咨询折扣券',detail:'电话咨询可用',youHuiQuanValue:'8',youHuiQuanFlag:'1'}],"
                + "expireCnt:'1',expireList:[],usedCnt:'3',usedList:[]}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.home_button_5).performClick();
        settle();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_youhuiquan).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity coupons = open(CouponActivity.class, next);
        settle();
        assertTrue(shows(coupons, "未使用(2)"));
        assertTrue(shows(coupons, "已使用(3)"));
        assertTrue(shows(coupons, "问诊立减券"));
        assertTrue(shows(coupons, "电话咨询折扣券"));
    }
}
