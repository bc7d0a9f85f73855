/*
 * A doctor detail screen whose static starters each put the doctor's "spaceId" extra on the
 * intent. Some starters also add a place and consultation type, or a click source. init does
 * nothing here, and permission results are logged and passed on to PermissionUtil.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;

public class DoctorDetailActivity extends AbsBaseActivity
{

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_vip_activity_doctor_detail;
	}

	@Override
	protected void init()
	{

	}

	public static void startActivity(Activity activity, String spaceId)
	{
		Intent intent = new Intent(activity, DoctorDetailActivity.class);
		intent.putExtra("spaceId", spaceId);
		activity.startActivity(intent);
	}

	/**
	 * The doctor's detail opened from one of the doctor's consultation places: the doctor's space,
	 * the place ("locationId") and the kind of consultation ("type").
	 */
	public static void startActivityByConsultation(Activity activity,
			com.selvotec.biz.vip.doctor.entity.DoctorListEntity.DoctorInfo doctorInfo, String locationId, String type)
	{
		Intent intent = new Intent(activity, DoctorDetailActivity.class);
		// doctorInfo must be non-null, because its spaceId is read directly.
		intent.putExtra("spaceId", doctorInfo.spaceId);
		intent.putExtra("locationId", locationId);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	public static void startActivityForClick(Activity activity, String spaceId, String clickFrom)
	{
		Intent intent = new Intent(activity, DoctorDetailActivity.class);
		intent.putExtra("spaceId", spaceId);
		intent.putExtra("availableClickFrom", clickFrom);
		activity.startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		UtilLog.i("onRequestPermissionsResult");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The base class handles the result first; then PermissionUtil's shared instance gets the
		// same arguments along with this activity.
		PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
