/*
 * Receives the outcome of a login as one string.
 */
package com.fenratia.zhumu.http;

public interface ILoginResultListener {

	public void onLoginResult(String jsonstr);
}
