/*
 * Serializable response model: orderId sits on the outer object, while content holds doctor,
 * hospital, time, tip and bean details plus a list of key and description tags.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class CommentInfoEntity extends ResponseData implements Serializable {
	
	public String orderId;
	
	public Content content;
	
	/**
	 * As non-static inner classes, TagList and Content keep a hidden reference to the outer
	 * object, which serialization writes along with them.
	 */
	public class TagList implements Serializable {
		public String desc;
		public String key;
	}
	
	public class Content implements Serializable {
		public String icon;
		public String address;
		public String hospital;
		public String time;
		public String doctorName;
		public String beans;
		public String department;
		public String tipInfo;
		public List<TagList> tagList;
	}
}
