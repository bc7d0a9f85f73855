/*
 * Response model for the notification summary list: content holds NotificationListData rows with a
 * read flag, title, text, sender id and icon URL. All fields are public. Its getters call toString
 * on the stored string, which returns the same value but throws NullPointerException when the
 * field is null.
 */
package com.selvotec.ptt.notification.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class NotificationListEntity extends ResponseData {

    public List<NotificationListData> content;

    public List<NotificationListData> getNotificationListData() {
        return content;
    }

    public static class NotificationListData {
        public String isRead;// 是否已读标识
        public String title;// 信息标题
        public String content;// 信息内容
        public String senderId;// 信息id
        public String typeImgUrl;// 图标

        public String getTitle() {
            // toString on a String returns the same string, so this only adds a null check by
            // throwing.
            return title.toString();
        }

        public String getContent() {
            return content.toString();
        }

        public String getIsRead() {
            return isRead.toString();
        }

        public String getSenderId() {
            return senderId.toString();
        }

        /**
         * The only setter, so isRead can be updated in place, for example after a row is read.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }

}
