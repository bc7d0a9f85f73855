/*
 * Holds an unread-message count and two unread flags, all as strings. getUnReadCounts falls back
 * to "0" when content or its count is null.
 */
package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;

public class HomeMessageRedPointEntity extends ResponseData {
	public Content content;
	public class Content {
		public String unReadCounts;
		public String isHaveBookingUnread;//是否有未读的已标记我的
		public String isHaveDairyUnread;//是否有未读日记（写给自己的）
	}
	public String getUnReadCounts(){
		return content != null && content.unReadCounts != null ? content.unReadCounts : "0";
	}
}
