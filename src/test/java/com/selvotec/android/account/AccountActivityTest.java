package com.selvotec.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.account.AddBankActivity;
import com.selvotec.biz.account.VertifyCodeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 57: my balance shows the account's amount; recharging and withdrawing start from it. */
public class AccountActivityTest extends AppTest {

    @Test
    public void balanceShowsTheAccountAndOpensRecharge() throws Exception {
        answer("user_getAccountInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"amount\":\"128.50\"}}");
        answer("user_getAccountItemInfo", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":\"1\",\"pageCount\":\"1\"},\"content\":[]}");
        AccountActivity account = open(AccountActivity.class, null);
        settle();
        assertEquals("128.50", ((TextView) account.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("1", lastCall("user_getAccountItemInfo").params.get("pageId"));
        account.findViewById(R.id.tv_account_charge).performClick();
        assertEquals(AccountChargeActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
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
        account.findViewById(R.id.tv_account_tixian).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(VertifyCodeActivity.class.getName(), next.getComponent().getClassName());
        VertifyCodeActivity check = open(VertifyCodeActivity.class, next);
        settle();
        assertTrue(shows(check, "139****4444"));

        check.findViewById(R.id.btn_send_code).performClick();
        settle();
        assertEquals("13922224444", lastCall("user_sendWithdrawCashVerifyCode").params.get("userMobile"));
        ((EditText) check.findViewById(R.id.ed_input)).setText("482913");
        check.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertFalse(lastCall("user_checkWithdrawCashVerifyCode").params.get("_s").isEmpty());
        assertEquals(AddBankActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
