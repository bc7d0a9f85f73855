package com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The Me tab's message button lists the user's site letters by sender; a row opens that sender's letters. */
public class NotificationListTest extends AppTest {

    @After
    public void forgetUser() {
        User.newInstance().setUser(null);
    }

    @Test
    public void meTabMessagesListsTheLettersAndOpensASender() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        answer("message_getSiteLetterTypeList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"isRead\":\"0\",\"title\":\"Visit reminder\",\"content\":\"Tomorrow 9:00\",\"senderId\":\"7\"}]}");

        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_message));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());

        Activity list = open(NotificationListActivity.class, next);
        settle();
        assertEquals("42", lastCall("message_getSiteLetterTypeList").params.get("userId"));
        ListView listView = (ListView) list.findViewById(android.R.id.list);
        shadowOf(listView).populateItems();
        TextView title = (TextView) listView.findViewById(R.id.tv_notification_list_title);
        assertEquals("Visit reminder", title.getText().toString());

        shadowOf(listView).performItemClick(listView.getHeaderViewsCount());
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationDetailListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("senderId"));

        answer("message_getSiteLetterListByUserIdAndSenderId", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"3101\",\"title\":\"Bring your scans\",\"content\":\"Thursday at Riverside\",\"time\":\"12-10\"},"
                + "{\"id\":\"3102\",\"title\":\"Visit moved\",\"content\":\"Now Friday 10:00\",\"time\":\"12-11\"}]}");
        Activity letters = open(NotificationDetailListActivity.class, detail);
        settle();
        assertEquals("7", lastCall("message_getSiteLetterListByUserIdAndSenderId").params.get("senderId"));
        assertTrue(shows(letters, "Bring your scans"));
        assertTrue(shows(letters, "Now Friday 10:00"));

        // edit, select all and delete both letters
        answer("message_batchRemoveSiteLettersByIds", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        tap(letters.findViewById(R.id.action_bar_right));
        settle();
        tap(letters.findViewById(R.id.rl_select_all));
        settle();
        assertEquals("取消全选", ((TextView) letters.findViewById(R.id.tv_select)).getText().toString());
        tap(letters.findViewById(R.id.tv_delete));
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        settle();
        assertEquals("3101,3102", lastCall("message_batchRemoveSiteLettersByIds").params.get("siteLetterIds"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
