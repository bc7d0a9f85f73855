// Stand-in for Umeng share: the share targets the app names, each with the package of the client
// app that it needs on the device.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm"),
	QQ("com.tencent.mobileqq"),
	QZONE("com.tencent.mobileqq"),
	SINA("com.sina.weibo"),
	TENCENT("com.tencent.WBlog");

	private final String clientPackage;

	SHARE_MEDIA(String clientPackage) {
		this.clientPackage = clientPackage;
	}

	public String getClientPackage() {
		return clientPackage;
	}
}
