/*
 * Hosts two tabs, disease articles and doctor news, under the title 我的订阅, and picks the first tab
 * shown from the launching intent's type extra. The right button opens NewSubscribeActivity with a
 * type that matches the current tab.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.List;

public class SubscribeIntroActivity extends ProfileTabHostActivity {
	
	public static final int TYPE_DOCTORY = 0xff01;
	public static final int TYPE_DISEASE = 0xff02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {// 缺少权限，跳转后关闭该页面并清除FragmentManager内的Fragment
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setChildContentView(R.layout.activity_subscribe_intro);		
		
		
		// A missing extra reads as 0 and, like TYPE_DISEASE, falls to the default case, so only
		// TYPE_DOCTORY opens the doctor tab at index 1.
		switch(getIntent().getIntExtra("type", 0)){
		case TYPE_DOCTORY:
			setSelectTab(1);
			break;
		default:
			setSelectTab(0);
			break;
			
		}
	}

	protected String onTitle() {
		return "我的订阅";
	}

	protected void onEngineTabs(List<Tab> tabs) {
		tabs.add(new Tab(SubscribeDiseaseIntroActivity.class, "疾病文章", 1, R.layout.tab_bar_left_corner_1_1_0_0));
		tabs.add(new Tab(SubscribeDoctorIntroActivity.class, "医生动态", 2, R.layout.tab_bar_right_corner_0_0_1_1));
	}
	
	
	public void onRightClick(View v) {				
		Intent intent = new Intent(this, NewSubscribeActivity.class);
		
		int index= getSelectTab();
		
		// The mapping follows the tab order set in onEngineTabs: index 1 is doctor news and 0 is
		// disease articles; any other index adds no type extra.
		if(index==1){
			intent.putExtra("type", TYPE_DOCTORY);
		}else if(index==0){
			intent.putExtra("type", TYPE_DISEASE);
		}
		startActivity(intent);
	}
}
