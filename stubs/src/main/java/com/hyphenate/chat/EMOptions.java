// Stand-in for the Hyphenate (Easemob) chat SDK: the options of the chat client.
package com.hyphenate.chat;

public class EMOptions {
	private String miPushAppId;
	private String miPushAppKey;
	private String huaweiPushAppId;
	private boolean acceptInvitationAlways = true;
	private boolean autoLogin = true;

	public void setMipushConfig(String appId, String appKey) {
		this.miPushAppId = appId;
		this.miPushAppKey = appKey;
	}

	public void setHuaweiPushAppId(String appId) {
		this.huaweiPushAppId = appId;
	}

	public void setAcceptInvitationAlways(boolean accept) {
		this.acceptInvitationAlways = accept;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
}
