package com.selvotec.android.flow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.flow.base.FlowListViewLayout;
import com.selvotec.android.flow.templet.TalkRightItem;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A case flow's route opens the conversation and loads that flow, a typed message is sent, and its notices. */
public class MultiFlowActivityTest extends AppTest {

    @Test
    public void flowRouteLoadsThatFlow() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseInfo\":{\"baseFlowId\":\"F9\"},"
                + "\"workStation\":[{\"type\":\"1\",\"text\":\"Notes\"}],\"itemData\":["
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"How is the cough today?\"},"
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Any fever at night?\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://baseFlow/goBaseFlow?baseFlowId=F9", 0);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiFlowActivity.class.getName(), flow.getComponent().getClassName());

        MultiFlowActivity page = Robolectric.buildActivity(MultiFlowActivity.class, flow).setup().get();
        settle();
        assertEquals("F9", lastCall("patientbaseflow_getBaseFlowDetail").params.get("baseFlowId"));
        assertTrue(shows(page, "Any fever at night?"));

        // The user answers in the input bar under the messages.
        ((EditText) page.findViewById(R.id.edtInput)).setText("No fever since Monday");
        settle(); // the send button takes the supply button's place
        tap(page.findViewById(R.id.btnSend));
        settle();
        assertEquals("Text", lastCall("patientbaseflow_createBasePostByBaseFlowId").params.get("postType"));
        assertEquals("No fever since Monday", lastCall("patientbaseflow_createBasePostByBaseFlowId").params.get("content"));

        // The notice bar opens the flow's notices, which list what the server sends for that flow.
        answer("patientbaseflow_getBaseFlowNotice", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"doctorTeamHotName\":\"Team Li\",\"noticeType\":[{\"type\":\"\",\"name\":\"All\",\"count\":\"2\"},"
                + "{\"type\":\"1\",\"name\":\"Pay\",\"count\":\"1\"}],"
                + "\"noticeData\":[{\"content\":\"Doctor replied\",\"formatTime\":\"10:00\"},"
                + "{\"content\":\"Order paid\",\"formatTime\":\"11:00\"}],"
                + "\"pageOffset\":{\"offset\":\"2\",\"hasMore\":\"0\"}}}");
        tap(page.findViewById(R.id.tv_notice_text));
        Intent notices = shadowOf(page).getNextStartedActivity();
        assertEquals(MultiFlowNoticeActivity.class.getName(), notices.getComponent().getClassName());
        MultiFlowNoticeActivity list = open(MultiFlowNoticeActivity.class, notices);
        settle();
        assertEquals("F9", lastCall("patientbaseflow_getBaseFlowNotice").params.get("baseFlowId"));
        assertTrue(shows(list, "Order paid"));
        assertTrue(shows(list, "All（2）"));
    }

    @Test
    public void aFlowWithoutCaseInfoLoadsItsNextPage() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"pageOffset\":{\"offset\":\"2\",\"hasMore\":\"1\"},\"itemData\":["
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Take it after meals\"},"
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Twice a day\"}]}}");
        MultiFlowActivity page = Robolectric.buildActivity(MultiFlowActivity.class, flowIntent("F9")).setup().get();
        settle();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"pageOffset\":{\"offset\":\"\",\"hasMore\":\"0\"},\"itemData\":["
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Welcome to the team\"},"
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Please describe the pain\"}]}}");
        page.request(); // what pulling up at the end of the list does
        settle();
        assertEquals("2", lastCall("patientbaseflow_getBaseFlowDetail").params.get("offset"));
        // The list lays the next page out under the first one.
        RecyclerView rows = find(page.getWindow().getDecorView(), FlowListViewLayout.class).getRefreshableView();
        boolean shown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown |= shows(rows.getChildAt(i), "Welcome to the team");
        }
        assertTrue(shown);
    }

    @Test
    public void aMessageOfSeveralLinesShowsItsLink() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseInfo\":{\"baseFlowId\":\"F9\"},"
                + "\"itemData\":[{\"tplType\":\"3001\",\"userId\":\"2001\","
                + "\"content\":\"Before the visit:\\n<a href='https://example.org/prep'>read the guide</a>\"},"
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"See you Friday\"}]}}");
        MultiFlowActivity page = Robolectric.buildActivity(MultiFlowActivity.class, flowIntent("F9")).setup().get();
        settle();
        assertTrue(shows(page, "read the guide"));
        assertFalse(shows(page, "<a href"));
    }

    @Test
    public void aLinkTheUserSentOpensWhenTapped() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseInfo\":{\"baseFlowId\":\"F9\"},"
                + "\"itemData\":[{\"tplType\":\"3001\",\"userId\":\"1001\","
                + "\"content\":\"I read <a href='https://example.org/prep'>the guide</a>\"},"
                + "{\"tplType\":\"3001\",\"userId\":\"1001\",\"content\":\"See you Friday\"}]}}");
        MultiFlowActivity page = Robolectric.buildActivity(MultiFlowActivity.class, flowIntent("F9")).setup().get();
        settle();
        RecyclerView rows = find(page.getWindow().getDecorView(), FlowListViewLayout.class).getRefreshableView();
        TextView content = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null && text.getText().toString().contains("the guide")) {
                content = text;
            }
        }
        TalkRightItem.URLSpanNoUnderline[] links = ((Spanned) content.getText())
                .getSpans(0, content.length(), TalkRightItem.URLSpanNoUnderline.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertEquals("https://example.org/prep", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNextNoticePageAnsweredWithAnErrorStopsLoading() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowNotice", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorTeamHotName\":\"Team Li\","
                + "\"noticeData\":[{\"content\":\"Doctor replied\",\"formatTime\":\"10:00\"},"
                + "{\"content\":\"Order paid\",\"formatTime\":\"11:00\"}],"
                + "\"pageOffset\":{\"offset\":\"2\",\"hasMore\":\"1\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiFlowNoticeActivity.class).putExtra("baseFlowId", "F9");
        MultiFlowNoticeActivity list = open(MultiFlowNoticeActivity.class, intent);
        settle();
        answer("patientbaseflow_getBaseFlowNotice", "{\"errorCode\":5,\"msg\":\"busy\"}");
        // A finger pulls the list up past its last notice.
        ListViewLayout rows = (ListViewLayout) list.findViewById(R.id.base_libs_list_view);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        float x = at[0] + rows.getWidth() / 2f, from = at[1] + rows.getHeight() - 20, to = at[1] + 20;
        View window = rows.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 15; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 15, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, to, 0));
        assertTrue(rows.isRefreshing());
        settle();
        assertEquals("2", lastCall("patientbaseflow_getBaseFlowNotice").params.get("offset"));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertFalse(rows.isRefreshing());
    }

    private static Intent flowIntent(String flowId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiFlowActivity.class);
        BaseFlowActivity.putCommonParams(intent, flowId);
        return intent;
    }
}
