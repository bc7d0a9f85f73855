/*
 * Shows the new-patient layout under the R.string.newpatient title. Clicks are only reported to
 * the NBS event tracer, and this class takes no other action on them.
 */
package com.selvotec.android.activity.accountpatient;

import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class NewDiaryPatientActivity extends ProfileActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_new_diary_patient);

	}
	@Override
	protected String onInitTitle() {
		return getResources().getString(R.string.newpatient);
	}
	public void onClick(View v){
		NBSEventTrace.onClickEvent(v);
	}
}
