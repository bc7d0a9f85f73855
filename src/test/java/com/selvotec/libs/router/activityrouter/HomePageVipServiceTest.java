package com.selvotec.libs.router.activityrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 61: the VIP service link asks the server whether the user is a member and opens the matching page; a refusal only shows its reason. */
public class HomePageVipServiceTest extends AppTest {

    private static Intent go(String body) throws Exception {
        answer("vipmember_isOpenVipService", body);
        FragmentActivity activity = open(FragmentActivity.class, null);
        Router.go(activity, null, "hdf://homePage/vipService", 257);
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void memberOpensMyVipPage() throws Exception {
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"1\"}}");
        assertEquals("com.selvotec.android.vip.VipInfoActivity", next.getComponent().getClassName());
    }

    @Test
    public void nonMemberWithoutServerUrlOpensTheIntroWithTheBuyOption() throws Exception {
        Intent next = go("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"0\",\"vipUrl\":\"\"}}");
        assertEquals(VipBuyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBuy", false));
    }

    @Test
    public void refusedAnswerShowsTheServersWordsAndOpensNothing() throws Exception {
        Intent next = go("{\"errorCode\":7,\"msg\":\"VIP service paused\",\"content\":{}}");
        assertNull(next);
        assertEquals("VIP service paused", ShadowToast.getTextOfLatestToast());
    }
}
