/*
 * Debug screen that shows the resource-reuse layout and lets a view flip its selected state on
 * click. Each lifecycle method reports entry to MobileDispatcher before calling super and reports
 * completion after it.
 */
package com.selvotec.android.resources;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

/**
 * 资源复用demo页面
 */
public class ResourceDemoActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_resource_layout);
		MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
	}

	/**
	 * Has the public void (View) signature that Android needs for an android:onClick handler; it
	 * inverts the view's selected state on each call.
	 */
	public void onClickChangeSelected(View view){
		if (view.isSelected()){
			view.setSelected(false);
		}else{
			view.setSelected(true);
		}
	}

	@Override
	public void onStart() {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
		super.onStart();
		MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
	}

	@Override
	public void onStop() {
		MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
		super.onStop();
		MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
	}
}
