// Stand-in for Tencent's HTTP-DNS resolver (not served): the HTTP-DNS service can't be reached
// from here, so it resolves nothing ("") and the app falls back to the system's DNS.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {
	private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

	public static MSDKDnsResolver getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public void WGSetDnsOpenId(String openId) {
	}

	public String getAddrByName(String domain) {
		return "";
	}
}
