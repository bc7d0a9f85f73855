package com.ixnodor.agent.app.mobile.delegate.x5;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.ixnodor.agent.app.mobile.delegate.CalledByWebview;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.tencent.smtt.sdk.WebView;

public class CWX5WebView extends WebView {

	public CWX5WebView(Context arg0) {
		super(arg0);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&MobileDispatcher.mServerConfig!=null&&MobileDispatcher.mServerConfig.isOpenWebview){
			super.addJavascriptInterface(new CalledByWebview(), "jsinterface");
		}
	}

	public CWX5WebView(Context arg0, AttributeSet attr) {
		super(arg0, attr);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&MobileDispatcher.mServerConfig!=null&&MobileDispatcher.mServerConfig.isOpenWebview){
			super.addJavascriptInterface(new CalledByWebview(), "jsinterface");
		} 
		
	}

	public CWX5WebView(Context arg0, AttributeSet attr, int arg2) {
		super(arg0, attr, arg2);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&MobileDispatcher.mServerConfig!=null&&MobileDispatcher.mServerConfig.isOpenWebview){
			super.addJavascriptInterface(new CalledByWebview(), "jsinterface");
		} 
	}
}
