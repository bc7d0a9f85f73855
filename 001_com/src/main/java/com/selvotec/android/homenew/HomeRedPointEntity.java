/*
 * The reply shape for the red-point call; content holds an unread count and two unread flags, all
 * as strings.
 */
package com.selvotec.android.homenew;

import com.selvotec.android.base.api.ResponseData;

/**
 *  获取最新推送消息数量
 */
public class HomeRedPointEntity extends ResponseData {
    public HomeRedPointEntityInfo content ;

    @Override
    public String toString() {
        // The nested info class has no toString, so content prints as default object text.
        return "HomeRedPointEntity{" +
                "content=" + content +
                '}';
    }

    public static class HomeRedPointEntityInfo{

        public String unReadCounts ;
        public String isHaveBookingUnread ;
        public String isHaveDairyUnread ;

    }
}
