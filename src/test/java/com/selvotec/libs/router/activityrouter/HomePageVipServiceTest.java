package com.selvotec.libs.router.activityrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.adsplash.SelvotecWebActivity;

import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.android.vip.VipBuyEvaluationActivity;
import com.selvotec.android.vip.VipBuyIssueActivity;
import com.selvotec.android.vip.VipInfoActivity;
import com.selvotec.android.vip.VipPhoneActivity;
import com.selvotec.android.vip.VipRequestAllActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.selvotec.biz.pay.CommonPayActivity;

import launcher.AppTest;
import stub.backend.Backend;

/** The VIP service link asks the server whether the user is a member and opens the matching page; a refusal only shows its reason. */
public class HomePageVipServiceTest extends AppTest {

    private static Intent go(String body) throws Exception {
        answer("vipmember_isOpenVipService", body);
        FragmentActivity activity = open(FragmentActivity.class, null);
        Router.go(activity, null, "hdf://homePage/vipService", 257);
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void memberOpensMyVipPageWhoseMoreRequestsRowOpensTheMessageBoard() throws Exception {
        signIn();
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"1\"}}");
        assertEquals(VipInfoActivity.class.getName(), next.getComponent().getClassName());
        answer("vipmember_getVipMemberInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"memberList\":[{\"vipMemberId\":\"M-11\",\"isHaveQuery\":\"2\","
                + "\"patientInfo\":{\"name\":\"Zhou Lan\",\"endDate\":\"2026-12-31\"},\"privateMember\":[{\"type\":\"1\",\"name\":\"Dr Liu\",\"hospital\":\"North Hospital\"}],"
                + "\"queryList\":[{\"title\":\"预约神经内科\",\"diseaseName\":\"偏头痛\"}]}]}}");
        answer("vipmember_getMyMedicalQueryList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"queryList\":[{\"title\":\"预约神经内科\",\"diseaseName\":\"偏头痛\"},"
                + "{\"title\":\"住院协调\",\"diseaseName\":\"腰椎间盘突出\"}]},\"pageInfo\":{\"pageCount\":1,\"pageId\":1}}");
        VipInfoActivity info = open(VipInfoActivity.class, next);
        settle();
        assertTrue(shows(info, "Dr Liu"));
        assertTrue(shows(info, "偏头痛"));

        RecyclerView rows = find(info.getWindow().getDecorView(), RecyclerView.class);
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last); // the user scrolls down to the last row
        shadowOf(Looper.getMainLooper()).idle();
        tap(rows.findViewHolderForAdapterPosition(last).itemView);
        Activity board = open(VipRequestAllActivity.class, shadowOf(info).getNextStartedActivity());
        settle();
        assertEquals("M-11", lastCall("vipmember_getMyMedicalQueryList").params.get("vipMemberId"));
        assertTrue(shows(board, "腰椎间盘突出"));
    }

    @Test
    public void nonMemberWithoutServerUrlOpensTheIntroWithTheBuyOption() throws Exception {
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"0\",\"vipUrl\":\"\"}}");
        assertEquals(VipBuyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBuy", false));

        signIn();
        answer("vipmember_getVipIntroNew", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"vipLabel\":[{\"content\":\"专属顾问\"},{\"content\":\"名医加号\"}],"
                + "\"product\":{\"productId\":\"P-VIP-365\",\"price\":\"1288\",\"priceSuffix\":\"元/年\",\"buttonContent\":\"立即开通\"},\"allList\":["
                + "{\"type\":\"0\",\"title\":\"会员特权\",\"subList\":[{\"title\":\"名医加号\",\"isShowHospitalRank\":\"1\"},{\"title\":\"住院协调\"}]},"
                + "{\"type\":\"3\",\"title\":\"会员评价\",\"subList\":[{\"title\":\"王女士\",\"subContent\":\"加号很快\"},{\"title\":\"李先生\",\"subContent\":\"顾问很耐心\"}]},"
                + "{\"type\":\"5\",\"title\":\"常见问题\",\"subList\":[{\"title\":\"能退款吗\",\"subTitle\":\"七天内可退\"},{\"title\":\"能给家人用吗\",\"subTitle\":\"可为他人购买\"}]}]}}");
        answer("vipmember_getProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderCnt\":\"3120\","
                + "\"product\":{\"productId\":\"P-VIP-365\",\"price\":\"1288\",\"priceSuffix\":\"元/年\",\"buttonContent\":\"确认支付\"}}}");
        answer("vipmember_submitVipMemberOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"VO-7001\",\"isCanPay\":\"1\","
                + "\"orderName\":\"VIP\",\"orderType\":\"vipmember\",\"maxPayTime\":\"900\",\"price\":\"1288\"}}");
        VipBuyActivity buy = open(VipBuyActivity.class, next);
        settle();
        assertTrue(shows(((GridView) buy.findViewById(R.id.gv_label)).getChildAt(1), "名医加号")); // the second label as laid out
        tap(buy.findViewById(R.id.tv_link)); // the ranking link of the first privilege
        assertEquals(SelvotecWebActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shows(buy, "顾问很耐心")); // the second evaluation, under the first
        tap(buy.findViewById(R.id.tv_buy_evaluation_more));
        Activity evaluations = open(VipBuyEvaluationActivity.class, shadowOf(buy).getNextStartedActivity());
        settle();
        assertTrue(shows(evaluations, "顾问很耐心"));
        assertTrue(shows(buy, "能给家人用吗")); // the second question, under the first
        tap(buy.findViewById(R.id.tv_buy_issue_more));
        Activity issues = open(VipBuyIssueActivity.class, shadowOf(buy).getNextStartedActivity());
        settle();
        assertTrue(shows(issues, "可为他人购买"));
        tap(buy.findViewById(R.id.btn_right));
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_buy_vip_order_cnt)).getText().toString().contains("3120"));
        tap(confirm.findViewById(R.id.tv_buy_vip_pay));
        VipPhoneActivity phone = open(VipPhoneActivity.class, shadowOf(buy).getNextStartedActivity());
        settle();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("1380000");
        tap(phone.findViewById(R.id.btn_submit));
        settle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13800002222");
        tap(phone.findViewById(R.id.btn_submit));
        settle();
        Backend.Call order = lastCall("vipmember_submitVipMemberOrder");
        assertEquals("13800002222", order.params.get("mobile"));
        assertEquals("P-VIP-365", order.params.get("productId"));
        Intent cashier = shadowOf(phone).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("VO-7001", cashier.getStringExtra("OrderNumber"));
    }

    @Test
    public void memberPageWithoutMemberListOpensAndItsBackButtonCloses() throws Exception {
        signIn();
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"1\"}}");
        answer("vipmember_getVipMemberInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"areaCode\":\"010\",\"customerTel\":\"12345678\"}}");
        VipInfoActivity info = open(VipInfoActivity.class, next);
        settle();
        tap(info.findViewById(R.id.btnBack));
        assertTrue(info.isFinishing());
    }

    @Test
    public void introWithoutLabelsStillShowsEvaluationsAndQuestions() throws Exception {
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"0\",\"vipUrl\":\"\"}}");
        answer("vipmember_getVipIntroNew", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"vipLabel\":[],\"allList\":["
                + "{\"type\":\"3\",\"title\":\"会员评价\",\"subList\":[{\"title\":\"王女士\",\"subContent\":\"加号很快\"},{\"title\":\"李先生\",\"subContent\":\"顾问很耐心\"}]},"
                + "{\"type\":\"5\",\"title\":\"常见问题\",\"subList\":[{\"title\":\"能退款吗\",\"subTitle\":\"七天内可退\"},{\"title\":\"能给家人用吗\",\"subTitle\":\"可为他人购买\"}]}]}}");
        VipBuyActivity buy = open(VipBuyActivity.class, next);
        settle();
        assertTrue(shows(buy, "顾问很耐心"));
        assertTrue(shows(buy, "能给家人用吗"));
    }

    @Test
    public void refusedAnswerShowsTheServersWordsAndOpensNothing() throws Exception {
        Intent next = go("{\"errorCode\":7,\"msg\":\"VIP service paused\",\"content\":{}}");
        assertNull(next);
        assertEquals("VIP service paused", ShadowToast.getTextOfLatestToast());
    }
}
