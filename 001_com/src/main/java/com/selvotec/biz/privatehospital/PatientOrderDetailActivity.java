/*
 * Shows the condition details screen with a fixed title and the right title button hidden.
 * startActivity passes the order id and a PatientOrderDetailEntity as extras, which this class
 * itself does not read.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.privatehospital.entity.PatientOrderDetailEntity;

/**
 * 病情资料页
 *
 */
public class PatientOrderDetailActivity extends AbsBaseActivity
{
	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;
	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_private_hospital_paitent_order_detail_activity;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		btnTitleRight.setVisibility(View.INVISIBLE);
		tvTitle.setText("病情资料");
	}

	/**
	 * Not bound in init; it closes the screen for whatever view it is wired to.
	 */
	public void onBackClick(View view)
	{
		finish();
	}

	public static void startActivity(Activity activity, String registrOrderId, PatientOrderDetailEntity infoEntity)
	{
		Intent intent = new Intent(activity, PatientOrderDetailActivity.class);
		intent.putExtra("registrOrderId", registrOrderId);
		// infoEntity is put as an extra, so its type must be Serializable or Parcelable for
		// putExtra to accept it.
		intent.putExtra("patientOrderDetailEntity", infoEntity);
		activity.startActivity(intent);
	}

}
