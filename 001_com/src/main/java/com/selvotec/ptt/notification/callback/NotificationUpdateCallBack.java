/*
 * Empty public class with no fields, methods or state.
 */
package com.selvotec.ptt.notification.callback;

public class NotificationUpdateCallBack {
}
