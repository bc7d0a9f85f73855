package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 科室选择，点选二级科室后把一、二级科室返回给FindDoctorActivity
 */
public class SelectFacultyActivity extends AbsBaseActivity
{
	private String firstFaculty = "";
	private String firstFacultyId = "";

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_privatehospital_activity_select_faculty;
	}

	@Override
	protected boolean isOpenActionBar()
	{
		return true;
	}

	@Override
	protected String getActionBarTitle()
	{
		return "选择科室";
	}

	@Override
	protected void init()
	{
	}

	public void setFirstFacultyData(String firstFaculty, String firstFacultyId)
	{
		this.firstFaculty = firstFaculty;
		this.firstFacultyId = firstFacultyId;
	}

	public void setSecondFacultyData(String secondFaculty, String secondFacultyId)
	{
		Intent intent = new Intent();
		intent.putExtra("firstFaculty", firstFaculty);
		intent.putExtra("firstFacultyId", firstFacultyId);
		intent.putExtra("secondFaculty", secondFaculty);
		intent.putExtra("secondFacultyId", secondFacultyId);
		setResult(FindDoctorActivity.FACULTY_FINISH_RESULT_CODE, intent);
		finish();
		overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
	}

	/**
	 * 打开科室选择，area为当前地区
	 */
	public void startActivity(Activity activity, String area)
	{
		Intent intent = new Intent(activity, SelectFacultyActivity.class);
		intent.putExtra("area", area);
		activity.startActivityForResult(intent, FindDoctorActivity.FACULTY_REQUEST_CODE);
		activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
	}
}
