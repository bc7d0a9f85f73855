/*
 * A plain activity that only shows the a_activity_test layout and adds no other behavior.
 */
package com.selvotec.android.test;

import android.app.Activity;
import android.os.Bundle;

import com.selvotec.android.R;

public class TestActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_test);
	}

}
