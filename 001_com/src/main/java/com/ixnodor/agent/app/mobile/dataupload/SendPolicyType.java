package com.ixnodor.agent.app.mobile.dataupload;

/**
 * Policy codes returned by SendPolicyUtil.getSendPolicyType.
 */
public class SendPolicyType {

	public static final int TYPE_INSERT_DB = 1;

	public static final int TYPE_IMMEDIATE_SEND = 2;

	public static final int TYPE_THROW = 3;

}
