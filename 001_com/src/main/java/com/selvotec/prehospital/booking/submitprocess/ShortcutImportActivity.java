package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 快速导入既往疾病或者病情描述
 *
 *  */
public class ShortcutImportActivity extends AbsPreBaseActivity {

	/**
	 * Static, so the mode chosen by the launcher outlives this instance and is shared with any
	 * other instance; it is restored from the launch intent when the activity is created.
	 */
	private static int type;
	public final static int GET_DISEASE = 1;
	public final static int GET_ILLNESS = 2;
	private LastDiseaseFragment lastDiseaseFragment = new LastDiseaseFragment();
	private LastIllnessDescFragment lastIllnessDescFragment = new LastIllnessDescFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		type = getIntent().getIntExtra("type", type);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_describe_shortcut;
	}

	@Override
	protected String getTitleContentBuyStr() {
		// Every value other than GET_ILLNESS shows the disease title.
		return type == GET_ILLNESS ? "既往病情描述" : "既往疾病";
	}

	@Override
	protected String getTitleRightText() {
		return "完成";
	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

	@Override
	public void onTitleRightClick(View v) {
		Intent intent = new Intent();
		// Result extras follow the mode: "diseaseNames" for GET_DISEASE, "illnessInfos" in every
		// other case.
		if(type == GET_DISEASE){
			intent.putExtra("diseaseNames",lastDiseaseFragment.saveData());
		}else{
			intent.putExtra("illnessInfos",lastIllnessDescFragment.saveData());
		}
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	protected void init() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
		// An unknown type adds no fragment, and the empty transaction still commits.
		switch (type) {
			case GET_DISEASE:
				fragmentTransaction.replace(R.id.describe_shortcut,lastDiseaseFragment);
				break;

			case GET_ILLNESS:
				fragmentTransaction.replace(R.id.describe_shortcut,lastIllnessDescFragment);
				break;
		}
		fragmentTransaction.commitAllowingStateLoss();
	}
	public static void startShortcutImportActivity(Activity activity,String userId,String patientId,int type) {
		Intent intent = new Intent(activity, ShortcutImportActivity.class);
		intent.putExtra("patientId", patientId);
		intent.putExtra("userId", userId);
		// The mode is passed through the static field and an intent extra, and is also
		// used as the request code the caller sees in onActivityResult.
		intent.putExtra("type", type);
		ShortcutImportActivity.type = type;
		activity.startActivityForResult(intent,type);
	}
}
