/*
 * Screen for picking past disease conditions. startActivity opens it for a result with the patient
 * id, and the embedded HistoryDiseaseListFragment reads that id and loads the list. The confirm
 * button returns the fragment's checked names under INTENT_DATA_KEY with RESULT_OK. The left title
 * button closes the screen without setting a result.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class HistoryDiseaseActivity extends AbsBaseActivity
{

	private HistoryDiseaseListFragment historyDiseaseListFragment;
	@InjectView(R.id.tv_confirm) TextView tvConfirm;
	@InjectView(R.id.tv_title) public TextView mTitle;
	@InjectView(R.id.btn_title_right) public TextView mTitleRight;
    public static final String INTENT_DATA_KEY =  "diseaseNameList";
	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_vip_activity_history_disease;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// Looked up after injection from the layout. Confirm reads its name list directly, so the
		// layout must hold the fragment under this id.
		historyDiseaseListFragment = (HistoryDiseaseListFragment)getSupportFragmentManager().findFragmentById(R.id.history_disease_fragment);
		mTitle.setText(R.string.biz_history_disease);
		mTitleRight.setClickable(false);
		mTitleRight.setVisibility(View.INVISIBLE);

	}

	@OnClick({R.id.tv_confirm, R.id.btn_title_left}) public void onClick(View v){
		switch (v.getId())
		{
			case R.id.btn_title_left:
				this.finish();
				break;
			case R.id.tv_confirm:
                Intent data = new Intent();
                data.putStringArrayListExtra(INTENT_DATA_KEY, historyDiseaseListFragment.mDiseaseNameList);
                setResult(RESULT_OK, data);
                this.finish();
				break;

			default:
				break;
		}
	}

	/**
	 * The "patientId" key must match the one HistoryDiseaseListFragment reads in its init.
	 */
	public static void startActivity(Activity activity, String patientId, int requestCode)
	{
		Intent intent = new Intent(activity, HistoryDiseaseActivity.class);
		intent.putExtra("patientId", patientId);
		activity.startActivityForResult(intent, requestCode);
	}
}
