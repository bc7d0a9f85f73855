package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class TabRedDotEntity extends ResponseData {
	/**
	 * Only the inner info class is Serializable; the outer entity is not.
	 */
	public TabRedDotEntityInfo content;

	public static class TabRedDotEntityInfo implements Serializable {
		public String my;// 我的选中态图标下方的红点标识
		public String myDoctor;// 我的一个医生标识
		public String myService;// 我的以下5个按钮顶部红点标识
		public String serviceIndex;// "1": red dot on the service tab
		public String forumCommunity;// "1": red dot on the community tab
	}
}
