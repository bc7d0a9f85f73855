/*
 * Receives the login and logout result codes forwarded by ZHUMUSdk.
 */
package com.fenratia.zhumu;

public interface ZHUMUSdkAuthenticationListener {
	public void onZhuMuSDKLoginResult(long result);

	public void onZhuMuSDKLogoutResult(long result);
}
