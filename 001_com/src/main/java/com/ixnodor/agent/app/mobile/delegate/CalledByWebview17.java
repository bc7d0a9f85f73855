/*
 * Re-declares the four entry points with @JavascriptInterface, which Android requires before
 * WebView script can call a method on API level 17 and later. All behaviour comes from
 * CalledByWebview.
 */
package com.ixnodor.agent.app.mobile.delegate;

import android.webkit.JavascriptInterface;

public class CalledByWebview17 extends CalledByWebview {
	
	

	public CalledByWebview17(){
		super();
	}
	
	public CalledByWebview17(String cn){
		super(cn);
	}
	
	@JavascriptInterface
	@Override
	public void send(String message) {
		super.send(message);
	}

	@JavascriptInterface
	@Override
	public void ajaxsend(String message){
		super.ajaxsend(message);
	}
	
	@JavascriptInterface
	@Override
	public void ressend(String message){
		super.ressend(message);
	}
	
	@JavascriptInterface
	@Override
	public void errsend(String message){
		super.errsend(message);
	}
	
	
}
