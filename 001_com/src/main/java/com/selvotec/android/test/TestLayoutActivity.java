/*
 * A plain activity that only sets a_activity as its content and adds nothing else.
 */
package com.selvotec.android.test;

import android.app.Activity;
import android.os.Bundle;

import com.selvotec.android.R;

public class TestLayoutActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity);
	}
}
