package com.selvotec.android.activity.notification;

/**
 * The inbox's unread tab: the list of NotificationAllListActivity, asking only for the messages
 * not read yet.
 */
public class NotificationUnReadListActivity extends NotificationAllListActivity {

    @Override
    protected String getNoticeType() {
        return "unread";
    }
}
