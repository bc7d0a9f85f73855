package com.selvotec.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.account.AddBankActivity;
import com.selvotec.biz.account.CommitSuccessActivity;
import com.selvotec.biz.account.VertifyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import launcher.AppTest;

/** My balance shows the account's amount; recharging and withdrawing start from it, a withdrawal ends on its success page. */
public class AccountActivityTest extends AppTest {

    @Test
    public void balanceShowsTheAccountAndOpensRecharge() throws Exception {
        answer("user_getAccountInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"amount\":\"128.50\"}}");
        answer("user_getAccountItemInfo", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageCount:'1'},content:[{'2025':{'12':{"
                + "stat:{inAmount:'200.00',outAmount:'45.00'},items:[{payType:'in',payTypeDescription:'充值',ctime:'12-03',amount:'+200.00',"
                + "payTrans:'支付宝充值'},{payType:'tel',payTypeDescription:'电话咨询',ctime:'12-09',amount:'-45.00',payTrans:'Dr Lin'}]}}}]}");
        AccountActivity account = open(AccountActivity.class, null);
        settle();
        assertTrue(shows(account, "2025年账单"));
        // the bills lie under the balance, on the first screen (after the balance, section, year and month rows)
        RecyclerView bills = find(account.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(shows(bills.findViewHolderForAdapterPosition(4).itemView, "支付宝充值"));
        assertTrue(shows(account, "-45.00"));
        assertEquals("128.50", ((TextView) account.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("1", lastCall("user_getAccountItemInfo").params.get("pageId"));
        tap(account.findViewById(R.id.tv_account_charge));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountChargeActivity.class.getName(), next.getComponent().getClassName());

        answer("user_getRechargeOrderString4Ali", "{errorCode:0,msg:'',content:{depositeOrderId:'DP-9',orderString:'order=DP-9'}}");
        answer("userpaycommon_aliQuery", "{errorCode:0,msg:'',content:{payResult:'1'}}");
        AccountChargeActivity charge = open(AccountChargeActivity.class, next);
        settle();
        ((EditText) charge.findViewById(R.id.et_much)).setText("66.666");
        PayTask.setResultStatus("9000");
        try {
            tap(charge.findViewById(R.id.tv_alipay));
            settle();
        } finally {
            PayTask.setResultStatus(null);
        }
        assertEquals("66.66", lastCall("user_getRechargeOrderString4Ali").params.get("needPay"));
        assertEquals("DP-9", lastCall("userpaycommon_aliQuery").params.get("depositeOrderId"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功"));
    }

    /** A bill whose pay type has no logo (a refund) shows; January of two years each gets its month row and totals. */
    @Test
    public void billsOfAnUnlistedPayTypeAndOfTheSameMonthInTwoYearsShow() throws Exception {
        answer("user_getAccountInfo", "{errorCode:0,msg:'',content:{amount:'20.00'}}");
        answer("user_getAccountItemInfo", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageCount:'1'},content:["
                + "{'2024':{'1':{stat:{inAmount:'20.00',outAmount:'0.00'},items:[{payType:'refund',payTypeDescription:'退款',"
                + "ctime:'01-20',amount:'+20.00',payTrans:'Order 55 refunded'}]}}},"
                + "{'2023':{'1':{stat:{inAmount:'30.00',outAmount:'8.00'},items:[{payType:'in',payTypeDescription:'充值',"
                + "ctime:'01-05',amount:'+30.00',payTrans:'支付宝充值'}]}}}]}");
        AccountActivity account = open(AccountActivity.class, null);
        settle();
        assertTrue(shows(account, "Order 55 refunded"));
        assertTrue(shows(account, "2023年账单"));
        assertTrue(shows(account, "收入：30.00"));
    }

    @Test
    public void withdrawingChecksTheTextedCodeBeforeTheBankCard() throws Exception {
        signIn();
        answer("user_getAccountInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"amount\":\"356.20\"}}");
        answer("user_getAccountItemInfo", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":\"1\",\"pageCount\":\"1\"},\"content\":[]}");
        answer("user_getWithdrawVertifyMethod", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"verifyType\":\"1\",\"verifyInfo\":\"13922224444\"}}");
        answer("user_checkWithdrawCashVerifyCode", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        AccountActivity account = open(AccountActivity.class, null);
        settle();
        tap(account.findViewById(R.id.tv_account_tixian));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(VertifyCodeActivity.class.getName(), next.getComponent().getClassName());
        VertifyCodeActivity check = open(VertifyCodeActivity.class, next);
        settle();
        assertTrue(shows(check, "139****4444"));

        tap(check.findViewById(R.id.btn_send_code));
        settle();
        assertEquals("13922224444", lastCall("user_sendWithdrawCashVerifyCode").params.get("userMobile"));
        ((EditText) check.findViewById(R.id.ed_input)).setText("482913");
        tap(check.findViewById(R.id.btn_confirm));
        settle();
        assertFalse(lastCall("user_checkWithdrawCashVerifyCode").params.get("_s").isEmpty());
        Intent bank = shadowOf(check).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), bank.getComponent().getClassName());

        answer("user_getLastWithdrawInfo4BankCard", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"amount\":300.5,\"isWithdrawBefore\":\"1\","
                + "\"withdrawInfo\":{\"bankName\":\"ICBC\",\"subbranch\":\"Harbour Road\",\"bankProvince\":\"Guangdong\",\"bankCity\":\"Shenzhen\","
                + "\"cardNo\":\"6214830000123456\",\"cardHolderName\":\"Lin Qiao\"}}}");
        AddBankActivity card = open(AddBankActivity.class, bank);
        settle();
        ((EditText) card.findViewById(R.id.ed_input_money)).setText("500");
        tap(card.findViewById(R.id.btn_commit));
        assertEquals("提现金额必须小于当前可提现金额哦", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) card.findViewById(R.id.ed_input_money)).setText("120.50");
        tap(card.findViewById(R.id.btn_commit));
        settle();
        assertEquals("120.50", lastCall("user_createWithdraw4BankCard").params.get("amount"));
        assertEquals("6214830000123456", lastCall("user_createWithdraw4BankCard").params.get("cardNo"));

        // the accepted withdrawal shows its success page, whose home link goes to the order list
        answer("user_createWithdraw4BankCard", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        tap(card.findViewById(R.id.btn_commit));
        settle();
        Intent success = shadowOf(card).getNextStartedActivity();
        assertEquals(CommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        CommitSuccessActivity done = open(CommitSuccessActivity.class, success);
        assertTrue(shows(done, "提现申请已提交"));
        tap(done.findViewById(R.id.tv_back_home));
        assertTrue(shadowOf(done).getNextStartedActivity().getBooleanExtra("isOrderList", false));
    }
}
