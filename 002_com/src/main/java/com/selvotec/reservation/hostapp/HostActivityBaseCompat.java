/*
 * Base for each launcher here. It owns one Intent pinned to a fixed package; subclasses fill it
 * through getIntent, and callers start it from an Activity.
 */
package com.selvotec.reservation.hostapp;

import android.app.Activity;
import android.content.Intent;

public class HostActivityBaseCompat {
	private Intent mIntent;
	public HostActivityBaseCompat() {
		mIntent = new Intent();
		mIntent.setPackage("com.selvotec.android"); //根据需要自行修改或配置
	}
	
    public void startActivity(Activity parent) {
		// A request code of -1 makes startActivityForResult behave like startActivity, so no
		// result is delivered.
		startActivityForResult(parent, -1);
	}
    
 	public void startActivityForResult(Activity parent, int request_code) {
 		// A null parent does nothing.
 		if (null == parent) {
 			return;
 		}
 		
		parent.startActivityForResult(mIntent,request_code);
 	}
 	
 	public Intent getIntent() {
		return mIntent;
	}
}
