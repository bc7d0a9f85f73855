/*
 * Shows a fixed introduction layout for doctor subscriptions inside a parent activity. The right
 * button opens NewSubscribeActivity with flag 0xff01, and back is handed to the parent, so the
 * host activity handles leaving.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;

public class SubscribeDoctorIntroActivity extends ProfileActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setChildContentView(R.layout.activity_subscribe_doctor_intro);
	}
	public void onRightClick(View v) {				
		Intent intent = new Intent(getParent(), NewSubscribeActivity.class);
		intent.putExtra("flag", 0xff01);
		startActivity(intent);
	}
	public void onBackPressed() {				
		
		getParent().onBackPressed();		
	}
	
	
}
