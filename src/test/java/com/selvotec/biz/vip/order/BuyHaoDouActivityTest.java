package com.selvotec.biz.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The member page's "buy haodou" link opens the haodou shop, which prices the coins by the server's rate and pays them the chosen way. */
public class BuyHaoDouActivityTest extends AppTest {

    @Test
    public void theBuyLinkOpensTheShopAtTheServersRate() throws Exception {
        signIn();
        answer("vipdiagnosis_HaoDouvsMoney", "{errorCode:0,msg:'',content:{balance:'5',haoDouVSMoney:["
                + "{HD:'200',money:'20'},{HD:'500',money:'50'},{HD:'1000',money:'100'},{HD:'2000',money:'200'},"
                + "{HD:'3000',money:'300'}]}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VipWebViewActivity.class)
                .putExtra("title", "Member").putExtra("url", "https://m.example/vip");
        VipWebViewActivity member = open(VipWebViewActivity.class, start);
        WebView web = find(member.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "interface://buyHaoDou");
        Intent next = shadowOf(member).getNextStartedActivity();
        assertEquals(BuyHaoDouActivity.class.getName(), next.getComponent().getClassName());

        BuyHaoDouActivity shop = open(BuyHaoDouActivity.class, next);
        settle();
        assertEquals("1001", lastCall("vipdiagnosis_HaoDouvsMoney").params.get("userId"));
        assertTrue(shows(shop, "3000"));

        ((EditText) shop.findViewById(R.id.et_haodou_number)).setText("150");
        assertTrue(shows(shop.findViewById(R.id.tv_need_money_value), "15"));
        tap(shop.findViewById(R.id.rl_alipay_payment));
        settle();
        tap(shop.findViewById(R.id.btn_pay));
        settle();
        assertEquals("4", lastCall("pay_payOrder").params.get("orderType"));
        assertEquals("1", lastCall("pay_payOrder").params.get("payType"));
        assertTrue(lastCall("pay_payOrder").params.get("price").contains("15"));
    }

    /** Me ▸ haodou opens the haodou page at the address the user centre gives. */
    @Test
    public void meOpensTheHaodouPage() throws Exception {
        signIn();
        answer("user_getUserInfoForUserCenter", "{errorCode:0,msg:'',content:{accountInfo:{amount:'356.20',haodouAmount:'88',"
                + "haoDouViewUrl:'https://h5.example/haodou'}}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.ll_haoDou));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = open(WebViewActivity.class, next);
        settle();
        assertTrue(shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().startsWith("https://h5.example/haodou"));
    }
}
