/*
 * Area picker opened for a result by FindDoctorActivity. setAreaData records the chosen area and
 * returns it under "area" with AREA_FINISH_RESULT_CODE, while the back button and back key finish
 * without a result. Both exits use the slide-out-to-bottom animation that matches the slide-in
 * from startActivity.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class SelectAreaActivity extends AbsBaseActivity
{
	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	/**
	 * The last chosen area, set only through setAreaData.
	 */
	private String area;


	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_privatehospital_activity_select_area;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
	}

	@OnClick(R.id.btn_title_left)
	public void onClick()
	{
		backLastActivity();
	}

	public void setAreaData(String area)
	{
		// A null choice becomes "", so the caller never receives null under "area".
		this.area = area == null ? "" : area;
		exitActivity();
	}

	public void exitActivity()
    {
        // 确定
        Intent intent = new Intent();
        intent.putExtra("area", area);
        setResult(FindDoctorActivity.AREA_FINISH_RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    public void backLastActivity()
    {
        // 回退
        finish();
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

	/**
	 * Uses only the activity passed in, so the result goes to that activity's onActivityResult
	 * under AREA_REQUEST_CODE.
	 */
	public void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, SelectAreaActivity.class);
		activity.startActivityForResult(intent, FindDoctorActivity.AREA_REQUEST_CODE);
		activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is routed through backLastActivity so that the closing animation plays.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			backLastActivity();
		}
		return false;
	}

}
