package com.selvotec.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.selvotec.android.R;

import org.junit.Test;

import launcher.AppTest;

/** Job 57: my balance shows the account's amount, and recharging starts from it. */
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
}
