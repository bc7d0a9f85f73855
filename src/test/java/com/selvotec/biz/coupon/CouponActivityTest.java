package com.selvotec.biz.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.coupon.adapter.CouponViewPagerAdapter;
import com.selvotec.biz.pay.CommonPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Me ▸ coupons lists my coupons, counted by unused, expired and used. */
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
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.ll_youhuiquan));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity coupons = open(CouponActivity.class, next);
        settle();
        assertTrue(shows(coupons, "未使用(2)"));
        assertTrue(shows(coupons, "已使用(3)"));
        assertTrue(shows(coupons, "问诊立减券"));
        assertTrue(shows(coupons, "电话咨询折扣券"));
    }

    /** The cashier's coupon row opens the coupons this order can use; only a usable one is picked, and the cashier prices with it. */
    @Test
    public void theCashierPricesWithThePickedCoupon() throws Exception {
        signIn();
        answer("userpaycommon_canUseSocialSecurity", "{errorCode:0,msg:'',isCanUse:'0',content:{}}");
        answer("userpay_gethaodouandyouhuiquaninfo", "{errorCode:0,msg:'',content:{isFree:'0',balance:'0',orderHaoDou:'0',"
                + "orderHaoDouCash:'0',haoDouValid:'0',discountValid:'1'}}");
        answer("user_getYouHuiQuanListInfo4Pay", "{errorCode:0,msg:'',content:{unUseCnt:'2',unUseList:["
                + "{youHuiQuanId:'c1',title:'问诊立减券',youHuiQuanValue:'15',youHuiQuanFlag:'1'},"
                + "{youHuiQuanId:'c2',title:'挂号免单券',youHuiQuanValue:'8',youHuiQuanFlag:'0'}],expireCnt:'1',expireList:[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPayActivity.class)
                .putExtra(CommonPayActivity.KEY_TOTAL_PAYMENT, 30.0).putExtra(CommonPayActivity.KEY_ORDER_CODE, "O-5521")
                .putExtra(CommonPayActivity.KEY_SERVICE_TYPE, "tel").putExtra(CommonPayActivity.KEY_CLASS_NAME, "TelPay")
                .putExtra(CommonPayActivity.KEY_PAY_TIME, 900L);
        CommonPayActivity cashier = open(CommonPayActivity.class, intent);
        settle();
        tap(cashier.findViewById(R.id.rl_coupon));
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());

        CouponActivity coupons = open(CouponActivity.class, next);
        settle();
        assertEquals("O-5521", lastCall("user_getYouHuiQuanListInfo4Pay").params.get("orderId"));
        assertTrue(shows(coupons, "可使用(2)"));
        MyCouponListFragment pages = (MyCouponListFragment) coupons.getSupportFragmentManager().findFragmentById(R.id.couponlist_fragment);
        ListView usable = ((CouponListFragment) ((CouponViewPagerAdapter) pages.viewPager.getAdapter()).getItem(0)).listview;
        usable.performItemClick(null, 1, 1);
        assertFalse(coupons.isFinishing());
        usable.performItemClick(null, 0, 0);
        assertTrue(coupons.isFinishing());

        shadowOf(cashier).receiveResult(next, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        assertEquals("c1", lastCall("userpay_gethaodouandyouhuiquaninfo").params.get("couponId"));
    }
}
