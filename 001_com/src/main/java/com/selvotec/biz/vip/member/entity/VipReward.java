/*
 * Reward reply: content holds a haoDou value and a success description, both as strings.
 */
package com.selvotec.biz.vip.member.entity;

import com.selvotec.android.base.api.ResponseData;

public class VipReward extends ResponseData {

	public Content content;

	public static class Content {
		public String haoDou;
		public String sucDesc;
	}
}
